/*
 * Runs the update downloader end to end against a local HTTP server that serves a generated
 * 5000-byte file. setUp plugs a HostReactContext into the application's React instance manager so
 * events emitted by the resolver land in events. A dynamic-proxy Promise turns each resolve or
 * reject into a text line in settled. Tests wait on that queue for up to ten seconds, then run the
 * main looper so posted UI work can happen before they check notifications, events and the started
 * install intent.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.ixvario.MainApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import reacthost.HostReactContext;

import server.DownloadServer;

/** updateResolver: download through the local server, MD5 check, install intent, error paths. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateResolverTest {

    /**
     * Settlements may come from the download's own thread while the test thread waits, so a
     * blocking queue hands them across.
     */
    private final BlockingQueue<String> settled = new LinkedBlockingQueue<>();
    /**
     * Every Promise method is handled the same way: its name, the first argument, then the second
     * if present, joined by spaces. So resolve(true) becomes "resolve true" and a reject with code
     * -1 and a message becomes "reject -1 " plus the message.
     */
    private final Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(),
            new Class<?>[]{Promise.class}, (p, m, a) -> settled.add(m.getName() + " " + a[0]
                    + (a.length > 1 ? " " + a[1] : "")));
    /**
     * A concurrent list, because the test scans it while a download may still be appending events.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private HostReactContext context;
    private AppUpdateResolver resolver;
    private HttpServer server;
    private File apk;

    @Before
    public void setUp() throws Exception {
        MainApplication app = MainApplication.getInstance();
        context = new HostReactContext(app, events::add);
        // Setting the private current context makes code that reaches React through the
        // application's host use this context and its event sink.
        ReflectionHelpers.setField(app.getReactNativeHost().getReactInstanceManager(), "mCurrentReactContext", context);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resuming the context with a real activity gives the resolver a current activity while it
        // runs.
        context.onHostResume(activity);
        resolver = new AppUpdateResolver(context);
        // FileProvider keeps the paths of earlier tests' app dirs in a static cache
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        apk = new File(app.getCacheDir(), "served.apk");
        byte[] bytes = new byte[5000];
        // Bytes cycle 0 to 255, giving fixed content whose MD5 the first test computes.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(apk.toPath(), bytes);
        // Port 0 lets the system pick a free port; url() reads it back from the server address.
        server = DownloadServer.start(apk, 0);
    }

    @After
    public void tearDown() {
        // Delay 0 closes the server at once, so no test's server outlives it.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    private String next() throws InterruptedException {
        // Returns null after ten seconds with nothing settled, so a stuck call fails the assertion
        // instead of hanging the run.
        return settled.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsVerifiesAndStartsTheInstall() throws Exception {
        // The expected checksum comes from the served file itself, so verification must pass.
        String md5 = com.ixvario.util.IoUtils.md5(apk);
        resolver.resolveDownloadTryInstallApk(url(), md5, "2.0.0", promise);
        // The promise resolves before the main looper has run, so the UI work below is still
        // queued.
        assertEquals("resolve true", next());

        // the UI steps posted by the download: start toast, progress notification, install
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean notified = false;
        // Runs posted tasks one at a time so the progress notification can be seen while it
        // exists; by the end it has been removed again.
        while (!looper.isIdle()) {
            looper.runOneTask();
            notified |= !shadowOf(nm).getAllNotifications().isEmpty();
        }
        assertTrue(notified);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // The progress figure varies between runs, so only the shape of the first event is
        // matched, with status 1.
        assertTrue(events.get(0), events.get(0).matches("event moduleNotifyEvent \\{\"progress\":\\d+,\"status\":1}"));

        Intent install = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent opens the APK through a content URI of the app's FileProvider
        // authority, not through a file path.
        assertEquals("com.ixvario.android8.fileprovider", install.getData().getAuthority());

        // the same MD5 again: the cached file is installed without a download
        server.stop(0);
        // With the server stopped, only the cached file can make this call resolve true.
        resolver.resolveDownloadTryInstallApk(url(), md5, "2.0.0", promise);
        assertEquals("resolve true", next());
        // The cached path reports completion straight away as progress 100 with status 1.
        assertTrue(events.contains("event moduleNotifyEvent {\"progress\":100,\"status\":1}"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(MainApplication.getInstance()).getNextStartedActivity().getAction());
    }

    @Test
    public void wrongMd5AndMissingArgumentsAreRejected() throws Exception {
        // An empty checksum counts as missing and is rejected at once with -1, before any
        // download.
        resolver.resolveDownloadTryInstallApk(url(), "", "2.0.0", promise);
        assertEquals("reject -1 url and md5 must not be null", next());

        // A checksum the served bytes cannot match, with no version, passes the argument check and
        // is rejected with -3.
        resolver.resolveDownloadTryInstallApk(url(), "0123456789abcdef0123456789abcdef", null, promise);
        assertEquals("reject -3 download failed", next());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the failure shows up as progress 0 with status 0, and no install
        // activity is started.
        assertTrue(events.contains("event moduleNotifyEvent {\"progress\":0,\"status\":0}"));
        assertNull(shadowOf(MainApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void secondCallIsRejectedWhileOneRunsAndStopEndsIt() throws Exception {
        // Stopping with nothing running resolves false.
        resolver.stopDownloadTask(promise);
        assertEquals("resolve false", next());
        // A socket with a backlog of 1 that is never served keeps the first download waiting, so
        // it is still running when the next call arrives.
        try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            resolver.resolveDownloadTryInstallApk("http://127.0.0.1:" + silent.getLocalPort() + "/app.apk",
                    "0123456789abcdef0123456789abcdef", "2.0.0", promise);
            // A second call while one is in progress is turned away with -2.
            resolver.resolveDownloadTryInstallApk(url(), "0123456789abcdef0123456789abcdef", "2.0.0", promise);
            assertEquals("reject -2 downloading...", next());

            // the stop resolves and the stopped download's own promise is rejected
            resolver.stopDownloadTask(promise);
            // The two settlements come from different threads in no fixed order, so they are
            // compared as a set.
            assertEquals(new HashSet<>(Arrays.asList("resolve true", "reject -3 download failed")),
                    new HashSet<>(Arrays.asList(next(), next())));
            awaitEvent("event moduleNotifyEvent {\"progress\":0,\"status\":0}");
        }

        // stop freed the next call; a failed download (nothing listens) reports failure too
        events.clear();
        int closedPort;
        // The port comes from a socket closed straight away, so nothing listens and the connection
        // is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        resolver.resolveDownloadTryInstallApk("http://127.0.0.1:" + closedPort + "/app.apk",
                "0123456789abcdef0123456789abcdef", "2.0.0", promise);
        awaitEvent("event moduleNotifyEvent {\"progress\":0,\"status\":0}");
        assertEquals("reject -3 download failed", next());

        // Under the test runtime, the resolver reports Play services as not available.
        resolver.isGooglePlayServicesAvailable(promise);
        assertEquals("resolve false", next());
    }

    /**
     * Polls up to 100 times at 100 ms intervals, about ten seconds. Each round idles the main
     * looper so posted work that emits events can run, and a failure prints the events collected.
     */
    private void awaitEvent(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(event));
    }
}
