/*
 * Plugs into Glide as a model loader that accepts any model and returns the model itself as the
 * loaded data, keyed in caches by the model's own equality. One shared instance serves every
 * request, and its factory always hands back that instance.
 */
package image.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads any object by handing the object itself back as the data.
 */
public class ObjectLoader implements ModelLoader {
  private static final ObjectLoader instance = new ObjectLoader();

  public static ObjectLoader getInstance() {
    return instance;
  }

  @Override
  public boolean handles(Object model) {
    // Accepts every model without checking its type.
    return true;
  }

  @Override
  public LoadData buildLoadData(Object model, int width, int height, Options options) {
    // The key and the fetcher both wrap the same model; width, height and options are not used.
    return new LoadData(
        new ObjectKey(model),
        new ObjectDataFetcher(model));
  }

  private static class ObjectDataFetcher implements DataFetcher {
    private final Object model;

    ObjectDataFetcher(Object model) {
      this.model = model;
    }

    @Override
    public void loadData(
        Priority priority, DataFetcher.DataCallback callback) {
      // Delivers the model at once on the calling thread; there is no I/O, so cleanup and cancel
      // have nothing to release.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class getDataClass() {
      // Reports the model's runtime class, so the model must be non-null.
      return model.getClass();
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /** Factory that always returns the shared ObjectLoader. */
  public static class ObjectLoaderFactory implements ModelLoaderFactory {
    private static final ObjectLoaderFactory instance = new ObjectLoaderFactory();

    public static ObjectLoaderFactory getInstance() {
      return instance;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
      return ObjectLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
