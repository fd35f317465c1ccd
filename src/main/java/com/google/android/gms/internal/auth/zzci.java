package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.collection.t_2;

import javax.annotation.Nullable;

public final class zzci {
    private final t_2 zza;

    @Nullable
    public final String zza(@Nullable Uri uri, @Nullable String scope, @Nullable String qualifier, String key) {
        t_2 values;
        if (uri != null) {
            String uriKey = uri.toString();
            values = (t_2) this.zza.get(uriKey);
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        } else {
            return (String) values.get("".concat(key));
        }
    }

    zzci(t_2 map) {
        this.zza = map;
    }
}
