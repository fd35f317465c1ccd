/*
 * Registers the SVG library's native pieces with React Native. It maps each JS component name,
 * such as "RNSVGCircle", to a provider that builds that component's view manager, and it serves
 * two native modules by name. The name map is built once on first use and cached in mViewManagers.
 * That same map then serves three callers: createViewManager for one-at-a-time lookups,
 * getViewManagerNames for the name list, and getViewManagers for the full spec list. Module
 * metadata comes from a class loaded by name when it is present; otherwise it is assembled from
 * the @ReactModule annotations of the two module classes.
 */
package com.horcrux.svg;

import androidx.annotation.Nullable;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.ViewManagerOnDemandReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Provider;

public class SvgPackage extends BaseReactPackage implements ViewManagerOnDemandReactPackage {
    /**
     * Cache from component name to view-manager spec. It stays null until the first call to
     * getViewManagersMap, and after that every lookup sees the same map with the same 29 keys.
     */
    private @Nullable Map<String, ModuleSpec> mViewManagers;

    public SvgPackage() { }

    /**
     * Builds the name-to-spec map on the first call and returns the cached map on every later
     * call. reactContext is never read, so the caller's context has no effect on the contents.
     * Keys must match the component names used on the JS side exactly, because createViewManager
     * looks managers up by that string and returns null on any mismatch.
     */
    private Map<String, ModuleSpec> getViewManagersMap(final ReactApplicationContext reactContext) {
        // The null test makes the build lazy: the 29 entries are created only when React Native
        // first asks for a view manager, the spec list or the name list.
        if (mViewManagers == null) {
            Map<String, ModuleSpec> map = MapBuilder.newHashMap();
            // Each entry wraps an anonymous Provider in a ModuleSpec. The provider holds no
            // instance, so no manager is constructed until its get() is called.
            map.put("RNSVGGroup",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    // Constructs a new manager on every get() call. A caller that
                                    // needs one shared instance must keep the result itself.
                                    return new RenderableViewManager.GroupViewManager();
                                }
                            }
                    ));
            map.put("RNSVGPath",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.PathViewManager();
                                }
                            }
                    ));
            map.put("RNSVGCircle",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.CircleViewManager();
                                }
                            }
                    ));
            map.put("RNSVGEllipse",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.EllipseViewManager();
                                }
                            }
                    ));
            map.put("RNSVGLine",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.LineViewManager();
                                }
                            }
                    ));
            map.put("RNSVGRect",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.RectViewManager();
                                }
                            }
                    ));
            // The three text-related names each map to a different manager class. Adding another
            // text element means adding a new key here with its own provider.
            map.put("RNSVGText",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.TextViewManager();
                                }
                            }
                    ));
            map.put("RNSVGTSpan",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.TSpanViewManager();
                                }
                            }
                    ));
            map.put("RNSVGTextPath",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.TextPathViewManager();
                                }
                            }
                    ));
            map.put("RNSVGImage",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.ImageViewManager();
                                }
                            }
                    ));
            map.put("RNSVGClipPath",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.ClipPathViewManager();
                                }
                            }
                    ));
            map.put("RNSVGDefs",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.DefsViewManager();
                                }
                            }
                    ));
            map.put("RNSVGUse",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.UseViewManager();
                                }
                            }
                    ));
            map.put("RNSVGSymbol",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.SymbolManager();
                                }
                            }
                    ));
            // Gradients, pattern and mask are registered exactly like the shapes above; the map
            // draws no distinction between drawn shapes and definition elements.
            map.put("RNSVGLinearGradient",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.LinearGradientManager();
                                }
                            }
                    ));
            map.put("RNSVGRadialGradient",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.RadialGradientManager();
                                }
                            }
                    ));
            map.put("RNSVGPattern",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.PatternManager();
                                }
                            }
                    ));
            map.put("RNSVGMask",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.MaskManager();
                                }
                            }
                    ));
            // The filter container and each of its seven primitives, FeBlend through FeOffset, get
            // their own key. A primitive left out here would make createViewManager return null
            // for that name.
            map.put("RNSVGFilter",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FilterManager();
                                }
                            }
                    ));
            map.put("RNSVGFeBlend",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeBlendManager();
                                }
                            }
                    ));
            map.put("RNSVGFeColorMatrix",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeColorMatrixManager();
                                }
                            }
                    ));
            map.put("RNSVGFeComposite",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeCompositeManager();
                                }
                            }
                    ));
            map.put("RNSVGFeFlood",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeFloodManager();
                                }
                            }
                    ));
            map.put("RNSVGFeGaussianBlur",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeGaussianBlurManager();
                                }
                            }
                    ));
            map.put("RNSVGFeMerge",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeMergeManager();
                                }
                            }
                    ));
            map.put("RNSVGFeOffset",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.FeOffsetManager();
                                }
                            }
                    ));
            map.put("RNSVGForeignObject",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.ForeignObjectManager();
                                }
                            }
                    ));
            map.put("RNSVGMarker",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new RenderableViewManager.MarkerManager();
                                }
                            }
                    ));
            // This is the one entry whose manager is not a nested RenderableViewManager class. Its
            // key carries an Android suffix, so the JS side must ask for "RNSVGSvgViewAndroid" to
            // reach it.
            map.put("RNSVGSvgViewAndroid",
                    ModuleSpec.viewManagerSpec(
                            new Provider<NativeModule>() {
                                @Override
                                public NativeModule get() {
                                    return new SvgViewManager();
                                }
                            }
                    ));
            // The cache field is set only after every put has run, so it never holds a partly
            // filled map.
            mViewManagers = map;
        }
        return mViewManagers;
    }

    /**
     * Declares no JavaScript modules. The returned list is immutable, so callers cannot add to it.
     */
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    /**
     * Serves view managers one at a time by name for on-demand loading: it looks the name up in
     * the cached map and invokes that entry's provider. An unknown name such as "RNSVGFoo" yields
     * null rather than an exception. Each call constructs a new manager, and the cast relies on
     * every provider in the map returning a ViewManager.
     */
    @Override
    public @Nullable ViewManager createViewManager(
            ReactApplicationContext reactContext,
            String viewManagerName) {
        // If this is the first lookup, it also builds all 29 providers, but it still constructs
        // only the one manager that was asked for.
        ModuleSpec spec = getViewManagersMap(reactContext).get(viewManagerName);
        if (spec != null) {
            return (ViewManager) spec.getProvider().get();
        }
        return null;
    }

    @Override
    public NativeModule getModule(String name, @Nonnull ReactApplicationContext reactContext) {
        switch (name) {
            case "RNSVGRenderableModule":
                return new RNSVGRenderableManager(reactContext);
            case "RNSVGSvgViewModule":
                return new SvgViewModule(reactContext);
            default:
                return null;
        }
    }

    /**
     * Supplies module metadata. It first tries a class named SvgPackage$$ReactModuleInfoProvider,
     * loaded by reflection and built with its no-arg constructor. If that class cannot be found,
     * an anonymous provider builds the info from annotations instead.
     */
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        try {
            Class<?> reactModuleInfoProviderClass =
                    Class.forName("com.horcrux.svg.SvgPackage$$ReactModuleInfoProvider");
            return (ReactModuleInfoProvider) reactModuleInfoProviderClass.newInstance();
        } catch (ClassNotFoundException e) {
            // The generated provider class is absent, so build the module infos by hand.
            return new ReactModuleInfoProvider() {
                @Override
                public Map getReactModuleInfos() {
                    // Rebuilt on every call to getReactModuleInfos; nothing is cached between
                    // calls.
                    final Map<String, ReactModuleInfo> reactModuleInfoMap = new HashMap<>();
                    Class<?>[] moduleList = new Class<?>[] {
                        SvgViewModule.class,
                        RNSVGRenderableManager.class,
                    };
                    for (Class<?> moduleClass : moduleList) {
                        // Each listed class must carry @ReactModule. Otherwise getAnnotation
                        // returns null and the name() call below throws NullPointerException.
                        ReactModule reactModule = moduleClass.getAnnotation(ReactModule.class);
                        // Entries are keyed by annotation name, so two classes sharing a name
                        // would leave only the later one. The final true marks each module as a
                        // TurboModule.
                        reactModuleInfoMap.put(
                                reactModule.name(),
                                new ReactModuleInfo(
                                        reactModule.name(),
                                        moduleClass.getName(),
                                        reactModule.canOverrideExistingModule(),
                                        reactModule.needsEagerInit(),
                                        reactModule.isCxxModule(),
                                        true));
                    }
                    return reactModuleInfoMap;
                }
            };
        } catch (InstantiationException | IllegalAccessException e) {
            // The generated class exists but could not be instantiated or accessed, so the failure
            // is rethrown as an unchecked exception with the cause attached.
            throw new RuntimeException(
                    "No ReactModuleInfoProvider for MyPackage$$ReactModuleInfoProvider", e);
        }
    }

    /**
     * Returns every spec as a new list, so callers can change the list without touching the cache.
     * The order follows the map's iteration order, not the put order above.
     */
    @Override
    protected List<ModuleSpec> getViewManagers(final ReactApplicationContext reactContext) {
        return new ArrayList<>(getViewManagersMap(reactContext).values());
    }

    /**
     * Lists all 29 component names, letting React Native learn which names this package serves
     * before it calls createViewManager for any of them.
     */
    @Override
    public List<String> getViewManagerNames(final ReactApplicationContext reactContext) {
        return new ArrayList<>(getViewManagersMap(reactContext).keySet());
    }
}
