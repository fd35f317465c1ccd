package com.zalmeza.android.fpjs_pro_internal;

public final class CpuTimeSignal extends PivotResult {

    public CpuTimeSignal(String key, Mode mode) {
        super(ResultKeys.CpuTimeSignalKey.INSTANCE.getEntry(), key, mode);
    }

    public static int callCount3 = 0;
    public static int cpuTime = 0;

    /**
     * Elapsed CPU time in milliseconds, narrowed to int. It is refreshed on the first call and
     * every 7839815th call, otherwise cached.
     */
    public static int getCpuTime() {
        int i = callCount3;
        int remainder = i % 7839815;
        callCount3 = i + 1;
        if (remainder != 0) {
            return cpuTime;
        } else {
            return cpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
    }

}
