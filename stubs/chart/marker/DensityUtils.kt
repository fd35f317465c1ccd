// Stand-in for the K-line engine's density helper, not the engine's own code.
package chart.marker

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun scaleOf(context: Context): Float = context.resources.displayMetrics.density
}
