/*
 * Maps inflated layout roots to their data-binding classes for nine layouts. A layout resource id
 * is first translated through layoutIds into a local number from 1 to 9, and then the root view's
 * tag string picks the binding class. The landscape file of layout_kline_marker gets a different
 * binding class from the portrait one. tagLayoutIds runs the other way, from tag string back to
 * resource id, and collectDependencies names three further mappers for other modules. Both tables
 * are static and are filled once when the class initialises.
 */
package com.ixvario;

import app.binding.CardTextPairBindingImpl;
import app.binding.ChartBinding;
import app.binding.ConstraintTextPairBindingImpl;
import app.binding.EightTextBindingImpl;
import app.binding.ImageTextBinding;
import app.binding.MarkerCardBindingImpl;
import app.binding.MarkerCompactBindingImpl;
import app.binding.SeekBarBinding;
import app.binding.TipsBinding;
import app.binding.TitleValueBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps resource id to local number 1 through 9. An id missing from the table reads back as 0,
     * which the binders treat as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(R.layout.chart_marker_text, 1);
        layoutIds.put(R.layout.layout_indicator, 2);
        layoutIds.put(R.layout.layout_kline_marker, 3);
        layoutIds.put(R.layout.layout_limit_line_marker, 4);
        layoutIds.put(R.layout.layout_marker_item, 5);
        layoutIds.put(R.layout.layout_native_seekbar, 6);
        layoutIds.put(R.layout.layout_state_view, 7);
        layoutIds.put(R.layout.layout_trade_ticker_limit_line_marker, 8);
        layoutIds.put(R.layout.layout_trading_view, 9);
    }

    /**
     * Returns the mappers of three dependent modules so that their layouts resolve through their
     * own tables. The capacity of 3 matches the three adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
        result.add(new com.ixvario.kline.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single-root layout. A known layout needs a non-null tag, or a
     * RuntimeException is thrown. An unrecognised tag for a known layout throws
     * IllegalArgumentException naming the layout and the received tag. An unknown layoutId skips
     * all checks and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.layout_trading_view gives 9 here, while any id not in the table
        // gives 0 and falls straight to the final null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/chart_marker_text_0".equals(tag)) {
                        return new ConstraintTextPairBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chart_marker_text is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/layout_indicator_0".equals(tag)) {
                        return new EightTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_indicator is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/layout_kline_marker_0".equals(tag)) {
                        return new MarkerCardBindingImpl(bindingComponent, view);
                    }
                    // The layout-land prefix marks the landscape file of the same layout, which
                    // gets MarkerCompactBindingImpl instead of MarkerCardBindingImpl.
                    if("layout-land/layout_kline_marker_0".equals(tag)) {
                        return new MarkerCompactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_kline_marker is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/layout_limit_line_marker_0".equals(tag)) {
                        return new CardTextPairBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_limit_line_marker is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/layout_marker_item_0".equals(tag)) {
                        return new TitleValueBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_marker_item is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/layout_native_seekbar_0".equals(tag)) {
                        return new SeekBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_native_seekbar is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/layout_state_view_0".equals(tag)) {
                        return new TipsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_state_view is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/layout_trade_ticker_limit_line_marker_0".equals(tag)) {
                        return new ImageTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_trade_ticker_limit_line_marker is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/layout_trading_view_0".equals(tag)) {
                        return new ChartBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_trading_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array, checks only the first view's
     * tag for a known layout, and returns null on every path, so it never builds a binding from
     * several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root view's binding tag, e.g. "layout/layout_trading_view_0"; 0 for a tag
     * of no layout of this module.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = tagLayoutIds.get(tag);
        return id == null ? 0 : id;
    }

    /** This module's layouts bind no variables, so only the "all properties" id has a name. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * Maps tag string to resource id. Both the layout and layout-land tags of layout_kline_marker
     * map to the same id, so getLayoutId returns one id for either orientation. A tag absent here
     * reads back as null, which getLayoutId turns into 0.
     */
    private static final java.util.HashMap<String, Integer> tagLayoutIds = new java.util.HashMap<>();

    static {
        tagLayoutIds.put("layout/chart_marker_text_0", R.layout.chart_marker_text);
        tagLayoutIds.put("layout/layout_indicator_0", R.layout.layout_indicator);
        tagLayoutIds.put("layout/layout_kline_marker_0", R.layout.layout_kline_marker);
        tagLayoutIds.put("layout-land/layout_kline_marker_0", R.layout.layout_kline_marker);
        tagLayoutIds.put("layout/layout_limit_line_marker_0", R.layout.layout_limit_line_marker);
        tagLayoutIds.put("layout/layout_marker_item_0", R.layout.layout_marker_item);
        tagLayoutIds.put("layout/layout_native_seekbar_0", R.layout.layout_native_seekbar);
        tagLayoutIds.put("layout/layout_state_view_0", R.layout.layout_state_view);
        tagLayoutIds.put("layout/layout_trade_ticker_limit_line_marker_0", R.layout.layout_trade_ticker_limit_line_marker);
        tagLayoutIds.put("layout/layout_trading_view_0", R.layout.layout_trading_view);
    }
}
