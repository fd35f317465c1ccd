/*
 * DataSource2 whose name comes from a SignalConfig, with a fixed PRIMARY realtime clock as its
 * source and an empty params map. Both collect and getParams pack their arguments into an array
 * and go through dispatch. dispatch evaluates an arithmetic expression over fixed keys and
 * NoiseSource values to choose collectImpl or paramsImpl. Getters and implementations also step
 * two static counters shared by every instance, and some parity outcomes throw. A separate helper
 * caches elapsed realtime on a call-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class SignalSource implements DataSource2 {
    public static int callCount;
    public static int cachedElapsed;
    private static int sequenceA;
    private static int sequenceB = 1;

    private final String name;
    private final ProcessTimer.RealtimeClock category;
    private final Map params;

    /**
     * Only the name comes from config. The category is always PRIMARY and params always starts as
     * an empty map.
     */
    public SignalSource(@NotNull SignalConfig config) {
        this.name = config.getName();
        this.category = ProcessTimer.RealtimeClock.PRIMARY;
        this.params = MapsKt.emptyMap();
    }

    private ProcessTimer.RealtimeClock getCategory() {
        int current = sequenceA;
        // The xor plus shifted-and form equals current + 125. The initial sequenceA of 0 gives 125
        // (odd), so no division by zero happens and sequenceA then becomes 48.
        int mixed = (current ^ 0x7d) + ((current & 0x7d) << 1);
        int next = mixed % 128;
        sequenceB = next;
        ProcessTimer.RealtimeClock result;
        if (mixed % 2 == 0) {
            result = category;
            int trap = 26 / 0;
        } else {
            result = category;
        }
        next += 51;
        sequenceA = next % 128;
        return result;
    }

    /**
     * Returns an empty map regardless of the source and chain in args. It throws when sequenceB +
     * 89 is odd; from the initial sequenceB of 1 the sum is 90, so it returns.
     */
    private static Object collectImpl(Object[] args) {
        SignalSource source = (SignalSource) args[0];
        CertificateChain chain = (CertificateChain) args[1];
        sequenceA = (sequenceB + 33) % 128;
        Map map = MapsKt.emptyMap();
        int current = sequenceB;
        int mixed = (current ^ 0x59) + ((current & 0x59) << 1);
        sequenceA = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Reads elapsed realtime on call 0 and every 6290156th call after it. The cast keeps only the
     * low 32 bits of the millisecond count.
     */
    public static int nextElapsedRealtime() {
        int count = callCount;
        int phase = count % 6290156;
        callCount = count + 1;
        if (phase != 0) {
            return cachedElapsed;
        }
        return cachedElapsed = (int) SystemClock.elapsedRealtime();
    }

    /**
     * Returns the instance's stored params map. If sequenceA + 71 is even, the division below
     * throws first.
     */
    private static Object paramsImpl(Object[] args) {
        SignalSource source = (SignalSource) args[0];
        int current = sequenceA;
        sequenceB = (current + 113) % 128;
        Map params = source.params;
        int step = current + 71;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            int trap = 65 / 0;
        }
        return params;
    }

    // The arithmetic on the arguments selects which implementation handles the call.
    public static Object dispatch(int key, int noise1, int noise2, int noise3, int noise4, Object[] args, int salt) {
        // Each mix term combines bitwise forms of key, noise2 and salt. All arithmetic wraps in
        // 32-bit int.
        int mixA = ~(~noise2 | key) | salt;
        int notSalt = ~salt;
        int mixB = ~(notSalt | key) | ~(notSalt | noise2) | ~(key | noise2);
        int mixC = ~(noise2 | ~key) | notSalt;
        int sum = salt + key + noise1 + -2137991558 * noise3 + 111092868 * noise4;
        int square = sum * sum;
        int check = salt * -1469267343 + 1003592187 + key * -1469268429 + mixA * -362 + mixB * -362 + mixC * 362
                + noise1 * -1469268067 + noise3 * 1951436498 + noise4 * -746069772 + square * -1529348096;
        // A result of exactly 1 routes to paramsImpl; any other value routes to collectImpl.
        return -431794203 * salt - 566755328 + 427185167 * key + mixA * 1717982222 + 1717982222 * mixB
                + -1717982222 * mixC + -1290797056 * noise1 + -1247805440 * noise3 + -1807745024 * noise4
                + -591921152 * square + check * check * 1762131968
                != 1 ? collectImpl(args) : paramsImpl(args);
    }

    @Override
    public final Map collect(CertificateChain chain) {
        Object[] args = {this, chain};
        // This value is drawn before the other three, so noise2 gets the first NoiseSource value
        // and noise1, noise3 and noise4 get the next three in order.
        int noise = NoiseSource.nextValue();
        return (Map) dispatch(-1079748923, NoiseSource.nextValue(), noise, NoiseSource.nextValue(),
                NoiseSource.nextValue(), args, 1079748923);
    }

    @Override
    public final String getName() {
        int current = sequenceB;
        // This sets sequenceA to sequenceB + 37 and sequenceB to that plus 47, both mod 128. The
        // stored name is returned unchanged.
        int next = sequenceA = (((current | 0x25) << 1) - (current ^ 0x25)) % 128;
        String str = this.name;
        sequenceB = (next + 47) % 128;
        return str;
    }

    @Override
    public final ProcessTimer getSource() {
        sequenceA = (sequenceB + 49) % 128;
        // The RealtimeClock returned by getCategory is what callers receive as the ProcessTimer
        // source.
        ProcessTimer.RealtimeClock category = getCategory();
        sequenceA = (sequenceB + 7) % 128;
        return category;
    }

    @Override
    public final Map getParams() {
        Object[] args = {this};
        // As in collect, noise2 takes the first drawn value. Only the fixed key and salt pair
        // differs between the two callers.
        int noise = NoiseSource.nextValue();
        return (Map) dispatch(1719800131, NoiseSource.nextValue(), noise, NoiseSource.nextValue(),
                NoiseSource.nextValue(), args, -1719800130);
    }
}
