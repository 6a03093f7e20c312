package app.core;

/**
 * The font provider's helper that a font loader keeps; it builds typefaces from fetched fonts.
 */
public class FontProviderHelper {
}
