/*
 * Holds two lists of CPU data, one shared by all processors and one per processor, and returns
 * them through getters. Two instances compare and hash alike when both of their lists are equal.
 * EMPTY is a shared instance with both lists empty, and create simply calls the constructor.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Contains CPU info
 */
internal class CpuInfo(
    private val commonInfo: List<Any>,
    private val perProcessorInfo: List<Any?>,
) {
    fun getCommonInfo(): List<Any> {
        return commonInfo
    }

    fun getPerProcessorInfo(): List<Any?> {
        return perProcessorInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpuInfo) return false

        if (commonInfo != other.commonInfo) return false
        if (perProcessorInfo != other.perProcessorInfo) return false

        return true
    }

    /**
     * Combines the two list hashes as 31 times the common hash plus the per-processor hash, using
     * the same two lists that equals compares.
     */
    override fun hashCode(): Int {
        var result = commonInfo.hashCode()
        result = 31 * result + perProcessorInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CpuInfo(commonInfo=$commonInfo, perProcessorInfo=$perProcessorInfo)"
    }

    companion object {

        val EMPTY = CpuInfo(emptyList(), emptyList())

        fun create(commonInfo: List<Any>, perProcessorInfo: List<Any?>): CpuInfo {
            return CpuInfo(commonInfo, perProcessorInfo)
        }
    }
}
