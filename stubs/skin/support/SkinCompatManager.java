// A stand-in for skin-support's SkinCompatManager (the library is not served by any registry), not
// the library itself. The app installs the skin manager and loads skins through its other name,
// pluginchain.PluginChainBuilder (stand-in); the current skin is the one loaded there ("" for the
// default one).
package skin.support;

import pluginchain.PluginChainBuilder;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public String getCurSkinName() {
        PluginChainBuilder chain = PluginChainBuilder.getInstance();
        return chain == null ? "" : chain.getThemeName();
    }
}
