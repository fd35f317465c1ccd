package signals

import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

/**
 * One signal: used by fingerprint versions from [addedInVersion] up to (not including)
 * [removedInVersion], at [stabilityLevel] and above. Its text (toString) goes into the hash.
 */
open class SignalItem(
    val addedInVersion: Int,
    val removedInVersion: Int?,
    val stabilityLevel: StabilityLevel,
    val name: String,
    val displayName: String,
    private val rawValue: Any
) {
    fun inVersion(version: Int): Boolean =
        addedInVersion <= version && (removedInVersion == null || version < removedInVersion)

    override fun toString(): String = rawValue.toString()
}

/** A signal whose value keeps its type. */
class ValueSignal<T : Any>(
    addedInVersion: Int,
    stabilityLevel: StabilityLevel,
    name: String,
    displayName: String,
    private val value: T
) : SignalItem(addedInVersion, null, stabilityLevel, name, displayName, value) {
    fun value(): T = value

    /** Lists join their items' text with no separator, maps their keys and values. */
    override fun toString(): String = when (value) {
        is Map<*, *> -> value.entries.joinToString("") { "${it.key}${it.value}" }
        is List<*> -> value.joinToString("")
        else -> value.toString()
    }
}
