/*
 * Turns a string into a Uri and passes it to a wrapped Uri loader, returning no load data when the
 * string is empty or the wrapped loader refuses the Uri. The three nested factories differ only in
 * which data type they ask the multi-factory's Uri loader for: InputStream, ParcelFileDescriptor
 * or AssetFileDescriptor.
 */
package image.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

/**
 * A ModelLoader that converts Strings to Uris and then uses a wrapped Uri loader to
 * return a data fetcher for the Uri.
 *
 * @see UriLoader
 */
public class StringUriLoader implements ModelLoader {
  private final ModelLoader uriLoader;

  public StringUriLoader(ModelLoader uriLoader) {
    this.uriLoader = uriLoader;
  }

  /**
   * Examples: "/sdcard/a.jpg" starts with '/' and becomes a file Uri; "a.jpg" has no scheme and
   * also becomes one; a string that starts with a scheme such as content is parsed as is. A null
   * or empty string yields null.
   */
  private static Uri parseUri(String model) {
    // Absolute paths and strings without a scheme are treated as files.
    return TextUtils.isEmpty(model) ? null : (model.charAt(0) == '/' ? toFileUri(model)
        : Uri.parse(model).getScheme() == null ? toFileUri(model)
            : Uri.parse(model));
  }

  private static Uri toFileUri(String path) {
    File file = new File(path);
    return Uri.fromFile(file);
  }

  @Override
  public boolean handles(Object model) {
    // Always true through isSupportedPath, so strings are refused later, in buildUriLoadData, by
    // returning null.
    return isSupportedPath((String) model);
  }

  @Override
  public LoadData buildLoadData(Object model, int width, int height, Options options) {
    return buildUriLoadData((String) model, width, height, options);
  }

  public LoadData buildUriLoadData(String model, int width, int height, Options options) {
    Uri uri = parseUri(model);
    // Covers both an empty model and a Uri that the wrapped loader does not handle.
    if (uri == null || !uriLoader.handles(uri)) {
      return null;
    }

    // Width, height and options pass through unchanged.
    return uriLoader.buildLoadData(uri, width, height, options);
  }

  public boolean isSupportedPath(String model) {
    return true;
  }

  /**
   * Factory for {@link StringUriLoader}s.
   */
  public static class StreamFactory implements ModelLoaderFactory {
      @Override
      public ModelLoader build(MultiModelLoaderFactory factory) {
          return new StringUriLoader(factory.build(Uri.class, InputStream.class));
      }

      @Override
      public void teardown() {
          // Do nothing.
      }
  }

  /**
   * Factory for {@link StringUriLoader}s.
   */
  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory {
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
      return new StringUriLoader(factory.build(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for {@link StringUriLoader}s.
   */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory {
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
      return new StringUriLoader(factory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
