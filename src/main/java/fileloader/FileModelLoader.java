package fileloader;

import loading.ModelLoader;
import loading.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Accepts any File and wraps it as a resource without reading it.
 */
public class FileModelLoader implements ModelLoader<File, Resource> {

    @Override
    public boolean handles(File model, Options options) {
        // Accepts every File without checking that it exists or can be read.
        return true;
    }

    @Override
    public Resource createResource(
            File model, int width, int height, Options options) {
        return new FileResource(model);
    }
}
