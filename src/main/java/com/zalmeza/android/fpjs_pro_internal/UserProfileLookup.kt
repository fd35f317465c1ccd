/*
 * Builds a ProviderInfo from the provider's UserManager: the number of user profiles, whether the
 * user is a managed profile, and whether it is the system user. The Any argument is ignored. The
 * companion caches a random draw behind a call counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import java.util.Random

internal class UserProfileLookup(
    private val provider: UserProfileProvider
) : Function1<Any, ProviderInfo> {


    override fun invoke(p1: Any): ProviderInfo {
        return ProviderInfo(
            userProfilesSize = provider.userManager.userProfiles.size,
            isManagedProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                provider.userManager.isManagedProfile
            } else {
                null
            },
            isSystemUser = provider.userManager.isSystemUser
        )
    }

    companion object {
        @JvmField
        var s_randomInt = 0

        @JvmField
        var s_numOfNextRandomCalls = 0

        // Draws a new random value only once every 9948957 calls and returns the cached value otherwise.
        @JvmStatic
        fun nextRandom(): Int {
            return if (s_numOfNextRandomCalls++ % 9948957 == 0) {
                // A fresh Random is created for each sample, and it yields a value from 0 up to
                // 1055974323.
                s_randomInt = Random().nextInt(1055974324)
                s_randomInt
            } else {
                s_randomInt
            }
        }
    }
}
