/*
 * Answers whether an Android package is installed and remembers each answer in a concurrent map.
 * The caller can pass a package name, or an app name that is first looked up in ProductTypes.
 * isPackageInstalled reads the map first and only queries PackageManager on a miss.
 * startCheckingPackages fills the map in the background for every ProductTypes package. Once a
 * name is cached, later calls return the stored result, so an install or uninstall after that
 * point is not seen.
 */
package com.ixvario.react

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.ixvario.MainApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PackageExistManager {

    /** 缓存应用是否已安装 **/
    private val packageExistCache: MutableMap<String, Boolean> = ConcurrentHashMap()

    private fun isCachedInstalled(packageName: String): Boolean {
        return packageExistCache[packageName] ?: false
    }

    @Synchronized
    private fun cacheExistence(packageName: String, exists: Boolean) {
        packageExistCache[packageName] = exists
    }

    fun isPackageInstalled(packageNameOrAppName: String): Boolean {
        var packageName = packageNameOrAppName
        // An exact app-name match swaps in that entry's package name; with no match, the input
        // itself is treated as a package name.
        val productType = ProductTypes.getProductTypes().find { it.appName == packageNameOrAppName }
        if (productType != null) {
            packageName = productType.packageName
        }
        // Check Key First
        if (packageExistCache.keys.contains(packageName)) {
            return isCachedInstalled(packageName)
        }
        // Cache If Need
        val packageManager = MainApplication.getInstance().packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            cacheExistence(packageName, true)
            true
        } catch (e: Exception) {
            cacheExistence(packageName, false)
            false
        }
    }

    fun startCheckingPackages() {
        // The launch returns at once, so lookups made before the loop finishes fall back to
        // querying PackageManager directly.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val packageManager = MainApplication.getInstance().packageManager
            try {
                val installedPackages = ProductTypes.getProductTypes().map { it.packageName }
                for (packageName in installedPackages) {
                    val packageInfo: PackageInfo? = try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    } catch (e: Exception) {
                        null
                    }
                    cacheExistence(packageName, packageInfo != null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
