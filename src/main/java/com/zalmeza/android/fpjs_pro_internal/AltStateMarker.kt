/*
 * Four singleton markers form a closed set, so an exhaustive when over them needs no else.
 */
package com.zalmeza.android.fpjs_pro_internal

public sealed class AltStateMarker {
    public object AltFirstState: AltStateMarker()

    public object AltSecondState: AltStateMarker()

    public object AltThirdState: AltStateMarker()

    public object AltFourthState: AltStateMarker()
}
