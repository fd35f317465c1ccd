/*
 * Registers a React Native view manager named "TradeSlider" whose views are ConstraintLayouts
 * inflated from layout_native_seekbar, each carrying a SeekBarViewHolder in its tag. Every prop
 * setter looks that holder up, records colors or range limits in it, and pushes them to the custom
 * seek bar. Color props also rebuild the drawables through refreshSeekBarStyle. Range values are
 * scaled by 100 when the label type is "percentage". User drags are sent back to JavaScript as
 * onProgressChanged events carrying the position in the same units.
 */
package com.ixvario.react;

import app.binding.SeekBarBindingBase;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvario.R;
import com.ixvario.util.DisplayUtils;

import java.math.BigDecimal;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import shape.ThumbShape;

public class NativeSeekBar extends SimpleViewManager<ConstraintLayout> {

    /**
     * Only LABEL_TYPE_PERCENT changes scaling in this class; any labelType string, including the
     * other two, is handed to the seek bar as received.
     */
    public static final String LABEL_TYPE_MULTIPLE = "multipleX";
    public static final String LABEL_TYPE_NORMAL = "normal";
    public static final String LABEL_TYPE_PERCENT = "percentage";

    @Nonnull
    @Override
    public String getName() {
        return "TradeSlider";
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {

        return MapBuilder.of(
                "onProgressChanged",
                MapBuilder.of("registrationName", "onProgressChanged"));
    }

    @ReactProp(name = "mainColor")
    public void setMainColor(ConstraintLayout view, @Nullable String value) {

        // One prop sets both the primary and secondary colors, and a null value restores both
        // defaults. The strings reach Color.parseColor during refresh, which throws
        // IllegalArgumentException for text it cannot parse.
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }

        holder.style.primaryColor = value != null ? value : new SeekBarStyle().primaryColor;
        holder.style.secondaryColor = value != null ? value : new SeekBarStyle().secondaryColor;
        holder.binding.seekBar.setMainColor(holder.style.primaryColor);

        refreshSeekBarStyle(holder);
    }

    @ReactProp(name = "labelType")
    public void setLabelType(ConstraintLayout view, @Nullable String value) {

        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        // Recomputes both limits from the raw values stored by the min and max props, so the
        // result does not depend on which prop arrives first. For example, stored min 1 and max 5
        // give 100 and 500 under "percentage", and 1 and 5 under any other type.
        holder.binding.seekBar.setLabelType(value);
        if (value != null && value.equals(LABEL_TYPE_PERCENT)) {
            holder.binding.seekBar.setMinValue((int)(holder.progressMin*100));
        } else {
            holder.binding.seekBar.setMinValue((int)(holder.progressMin));
        }
        // The test truncates max×100, so any max below 0.01, including zero and negatives, falls
        // back to a limit of 100. For example, 0.004×100 = 0.4 truncates to 0.
        if (((int)(holder.progressMax*100)) > 0) {
            if (holder.binding.seekBar.getLabelType().equals(LABEL_TYPE_PERCENT)) {
                holder.binding.seekBar.setMaxValue((int)(holder.progressMax*100));
            } else {
                holder.binding.seekBar.setMaxValue((int)holder.progressMax);
            }
        } else {
            holder.binding.seekBar.setMaxValue((int) 100);
        }
    }

    @ReactProp(name = "thumbBgColor")
    public void setThumbBgColor(ConstraintLayout view, @Nullable String value) {
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        holder.style.thumbBgColor = value != null ? value : new SeekBarStyle().thumbBgColor;

        refreshSeekBarStyle(holder);
    }

    @ReactProp(name = "bgColor")
    public void setBackgroundColor(ConstraintLayout view, @Nullable String value) {
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        holder.style.backgroundColor = value != null ? value : new SeekBarStyle().backgroundColor;

        refreshSeekBarStyle(holder);
    }

