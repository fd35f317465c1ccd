/*
 * Abstract subclass of c_2 that declares no members of its own.
 */
package app.media;

import androidx.media3.exoplayer.source.c_2;

public abstract class CachedMediaSource extends c_2 {

}
