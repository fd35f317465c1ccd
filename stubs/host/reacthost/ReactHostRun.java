// The program's start under Robolectric (tests only; run by name, see README): Robolectric boots
// MainApplication and MainActivity from the manifest, then the React Native host stand-in
// registers the packages and replays the JSON file given as -Dreplay=PATH (path relative to the
// checkout's root; its optional "launch" is the link the activity starts with); with none it lists
// the modules, their constants and the view managers.
package reacthost;

import com.google.gson.JsonObject;
import com.ixvario.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReactHostRun {
    @Test
    public void run() throws Exception {
        String path = System.getProperty("replay", "");
        File file = path.isEmpty() ? null : new File(path).isAbsolute() ? new File(path) : new File(ReactHost.root(), path);
        JsonObject replay = file == null ? null : ReactHost.read(file);
        // "launch": the link the launcher activity is started with
        String launch = replay != null && replay.has("launch") ? replay.get("launch").getAsString() : null;
        ReactHost host = new ReactHost(line -> System.out.println("[host] " + line)).boot(MainActivity.class, launch);
        if (replay == null) {
            host.list();
        } else {
            host.replay(replay);
        }
        host.settle(200);
    }
}
