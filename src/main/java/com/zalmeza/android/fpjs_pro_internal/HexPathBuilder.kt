/*
 * Prefixes a child path with the base path key and a slash, and holds the range 0..15.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.ranges.IntRange

internal object HexPathBuilder {

    fun withBasePath(childPath: String): String {
        return ResultKeys.BasePath.key + "/" + childPath
    }

    val hexDigitRange: IntRange = IntRange(0, 15)


}
