/*
 * Binary search and array-sizing helpers for primitive arrays, plus shared empty arrays.
 */
package util

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
@JvmField
val EMPTY_INTS = IntArray(0)
@JvmField
val EMPTY_LONGS = LongArray(0)

/**
 * Searches only the first size slots, which must be sorted ascending; ushr keeps the midpoint
 * correct even if lo + hi overflows.
 */
fun binarySearchInt(keys: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = keys[mid]
        if (midVal < value) lo = mid + 1
        else if (midVal > value) hi = mid - 1
        else return mid
    }
    // On a miss, returns the bitwise inverse of the insertion point: for keys 2, 5, 9 and value 6,
    // lo ends at 2 and the result is -3.
    return lo.inv()
}

fun binarySearchLong(keys: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = keys[mid]
        if (midVal < value) lo = mid + 1
        else if (midVal > value) hi = mid - 1
        else return mid
    }
    return lo.inv()
}

inline fun objectEquals(a: Any?, b: Any?): Boolean = a == b

/**
 * Returns the first 2^i - 12 (i from 4) that holds size, so size 10 gives 20; a size larger than
 * every candidate is returned unchanged.
 */
fun idealByteArraySize(size: Int): Int {
    for (i in 4..31) {
        val id = (1 shl i) - 12
        if (size <= id) return id
    }
    return size
}

fun idealIntArraySize(bytes: Int): Int {
    return idealByteArraySize(bytes * 4) / 4
}

fun idealLongArraySize(bytes: Int): Int {
    return idealByteArraySize(bytes * 8) / 8
}
