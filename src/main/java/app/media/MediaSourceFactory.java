/*
 * Marker type whose nested Builder creates one from a v_2.b_2 item.
 */
package app.media;

import androidx.media3.common.v_2;

public interface MediaSourceFactory {

    interface Builder {
        MediaSourceFactory create(v_2.b_2 mediaItem);
    }
}
