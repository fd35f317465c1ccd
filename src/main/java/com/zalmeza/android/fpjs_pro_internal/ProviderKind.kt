/*
 * Classifies a provider string as StandardProvider when its Locale.ROOT lowercase form equals the
 * Standard descriptor's fifth component, and otherwise wraps it as CustomProvider.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Locale

sealed class ProviderKind {
    object StandardProvider : ProviderKind()

    /**
     * Keeps the raw string as given, without lowercasing, and null included.
     */
    class CustomProvider(private val value: String?) : ProviderKind()

    companion object {
        fun parse(value: String?): ProviderKind {
            return if (value?.lowercase(Locale.ROOT) == ComponentTypes.Standard.descriptor.component5()) {
                StandardProvider
            } else {
                CustomProvider(value)
            }
        }
    }
}
