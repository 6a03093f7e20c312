/*
 * A MessageBuilder that starts from the given CacheIndex default instance.
 */
package app.core;

/**
 * The builder of a {@link CacheIndex}.
 */
public final class CacheIndexBuilder extends MessageBuilder {

    public CacheIndexBuilder(CacheIndex defaultInstance) {
        super(defaultInstance);
    }
}
