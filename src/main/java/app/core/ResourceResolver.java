package app.core;

/** Produces a {@link ResourceDecoder} for a {@link MediaHub}. */
public interface ResourceResolver {
  /**
   * Implementations return the decoder to use for the given hub.
   */
  ResourceDecoder resolve(MediaHub mediaHub);
}
