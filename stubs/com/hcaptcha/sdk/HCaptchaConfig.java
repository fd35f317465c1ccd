// A stand-in for the hCaptcha Android SDK, not the SDK: it is not served by any registry (and
// the hCaptcha service can't be reached from here).
package com.hcaptcha.sdk;

/**
 * In this stub HCaptcha reads only the site key, so locale, size, loading and theme change
 * nothing, unlike the SDK, where they shape the challenge view.
 */
public class HCaptchaConfig {
    private final String siteKey;
    private final String locale;
    private final HCaptchaSize size;
    private final Boolean loading;
    private final HCaptchaTheme theme;

    private HCaptchaConfig(Builder b) {
        siteKey = b.siteKey;
        locale = b.locale;
        size = b.size;
        loading = b.loading;
        theme = b.theme;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getLocale() {
        return locale;
    }

    public HCaptchaTheme getTheme() {
        return theme;
    }

    public static class Builder {
        private String siteKey;
        private String locale = "en";
        private HCaptchaSize size = HCaptchaSize.INVISIBLE;
        private Boolean loading = Boolean.TRUE;
        private HCaptchaTheme theme = HCaptchaTheme.LIGHT;

        public Builder siteKey(String siteKey) { this.siteKey = siteKey; return this; }
        public Builder locale(String locale) { this.locale = locale; return this; }
        public Builder size(HCaptchaSize size) { this.size = size; return this; }
        public Builder loading(Boolean loading) { this.loading = loading; return this; }
        public Builder theme(HCaptchaTheme theme) { this.theme = theme; return this; }
        public HCaptchaConfig build() { return new HCaptchaConfig(this); }
    }
}
