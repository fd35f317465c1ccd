/*
 * Empty abstract base type, so subclasses inherit no fields or behaviour from it.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class SignalBase {}