    @ReactProp(name = "min")
    public void setProgressMinValue(ConstraintLayout view, float value) {
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        // Stored per slider so that a later labelType change can rescale it.
        holder.progressMin = value;
        // Reads the label type currently on the seek bar, so percentage scaling applies here only
        // if labelType arrived earlier. Otherwise setLabelType applies the scaling when it
        // arrives.
        if(holder.binding.seekBar.getLabelType().equals(LABEL_TYPE_PERCENT)) {
            holder.binding.seekBar.setMinValue((int)(value*100));
        } else {
            holder.binding.seekBar.setMinValue((int) value);
        }
    }

    @ReactProp(name = "max")
    public void setProgressMaxValue(ConstraintLayout view, float value) {
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        // Stored unscaled for the same reason as progressMin. The branches below mirror
        // setLabelType and truncate toward zero, so 2.5 becomes 2 outside percentage mode.
        holder.progressMax = value;
        if (((int)(value*100)) > 0) {
            if (holder.binding.seekBar.getLabelType().equals(LABEL_TYPE_PERCENT)) {
                holder.binding.seekBar.setMaxValue((int)(value*100));
            } else {
                holder.binding.seekBar.setMaxValue((int)value);
            }
        } else {
            holder.binding.seekBar.setMaxValue((int) 100);
        }
    }

    @ReactProp(name = "progress")
    public void setProgrss(ConstraintLayout view, @Nullable float value) {
        SeekBarViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        // -1 acts as a no-value marker and leaves the current position alone. Any other value goes
        // to the seek bar unscaled, whatever the label type.
        if (value == -1) {
            return;
        }

        holder.binding.seekBar.setCurrentProgress(value);
    }

    @Override
    @Nonnull
    protected ConstraintLayout createViewInstance(@Nonnull final ThemedReactContext context) {
        // Inflated without a parent. The returned container is the React view, and the holder in
        // its tag is how every later prop setter finds the binding and style.
        SeekBarBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_native_seekbar, null, false);
        SeekBarViewHolder holder = new SeekBarViewHolder(binding);
        ConstraintLayout view = binding.container;
        view.setTag(holder);

