/*
 * Turns files into content URIs through androidx FileProvider and attaches them to intents with
 * the matching grants.
 */
package com.ixvario.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class FileProviderUtils {


    public static Uri getUri(Context context, File file) {
        return getFileProviderUri(context, file);
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority must match a FileProvider declared for this package and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        String fileProvider = context.getPackageName() + ".android8.fileprovider";
        return FileProvider.getUriForFile(context, fileProvider, file);
    }

    public static void setApkIntentData(Context context, Intent intent, String mimetype, File file, boolean write) {

        Uri data = getUri(context, file);
        intent.setDataAndType(data, mimetype);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (write) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
