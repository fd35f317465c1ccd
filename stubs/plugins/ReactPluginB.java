// A stand-in for one of skin-support's view-inflater plugins (the CardView views), not skin-support
// itself: the library is not served. PluginChainBuilder (stand-in) holds it.
package plugins;

public class ReactPluginB {
}
