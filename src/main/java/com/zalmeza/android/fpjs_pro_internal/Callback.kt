/*
 * Holds a mutable record of one labelled operation: a text label and detail, an optional integer
 * code, a retry count and six optional millisecond timestamps. Every field is volatile, so a value
 * written on one thread is seen by later reads on another. Only the no-argument constructor is
 * public, so each instance starts empty and is filled in by assignment. Equality and hashing cover
 * all ten fields, so an instance's hash changes whenever any field is set.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class Callback {

    @Volatile
    var label: String? = null

    @Volatile
    var detail: String? = null

    @Volatile
    var code: Int? = null

    @Volatile
    var retries: Int = 0

    @Volatile
    var startMillis: Long? = null

    @Volatile
    var endMillis: Long? = null

    @Volatile
    var firstMillis: Long? = null

    @Volatile
    var lastMillis: Long? = null

    @Volatile
    var extraMillis: Long? = null

    @Volatile
    var finalMillis: Long? = null

    /**
     * Kept private so outside code can only build the all-default instance; the named defaults let
     * the public constructor pass just label = null.
     */
    private constructor(
        label: String? = null,
        detail: String? = null,
        code: Int? = null,
        retries: Int = 0,
        startMillis: Long? = null,
        endMillis: Long? = null,
        firstMillis: Long? = null,
        lastMillis: Long? = null,
        extraMillis: Long? = null,
        finalMillis: Long? = null,
    ) {
        this.label = label
        this.detail = detail
        this.code = code
        this.retries = retries
        this.startMillis = startMillis
        this.endMillis = endMillis
        this.firstMillis = firstMillis
        this.lastMillis = lastMillis
        this.extraMillis = extraMillis
        this.finalMillis = finalMillis
    }

    /**
     * Yields every nullable field null and retries 0.
     */
    constructor() : this(label = null)

    /**
     * Compares the fields in declaration order and returns false at the first difference; two
     * empty instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Callback) return false
        if (label != other.label) return false
        if (detail != other.detail) return false
        if (code != other.code) return false
        if (retries != other.retries) return false
        if (startMillis != other.startMillis) return false
        if (endMillis != other.endMillis) return false
        if (firstMillis != other.firstMillis) return false
        if (lastMillis != other.lastMillis) return false
        if (extraMillis != other.extraMillis) return false
        return finalMillis == other.finalMillis
    }

    /**
     * Folds each field with multiplier 31, with null counting as 0, which matches equals so equal
     * instances hash alike; a fresh instance hashes to 0, since every step is 31 * 0 + 0.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + retries.hashCode()
        result = 31 * result + (startMillis?.hashCode() ?: 0)
        result = 31 * result + (endMillis?.hashCode() ?: 0)
        result = 31 * result + (firstMillis?.hashCode() ?: 0)
        result = 31 * result + (lastMillis?.hashCode() ?: 0)
        result = 31 * result + (extraMillis?.hashCode() ?: 0)
        result = 31 * result + (finalMillis?.hashCode() ?: 0)
        return result
    }

    /**
     * Every instance renders as an empty string, whatever its field values.
     */
    override fun toString(): String {
        return ""
    }
}
