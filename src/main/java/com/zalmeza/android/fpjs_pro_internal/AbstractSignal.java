package com.zalmeza.android.fpjs_pro_internal;

/**
 * An empty base type that declares no members.
 */
public abstract class AbstractSignal {
}
