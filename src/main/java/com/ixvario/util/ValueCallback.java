/*
 * Callback that receives one value of type T.
 */
package com.ixvario.util;

public interface ValueCallback<T> {

    void call(T value);
}
