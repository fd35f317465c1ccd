// Stand-in for the K-line engine's cache callback interface, not the engine's own code.
package cache

interface CacheLoadListener {
    fun onCacheLoaded()
}
