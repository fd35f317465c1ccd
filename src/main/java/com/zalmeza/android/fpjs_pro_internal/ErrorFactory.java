package com.zalmeza.android.fpjs_pro_internal;

/**
 * Builds a library Error from three string arguments.
 */
public interface ErrorFactory {
    com.zalmeza.android.fpjs_pro.Error createError(String first, String second, String third);
}
