/*
 * An immutable value describing a clipped span of a SourceKey source: start, end, duration and
 * position in microseconds, plus flags. The constructor enforces which flag combinations are
 * allowed. withStartUs and withEndUs return adjusted copies that pass the same checks. equals and
 * hashCode cover every field, so instances compare by value.
 */
package app.core;

import java.util.Objects;

public final class ClippingConfig {
  public final long startUs;
  public final long endUs;
  public final long durationUs;
  public final long positionUs;
  public final boolean isEnabled;
  public final boolean isSilent;
  public final boolean keyframeRequired;
  public final boolean hasStartKeyframe;
  public final boolean hasEndKeyframe;
  public final SourceKey source;

  public ClippingConfig(
      SourceKey source,
      long startUs,
      long endUs,
      long durationUs,
      long positionUs,
      boolean keyframeRequired,
      boolean isEnabled,
      boolean isSilent,
      boolean hasStartKeyframe,
      boolean hasEndKeyframe) {
    // Either keyframe flag requires isSilent, and isEnabled rules out isSilent and both keyframe
    // flags. Example: isEnabled true with isSilent true fails the third check.
    Args.checkArgument(!hasEndKeyframe || isSilent);
    Args.checkArgument(!hasStartKeyframe || isSilent);
    Args.checkArgument(!isEnabled || (!isSilent && !hasStartKeyframe && !hasEndKeyframe));
    this.source = source;
    this.startUs = startUs;
    this.endUs = endUs;
    this.durationUs = durationUs;
    this.positionUs = positionUs;
    this.keyframeRequired = keyframeRequired;
    this.isEnabled = isEnabled;
    this.isSilent = isSilent;
    this.hasStartKeyframe = hasStartKeyframe;
    this.hasEndKeyframe = hasEndKeyframe;
  }

  public final ClippingConfig withStartUs(long newStartUs) {
    // An unchanged value returns the same instance, so a reference comparison detects a no-op
    // edit.
    if (newStartUs == startUs) {
      return this;
    }
    return new ClippingConfig(
        source,
        newStartUs,
        endUs,
        durationUs,
        positionUs,
        keyframeRequired,
        isEnabled,
        isSilent,
        hasStartKeyframe,
        hasEndKeyframe);
  }

  public final ClippingConfig withEndUs(long newEndUs) {
    if (newEndUs == endUs) {
      return this;
    }
    return new ClippingConfig(
        source,
        startUs,
        newEndUs,
        durationUs,
        positionUs,
        keyframeRequired,
        isEnabled,
        isSilent,
        hasStartKeyframe,
        hasEndKeyframe);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClippingConfig that = (ClippingConfig) o;
    return startUs == that.startUs
        && endUs == that.endUs
        && durationUs == that.durationUs
        && positionUs == that.positionUs
        && isEnabled == that.isEnabled
        && isSilent == that.isSilent
        && keyframeRequired == that.keyframeRequired
        && hasStartKeyframe == that.hasStartKeyframe
        && hasEndKeyframe == that.hasEndKeyframe
        && Objects.equals(source, that.source);
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + source.hashCode();
    // Long fields are cast to int, keeping only their low 32 bits; values that differ only in
    // higher bits share a hash, but equals still tells them apart.
    result = 31 * result + (int) startUs;
    result = 31 * result + (int) endUs;
    result = 31 * result + (int) durationUs;
    result = 31 * result + (int) positionUs;
    result = 31 * result + (keyframeRequired ? 1 : 0);
    result = 31 * result + (isEnabled ? 1 : 0);
    result = 31 * result + (isSilent ? 1 : 0);
    result = 31 * result + (hasStartKeyframe ? 1 : 0);
    result = 31 * result + (hasEndKeyframe ? 1 : 0);
    return result;
  }
}
