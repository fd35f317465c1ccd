/*
 * Holds package-name constants and the mutable klineHost base address. klineHost starts from
 * whether the locale setting begins with "zh", and initHost may replace it from the stored
 * "key_host_config" JSON. Code that reads klineHost sees the replacement only after initHost has
 * run.
 */
package com.ixvario.util;

import org.json.JSONObject;

public class Constants {

    public static final String PACKAGE_WECHART = "com.tencent.mm";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_KAKAO_TALK = "com.kakao.talk";
    public static final String PACKAGE_TELEGRAM = "org.telegram.messenger";
    public static final String PACKAGE_WHATSAPP = "com.whatsapp";
    public static final String PACKAGE_LINE = "jp.naver.line.android";

    public static String klineHost = Commons.getLocalSetting().startsWith("zh") ? "https://kline-cn.example/" : "https://kline.example/";

    public static void initHost() {
        String str = PreferenceUtils.readString("key_host_config");
        if (str == null) return;
        String local = Commons.getLocalSetting();
        try {
            JSONObject json = new JSONObject(str);
            JSONObject hostObject = json.optJSONObject("klineHost");
            if (hostObject != null) {
                String host = hostObject.optString(local, null);
                if (host == null) host = hostObject.optString("en", null);
                if (host != null) {
                    // Uses the entry for the current locale setting, else the "en" entry, and
                    // drops its last five characters. A shorter value throws, and klineHost stays
                    // unchanged.
                    klineHost = host.substring(0, host.length() - 5);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
