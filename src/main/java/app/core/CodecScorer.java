/*
 * Gives a media codec an integer score from its MediaCodecInfo.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecScorer {
      int score(MediaCodecInfo codecInfo);
}
