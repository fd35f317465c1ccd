/*
 * Finds each match of the ComponentTypes.GroupPattern regex in a string and turns capture groups 1
 * and 2 of each match into a CacheKey, returning the list or the caught error as a ProbeCallback.
 */
@file:JvmName("PatternExtractor")

package com.zalmeza.android.fpjs_pro_internal

private var matchCounter: Int = 0
private var matchState: Int = 1

// Collects every pair of captured groups matched in the content.
fun extractGroups(content: String): ProbeCallback<List<CacheKey>, Throwable> {
    // findAll is lazy, so the matching happens in toList inside this try, and an invalid pattern
    // or a matching error becomes a failure result instead of propagating.
    val result = try {
        Result.success(
            Regex(ComponentTypes.GroupPattern.value()).findAll(content)
                .map { it.destructured }
                .mapNotNull { destructured ->
                    runCatching {
                        CacheKey(
                            destructured.match.groupValues[1],
                            destructured.match.groupValues[2]
                        )
                    }.toProbeCallback().valueOrDefault(null)
                }
                .toList()
        )
    } catch (ex: Throwable) {
        return Result.failure<List<CacheKey>>(ex).toProbeCallback()
    }
    // (a and b) + (a or b) equals a + b, so this is (matchState + 21) % 128; with matchState 1 it
    // gives 22.
    matchCounter = ((matchState and 0x15) + (matchState or 0x15)) % 128
    return result.toProbeCallback()
}
