/*
 * Single no-argument callback that tells its caller an action has finished.
 */
package com.ixvario.react;

public interface ActionCallback {

    void onDone();

}
