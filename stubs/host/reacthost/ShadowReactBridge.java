// Part of the React Native host stand-in (tests only): React Native's native bridge library can't
// load on the JVM, so its loader does nothing here.
package reacthost;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactBridge.class)
public class ShadowReactBridge {
    @Implementation
    public static void staticInit() {
    }
}
