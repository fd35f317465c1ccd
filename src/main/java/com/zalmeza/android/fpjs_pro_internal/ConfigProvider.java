package com.zalmeza.android.fpjs_pro_internal;

/**
 * Supplies the VerificationRequest used as configuration.
 */
public interface ConfigProvider {
    VerificationRequest getConfig();
}
