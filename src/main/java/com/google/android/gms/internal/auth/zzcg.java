package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps one loader per content URI in a shared registry and answers string lookups from a
 * key/value table read from that URI. The first lookup reads the whole table into a map under a
 * lock. Later lookups reuse that map until zze clears it, so the next lookup reads the table
 * again. If the query fails, null is stored, so each later lookup retries the read until one
 * succeeds. zzd unregisters every loader's observer and empties the registry.
 */
public final class zzcg implements zzcl {

    @GuardedBy("ConfigurationContentLoader.class")
    private static final Map zzb = new ArrayMap();
    private final ContentResolver zzc;
    private final Uri zzd;
    private final ContentObserver zzf;
    private final Runnable zze;
    private final Object zzg;
    /**
     * Volatile so the unlocked first read in zzb sees a map published by another thread; null
     * means not loaded yet, cleared, or failed to load.
     */
    private volatile Map zzh;
    @GuardedBy("this")
    private final List zzi;
    /**
     * Query projection: column 0 is read as the key and column 1 as the value.
     */
    public static final String[] zza = new String[]{"key", "value"};

    private zzcg(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        this.zzf = new zzcf(this, null);
        this.zzg = new Object();
        this.zzi = new ArrayList();
        // These calls throw NullPointerException on a null resolver or Uri, before any observer is
        // registered.
        contentResolver.getClass();
        uri.getClass();
        this.zzc = contentResolver;
        this.zzd = uri;
        this.zze = runnable;
        // Registration happens in the constructor, so a SecurityException here escapes to zza,
        // which then returns null and caches nothing.
        contentResolver.registerContentObserver(uri, false, this.zzf);
    }

    /**
     * For a Uri that is already cached, the resolver and runnable passed in are ignored and the
     * first caller's loader is returned.
     */
    public static zzcg zza(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        zzcg loader;
        synchronized (zzcg.class) {
            loader = (zzcg) zzb.get(uri);
            if (loader == null) {
                try {
                    loader = new zzcg(contentResolver, uri, runnable);
                } catch (SecurityException e) {
                    return null;
                }
                try {
                    zzb.put(uri, loader);
                } catch (SecurityException e) {
                    // The loader is still returned even if it could not be cached.
                }
            }
        }
        return loader;
    }

    static synchronized void zzd() {
        Iterator iterator = zzb.values().iterator();

        while (iterator.hasNext()) {
            zzcg loader = (zzcg) iterator.next();
            loader.zzc.unregisterContentObserver(loader.zzf);
        }

        zzb.clear();
    }

    /**
     * Uses double-checked locking on zzg, so at most one thread runs the provider query for each
     * load, while readers of an already loaded map take no lock.
     */
    @Override
    public final Object zzb(String s) {
        Map map = this.zzh;
        if (map == null) {
            Object object = this.zzg;
            synchronized (object) {
                map = this.zzh;
                if (map == null) {
                    // Disk reads are allowed for the query on this thread only, and the finally
                    // block restores the previous policy even when the query throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        // Reads all key/value rows from the provider.
                        map = (Map) zzcj.zza(() -> {
                            Cursor cursor = zzc.query(zzd, zza, null, null, null);
                            if (cursor == null) {
                                return Collections.emptyMap();
                            }
                            Map values;
                            try {
                                int count = cursor.getCount();
                                if (count == 0) {
                                    return Collections.emptyMap();
                                }
                                // Up to 256 rows go into an ArrayMap and larger tables into a
                                // HashMap. For 300 rows, the HashMap's capacity rounds up to 512
                                // and its load factor of 1.0 gives a threshold of 512, so filling
                                // it never resizes.
                                if (count <= 256) {
                                    values = new ArrayMap(count);
                                } else {
                                    values = new HashMap(count, 1.0F);
                                }
                                while (cursor.moveToNext()) {
                                    values.put(cursor.getString(0), cursor.getString(1));
                                }
                            } finally {
                                cursor.close();
                            }
                            return values;
                        });
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                        // Storing null rather than an empty map makes the next lookup query the
                        // provider again.
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    this.zzh = map;
                }
            }
        }

        // While no map is loaded, every key resolves to null.
        if (map == null) {
            map = Collections.emptyMap();
        }

        return (String) map.get(s);
    }

    /**
     * The cache is cleared and the runnable is run while holding zzg, so a load running in
     * parallel cannot publish its map between these steps. Listeners are then called under this
     * instance's monitor, which also guards zzi.
     */
    public final void zze() {
        synchronized (this.zzg) {
            this.zzh = null;
            zzdc.zzc();
            this.zze.run();
        }

        synchronized (this) {
            Iterator iterator = this.zzi.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                zzch listener = (zzch) iterator.next();
                listener.zza();
            }

        }
    }
}
