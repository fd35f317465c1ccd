package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.collection.ArrayMap;

import javax.annotation.Nullable;

/**
 * Returns the string stored under key in the inner map found by the Uri's string form; scope and
 * qualifier are never read, and a null Uri or an unknown Uri yields null.
 */
public final class zzci {
    private final ArrayMap zza;

    @Nullable
    public final String zza(@Nullable Uri uri, @Nullable String scope, @Nullable String qualifier, String key) {
        ArrayMap values;
        if (uri != null) {
            String uriKey = uri.toString();
            values = (ArrayMap) this.zza.get(uriKey);
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        } else {
            // Concatenating onto an empty string leaves key unchanged.
            return (String) values.get("".concat(key));
        }
    }

    zzci(ArrayMap map) {
        this.zza = map;
    }
}
