package app.core;

/**
 * The quality of a decoded image, as the decoder that made it reports it.
 */
public interface QualityInfo {
}
