package com.zalmeza.android.fpjs_pro_internal;

/**
 * Supplies a ProfileInfo.
 */
public interface ComponentProvider {
    ProfileInfo getProfileInfo();
}
