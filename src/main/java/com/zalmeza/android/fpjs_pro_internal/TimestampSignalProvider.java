/*
 * A signal provider that passes the given name and mode to PivotResult, along with component5 of
 * the timestamps signal type.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TimestampSignalProvider extends PivotResult {
    public TimestampSignalProvider(
            String name,
            PivotResult.Mode mode
    ) {
        super(
                ComponentTypes.Signal.timestamps.component5(),
                name,
                mode
        );
    }
}
