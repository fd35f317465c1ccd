// Part of the React Native host stand-in (tests only): the React context of the app without a
// catalyst instance. Native modules are looked up in the host's registry; every call made to a JS
// module (RCTDeviceEventEmitter, RCTNativeAppEventEmitter, RCTEventEmitter, ...) is printed.
package reacthost;

import android.content.Context;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class HostReactContext extends BridgeReactContext {
    final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Consumer<String> out;

    public HostReactContext(Context base, Consumer<String> out) {
        super(base);
        this.out = out;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            out.accept(describeEvent(method.getName(), args == null ? new Object[0] : args));
            return null;
        });
    }

    /** The data of the last event of each name, for a replay argument "$event:NAME.key". */
    static final java.util.Map<String, Object> lastEvents = new java.util.HashMap<>();

    /** "event NAME {json}": the name is the first string argument, the data the last map/array. */
    static String describeEvent(String method, Object[] args) {
        String name = method;
        Object data = null;
        Integer tag = null;
        for (Object a : args) {
            if (a instanceof String && name.equals(method)) {
                name = (String) a;
            } else if (a instanceof Integer && tag == null) {
                tag = (Integer) a;
            } else if (a instanceof ReadableMap || a instanceof ReadableArray) {
                data = a;
            } else if (a != null && !(a instanceof Boolean)) {
                data = a;
            }
        }
        lastEvents.put(name, data);
        return "event " + name + " " + Json.of(data) + (tag != null && !"emit".equals(method) ? " (tag " + tag + ")" : "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule m : modules.values()) {
            if (nativeModuleInterface.isInstance(m)) return (T) m;
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return modules.get(moduleName);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return getNativeModule(nativeModuleInterface) != null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return modules.values();
    }

    @Override
    public boolean hasActiveCatalystInstance() {
        return true;
    }

    @Override
    public boolean hasActiveReactInstance() {
        return true;
    }

    @Override
    public void handleException(Exception e) {
        out.accept("exception " + e);
    }
}
