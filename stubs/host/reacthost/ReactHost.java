// The React Native host stand-in (tests only), not React Native's runtime: the JS engine and the
// native bridge can't run on the JVM. Given the app that Robolectric booted, it takes the packages
// that the app's ReactNativeHost hands over, creates every native module and view manager with a
// React context of the app, and replays what the JS side would do: constants, method calls,
// views created by manager name, commands, touches, waits and screenshots. Promise results,
// callbacks, return values and the events the code sends to JS are printed.
package reacthost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class ReactHost {
    private final Consumer<String> out;
    private final Application app;
    private final HostReactContext context;
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final Map<Integer, View> views = new LinkedHashMap<>();
    private final Map<Integer, ViewManager> viewManagerOfTag = new LinkedHashMap<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final AtomicInteger pending = new AtomicInteger();
    private ActivityController<? extends Activity> main;
    private ReactInstanceManager instanceManager;

    public ReactHost(Consumer<String> out) {
        this.out = out;
        // React Native's feature flags from their Java defaults (their C++ store can't load here)
        com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests.INSTANCE.setUp();
        this.app = RuntimeEnvironment.getApplication();
        HostKeyStore.install();
        this.context = new HostReactContext(app, out);
    }

    public HostReactContext getContext() {
        return context;
    }

    public Activity getActivity() {
        return main.get();
    }

    /** Registers the packages of the app's ReactNativeHost, then starts the launcher activity. */
    @SuppressWarnings("unchecked")
    public ReactHost boot(Class<? extends Activity> launcher, String launchData) throws Exception {
        // The system's part that Robolectric leaves out: the manifest's content providers (the
        // androidx startup initializer that ProcessLifecycleOwner rests on, the FileProvider).
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
        ReactNativeHost host = ((ReactApplication) app).getReactNativeHost();
        instanceManager = host.getReactInstanceManager();
        // React Native makes its context when the JS bundle loads; nothing here loads one, and
        // this field makes the instance manager give out the host's context as its current one.
        ReflectionHelpers.setField(instanceManager, "mCurrentReactContext", context);
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ReactPackage> packages = (List<ReactPackage>) getPackages.invoke(host);
        for (ReactPackage p : packages) {
            register(p);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher);
        if (launchData != null) {
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(launchData));
        }
        main = Robolectric.buildActivity(launcher, launch).setup();
        activities.add(main);
        settle(200);
        return this;
    }

    private void register(ReactPackage p) {
        // Core packages are skipped whole, so none of their modules or view managers exist here
        // and a step naming one fails with "no module" or "no view manager".
        if (p.getClass().getName().startsWith("com.facebook.react.")) {
            out.accept("package " + p.getClass().getSimpleName() + " (React Native core: its part is played by this host)");
            return;
        }
        out.accept("package " + p.getClass().getName());
        List<NativeModule> modules = new ArrayList<>();
        if (p instanceof BaseReactPackage) {
            for (ReactModuleInfo info : ((BaseReactPackage) p).getReactModuleInfoProvider().getReactModuleInfos().values()) {
                NativeModule m = ((BaseReactPackage) p).getModule(info.name(), context);
                if (m != null) modules.add(m);
            }
        } else {
            modules.addAll(p.createNativeModules(context));
        }
        // Every module is created and initialized at boot, in package order, on the test thread,
        // where React Native creates most package modules lazily, when JS first asks for them.
        for (NativeModule m : modules) {
            context.modules.put(m.getName(), m);
            m.initialize();
        }
        for (ViewManager vm : p.createViewManagers(context)) {
            viewManagers.put(vm.getName(), vm);
        }
    }

    /** Prints every registered module (with its constants) and view manager by JS name. */
    public void list() {
        for (NativeModule m : context.modules.values()) {
            out.accept("module " + m.getName() + " " + m.getClass().getName());
            constants(m.getName());
        }
        for (ViewManager vm : viewManagers.values()) {
            out.accept("viewmanager " + vm.getName() + " " + vm.getClass().getName());
        }
    }

    public List<String> moduleNames() {
        return new ArrayList<>(context.modules.keySet());
    }

    public List<String> viewManagerNames() {
        return new ArrayList<>(viewManagers.keySet());
    }

    /** The replay file; $ROOT in it stands for the checkout's root (for file:// URIs). */
    public static JsonObject read(File file) throws Exception {
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("$ROOT", root().getPath())).getAsJsonObject();
    }

    public void replay(JsonObject replay) throws Exception {
        for (JsonElement e : replay.getAsJsonArray("steps")) {
            step(e.getAsJsonObject());
        }
    }

    public void step(JsonObject s) throws Exception {
        if (s.has("constants")) {
            constants(s.get("constants").getAsString());
        } else if (s.has("call")) {
            call(s.get("call").getAsString(), s.has("args") ? s.getAsJsonArray("args") : new JsonArray(),
                    s.has("timeout") ? s.get("timeout").getAsLong() : 3000);
        } else if (s.has("create")) {
            create(s);
        } else if (s.has("command")) {
            command(s);
        } else if (s.has("touch")) {
            touch(s);
        } else if (s.has("wait")) {
            settle(s.get("wait").getAsLong());
        } else if (s.has("screenshot")) {
            screenshot(s.get("screenshot").getAsString(), s.has("tag") ? views.get(s.get("tag").getAsInt()) : main.get().getWindow().getDecorView());
        } else if (s.has("intent")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s.get("intent").getAsString()));
            out.accept("new intent " + intent.getDataString());
            ((ActivityController<Activity>) main).newIntent(intent);
            settle(200);
        } else if (s.has("biometric")) {
            // the user's part at a biometric prompt: "succeed", "cancel" or "error"
            String how = s.get("biometric").getAsString();
            out.accept("biometric " + how);
            if ("succeed".equals(how)) {
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            } else if ("cancel".equals(how)) {
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                        android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
            } else {
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                        android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
            }
            settle(300);
        } else if (s.has("serve")) {
            serve(s);
        } else if (s.has("lifecycle")) {
            String to = s.get("lifecycle").getAsString();
            out.accept("lifecycle " + to);
            if ("background".equals(to)) main.pause().stop();
            else main.restart().resume();
            settle(1000);
        } else {
            throw new IllegalArgumentException("unknown step " + s);
        }
    }

    /**
     * Starts a loopback server stand-in on the given file and port: "with" names its class (a
     * static start(File or String, int)), by default server.DownloadServer.
     */
    private void serve(JsonObject s) throws Exception {
        File file = new File(s.get("serve").getAsString());
        if (!file.isAbsolute()) file = new File(root(), file.getPath());
        String with = s.has("with") ? s.get("with").getAsString() : "server.DownloadServer";
        int port = s.get("port").getAsInt();
        for (Method start : Class.forName(with).getMethods()) {
            if (start.getName().equals("start") && start.getParameterCount() == 2 && java.lang.reflect.Modifier.isStatic(start.getModifiers())) {
                start.invoke(null, start.getParameterTypes()[0] == String.class ? file.getPath() : file, port);
                out.accept("serving " + s.get("serve").getAsString() + " on 127.0.0.1:" + port + " (" + with + ")");
                return;
            }
        }
        throw new IllegalArgumentException("no static start(file, port) in " + with);
    }

    public void constants(String moduleName) {
        NativeModule m = module(moduleName);
        Map<String, Object> constants = m instanceof com.facebook.react.bridge.BaseJavaModule
                ? ((com.facebook.react.bridge.BaseJavaModule) m).getConstants() : null;
        out.accept("constants " + moduleName + " " + Json.of(constants));
    }

    private NativeModule module(String name) {
        NativeModule m = context.modules.get(name);
        if (m == null) throw new IllegalArgumentException("no module " + name);
        return m;
    }

    /** call(target, args) with the arguments written as a JSON array. */
    public void call(String target, String jsonArgs) throws Exception {
        call(target, JsonParser.parseString(jsonArgs).getAsJsonArray(), 3000);
    }

    public void call(String target, JsonArray args) throws Exception {
        call(target, args, 3000);
    }

    /** An argument "$event:NAME.key.key" becomes that value of the last event NAME's data, as JS would pass it on. */
    private static JsonArray withEventValues(JsonArray args) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement a : args) {
            String s = a.isJsonPrimitive() && a.getAsJsonPrimitive().isString() ? a.getAsString() : "";
            if (s.startsWith("$event:")) {
                String[] path = s.substring("$event:".length()).split("\\.");
                Object v = HostReactContext.lastEvents.get(path[0]);
                for (int i = 1; i < path.length; i++) {
                    v = v instanceof com.facebook.react.bridge.ReadableMap ? ((com.facebook.react.bridge.ReadableMap) v).toHashMap().get(path[i])
                            : v instanceof java.util.Map ? ((java.util.Map<?, ?>) v).get(path[i]) : null;
                }
                out.add(new com.google.gson.Gson().toJsonTree(v));
            } else {
                out.add(a);
            }
        }
        return out;
    }

    /**
     * Calls Module.method as JS would; a trailing Promise or Callbacks are added and printed. Waits
     * up to timeoutMs for the promise (the answer is printed whenever it comes).
     */
    public void call(String target, JsonArray args, long timeoutMs) throws Exception {
        args = withEventValues(args);
        int dot = target.lastIndexOf('.');
        NativeModule m = module(target.substring(0, dot));
        String name = target.substring(dot + 1);
        Method method = null;
        for (Method candidate : m.getClass().getMethods()) {
            if (candidate.getName().equals(name) && candidate.isAnnotationPresent(ReactMethod.class)) {
                method = candidate;
            }
        }
        if (method == null) throw new IllegalArgumentException("no @ReactMethod " + target);
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int settles = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                values[i] = promise();
                settles++;
            } else if (types[i] == Callback.class && i >= args.size()) {
                values[i] = (Callback) a -> out.accept("callback: " + Json.of(a));
            } else {
                values[i] = convert(i < args.size() ? args.get(i) : null, types[i]);
            }
        }
        out.accept("call " + target + " " + args);
        int before = pending.get();
        pending.addAndGet(settles);
        Object result;
        boolean guarded = guardExit();
        try {
            // The method runs synchronously on the test thread; React Native would queue a
            // non-synchronous @ReactMethod on its native-modules thread and return to JS at once.
            result = method.invoke(m, values);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (!(e.getCause() instanceof ProcessExit)) throw e;
            out.accept("process exit " + ((ProcessExit) e.getCause()).status + " (the app ends its process here)");
            return;
        } finally {
            if (guarded) unguardExit();
        }
        if (method.getReturnType() != void.class) {
            out.accept("return: " + Json.of(result));
        }
        long deadline = System.currentTimeMillis() + timeoutMs;
        settle(100);
        while (pending.get() > before && System.currentTimeMillis() < deadline) {
            settle(50);
        }
        if (pending.get() > before) {
            out.accept("pending: no answer within " + timeoutMs + " ms");
            pending.set(before);
        }
    }

    /** Thrown instead of ending the JVM when the app calls System.exit (restartApp). */
    static final class ProcessExit extends SecurityException {
        final int status;

        ProcessExit(int status) {
            super("exit " + status);
            this.status = status;
        }
    }

    /** Keeps System.exit in a call from ending the host (Java 17 still allows a security manager). */
    @SuppressWarnings("removal")
    private static boolean guardExit() {
        try {
            System.setSecurityManager(new ExitGuard());
            return true;
        } catch (UnsupportedOperationException newerJava) {
            return false; // Java 18+: no guard; a call of restartApp ends the run
        }
    }

    @SuppressWarnings("removal")
    private static void unguardExit() {
        System.setSecurityManager(null);
    }

    @SuppressWarnings("removal")
    private static final class ExitGuard extends SecurityManager {
        /**
         * Empty, so every permission but exit is granted; the base SecurityManager would check the
         * access-control policy and refuse most.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new ProcessExit(status);
        }
    }

    private Promise promise() {
        return new PromiseImpl(
                a -> { out.accept("resolve: " + Json.of(a.length > 0 ? a[0] : null)); pending.decrementAndGet(); },
                a -> {
                    ReadableMap e = (ReadableMap) a[0];
                    out.accept("reject: " + e.getString("code") + " " + e.getString("message"));
                    pending.decrementAndGet();
                });
    }

    /**
     * JS numbers come as doubles: int and long parameters take them cut toward zero (2.9 gives 2).
     * A missing argument gives 0, 0.0, 0f, 0L, false or null here, where React Native refuses a
     * call whose argument count doesn't match.
     */
    private static Object convert(JsonElement e, Class<?> type) {
        Object v = Json.bridge(e);
        if (type == int.class || type == Integer.class) return v == null ? (type == int.class ? 0 : null) : ((Double) v).intValue();
        if (type == double.class || type == Double.class) return v == null ? (type == double.class ? 0.0 : null) : v;
        if (type == float.class || type == Float.class) return v == null ? (type == float.class ? 0f : null) : ((Double) v).floatValue();
        if (type == long.class || type == Long.class) return v == null ? (type == long.class ? 0L : null) : ((Double) v).longValue();
        if (type == boolean.class) return v != null && (Boolean) v;
        if (type == Dynamic.class) return new DynamicFromObject(v);
        return v;
    }

    @SuppressWarnings("unchecked")
    private void create(JsonObject s) {
        String name = s.get("create").getAsString();
        ViewManager vm = viewManagers.get(name);
        if (vm == null) throw new IllegalArgumentException("no view manager " + name);
        int tag = s.get("tag").getAsInt();
        JavaOnlyMap props = s.has("props") ? (JavaOnlyMap) Json.bridge(s.get("props")) : new JavaOnlyMap();
        ThemedReactContext themed = new ThemedReactContext(context, main.get(), "ixvario", -1);
        View view = vm.createView(tag, themed, new ReactStylesDiffMap(props), null, new JSResponderHandler());
        int width = s.has("width") ? s.get("width").getAsInt() : 0;
        int height = s.has("height") ? s.get("height").getAsInt() : 0;
        int x = s.has("x") ? s.get("x").getAsInt() : 0;
        int y = s.has("y") ? s.get("y").getAsInt() : 0;
        if (s.has("parent")) {
            int parentTag = s.get("parent").getAsInt();
            ViewGroup parent = (ViewGroup) views.get(parentTag);
            ViewGroupManager<ViewGroup> pm = (ViewGroupManager<ViewGroup>) viewManagerOfTag.get(parentTag);
            pm.addView(parent, view, pm.getChildCount(parent));
            if (width == 0) width = parent.getWidth();
            if (height == 0) height = parent.getHeight();
        } else {
            FrameLayout root = (FrameLayout) main.get().findViewById(android.R.id.content);
            root.addView(view, new FrameLayout.LayoutParams(width, height));
        }
        // No Yoga layout runs: the view gets exactly the step's width and height (or its parent's,
        // or 0 for a root view without them) at x, y, and style props never size it.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(x, y, x + width, y + height);
        views.put(tag, view);
        viewManagerOfTag.put(tag, vm);
        out.accept("created " + name + " tag " + tag + " " + view.getClass().getName() + " " + width + "x" + height);
        settle(100);
    }

    @SuppressWarnings("unchecked")
    private void command(JsonObject s) {
        int tag = s.get("tag").getAsInt();
        String command = s.get("command").getAsString();
        ViewManager vm = viewManagerOfTag.get(tag);
        ReadableArray args = s.has("args") ? (JavaOnlyArray) Json.bridge(s.get("args")) : new JavaOnlyArray();
        Map<String, Integer> commands = vm.getCommandsMap();
        out.accept("command " + command + " tag " + tag);
        if (commands != null && commands.containsKey(command)) {
            vm.receiveCommand(views.get(tag), commands.get(command), args);
        } else {
            vm.receiveCommand(views.get(tag), command, args);
        }
        settle(100);
    }

    private void touch(JsonObject s) {
        View view = views.get(s.get("tag").getAsInt());
        String kind = s.get("touch").getAsString();
        float x = s.get("x").getAsFloat();
        float y = s.get("y").getAsFloat();
        out.accept("touch " + kind + " tag " + s.get("tag").getAsInt() + " at " + x + "," + y);
        long down = SystemClock.uptimeMillis();
        // Events go straight to the view's dispatchTouchEvent in view-local coordinates, not
        // through the window, and no JS responder takes part.
        dispatch(view, down, MotionEvent.ACTION_DOWN, x, y);
        if ("longpress".equals(kind)) {
            idle(ViewConfiguration.getLongPressTimeout() + 100);
        } else if ("drag".equals(kind)) {
            float toX = s.has("toX") ? s.get("toX").getAsFloat() : x;
            float toY = s.has("toY") ? s.get("toY").getAsFloat() : y;
            for (int i = 1; i <= 10; i++) {
                idle(16);
                dispatch(view, down, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
            }
            x = toX;
            y = toY;
        } else {
            idle(50);
        }
        dispatch(view, down, MotionEvent.ACTION_UP, x, y);
        settle(100);
    }

    private static void dispatch(View view, long down, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Saves a view's drawing as PNG: the view of a tag, or (no tag) the main activity's window. */
    private void screenshot(String path, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        if (!file.isAbsolute()) file = new File(root(), path);
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.accept("screenshot " + path + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** The checkout's root: surefire runs in app/, replay paths are relative to the root. */
    public static File root() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        return new File(dir, "build-excludes.txt").exists() ? dir : dir.getParentFile();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms pass: the main looper's clock and real time (for work on other threads). */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // Robolectric's main looper runs posted work only when idled, not on its own as a
            // device's does; 10 ms of looper time beside 10 ms of real sleep per turn lets both
            // main-thread work and other threads' work go forward.
            idle(10);
            runStartedActivities();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        idle(0);
        printLogAndToasts();
    }

    private static final java.util.Set<String> QUIET_TAGS = new java.util.HashSet<>(java.util.Arrays.asList(
            "LifecycleMonitor", "OrientationModule", "OrientationEventListener", "WindowOnBackDispatcher", "SoLoader"));
    private int logsShown;
    private String lastToast;

    /** Prints what the app logged (but the framework's lifecycle chatter) and any new toast. */
    private void printLogAndToasts() {
        List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            org.robolectric.shadows.ShadowLog.LogItem item = logs.get(logsShown);
            if (!QUIET_TAGS.contains(item.tag)) {
                out.accept("log " + "VDIWEA".charAt(Math.max(0, Math.min(5, item.type - 2))) + "/" + item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast's text is read, so of several toasts between two settles only the
        // last prints, and a new toast with the same text as the one before prints nothing.
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.accept("toast " + toast);
        }
        lastToast = toast;
    }

    /**
     * Plays the system's part for activities the app starts: prints each, creates those of the
     * app, and hands an activity's result to the one under it when it finishes.
     */
    @SuppressWarnings("unchecked")
    private void runStartedActivities() {
        Intent next;
        // Robolectric only records the intents given to startActivity and starts nothing; this
        // loop does the system's part, but an intent for the main activity's class, or for a class
        // not found, creates no activity, whatever its flags or launch mode.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            out.accept("activity started " + describe(next));
            Class<?> cls = null;
            if (next.getComponent() != null) {
                try {
                    cls = Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException ignored) {
                }
            }
            if (cls != null && Activity.class.isAssignableFrom(cls) && cls != main.get().getClass()) {
                activities.add(Robolectric.buildActivity((Class<Activity>) cls, next).setup());
            }
        }
        // A result goes only to the activity directly beneath the finishing one; receiveResult
        // throws when that one didn't start it for a result, which prints as a plain finish.
        for (int i = activities.size() - 1; i > 0; i--) {
            ActivityController<? extends Activity> top = activities.get(i);
            if (!top.get().isFinishing()) continue;
            activities.remove(i);
            Activity below = activities.get(i - 1).get();
            int code = shadowOf(top.get()).getResultCode();
            Intent data = shadowOf(top.get()).getResultIntent();
            top.pause().stop().destroy();
            try {
                shadowOf(below).receiveResult(top.getIntent(), code, data);
                out.accept("activity result " + top.get().getClass().getSimpleName() + " " + code + " " + (data == null ? "" : describe(data)));
            } catch (RuntimeException notForResult) {
                out.accept("activity finished " + top.get().getClass().getSimpleName());
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder b = new StringBuilder();
        if (intent.getComponent() != null) b.append(intent.getComponent().getClassName()).append(' ');
        if (intent.getAction() != null) b.append(intent.getAction()).append(' ');
        if (intent.getDataString() != null) b.append(intent.getDataString()).append(' ');
        if (intent.getPackage() != null) b.append("package=").append(intent.getPackage()).append(' ');
        if (intent.getType() != null) b.append("type=").append(intent.getType()).append(' ');
        if (intent.getExtras() != null) {
            Map<String, Object> extras = new java.util.TreeMap<>();
            for (String k : intent.getExtras().keySet()) {
                Object v = intent.getExtras().get(k);
                extras.put(k, v instanceof Intent ? describe((Intent) v).trim() : String.valueOf(v));
            }
            b.append(extras);
        }
        return b.toString().trim();
    }
}
