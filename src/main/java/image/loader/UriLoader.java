/*
 * Builds Glide load data for Uris whose scheme is file, android.resource or content, keying each
 * load on the Uri and taking the fetcher from a DataFetcherProvider. Each of the three nested
 * factories is also the provider it builds with. The factory chosen at registration therefore
 * fixes the fetcher type, while one ContentResolver is shared across every loader it builds.
 */
package image.loader;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link ModelLoader} for Uris with the file, android.resource and content schemes.
 */
public class UriLoader implements ModelLoader {
    /**
     * Scheme matching is exact and case-sensitive, since it is a plain set lookup; a Uri with no
     * scheme fails because the set holds no null.
     */
    private static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet(
                            Arrays.asList("file", "android.resource", "content")));
    private final DataFetcherProvider fetcherProvider;

    public UriLoader(DataFetcherProvider fetcherProvider) {
        this.fetcherProvider = fetcherProvider;
    }

    @Override
    public boolean handles(Object model) {
        return isSupportedUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUriLoadData(Uri model, int width, int height, Options options) {
        // Does not check the scheme itself, because handles is the gate; width, height and options
        // are ignored.
        return new LoadData(new ObjectKey(model), fetcherProvider.createFetcher(model));
    }

    public boolean isSupportedUri(Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    /**
     * Returns a DataFetcher for a given Uri.
     */
    public interface DataFetcherProvider {
        /**
         * Called once per buildUriLoadData, so each load gets its own fetcher.
         */
        DataFetcher createFetcher(Uri uri);
    }

    public static class ContentInputFactory implements ModelLoaderFactory, DataFetcherProvider {
        private final ContentResolver resolver;

        public ContentInputFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the provider, so loaders from this factory create
            // FileDescriptorLocalUriFetcher instances.
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            // This fetcher reads the Uri through the resolver as a ParcelFileDescriptor.
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(resolver, uri);
        }
    }

    public static final class ContentResolverFactory
            implements ModelLoaderFactory, DataFetcherProvider {
        private final ContentResolver resolver;

        public ContentResolverFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // As in the other factories, each build returns a new UriLoader bound to this
            // provider.
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            // Yields AssetFileDescriptor data read through the resolver.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }
    }

    public static class ContentUriFactory implements ModelLoaderFactory, DataFetcherProvider {
        private final ContentResolver resolver;

        public ContentUriFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader  build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            // Yields an InputStream opened through the resolver.
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(resolver, uri);
        }
    }
}
