// A stand-in for the Geetest v4 captcha SDK, not the SDK: it is not served by any registry (and
// the Geetest service can't be reached from here).
package com.geetest.captcha;

import java.util.HashMap;
import java.util.Map;

public class GTCaptcha4Config {
    private final Map<String, Object> params;
    private final String language;
    private final int backgroundColor;
    private final boolean canceledOnTouchOutside;

    private GTCaptcha4Config(Builder b) {
        params = b.params;
        language = b.language;
        backgroundColor = b.backgroundColor;
        canceledOnTouchOutside = b.canceledOnTouchOutside;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private Map<String, Object> params = new HashMap<>();
        private String language;
        private int backgroundColor;
        private boolean canceledOnTouchOutside = true;

        public Builder setParams(Map<String, Object> params) { this.params = params; return this; }
        public Builder setLanguage(String language) { this.language = language; return this; }
        public Builder setBackgroundColor(int color) { this.backgroundColor = color; return this; }
        public Builder setCanceledOnTouchOutside(boolean b) { this.canceledOnTouchOutside = b; return this; }
        public GTCaptcha4Config build() { return new GTCaptcha4Config(this); }
    }
}
