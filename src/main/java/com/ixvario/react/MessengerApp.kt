/*
 * A closed set of messenger apps, each pairing the name shown to users with its Android package
 * name, so every case is known at compile time.
 */
package com.ixvario.react

sealed class MessengerApp(val appName: String, val packageName: String) {
    object TelegramApp : MessengerApp("Telegram", "org.telegram.messenger")
    object WeChatApp : MessengerApp("WeChat", "com.tencent.mm")
    object KakaoTalkApp : MessengerApp("KakaoTalk", "com.kakao.talk")
    object QqApp : MessengerApp("QQ", "com.tencent.mobileqq")
    object WhatsAppApp : MessengerApp("WhatsApp", "com.whatsapp")
    object LineApp : MessengerApp("Line", "jp.naver.line.android")
}
