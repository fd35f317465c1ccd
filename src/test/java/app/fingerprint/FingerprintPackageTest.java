package app.fingerprint;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zalmeza.android.fpjs_pro.ZalmeZaProClient;
import com.zalmeza.reactnative.RNZalmezaProModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The identification module the package registers, and how it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FingerprintPackageTest {

    /** Records resolve(value) and reject(code, message). */
    static class RecordingPromise implements Promise {
        final List<String> settled = new ArrayList<>();
        public void resolve(Object value) { settled.add("resolve: " + value); }
        public void reject(String code, String message) { settled.add("reject: " + code + " " + message); }
        public void reject(String code, Throwable throwable) { throw new AssertionError(); }
        public void reject(String code, String message, Throwable throwable) { throw new AssertionError(); }
        public void reject(Throwable throwable) { throw new AssertionError(); }
        public void reject(Throwable throwable, WritableMap userInfo) { throw new AssertionError(); }
        public void reject(String code, WritableMap userInfo) { throw new AssertionError(); }
        public void reject(String code, Throwable throwable, WritableMap userInfo) { throw new AssertionError(); }
        public void reject(String code, String message, WritableMap userInfo) { throw new AssertionError(); }
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { throw new AssertionError(); }
        public void reject(String message) { throw new AssertionError(); }
    }

    @Test
    public void registeredModuleAnswersWithTheSdkError() {
        List<NativeModule> modules = new FingerprintPackage()
                .createNativeModules(new BridgeReactContext(RuntimeEnvironment.getApplication()));
        RNZalmezaProModule module = (RNZalmezaProModule) modules.get(0);
        assertEquals("RNZalmezaPro", module.getName());

        RecordingPromise before = new RecordingPromise();
        module.getVisitorId(before);
        assertEquals("reject: UnknownError init was not called", before.settled.get(0));

        module.init("key", "http://127.0.0.1:1");
        RecordingPromise promise = new RecordingPromise();
        module.getVisitorId(promise);
        assertEquals("reject: UnknownError " + ZalmeZaProClient.REQUEST_PATH_MISSING, promise.settled.get(0));
    }
}
