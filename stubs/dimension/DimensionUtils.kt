// Stand-in for the K-line engine's dimension helper, not the engine's own code.
package dimension

import android.content.Context
import kotlin.math.roundToInt

object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
