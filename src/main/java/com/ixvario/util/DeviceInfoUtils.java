/*
 * Supplies a device identifier and the SIM operator code. getDeviceId stores the provider's id in
 * private preferences together with the ANDROID_ID it was obtained under, and reuses it while
 * ANDROID_ID stays the same. Otherwise it asks the provider again and blocks the calling thread
 * until the answer arrives.
 */
package com.ixvario.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvario.MainApplication;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("HardwareIds")
public abstract class DeviceInfoUtils {

    public static String getDeviceId() {
        SharedPreferences sharedPreferences;
        Context context = MainApplication.getInstance().getApplicationContext();
        sharedPreferences = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String fpIdK = sharedPreferences.getString("fp_did", "");
        String uniqueIdK = sharedPreferences.getString("uniqueId", "");
        String freshSystemId = "fake_did";
        try {
            freshSystemId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        // A cache hit needs a stored ANDROID_ID equal to the current one and a non-empty stored
        // id; a changed ANDROID_ID forces a fresh lookup.
        if (!uniqueIdK.isEmpty()) {
            if (uniqueIdK.equals(freshSystemId) && !TextUtils.isEmpty(fpIdK)) {
                return fpIdK;
            }
        }
        AtomicReference<String> fpId = new AtomicReference<>(fpIdK);
        String finalFreshSystemId = freshSystemId;
        deviceid.DeviceIdProvider deviceIdProvider = deviceid.DeviceIdProviderFactory.create(context, new deviceid.DeviceIdConfiguration(3));
        Object obj = new Object();
        // Block until the asynchronous callback delivers the device id
        synchronized (obj) {
            deviceIdProvider.getDeviceId((Function1<deviceid.DeviceIdResult, Unit>) result -> {
                String value = result.getDeviceId();
                fpId.set(value);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("fp_did", value);
                editor.putString("uniqueId", finalFreshSystemId);
                editor.apply();
                synchronized (obj) {
                    obj.notify();
                }
                return null;
            });

            try {
                // An interrupt ends the wait early and leaves fpId with the previously stored
                // value, which may be empty.
                obj.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(fpId.get())) {
            return "android_null";
        } else
            return fpId.get();
    }


    public static String getSimOperatorDefault() {
     return  getSimOperator2(MainApplication.getInstance().getApplicationContext());
    }

    public static String getSimOperator2(@NotNull Context context) {
        // A non-empty TestConfigLoader value overrides the real operator.
        if (!TextUtils.isEmpty(TestConfigLoader.config.value)) {
            return TestConfigLoader.config.value;
        }
        String simOperator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = tm.getSimOperator();
        } catch (Exception e) {

        }
        // A missing telephony service, a failure or an empty result all give ""; otherwise
        // getSimOperator returns the MCC and MNC digits.
        return TextUtils.isEmpty(simOperator) ? "" : simOperator;
    }
}
