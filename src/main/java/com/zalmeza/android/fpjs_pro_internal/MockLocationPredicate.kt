/*
 * Tells whether its Location is mocked, reading isFromMockProvider below API level S and isMock
 * from S onward.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build

internal class MockLocationPredicate(private val location: Location) : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            location.isFromMockProvider
        } else {
            location.isMock
        }
    }
}
