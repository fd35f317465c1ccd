/*
 * Exposes a non-null object as a Glide Resource: get returns it, its runtime class is the resource
 * class, and recycle frees nothing.
 */
package app.resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public abstract class ResourceWrapper implements Resource {

    protected final Object data;

    public ResourceWrapper(Object resource) {
        // Null input throws here, so data is never null.
        this.data = Preconditions.checkNotNull(resource);
    }

    @Override
    public Class getResourceClass() {
        return this.data.getClass();
    }

    @Override
    public final Object get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        // Each wrapper counts as 1, whatever the memory use of the object it holds.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
