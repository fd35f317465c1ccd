// Stand-in for the K-line engine's haptic helper, not the engine's own code: one vibration of
// the given duration (ms) and strength (1..255) through the platform vibrator.
package unnamed

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object VibrateHelper {
    @JvmStatic
    fun vibrate(context: Context, force: Long, duration: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(duration.coerceAtLeast(1), force.toInt().coerceIn(1, 255)))
    }
}
