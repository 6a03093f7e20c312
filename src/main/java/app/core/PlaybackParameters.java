package app.core;

import java.util.Locale;

/** Parameters that apply to playback, including speed setting. */
public final class PlaybackParameters {
  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

  static {
    MediaUtil.fieldKey(0);
    MediaUtil.fieldKey(1);
  }

  /** The factor by which playback will be sped up. Must be greater than zero. */
  public final float speed;

  /** The factor by which the audio pitch will be scaled. Must be greater than zero. */
  public final float pitch;

  /** The speed multiplied by 1000 and rounded. */
  public final int speedPermille;

  public PlaybackParameters(float speed, float pitch) {
    Assertions.checkArgument(speed > 0);
    Assertions.checkArgument(pitch > 0);
    this.speed = speed;
    this.pitch = pitch;
    speedPermille = Math.round(speed * 1000f);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    PlaybackParameters other = (PlaybackParameters) obj;
    return this.speed == other.speed && this.pitch == other.pitch;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(speed);
    result = 31 * result + Float.floatToRawIntBits(pitch);
    return result;
  }

  @Override
  public final String toString() {
    return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
  }
}
