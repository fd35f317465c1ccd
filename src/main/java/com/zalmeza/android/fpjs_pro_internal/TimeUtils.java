/*
 * Reads the system clock inside a kotlin Result, capturing any Throwable as a failure. It then
 * returns whatever ResultReader.getOrNull yields for the result after ResultMapper.map.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class TimeUtils {
    public static final Long currentTimeMillis() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(System.currentTimeMillis());
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (Long) ResultReader.getOrNull(ResultMapper.map(result));
    }
}
