/*
 * Supplies a name together with a DeviceSignalProbe result.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ResultSource {
    String getName();
    DeviceSignalProbe getResult();
}
