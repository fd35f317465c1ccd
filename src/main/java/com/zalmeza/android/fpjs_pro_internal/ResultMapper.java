/*
 * Maps a DeviceSignalProbe result to an untyped value.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ResultMapper {
    Object map(DeviceSignalProbe deviceSignalProbe);
}
