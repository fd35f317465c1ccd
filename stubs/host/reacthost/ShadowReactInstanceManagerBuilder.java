// Part of the React Native host stand-in (tests only): no JS engine (Hermes/JSC) loads on the JVM,
// so the instance manager gets an executor factory that says so if anything asks it for an engine.
package reacthost;

import android.content.Context;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactInstanceManagerBuilder.class)
public class ShadowReactInstanceManagerBuilder {
    @Implementation
    protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
        return new JavaScriptExecutorFactory() {
            @Override
            public JavaScriptExecutor create() {
                throw new UnsupportedOperationException("no JS engine on the JVM: the React Native host stand-in plays the JS side");
            }

            @Override
            public void startSamplingProfiler() {
            }

            @Override
            public void stopSamplingProfiler(String filename) {
            }
        };
    }
}
