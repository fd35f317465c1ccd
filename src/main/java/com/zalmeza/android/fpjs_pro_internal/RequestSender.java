package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

/**
 * Takes a long, an integer, a map and a string and returns a DeviceSignalProbe.
 */
public interface RequestSender {
    DeviceSignalProbe send(Long l, Integer num, Map map, String str);
}