        // Applies the default SeekBarStyle colors before any prop arrives.
        refreshSeekBarStyle(holder);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes that the SeekBar reports as not coming from the user emit nothing.
                if (fromUser){
                    WritableMap event = new WritableNativeMap();
                    if (holder.binding.seekBar.getLabelType().equals(LABEL_TYPE_PERCENT)) {
                        // Percentage mode reports progress divided by 100, so 75 becomes 0.75.
                        // Dividing an integer by 100 always terminates, so BigDecimal.divide
                        // without a scale cannot throw here.
                        event.putDouble("progress", new BigDecimal(progress).multiply(new BigDecimal("1.0"))
                                .divide(new BigDecimal(100)).doubleValue());
                    } else {
                        // Other modes add the seek bar's minimum to the raw progress, so minimum
                        // 10 and progress 5 send 15.
                        event.putDouble("progress", progress + binding.seekBar.getMinValue());
                    }

                    // The event is addressed to the container's id, which is the React tag React
                    // Native assigns to the returned ConstraintLayout.
                    context.getJSModule(RCTEventEmitter.class).receiveEvent(
                            holder.binding.container.getId(),
                            "onProgressChanged",
                            event);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    private SeekBarViewHolder getViewHolder(ConstraintLayout view) {
        // Returns null for a null view or for one whose tag is not a SeekBarViewHolder, which
        // makes every prop setter a no-op for that view.
        if (view != null && view.getTag() != null && view.getTag() instanceof SeekBarViewHolder) {
            return (SeekBarViewHolder) view.getTag();
        }
        return null;
    }

    private void refreshSeekBarStyle(SeekBarViewHolder holder) {
        if (holder == null) {
            return;
        }

        SeekBarStyle style = holder.style;

        // Every call rebuilds all drawables from the holder's current style, so a single color
        // change redraws the whole slider.
        holder.binding.seekBar.setPadding((int) DisplayUtils.dpToPx(18), 0, (int) DisplayUtils.dpToPx(18), 0);
        holder.binding.seekBar.setThumbOffset(0);
        holder.binding.seekBar.setProgressDrawable(createProgressDrawable(style));
        holder.binding.seekBar.setThumb(createThumbDrawable(Color.parseColor(style.primaryColor), Color.parseColor(style.thumbBgColor)));

        // The start margin view takes the secondary color and the end margin view takes the
        // background color, both with 5 dp rounded corners.
        GradientDrawable gradMarginLeft = new GradientDrawable();
        gradMarginLeft.setCornerRadius(DisplayUtils.dpToPx(5));
        gradMarginLeft.setColor(Color.parseColor(style.secondaryColor));
        holder.binding.startMargin.setBackground(gradMarginLeft);

        GradientDrawable gradMarginRight = new GradientDrawable();
        gradMarginRight.setCornerRadius(DisplayUtils.dpToPx(5));
        gradMarginRight.setColor(Color.parseColor(style.backgroundColor));
        holder.binding.endMargin.setBackground(gradMarginRight);
    }

    /**
     * Builds a three-layer drawable whose ids tell ProgressBar which layers to clip by progress
     * level. The layer drawn in secondaryColor gets the progress id, so the filled part uses
     * secondaryColor, while the layer in backgroundColor gets the secondary-progress id.
     */
    Drawable createProgressDrawable(SeekBarStyle style) {

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dpToPx(5));
        background.setColor(Color.TRANSPARENT);

        GradientDrawable gradContentLeft = new GradientDrawable();
        gradContentLeft.setCornerRadius(DisplayUtils.dpToPx(5));
        gradContentLeft.setColor(Color.parseColor(style.backgroundColor));

        ClipDrawable progress = new ClipDrawable(gradContentLeft, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        GradientDrawable gradContentRight = new GradientDrawable();
        gradContentRight.setCornerRadius(DisplayUtils.dpToPx(5));
        gradContentRight.setColor(Color.parseColor(style.secondaryColor));
        ClipDrawable secondaryProgress = new ClipDrawable(gradContentRight, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] progressDrawables = {background, progress, secondaryProgress};
        LayerDrawable progressLayerDrawable = new LayerDrawable(progressDrawables);
        progressLayerDrawable.setId(0, android.R.id.background);
        progressLayerDrawable.setId(1, android.R.id.secondaryProgress);
        progressLayerDrawable.setId(2, android.R.id.progress);
        return progressLayerDrawable;
    }

    /**
     * The thumb is 36 × 24 dp with no padding. ThumbShape draws it from the fill and border
     * colors, which refreshSeekBarStyle takes from primaryColor and thumbBgColor.
     */
    Drawable createThumbDrawable(@ColorInt int fillColor, @ColorInt int borderColor) {
        ShapeDrawable thumb = new ShapeDrawable(new ThumbShape(fillColor, borderColor));
        thumb.setIntrinsicWidth((int) DisplayUtils.dpToPx(36));
        thumb.setIntrinsicHeight((int) DisplayUtils.dpToPx(24));
        thumb.setPadding(0, 0, 0, 0);
        return thumb;
    }

    /**
     * Per-view state kept in the container's tag: the binding, the current colors, and the
     * unscaled min and max last received, which default to 0 and 1.
     */
    private static class SeekBarViewHolder {
        SeekBarBindingBase binding;
        SeekBarStyle style;
        float progressMin = 0.0f;
        float progressMax = 1.0f;

        public SeekBarViewHolder(SeekBarBindingBase binding) {
            this.binding = binding;
            this.style = new SeekBarStyle();
        }
    }

    /**
     * Default color strings. A fresh instance is created whenever a color prop is null, to recover
     * the matching default.
     */
    private static class SeekBarStyle {
        String primaryColor = "#DB4D4D";
        String secondaryColor = "#DB4D4D";
        String backgroundColor = "#ECECEC";
        String thumbBgColor = "#FFFFFF";

        public SeekBarStyle() {
        }
    }
}
