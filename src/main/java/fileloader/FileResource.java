/*
 * Wraps a File as a resource by passing it to ResourceWrapper.
 */
package fileloader;

import app.resource.ResourceWrapper;

import java.io.File;

/**
 * File resource wrapper.
 */
public class FileResource extends ResourceWrapper {
    public FileResource(File file) {
        super(file);
    }
}
