package fingerprint.format

import com.zalmeza.android.fpjs_pro_internal.HexEncoder
import signals.SignalItem
import java.security.MessageDigest

/** Hashes signals: SHA-256 over their texts, each preceded by its name, in hex. */
open class Formatter {
    open fun format(signals: List<SignalItem>): String {
        val digest = MessageDigest.getInstance("SHA-256")
        signals.forEach {
            digest.update(it.name.toByteArray())
            digest.update(it.toString().toByteArray())
        }
        return HexEncoder.toHexString(digest.digest())
    }
}
