/*
 * Gives each of 252 singleton kinds a fixed slot, 0 through 251, and turns that slot into text
 * when asked. A caller picks a kind and reads decodedValue. That getter asks index() for the slot,
 * takes the bytes at that slot in CATALOG_TABLE, passes them through the single ByteTransform held
 * by the companion, and reads the result as UTF-8. The ByteTransform is built lazily on the first
 * read of any kind and is then shared by all of them. The companion also holds a counter-driven
 * cache of device uptime in nextTimestamp, which shares no state with the text path.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

/**
 * Sealed, so every subtype must be declared in this file, which lets index() cover all kinds in a
 * when with no else branch. Each subtype is an object, so there is exactly one instance per kind
 * and kinds compare by identity.
 */
sealed class ComponentTypes {

    /**
     * Declaration order matches the slot numbers in index(): the first object is slot 0, each
     * later one is one higher, and the last is 251. A new kind needs its own branch in index() and
     * its own entry in the table, because index() spells out every number rather than deriving it.
     */
    object Kind0 : ComponentTypes()
    object Kind1 : ComponentTypes()
    object Kind2 : ComponentTypes()
    object Kind3 : ComponentTypes()
    object Kind4 : ComponentTypes()
    object Kind5 : ComponentTypes()
    object Kind6 : ComponentTypes()
    object Kind7 : ComponentTypes()
    object Kind8 : ComponentTypes()
    /**
     * The few objects without a number in their name still sit at their declaration position. This
     * one falls between Kind8 and Kind10, so index() gives it slot 9 and decodedValue reads
     * CATALOG_TABLE[9].
     */
    object CryptoKind : ComponentTypes()
    object Kind10 : ComponentTypes()
    object Kind11 : ComponentTypes()
    object BooleanKind : ComponentTypes()
    object Kind13 : ComponentTypes()
    object Kind14 : ComponentTypes()
    object Kind15 : ComponentTypes()
    object Kind16 : ComponentTypes()
    object Kind17 : ComponentTypes()
    object Kind18 : ComponentTypes()
    object Kind19 : ComponentTypes()
    object Kind20 : ComponentTypes()
    object Kind21 : ComponentTypes()
    object Kind22 : ComponentTypes()
    object Kind23 : ComponentTypes()
    object Kind24 : ComponentTypes()
    object Kind25 : ComponentTypes()
    object Kind26 : ComponentTypes()
    object Kind27 : ComponentTypes()
    object Kind28 : ComponentTypes()
    object Kind29 : ComponentTypes()
    object Kind30 : ComponentTypes()
    object Kind31 : ComponentTypes()
    object Kind32 : ComponentTypes()
    object Kind33 : ComponentTypes()
    object Kind34 : ComponentTypes()
    object Kind35 : ComponentTypes()
    object Kind36 : ComponentTypes()
    object Kind37 : ComponentTypes()
    object Kind38 : ComponentTypes()
    object Kind39 : ComponentTypes()
    object Kind40 : ComponentTypes()
    object Kind41 : ComponentTypes()
    object Kind42 : ComponentTypes()
    object Kind43 : ComponentTypes()
    object Kind44 : ComponentTypes()
    object Kind45 : ComponentTypes()
    object Kind46 : ComponentTypes()
    object Kind47 : ComponentTypes()
    object Kind48 : ComponentTypes()
    object Kind49 : ComponentTypes()
    object Kind50 : ComponentTypes()
    object Kind51 : ComponentTypes()
    object Kind52 : ComponentTypes()
    object Kind53 : ComponentTypes()
    object Kind54 : ComponentTypes()
    object Kind55 : ComponentTypes()
    object Kind56 : ComponentTypes()
    object Kind57 : ComponentTypes()
    object Kind58 : ComponentTypes()
    object Kind59 : ComponentTypes()
    object Kind60 : ComponentTypes()
    object Kind61 : ComponentTypes()
    object Kind62 : ComponentTypes()
    object Kind63 : ComponentTypes()
    object Kind64 : ComponentTypes()
    object Kind65 : ComponentTypes()
    object Kind66 : ComponentTypes()
    object Kind67 : ComponentTypes()
    object Kind68 : ComponentTypes()
    object Kind69 : ComponentTypes()
    object Kind70 : ComponentTypes()
    object Kind71 : ComponentTypes()
    object Kind72 : ComponentTypes()
    object Kind73 : ComponentTypes()
    object Kind74 : ComponentTypes()
    object Kind75 : ComponentTypes()
    object Kind76 : ComponentTypes()
    object Kind77 : ComponentTypes()
    object Kind78 : ComponentTypes()
    object Kind79 : ComponentTypes()
    object Kind80 : ComponentTypes()
    object Kind81 : ComponentTypes()
    object Kind82 : ComponentTypes()
    object Kind83 : ComponentTypes()
    object Kind84 : ComponentTypes()
    object Kind85 : ComponentTypes()
    object Kind86 : ComponentTypes()
    object Kind87 : ComponentTypes()
    object Kind88 : ComponentTypes()
    object Kind89 : ComponentTypes()
    object Kind90 : ComponentTypes()
    object Kind91 : ComponentTypes()
    object Kind92 : ComponentTypes()
    object Kind93 : ComponentTypes()
    object Kind94 : ComponentTypes()
    object Kind95 : ComponentTypes()
    object Kind96 : ComponentTypes()
    object SessionKind : ComponentTypes()
    object Kind98 : ComponentTypes()
    object Kind99 : ComponentTypes()
    object Kind100 : ComponentTypes()
    object Kind101 : ComponentTypes()
    object Kind102 : ComponentTypes()
    object Kind103 : ComponentTypes()
    object Kind104 : ComponentTypes()
    object Kind105 : ComponentTypes()
    object Kind106 : ComponentTypes()
    object Kind107 : ComponentTypes()
    object Kind108 : ComponentTypes()
    object Kind109 : ComponentTypes()
    object Kind110 : ComponentTypes()
    object Kind111 : ComponentTypes()
    object Kind112 : ComponentTypes()
    object ComponentKindAlt : ComponentTypes()
    object Kind114 : ComponentTypes()
    object ComponentKind : ComponentTypes()
    object Kind116 : ComponentTypes()
    object Kind117 : ComponentTypes()
    object Kind118 : ComponentTypes()
    object Kind119 : ComponentTypes()
    object Kind120 : ComponentTypes()
    object Kind121 : ComponentTypes()
    object Kind122 : ComponentTypes()
    object Kind123 : ComponentTypes()
    object Kind124 : ComponentTypes()
    object Kind125 : ComponentTypes()
    object Kind126 : ComponentTypes()
    object Kind127 : ComponentTypes()
    object Kind128 : ComponentTypes()
    object Kind129 : ComponentTypes()
    object Kind130 : ComponentTypes()
    object Kind131 : ComponentTypes()
    object Kind132 : ComponentTypes()
    object Kind133 : ComponentTypes()
    object Kind134 : ComponentTypes()
    object Kind135 : ComponentTypes()
    object Kind136 : ComponentTypes()
    object Kind137 : ComponentTypes()
    object Kind138 : ComponentTypes()
    object Kind139 : ComponentTypes()
    object Kind140 : ComponentTypes()
    object Kind141 : ComponentTypes()
    object Kind142 : ComponentTypes()
    object Kind143 : ComponentTypes()
    object Kind144 : ComponentTypes()
    object Kind145 : ComponentTypes()
    object Kind146 : ComponentTypes()
    object Kind147 : ComponentTypes()
    object Kind148 : ComponentTypes()
    object Kind149 : ComponentTypes()
    object Kind150 : ComponentTypes()
    object Kind151 : ComponentTypes()
    object Kind152 : ComponentTypes()
    object Kind153 : ComponentTypes()
    object Kind154 : ComponentTypes()
    object Kind155 : ComponentTypes()
    object Kind156 : ComponentTypes()
    object Kind157 : ComponentTypes()
    object Kind158 : ComponentTypes()
    object Kind159 : ComponentTypes()
    object Kind160 : ComponentTypes()
    object Kind161 : ComponentTypes()
    object Kind162 : ComponentTypes()
    object Kind163 : ComponentTypes()
    object Kind164 : ComponentTypes()
    object Kind165 : ComponentTypes()
    object Kind166 : ComponentTypes()
    object Kind167 : ComponentTypes()
    object Kind168 : ComponentTypes()
    object Kind169 : ComponentTypes()
    object Kind170 : ComponentTypes()
    object Kind171 : ComponentTypes()
    object Kind172 : ComponentTypes()
    object Kind173 : ComponentTypes()
    object Kind174 : ComponentTypes()
    object Kind175 : ComponentTypes()
    object Kind176 : ComponentTypes()
    object Kind177 : ComponentTypes()
    object Kind178 : ComponentTypes()
    object Kind179 : ComponentTypes()
    object Kind180 : ComponentTypes()
    object Kind181 : ComponentTypes()
    object Kind182 : ComponentTypes()
    object Kind183 : ComponentTypes()
    object Kind184 : ComponentTypes()
    object Kind185 : ComponentTypes()
    object Kind186 : ComponentTypes()
    object Kind187 : ComponentTypes()
    object Kind188 : ComponentTypes()
    object Kind189 : ComponentTypes()
    object Kind190 : ComponentTypes()
    object Kind191 : ComponentTypes()
    object Kind192 : ComponentTypes()
    object Kind193 : ComponentTypes()
    object Kind194 : ComponentTypes()
    object Kind195 : ComponentTypes()
    object Kind196 : ComponentTypes()
    object Kind197 : ComponentTypes()
    object Kind198 : ComponentTypes()
    object Kind199 : ComponentTypes()
    object Kind200 : ComponentTypes()
    object Kind201 : ComponentTypes()
    object Kind202 : ComponentTypes()
    object Kind203 : ComponentTypes()
    object Kind204 : ComponentTypes()
    object Kind205 : ComponentTypes()
    object Kind206 : ComponentTypes()
    object Kind207 : ComponentTypes()
    object Kind208 : ComponentTypes()
    object Kind209 : ComponentTypes()
    object Kind210 : ComponentTypes()
    object Kind211 : ComponentTypes()
    object Kind212 : ComponentTypes()
    object Kind213 : ComponentTypes()
    object Kind214 : ComponentTypes()
    object Kind215 : ComponentTypes()
    object Kind216 : ComponentTypes()
    object Kind217 : ComponentTypes()
    object Kind218 : ComponentTypes()
    object Kind219 : ComponentTypes()
    object Kind220 : ComponentTypes()
    object Kind221 : ComponentTypes()
    object Kind222 : ComponentTypes()
    object Kind223 : ComponentTypes()
    object Kind224 : ComponentTypes()
    object Kind225 : ComponentTypes()
    object Kind226 : ComponentTypes()
    object Kind227 : ComponentTypes()
    object Kind228 : ComponentTypes()
    object Kind229 : ComponentTypes()
    object Kind230 : ComponentTypes()
    object Kind231 : ComponentTypes()
    object Kind232 : ComponentTypes()
    object Kind233 : ComponentTypes()
    object Kind234 : ComponentTypes()
    object Kind235 : ComponentTypes()
    object Kind236 : ComponentTypes()
    object Kind237 : ComponentTypes()
    object Kind238 : ComponentTypes()
    object Kind239 : ComponentTypes()
    object Kind240 : ComponentTypes()
    object Kind241 : ComponentTypes()
    object Kind242 : ComponentTypes()
    object Kind243 : ComponentTypes()
    object Kind244 : ComponentTypes()
    object Kind245 : ComponentTypes()
    object Kind246 : ComponentTypes()
    object Kind247 : ComponentTypes()
    object Kind248 : ComponentTypes()
    object Kind249 : ComponentTypes()
    object Kind250 : ComponentTypes()
    object Kind251 : ComponentTypes()

