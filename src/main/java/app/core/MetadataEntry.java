package app.core;

/**
 * One entry of the metadata written into an exported MP4.
 */
public interface MetadataEntry {
}
