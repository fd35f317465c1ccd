package com.ixvario.react;

public abstract class ProductTypes {
    /**
     * getProductTypes returns this array itself, so the order here is what callers see, and any
     * write to it is shared.
     */
    private static final ConstantsHolder[] productTypes = new ConstantsHolder[]{
            ConstantsHolder.WeChatApp.INSTANCE,
            ConstantsHolder.QqApp.INSTANCE,
            ConstantsHolder.LineApp.INSTANCE,
            ConstantsHolder.TelegramApp.INSTANCE,
            ConstantsHolder.KakaoTalkApp.INSTANCE,
            ConstantsHolder.WhatsAppApp.INSTANCE,
    };

    public static final ConstantsHolder[] getProductTypes() {
        return productTypes;
    }
}