    /**
     * Companion members belong to the class rather than to any kind, so baseTime, counter and the
     * lazy transform are shared by every kind and by every caller.
     */
    companion object {

        /**
         * Holds the last uptime read by nextTimestamp, truncated to Int. It stays 0 until the
         * first call.
         */
        var baseTime: Int = 0
        /**
         * Counts calls to nextTimestamp. Because it starts at 0, the very first call takes the
         * refresh path. As an Int it wraps to Int.MIN_VALUE after Int.MAX_VALUE, and the % test
         * then still refreshes at any multiple of 8775557, negative ones included.
         */
        var counter = 0

        // Refreshes the cached uptime only once every 8775557 calls.
        fun nextTimestamp(): Int {
            // Calls that see counter values 1 through 8775556 take this branch and return the
            // cached value. Values 0 and 8775557 fall through and refresh. For example, the third
            // call sees counter 2; 2 % 8775557 is 2, so it returns baseTime unchanged and leaves
            // counter at 3.
            if (counter % 8775557 != 0) {
                counter++
                return baseTime
            }
            // uptimeMillis returns a Long count of milliseconds since boot, not counting deep
            // sleep. toInt keeps only the low 32 bits, so once uptime passes Int.MAX_VALUE, about
            // 24.8 days, the stored value wraps to negative numbers.
            baseTime = SystemClock.uptimeMillis().toInt()
            // The counter is incremented on both paths so the modulo test moves on by one per
            // call. Without this increment, the next call would again see a multiple of 8775557
            // and read the clock again.
            counter++
            return baseTime
        }

        /**
         * Kotlin lazy defaults to synchronized mode, so ByteTransform is constructed at most once
         * even if several threads reach catalogEntry first at the same moment. If the constructor
         * throws, nothing is stored and the next read tries again.
         */
        private val value = lazy {
            // Built with no arguments, so every kind uses the same transform setup and differs
            // only in the bytes it passes in.
            ByteTransform()
        }

        /**
         * Every decodedValue read goes through this getter, so all 252 kinds share one
         * ByteTransform instance.
         */
        val catalogEntry: ByteTransform get() {
            // Reading value.value runs the initializer on the first access and returns the stored
            // instance on every later one.
            return value.value
        }

    }

