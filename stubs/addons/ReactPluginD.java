// A stand-in for one of skin-support's view-inflater plugins (the Material views), not skin-support
// itself: the library is not served. PluginChainBuilder (stand-in) holds it.
package addons;

public class ReactPluginD {
}
