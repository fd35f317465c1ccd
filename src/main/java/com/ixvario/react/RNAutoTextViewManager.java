/*
 * Exposes AutofitTextView to React Native as "AutoTextView", creating a new instance per view and
 * translating each prop into a TextView or AutofitTextView setter. The manager itself keeps no
 * state.
 */
package com.ixvario.react;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ixvario.widget.AutofitTextView;

import javax.annotation.Nullable;

public class RNAutoTextViewManager extends SimpleViewManager<AutofitTextView> {

    /**
     * Maps "center" to centered and "left" to view-start. Every other value, including null and
     * "right", maps to view-end.
     */
    private int getTextAligment(String align){
        if ("center".equals(align)) {
            return View.TEXT_ALIGNMENT_CENTER; // 4

        } else if ("left".equals(align)) {
            return View.TEXT_ALIGNMENT_VIEW_START; // 5

        }else {
            return View.TEXT_ALIGNMENT_VIEW_END; // 6
        }
    }

    @Override
    public String getName() {
        return "AutoTextView";
    }

    @ReactProp(name = "numberOfLines")
    public void setNumberOfLines(AutofitTextView view, int lines) {
            // Only a count of exactly 1 forces single-line mode. 0, 2 or more all turn single-line
            // mode off without limiting the number of lines.
            view.setSingleLine(lines == 1);
    }

    @ReactProp(name = "color")
    public void setColor(AutofitTextView view, String color) {
        // Color.parseColor throws for null or for any string it cannot parse.
        view.setTextColor(Color.parseColor(color));
    }

    @ReactProp(name = "textAlign")
    public void setTextAlign(AutofitTextView view, String textAlignmentStr) {
        int textAlignment = getTextAligment(textAlignmentStr);
        view.setTextAlignment(textAlignment);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(AutofitTextView view, String alignmentStr) {
        // The argument is ignored, and every value centers the text vertically.
        int horizontalGravity = Gravity.CENTER_VERTICAL;
        view.setGravity(horizontalGravity);
    }

    @ReactProp(name = "sizeToFit")
    public void setSizeToFit(AutofitTextView view, @Nullable Boolean sizeToFit) {
        if (sizeToFit == null)
            return;

        view.setSizeToFit(sizeToFit);
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(AutofitTextView view, String fontWeight) {
        // Any non-empty weight, even "normal" or "400", selects bold. Only an empty string gives
        // normal, and null throws.
        view.setTypeface(null,
                fontWeight.isEmpty() ? Typeface.NORMAL : Typeface.BOLD);
    }

    @ReactProp(name = "text")
    public void setText(AutofitTextView view, @Nullable String text) {
        if (text == null)
            return;

        view.setText(text);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(AutofitTextView view, @Nullable float fontSize) {
        // TextView.setTextSize(float) takes scaled pixels, and the same value is also handed to
        // setMaxTextSize.
        view.setTextSize(fontSize);
        view.setMaxTextSize(fontSize);
    }

    @Override
    protected AutofitTextView createViewInstance(ThemedReactContext reactContext) {
        return new AutofitTextView(reactContext);
    }

    @Override
    public void updateExtraData(AutofitTextView root, Object extraData) {
        super.updateExtraData(root, extraData);
    }
}
