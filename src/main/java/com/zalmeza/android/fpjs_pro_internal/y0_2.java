package com.zalmeza.android.fpjs_pro_internal;

/**
 * Reads fifteen strings once, at class load, from I30900 entries through component5(), and hands
 * each back through its own accessor or through the selector e. Every accessor also advances the
 * static counters p and q, modulo 128, using bitwise forms of addition; for example, (x & y) + (x
 * | y), (x ^ y) + ((x & y) << 1) and ((x | y) << 1) - (x ^ y) each equal x + y. The counters are
 * plain statics with no locking, so calls from several threads can interleave their updates.
 */
public abstract class y0_2 {
    private static int p;
    private static int q = 1;
    private static int s = 1;
    private static final String a = I30900.F_2.g.component5();
    private static final String b = I30900.s1_2.g.component5();
    private static final String c = I30900.v1_2.g.component5();
    private static final String d = I30900.i_2.g.component5();
    private static final String e = I30900.c1_2.g.component5();
    private static final String f = I30900.s3.g.component5();
    private static final String g = I30900.F0_2.g.component5();
    private static final String h = I30900.E_2.g.component5();
    private static final String i = I30900.o0.g.component5();
    private static final String j = I30900.H2_2.g.component5();
    private static final String k = I30900.u1_2.g.component5();
    private static final String l = I30900.H0_2.g.component5();
    private static final String m = I30900.k3_2.g.component5();
    private static final String n = I30900.o1_2.g.component5();
    private static final String o = I30900.l0_2.g.component5();
    private static int r;

    static {
        int seed = y0_2.s;
        // Equals seed + 59, so with s starting at 1, mixed is 60, r becomes 60, and the even
        // result skips the branch.
        int mixed = (seed & 59) + (seed | 59);
        r = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 18 / 0;
        }
    }

    public static final String a() {
        int current = y0_2.q;
        // Equals current + 93. With q at 1, this gives 94, so p becomes 94. The later step adds
        // 33, and q becomes 127.
        int mixed = ((current | 93) << 1) - (current ^ 93);
        int next = mixed % 128;
        p = next;
        String result;
        if (mixed % 2 != 0) {
            result = y0_2.k;
            int trap = 26 / 0;
        } else {
            result = y0_2.k;
        }
        next += 33;
        y0_2.q = next % 128;
        if (next % 2 == 0) {
            int trap = 79 / 0;
        }
        return result;
    }

    public static final String b() {
        int current = y0_2.p;
        // The sum current + 101, reduced modulo 128, becomes q. Then q + 125, modulo 128, becomes
        // p.
        int next = ((current ^ 101) + ((current & 101) << 1)) % 128;
        q = next;
        String result = y0_2.g;
        y0_2.p = ((next & 125) + (next | 125)) % 128;
        return result;
    }

    private static Object c(Object[] args) {
        int current = y0_2.q;
        int mixed = (current & 21) + (current | 21);
        p = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        String result = y0_2.j;
        current += 3;
        p = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static final String d() {
        int current = y0_2.p;
        int next = ((current ^ 69) + ((current & 69) << 1)) % 128;
        q = next;
        String result = y0_2.d;
        // Equals next + 35 before it is reduced into p.
        int mixed = (next ^ 35) + ((next & 35) << 1);
        y0_2.p = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Returns one of the cached keys, chosen by a hash of the arguments.
    public static Object e(int first, int second, int third, int fourth, int fifth, int sixth, Object[] args) {
        int notThird = ~third;
        int notSecond = ~second;
        int notFourth = ~fourth;
        int orTerm = ~(notSecond | notFourth) | notThird;
        int norTerm = ~(notSecond | third | fourth);
        int mixTerm = ~(fourth | third) | (~(notThird | notFourth) | notSecond);
        int linear = second + third + fifth + 62936680 * first + -2032430997 * sixth;
        int square = linear * linear;
        int hash = second * 1175661207 - 43826732 + third * 1175659659 + orTerm * -774 + norTerm * -774 + mixTerm * 774
                + fifth * 1175660433 + first * 1188219112 + sixth * -816965221 + square * 1798373376;
        String result;
        switch (-476632153 * second + 797966336 + 1756943451 * third + orTerm * -1030695846 + -1030695846 * norTerm
                + 1030695846 * mixTerm + -1507328000 * fifth + -264241152 * first + -222822400 * sixth
                + 2040594432 * square + hash * hash * 914292736) {
            case 1:
                {
                    int current = y0_2.q;
                    result = y0_2.a;
                    p = (current + 121) % 128;
                    break;
                }
            case 2:
                return f(args);
            case 3:
                {
                    int next = (p + 41) % 128;
                    y0_2.q = next;
                    result = l;
                    // Equals next + 77, modulo 128, written back into p.
                    p = ((next ^ 77) + ((next & 77) << 1)) % 128;
                    break;
                }
            case 4:
                return c(args);
            case 5:
                {
                    int next = (y0_2.q + 29) % 128;
                    p = next;
                    result = m;
                    // Equals next + 119 before it is reduced into q.
                    y0_2.q = (((next | 119) << 1) - (next ^ 119)) % 128;
                    break;
                }
            case 6:
                return j(args);
            default:
                return l(args);
        }
        return result;
    }

    private static Object f(Object[] args) {
        int current = y0_2.p;
        // Equals current + 53. After reduction it becomes q, and q + 69, modulo 128, then becomes
        // p.
        int mixed = (current ^ 53) + ((current & 53) << 1);
        int next = mixed % 128;
        q = next;
        String result;
        if (mixed % 2 == 0) {
            result = y0_2.c;
            int trap = 6 / 0;
        } else {
            result = y0_2.c;
        }
        y0_2.p = ((next ^ 69) + ((next & 69) << 1)) % 128;
        return result;
    }

    public static final String g() {
        int current = y0_2.p;
        String result = y0_2.o;
        // Equals current + 41; the stored result o is returned whenever this sum is odd.
        int mixed = (current & 41) + (current | 41);
        q = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static final String h() {
        int mixed = q + 65;
        p = mixed % 128;
        String result;
        if (mixed % 2 != 0) {
            result = y0_2.n;
            int trap = 39 / 0;
        } else {
            result = y0_2.n;
        }
        return result;
    }

    public static final String i() {
        int mixed = p + 39;
        q = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return f;
    }

    private static Object j(Object[] args) {
        int current = y0_2.q;
        // Equals current + 15. If that sum is even, p takes it, and then the sum plus 57 decides q
        // and whether h is returned.
        int mixed = ((current | 15) << 1) - (current ^ 15);
        int next = mixed % 128;
        p = next;
        if (mixed % 2 != 0) {
            throw null;
        }
        String result = y0_2.h;
        next += 57;
        y0_2.q = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static final String k() {
        int current = y0_2.q;
        // Equals current + 1, modulo 128, stored into both p and next in one expression.
        int next = p = ((current & 1) + (current | 1)) % 128;
        String result = i;
        int mixed = next + 29;
        y0_2.q = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 32 / 0;
        }
        return result;
    }

    private static Object l(Object[] args) {
        int mixed = p + 19;
        q = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return e;
    }

    public static final String m() {
        int current = y0_2.q;
        // Equals current + 47, modulo 128, stored into p before b is returned.
        int mixed = ((current | 47) << 1) - (current ^ 47);
        p = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return b;
    }
}
