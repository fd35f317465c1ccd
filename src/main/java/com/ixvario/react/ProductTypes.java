/*
 * Fixed, ordered list of six messenger app singletons. getProductTypes returns the same array each
 * time, so any change a caller makes is seen by all later callers.
 */
package com.ixvario.react;

public abstract class ProductTypes {
    private static final MessengerApp[] productTypes = new MessengerApp[]{
            MessengerApp.WeChatApp.INSTANCE,
            MessengerApp.QqApp.INSTANCE,
            MessengerApp.LineApp.INSTANCE,
            MessengerApp.TelegramApp.INSTANCE,
            MessengerApp.KakaoTalkApp.INSTANCE,
            MessengerApp.WhatsAppApp.INSTANCE,
    };

    public static final MessengerApp[] getProductTypes() {
        return productTypes;
    }
}
