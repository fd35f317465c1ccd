/*
 * Drives the fingerprint bridge methods end to end through a booted MainActivity. ReactHost
 * appends each output line to out; calls name a module method and pass their arguments as a JSON
 * array string. The helpers let the host settle and then read only the newest line, so every call
 * must be settled before its answer is read. The tests check that the ids agree between constants
 * and calls and stay the same across repeated calls, and that the identification module reports
 * its error messages as rejections.
 */
package fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvario.MainActivity;
import com.zalmeza.android.fpjs_pro.ZalmeZaProClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import reacthost.ReactHost;

/** The fingerprint jobs as JS calls them through the started app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerprintJobTest {
    /**
     * Filled in output order by the host's sink; nothing clears it between calls, so the helpers
     * always read the last element.
     */
    private final List<String> out = new ArrayList<>();
    private ReactHost host;

    @Before
    public void boot() throws Exception {
        host = new ReactHost(out::add).boot(MainActivity.class, null);
    }

    private String settled() {
        // The 300 limits how long pending work may run; an answer that arrives later is missed,
        // and the assertion below fails on whatever line was last.
        host.settle(300);
        String line = out.get(out.size() - 1);
        // The line itself is the assertion message, so a failure shows the unexpected output; an
        // empty out throws IndexOutOfBoundsException before this check.
        assertTrue(line, line.startsWith("resolve: ") || line.startsWith("reject: "));
        return line;
    }

    private JsonObject fingerPrint() throws Exception {
        host.call("NativeUtils.getFingerPrint", "[]");
        // Assumes a resolve: a reject line cut at the same length is not a JSON object, so the
        // test fails here.
        return JsonParser.parseString(settled().substring("resolve: ".length())).getAsJsonObject();
    }

    @Test
    public void getFingerPrintAndConstantsGiveTheSameIdsTwice() throws Exception {
        host.constants("ConstantsModule");
        String constants = out.get(out.size() - 1);
        // The constants line has the form "constants ConstantsModule {json}", and the JSON after
        // the prefix holds fp_did.
        String fpDid = JsonParser.parseString(constants.substring("constants ConstantsModule ".length()))
                .getAsJsonObject().get("fp_did").getAsString();

        JsonObject first = fingerPrint();
        assertEquals(fpDid, first.get("fp_did").getAsString());
        // Only the length of fp_dfp is fixed by the test, at 64 characters.
        assertEquals(64, first.get("fp_dfp").getAsString().length());
        assertTrue(first.has("adb_enabled"));
        // The whole answer of a second call must be equal, so every field, including adb_enabled,
        // has to be repeatable.
        assertEquals(first, fingerPrint());
    }

    @Test
    public void identificationModuleAnswersWithTheSdkError() throws Exception {
        host.call("RNZalmezaPro.getVisitorId", "[]");
        assertEquals("reject: UnknownError init was not called", settled());
        // The answer to init is not read; only the getVisitorId answer after it is settled and
        // checked. Port 1 on the loopback address is not meant to answer, and the expected error
        // is the client's REQUEST_PATH_MISSING message, not a network failure.
        host.call("RNZalmezaPro.init", "[\"key\", \"http://127.0.0.1:1\"]");
        host.call("RNZalmezaPro.getVisitorId", "[]");
        assertEquals("reject: UnknownError " + ZalmeZaProClient.REQUEST_PATH_MISSING, settled());
    }
}
