/*
 * Holds a color together with a Path so TagRenderer can draw each tag shape in its own color.
 */
package app.chart.overlay;

import android.graphics.Path;

class ColoredPath {
    private final int color;
    private final Path path;

    public ColoredPath(int color, Path path) {
        this.color = color;
        this.path = path;
    }

    public int getColor() {
        return color;
    }

    public Path getPath() {
        return path;
    }
}
