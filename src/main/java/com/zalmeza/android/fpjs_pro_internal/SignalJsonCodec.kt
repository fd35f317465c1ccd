/*
 * Encodes a list of Callback records as a UTF-8 JSON array of objects and decodes such bytes back
 * into Callback records, passing each direction's runCatching result to ResultMapper2.wrap to get
 * a DeviceSignalProbe. Both directions use the same ten lazily resolved keys, so a field is read
 * back only under the key it was written with.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONArray

internal class SignalJsonCodec {

    // JSON keys, resolved once on first use
    private val keyFirst    by lazy { ComponentTypes.FIRST_FIELD.jsonKey.resolve() }
    private val keySecond   by lazy { ComponentTypes.SECOND_FIELD.jsonKey.resolve() }
    private val keyThird    by lazy { ComponentTypes.THIRD_FIELD.jsonKey.resolve() }
    private val keyFourth   by lazy { ComponentTypes.FOURTH_FIELD.jsonKey.resolve() }
    private val keyFifth    by lazy { ComponentTypes.FIFTH_FIELD.jsonKey.resolve() }
    private val keySixth    by lazy { ComponentTypes.SIXTH_FIELD.jsonKey.resolve() }
    private val keySeventh  by lazy { ComponentTypes.SEVENTH_FIELD.jsonKey.resolve() }
    private val keyEighth   by lazy { ComponentTypes.EIGHTH_FIELD.jsonKey.resolve() }
    private val keyNinth    by lazy { ComponentTypes.NINTH_FIELD.jsonKey.resolve() }
    private val keyTenth    by lazy { ComponentTypes.TENTH_FIELD.jsonKey.resolve() }

    fun serialize(list: List<Callback>): DeviceSignalProbe {
        // Any exception from building or encoding the JSON is caught by runCatching and given to
        // wrap instead of propagating.
        return ResultMapper2.wrap(runCatching {
            JSONArray(
                list.map { h ->
                    mapOf(
                        keyFirst to h.first,
                        keySecond to h.second,
                        keyThird to h.third,
                        keyFourth to h.fourth,
                        keyFifth to h.fifth,
                        keySixth to h.sixth,
                        keySeventh to h.seventh,
                        keyEighth to h.eighth,
                        keyNinth to h.ninth,
                        keyTenth to h.tenth
                    )
                }
            )
                .toString()
                .toByteArray(Charsets.UTF_8)
        })
    }

    fun deserialize(bytes: ByteArray): DeviceSignalProbe {
        return ResultMapper2.wrap(runCatching {
            // An empty array yields an empty list; malformed bytes or a non-object element make
            // the JSON calls throw, which runCatching captures.
            val array = JSONArray(String(bytes, Charsets.UTF_8))
            (0 until array.length())
                .mapNotNull { index -> array.getJSONObject(index) }
                .map { json ->
                    val callback = Callback(
                        first = json.getStringValue(keyFirst),
                        second = json.getStringValue(keySecond),
                        third = json.getNumber(keyThird),
                        fourth = json.getStringOrNull(keyFourth),
                        fifth = json.getStringOrNull(keyFifth),
                        sixth = json.getStringOrNull(keySixth),
                        seventh = json.getStringOrNull(keySeventh),
                        eighth = json.getStringOrNull(keyEighth),
                        tenth = json.getStringOrNull(keyTenth)
                    )
                    // ninth keeps its default unless the JSON carries a number for it
                    val number = json.getNumber(keyNinth)
                    // When getNumber gives null the Callback keeps its constructor value;
                    // otherwise toInt truncates, so a stored 7.9 becomes 7.
                    if (number != null) {
                        callback.ninth = number.toInt()
                    }
                    callback
                }
        })
    }
}
