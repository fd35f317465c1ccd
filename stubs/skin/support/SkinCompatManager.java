// A stand-in for skin-support's SkinCompatManager (the library is not served by any registry), not
// the library itself: no skins are loaded, so the current skin is always the default one, "".
package skin.support;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public String getCurSkinName() {
        return "";
    }
}
