package image.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper for a ModelLoader that converts Uris with Http or Https schemes into {@link
 * UrlModel}s.
 */
public class HttpUriLoader implements ModelLoader {
    /**
     * Only the exact lowercase schemes match. Any other Uri is left for other loaders.
     */
    private static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    private final ModelLoader streamLoader;

    public HttpUriLoader(ModelLoader streamLoader) {
        this.streamLoader = streamLoader;
    }

    @Override
    public boolean handles(Object model) {
        return isSupportedUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUrlLoadData((Uri) model, width, height, options);
    }

    /**
     * The Uri's string form becomes the GlideUrl. The result, including null, comes straight from
     * the stream loader.
     */
    public LoadData buildUrlLoadData(Uri model, int width, int height, Options options) {
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return streamLoader.buildLoadData(glideUrl, width, height, options);
    }

    public boolean isSupportedUri(Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    /**
     * Loads {@link InputStream}s for Uris with scheme {@code http} or {@code https}.
     */
    public static class HttpUriFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever loader the multi-factory supplies for GlideUrl to
            // InputStream.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
