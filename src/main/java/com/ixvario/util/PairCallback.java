package com.ixvario.util;

/**
 * A two-value result callback.
 */
public interface PairCallback<A, B> {

    void onResult(A arg1, B arg2);

}