    // Position of this kind in CATALOG_TABLE.
    fun index() = when (this) {
        // Each branch returns a literal slot number, so the mapping does not depend on reflection
        // or on the order the objects are declared. Adding an object without a branch here stops
        // the when from compiling, because an expression-bodied when over a sealed class must be
        // exhaustive.
        Kind0 -> 0
        Kind1 -> 1
        Kind2 -> 2
        Kind3 -> 3
        Kind4 -> 4
        Kind5 -> 5
        Kind6 -> 6
        Kind7 -> 7
        Kind8 -> 8
        CryptoKind -> 9
        Kind10 -> 10
        Kind11 -> 11
        BooleanKind -> 12
        Kind13 -> 13
        Kind14 -> 14
        Kind15 -> 15
        Kind16 -> 16
        Kind17 -> 17
        Kind18 -> 18
        Kind19 -> 19
        Kind20 -> 20
        Kind21 -> 21
        Kind22 -> 22
        Kind23 -> 23
        Kind24 -> 24
        Kind25 -> 25
        Kind26 -> 26
        Kind27 -> 27
        Kind28 -> 28
        Kind29 -> 29
        Kind30 -> 30
        Kind31 -> 31
        Kind32 -> 32
        Kind33 -> 33
        Kind34 -> 34
        Kind35 -> 35
        Kind36 -> 36
        Kind37 -> 37
        Kind38 -> 38
        Kind39 -> 39
        Kind40 -> 40
        Kind41 -> 41
        Kind42 -> 42
        Kind43 -> 43
        Kind44 -> 44
        Kind45 -> 45
        Kind46 -> 46
        Kind47 -> 47
        Kind48 -> 48
        Kind49 -> 49
        Kind50 -> 50
        Kind51 -> 51
        Kind52 -> 52
        Kind53 -> 53
        Kind54 -> 54
        Kind55 -> 55
        Kind56 -> 56
        Kind57 -> 57
        Kind58 -> 58
        Kind59 -> 59
        Kind60 -> 60
        Kind61 -> 61
        Kind62 -> 62
        Kind63 -> 63
        Kind64 -> 64
        Kind65 -> 65
        Kind66 -> 66
        Kind67 -> 67
        Kind68 -> 68
        Kind69 -> 69
        Kind70 -> 70
        Kind71 -> 71
        Kind72 -> 72
        Kind73 -> 73
        Kind74 -> 74
        Kind75 -> 75
        Kind76 -> 76
        Kind77 -> 77
        Kind78 -> 78
        Kind79 -> 79
        Kind80 -> 80
        Kind81 -> 81
        Kind82 -> 82
        Kind83 -> 83
        Kind84 -> 84
        Kind85 -> 85
        Kind86 -> 86
        Kind87 -> 87
        Kind88 -> 88
        Kind89 -> 89
        Kind90 -> 90
        Kind91 -> 91
        Kind92 -> 92
        Kind93 -> 93
        Kind94 -> 94
        Kind95 -> 95
        Kind96 -> 96
        // This is another kind outside the KindN naming. It sits between Kind96 and Kind98, so it
        // maps to 97 like its declaration position.
        SessionKind -> 97
        Kind98 -> 98
        Kind99 -> 99
        Kind100 -> 100
        Kind101 -> 101
        Kind102 -> 102
        Kind103 -> 103
        Kind104 -> 104
        Kind105 -> 105
        Kind106 -> 106
        Kind107 -> 107
        Kind108 -> 108
        Kind109 -> 109
        Kind110 -> 110
        Kind111 -> 111
        Kind112 -> 112
        // The two kinds here with Component names are two separate objects with separate slots,
        // 113 and 115. They are not aliases of each other.
        ComponentKindAlt -> 113
        Kind114 -> 114
        ComponentKind -> 115
        Kind116 -> 116
        Kind117 -> 117
        Kind118 -> 118
        Kind119 -> 119
        Kind120 -> 120
        Kind121 -> 121
        Kind122 -> 122
        Kind123 -> 123
        Kind124 -> 124
        Kind125 -> 125
        Kind126 -> 126
        Kind127 -> 127
        Kind128 -> 128
        Kind129 -> 129
        Kind130 -> 130
        Kind131 -> 131
        Kind132 -> 132
        Kind133 -> 133
        Kind134 -> 134
        Kind135 -> 135
        Kind136 -> 136
        Kind137 -> 137
        Kind138 -> 138
        Kind139 -> 139
        Kind140 -> 140
        Kind141 -> 141
        Kind142 -> 142
        Kind143 -> 143
        Kind144 -> 144
        Kind145 -> 145
        Kind146 -> 146
        Kind147 -> 147
        Kind148 -> 148
        Kind149 -> 149
        Kind150 -> 150
        Kind151 -> 151
        Kind152 -> 152
        Kind153 -> 153
        Kind154 -> 154
        Kind155 -> 155
        Kind156 -> 156
        Kind157 -> 157
        Kind158 -> 158
        Kind159 -> 159
        Kind160 -> 160
        Kind161 -> 161
        Kind162 -> 162
        Kind163 -> 163
        Kind164 -> 164
        Kind165 -> 165
        Kind166 -> 166
        Kind167 -> 167
        Kind168 -> 168
        Kind169 -> 169
        Kind170 -> 170
        Kind171 -> 171
        Kind172 -> 172
        Kind173 -> 173
        Kind174 -> 174
        Kind175 -> 175
        Kind176 -> 176
        Kind177 -> 177
        Kind178 -> 178
        Kind179 -> 179
        Kind180 -> 180
        Kind181 -> 181
        Kind182 -> 182
        Kind183 -> 183
        Kind184 -> 184
        Kind185 -> 185
        Kind186 -> 186
        Kind187 -> 187
        Kind188 -> 188
        Kind189 -> 189
        Kind190 -> 190
        Kind191 -> 191
        Kind192 -> 192
        Kind193 -> 193
        Kind194 -> 194
        Kind195 -> 195
        Kind196 -> 196
        Kind197 -> 197
        Kind198 -> 198
        Kind199 -> 199
        Kind200 -> 200
        Kind201 -> 201
        Kind202 -> 202
        Kind203 -> 203
        Kind204 -> 204
        Kind205 -> 205
        Kind206 -> 206
        Kind207 -> 207
        Kind208 -> 208
        Kind209 -> 209
        Kind210 -> 210
        Kind211 -> 211
        Kind212 -> 212
        Kind213 -> 213
        Kind214 -> 214
        Kind215 -> 215
        Kind216 -> 216
        Kind217 -> 217
        Kind218 -> 218
        Kind219 -> 219
        Kind220 -> 220
        Kind221 -> 221
        Kind222 -> 222
        Kind223 -> 223
        Kind224 -> 224
        Kind225 -> 225
        Kind226 -> 226
        Kind227 -> 227
        Kind228 -> 228
        Kind229 -> 229
        Kind230 -> 230
        Kind231 -> 231
        Kind232 -> 232
        Kind233 -> 233
        Kind234 -> 234
        Kind235 -> 235
        Kind236 -> 236
        Kind237 -> 237
        Kind238 -> 238
        Kind239 -> 239
        Kind240 -> 240
        Kind241 -> 241
        Kind242 -> 242
        Kind243 -> 243
        Kind244 -> 244
        Kind245 -> 245
        Kind246 -> 246
        Kind247 -> 247
        Kind248 -> 248
        Kind249 -> 249
        Kind250 -> 250
        // 251 is the highest slot, so CATALOG_TABLE must hold an entry at every position from 0 to
        // 251 for each kind to produce its text.
        Kind251 -> 251
    }

    /**
     * Computed on each access with no cache, so repeated reads transform the same bytes again and
     * build a new String each time.
     */
    val decodedValue: String get() {
        // The transform's output is read as UTF-8 by this String constructor, and byte sequences
        // that are not valid UTF-8 become replacement characters instead of throwing. Traced for
        // the kind at slot 12: index() returns 12, CATALOG_TABLE[12] is handed to the shared
        // ByteTransform, and the resulting bytes become the returned text.
        val res = String(catalogEntry.transform(CATALOG_TABLE[index()]), Charsets.UTF_8)
        // A fresh String comes back on every read, so callers comparing two results need equals
        // rather than identity.
        return res

    }
}
