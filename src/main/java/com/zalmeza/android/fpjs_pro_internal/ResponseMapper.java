/*
 * Unwraps a Success into its value. A Failure is stored in pending before FailureSignal.INSTANCE
 * is thrown, so the failure stays readable after the throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;

public final class ResponseMapper implements ResultMapper {
    public Failure pending;

    @Override
    public final Object map(DeviceSignalProbe result) {
        try {
            if (result instanceof Success) {
                return ((Success) result).value;
            } else if (result instanceof Failure) {
                pending = (Failure) result;
                throw FailureSignal.INSTANCE;
            } else {
                // A null result also lands here, since instanceof is false for null.
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable th) {
            // Rethrows the signal or exception unchanged, without declaring it.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
