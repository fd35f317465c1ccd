/*
 * Stores a watermark scale and alpha and applies them to a view; non-positive constructor
 * arguments keep the default of 1.
 */
package com.ixvario.market.model;

import android.view.View;

public class TradingViewWatermarkConfig {
    public float scale = 1.0f;
    public float alpha = 1.0f;

    public TradingViewWatermarkConfig(float scale, float alpha) {
        if (scale > 0) {
            this.scale = scale;
        }
        if (alpha > 0) {
            this.alpha = alpha;
        }
    }

    /**
     * Scales both axes by the same factor.
     */
    public void applySetting(View view) {
        view.setAlpha(this.alpha);
        view.setScaleX(this.scale);
        view.setScaleY(this.scale);
    }
}
