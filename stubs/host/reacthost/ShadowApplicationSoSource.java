// Part of the React Native host stand-in (tests only): Robolectric's application has no native
// library directory, so SoLoader is given the app's (empty) lib/ directory under its data dir.
package reacthost;

import android.content.Context;

import com.facebook.soloader.ApplicationSoSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(ApplicationSoSource.class)
public class ShadowApplicationSoSource {
    @Implementation
    public static File getNativeLibDirFromContext(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "lib");
        dir.mkdirs();
        return dir;
    }
}
