package com.zalmeza.android.fpjs_pro_internal;

/**
 * Read-only view of a response: its text, its CPU info and an integer code.
 */
public interface ResponseSource {
    String getText();

    CpuInfo getCpuInfo();

    int getCode();
}
