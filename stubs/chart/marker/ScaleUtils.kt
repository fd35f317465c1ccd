// Stand-in for the K-line engine's y-axis scale state, not the engine's own code: a vertical
// stretch factor per context (1 = none) and the mapping that applies it around a centre line.
package chart.marker

import android.content.Context
import java.util.WeakHashMap

object ScaleUtils {
    private val scales = WeakHashMap<Context, Float>()

    @JvmStatic
    fun getScale(context: Context): Float = scales[context] ?: 1f

    @JvmStatic
    fun setScale(context: Context, scale: Float) {
        scales[context] = scale
    }

    @JvmStatic
    fun reset(context: Context) {
        scales.remove(context)
    }

    /** value moved away from (scale above 1) or toward centre. */
    @JvmStatic
    fun scaleValue(value: Float, center: Float, scale: Float): Float = center + (value - center) * scale
}
