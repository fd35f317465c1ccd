/*
 * Optionally replaces a public static test configuration with one parsed by Gson from a hidden
 * JSON file at the root of external storage. Loading stops when the write-storage permission is
 * missing or the file content is empty, and a parse failure is printed, so in these cases the
 * previous config stays.
 */
package com.ixvario.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixvario.MainApplication;

/**
 * Loads test config from a JSON file in external storage when storage permission is granted.
 */
public abstract class TestConfigLoader {

    /**
     * Holds an empty instance from class load, so readers get an object even if no load succeeds.
     */
    public static TestConfig config = new TestConfig();

    public static void loadTestConfig() {
        if (ContextCompat.checkSelfPermission(MainApplication.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String content = IoUtils.readFile(dir + "/.bituniverse_test.json");
        if (content.isEmpty()) {
            return;
        }
        try {
            // The parsed object replaces the old one entirely; keys missing from the JSON leave
            // its fields null rather than keeping earlier values.
            TestConfig config = new Gson().fromJson(content, TestConfig.class);
            if (config != null) {
                TestConfigLoader.config = config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TestConfig {
        // JSON key is "a"
        @SerializedName("a")
        public String value;
    }
}
