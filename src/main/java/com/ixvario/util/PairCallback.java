package com.ixvario.util;

/**
 * A two-value result callback with untyped arguments.
 */
public interface PairCallback {

    void onResult(Object arg1, Object arg2);

}
