/*
 * Tests the Android fingerprint agent under Robolectric, against the application context. The two
 * helpers build a fresh FingerprintAgent with FingerprintConfig(3) for every request and bridge
 * its callback into a CompletableFuture that the test thread blocks on. The tests change system
 * settings or register a sensor between requests and compare the ids and fingerprints before and
 * after. A callback that never fires ends the test with a TimeoutException after ten seconds
 * rather than hanging it.
 */
package fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.zalmeza.android.fingerprint.info_providers.k_2;
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import signals.SignalProvider;

/** The device id and fingerprint as NativeUtils.getFingerPrint and DeviceInfoUtils ask for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FingerprintClientTest {
    /**
     * Settings writes and sensor registration go through this same context, so each later agent
     * request sees them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private String deviceId() throws Exception {
        CompletableFuture<String> id = new CompletableFuture<>();
        // The callback's interface method returns a value, so the lambda must return null; it only
        // hands the result to the future, whichever thread the agent calls it on.
        FingerprintAgent.create(context, new FingerprintConfig(3)).getDeviceId(r -> {
            id.complete(r.getDeviceId());
            return null;
        });
        // Waits at most ten seconds; an exception thrown inside the callback surfaces here as an
        // ExecutionException.
        return id.get(10, TimeUnit.SECONDS);
    }

    private FingerprintResult fingerprint(StabilityLevel level) throws Exception {
        CompletableFuture<FingerprintResult> result = new CompletableFuture<>();
        FingerprintAgent.create(context, new FingerprintConfig(3)).getFingerprint(level, r -> {
            result.complete(r);
            return null;
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void deviceIdFollowsTheAndroidId() throws Exception {
        // The two ANDROID_ID values only need to differ; the test checks that the id changes, not
        // how it is derived from them.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String id = deviceId();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        assertNotEquals(id, deviceId());
    }

    @Test
    public void stableFingerprintFollowsHardwareNotSettings() throws Exception {
        // Both baselines are taken before any setting or sensor changes, so later fingerprints are
        // compared with an untouched device.
        String stable = fingerprint(StabilityLevel.STABLE).getFingerprint();
        String unique = fingerprint(StabilityLevel.UNIQUE).getFingerprint();

        // Turning ADB on must move only the UNIQUE fingerprint: the STABLE one is asserted
        // unchanged, the UNIQUE one different.
        Settings.Global.putString(context.getContentResolver(), Settings.Global.ADB_ENABLED, "1");
        assertEquals(stable, fingerprint(StabilityLevel.STABLE).getFingerprint());
        assertNotEquals(unique, fingerprint(StabilityLevel.UNIQUE).getFingerprint());

        // A hardware change, unlike the setting above, is expected to alter the STABLE
        // fingerprint.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sensor).setName("accel");
        // The vendor is written straight into the Sensor's mVendor field by reflection.
        ReflectionHelpers.setField(sensor, "mVendor", "acme");
        // Registering with the shadow SensorManager makes the sensor appear in the sensor lists
        // the agent reads from this context.
        org.robolectric.Shadows.shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(sensor);
        FingerprintResult withSensor = fingerprint(StabilityLevel.STABLE);
        assertNotEquals(stable, withSensor.getFingerprint());
        // Takes the first entry of the SignalProvider's raw entry list, so the new sensor is
        // expected at index 0; an empty list throws IndexOutOfBoundsException here.
        k_2 listed = withSensor.getSignalProvider(SignalProvider.class).rawData().entryInfoList().value().get(0);
        assertEquals("accel", listed.a());
    }
}
