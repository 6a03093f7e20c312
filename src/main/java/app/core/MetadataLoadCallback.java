package app.core;

/**
 * Told how loading the emoji metadata ended.
 */
public interface MetadataLoadCallback {

    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
