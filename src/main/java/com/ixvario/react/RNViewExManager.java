/*
 * Extends the stock React Native view manager, so the usual View props still work, and adds two
 * props that set the outline shadow colors of the view. Each prop takes a color string, ignores
 * null or empty input, and applies it only on Android P and later.
 */
package com.ixvario.react;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

public class RNViewExManager extends ReactViewManager {

    @Override
    public String getName() {
        // The JS side must look up this native component by exactly this name.
        return "RNViewEx";
    }

    @ReactProp(name = "outlineAmbientShadowColor")
    public void setOutlineAmbientShadowColor(ReactViewGroup view, String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Color.parseColor throws on a string it can't parse; the exception is caught
                // here, so a bad value never reaches the view and its earlier color stays.
                view.setOutlineAmbientShadowColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactProp(name = "outlineSpotShadowColor")
    public void setOutlineSpotShadowColor(ReactViewGroup view, String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                view.setOutlineSpotShadowColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
