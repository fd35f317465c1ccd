/*
 * Seven singleton markers form a closed set; each is an object, so identity comparison and an
 * exhaustive when both work.
 */
package com.zalmeza.android.fpjs_pro_internal

public sealed class StateMarker {
    public object FirstState: StateMarker()

    public object SecondState: StateMarker()

    public object ThirdState: StateMarker()

    public object FourthState: StateMarker()

    public object FifthState: StateMarker()

    public object SixthState: StateMarker()

    public object SeventhState: StateMarker()
}
