/*
 * Holds the chart base URL, which loadHostConfig may replace with a host from the stored
 * configuration, chosen by language code with an English fallback.
 */
package com.ixvario.util;

import org.json.JSONObject;

public abstract class KlineHostConfig {
    public static String baseUrl = "https://www.trading-site.example/";

    public static void loadHostConfig() {
        String conf = PreferenceUtils.readString("key_host_config");
        if (conf == null) return;
        String language = CommonUtils.getLanguageCode();
        try {
            JSONObject obj = new JSONObject(conf);
            JSONObject kline = obj.optJSONObject("klineHost");
            if (kline == null) return;
            String host = kline.optString(language);
            if (host == null || host.isEmpty()) {
                host = kline.optString("en");
            }
            if (host == null || host.isEmpty()) return;
            // Drops the last five characters, so a seven-character host keeps two; a host shorter
            // than five throws, which is caught, and the old URL stays.
            baseUrl = host.substring(0, host.length() - 5);
        } catch (Exception ignored) {

        }
    }
}
