/*
 * Calls the modules that wrap outside SDKs through a ReactHost booted for each test, with out
 * collecting every line the host writes. has() matches a line by its prefix plus a contained
 * fragment, because these lines include generated values. The tests cover support chat routing by
 * permitted hours, captcha answers and their argument checks, store review and Play services
 * without a store app, image cropping to a size limit, and the biometric prompt and device checks.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvario.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import reacthost.ReactHost;

/** Support chat, captcha, review, Play services, image crop and biometrics, as JS reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideSdkModulesTest {
    private final List<String> out = new ArrayList<>();

    private boolean has(String prefix, String part) {
        return out.stream().anyMatch(l -> l.startsWith(prefix) && l.contains(part));
    }

    @Test
    public void supportChatOpensChatInsidePermittedHoursAndSupportOutside() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // Hours 0 to 24 cover the whole day, so the chat engine opens. The token sets a jwt
        // identity, and the visitor is shown with both name and contact.
        host.call("RNZendeskModule.startChating", "[\"alice\", \"+8613800000000\", \"jwt-token\", \"0\", \"24\"]");
        assertTrue(has("activity started zendesk.classic.messaging.MessagingActivity", "zendesk.engines=[chat], zendesk.identity=jwt, zendesk.visitor=alice <> +8613800000000"));
        // A null contact leaves only the name in the visitor.
        host.call("RNZendeskModule.startChating", "[\"carol\", null, \"jwt-token\", \"0\", \"24\"]");
        assertTrue(has("activity started zendesk.classic.messaging.MessagingActivity", "zendesk.identity=jwt, zendesk.visitor=carol"));
        // A window from 0 to 0 includes no hour, so the support engine opens instead of chat.
        host.call("RNZendeskModule.startChating", "[\"bob\", \"bob@example.com\", \"\", \"0\", \"0\"]");
        assertTrue(has("activity started zendesk.classic.messaging.MessagingActivity", "zendesk.engines=[support]"));
    }

    @Test
    public void captchasAnswerThroughMainActivitysClients() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        host.call("NativeUtils.getHCaptchaAuth", "[{\"siteKey\": \"site-1\", \"lang\": \"en\", \"theme\": \"dark\"}]");
        // A valid site key resolves with a token containing the checked prefix.
        assertTrue(has("resolve: ", "\"P1_"));
        host.call("NativeUtils.getHCaptchaAuth", "[{\"siteKey\": \"\", \"lang\": \"en\"}]");
        // An empty site key is rejected with code 8 and "Invalid data".
        assertTrue(has("reject: 8 ", "Invalid data"));
        host.call("NativeUtils.getGeeTestAuth", "[{\"gt\": \"captcha-1\", \"lang\": \"eng\", \"theme\": \"dark\", \"risk_type\": \"slide\"}]");
        // The answer echoes the given id back as captcha_id.
        assertTrue(has("resolve: {", "\"captcha_id\":\"captcha-1\""));
        host.call("NativeUtils.getGeeTestAuth", "[{\"gt\": \"\"}]");
        // An empty id is rejected with -10 before any captcha starts.
        assertTrue(has("reject: -10 ", "captcha id is empty"));
    }

    @Test
    public void reviewAndPlayServicesAnswerWithoutPlayStore() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        host.call("NativeUtils.onAppraiseAction", "[]");
        // With no store app installed, the review request is rejected with -2.
        assertTrue(has("reject: -2 ", "Play Store app is either not installed"));
        host.call("NativeUtils.isGooglePlayServicesAvailable", "[]");
        assertTrue(out.contains("resolve: false"));
    }

    @Test
    public void cropImageCutsASquareWithinTheMaximumSize() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // A 120 by 80 source, wider than it is tall, filled red.
        Bitmap source = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File input = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.png");
        try (FileOutputStream os = new FileOutputStream(input)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The limit is 50 by 50 and quality is a fraction, here 0.8.
        host.call("NativeUtils.cropImage", "[{\"uri\": \"" + Uri.fromFile(input) + "\", \"maxWidth\": 50, \"maxHeight\": 50, \"quality\": 0.8}]");
        String resolved = out.stream().filter(l -> l.startsWith("resolve: ")).findFirst().get();
        assertTrue(resolved, resolved.contains("\"type\":\"image/jpeg\""));
        String uri = resolved.replaceAll(".*\"uri\":\"([^\"]*)\".*", "$1");
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
        assertEquals(50, cropped.getWidth());
        // The result is a JPEG file, and a square from the 120 by 80 source comes out at the
        // 50-pixel limit on both sides.
        assertEquals(50, cropped.getHeight());
    }

    @Test
    public void biometricPromptAnswersWithTheUsersResult() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // Device credentials are turned off, so the prompt allows biometrics only.
        JsonArray prompt = JsonParser.parseString("[{\"promptMessage\": \"Sign in\", \"cancelButtonText\": \"Cancel\", \"allowDeviceCredentials\": false}]").getAsJsonArray();
        for (String user : new String[]{"succeed", "cancel", "error"}) {
            host.call("ReactNativeBiometrics.simplePrompt", prompt, 100);
            // Each prompt is answered by stepping the host with the user's outcome before the next
            // prompt opens.
            host.step(JsonParser.parseString("{\"biometric\": \"" + user + "\"}").getAsJsonObject());
        }
        // Filtering on "re" keeps both resolve and reject lines. Success resolves true, cancelling
        // resolves success false with a message rather than rejecting, and an error rejects with
        // the same text as code and message.
        assertEquals(List.of("resolve: {\"success\":true}", "resolve: {\"error\":\"User cancellation\",\"success\":false}",
                "reject: Too many attempts Too many attempts"), out.stream().filter(l -> l.startsWith("re")).toList());
    }

    @Test
    public void biometricsModuleAnswersFromTheDevice() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        host.call("ReactNativeBiometrics.isSensorAvailable", "[{\"allowDeviceCredentials\": false}]");
        host.call("ReactNativeBiometrics.biometricKeysExist", "[]");
        // The test device reports a biometric sensor as available.
        assertTrue(out.contains("resolve: {\"available\":true,\"biometryType\":\"Biometrics\"}"));
        // No keys exist yet, so the check resolves false.
        assertTrue(out.contains("resolve: {\"keysExist\":false}"));
    }
}
