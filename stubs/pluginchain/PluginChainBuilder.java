// A stand-in for skin-support's skin manager (SkinCompatManager), not skin-support itself: the
// library is not served by any registry. Holds the installed view-inflater plugins and the loaded
// theme (skin) name, kept in the app's preferences like the library keeps its skin.
package pluginchain;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PluginChainBuilder {
    /** The library's skin loader strategy "built in": resources named with the theme's suffix. */
    public static final int STRATEGY_BUILD_IN = 1;

    private static PluginChainBuilder instance;

    private final Application application;
    private final List<Object> plugins = new ArrayList<>();
    private String themeName = "";
    private int strategy = -1;

    private PluginChainBuilder(Application application) {
        this.application = application;
    }

    public static PluginChainBuilder create(Application application) {
        if (instance == null || instance.application != application) {
            instance = new PluginChainBuilder(application);
        }
        return instance;
    }

    public static PluginChainBuilder getInstance() {
        return instance;
    }

    public PluginChainBuilder add(Object plugin) {
        plugins.add(plugin);
        return this;
    }

    /** Loads the theme saved by the last loadTheme, as the library's loadSkin() does. */
    public PluginChainBuilder install() {
        SharedPreferences prefs = prefs();
        themeName = prefs.getString("skin-name", "");
        strategy = prefs.getInt("skin-strategy", -1);
        return this;
    }

    public void loadTheme(String name, int strategy) {
        this.themeName = name == null ? "" : name;
        this.strategy = strategy;
        prefs().edit().putString("skin-name", themeName).putInt("skin-strategy", strategy).apply();
    }

    public void restoreDefaultTheme() {
        loadTheme("", -1);
    }

    /** "" for the default theme. */
    public String getThemeName() {
        return themeName;
    }

    public List<Object> getPlugins() {
        return plugins;
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }
}
