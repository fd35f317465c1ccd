// Part of the React Native host stand-in (tests only): the JS app can't run on the JVM, so the
// activity's React root is a plain FrameLayout that the host puts the views it creates in.
package reacthost;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.react.ReactActivityDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(ReactActivityDelegate.class)
public class ShadowReactActivityDelegate {
    @RealObject
    private ReactActivityDelegate realObject;

    @Implementation
    protected void loadApp(String appKey) {
        Activity activity = ReflectionHelpers.callInstanceMethod(realObject, "getPlainActivity");
        FrameLayout root = new FrameLayout(activity);
        root.setTag(appKey);
        activity.setContentView(root);
    }
}
