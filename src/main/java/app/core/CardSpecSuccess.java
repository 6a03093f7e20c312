/*
 * The success outcome of a spec parse. It holds the parsed card and passes tag 0 to
 * LoggerRegistry.
 */
package app.core;

/**
 * A style spec that parsed into a song card.
 */
public final class CardSpecSuccess extends LoggerRegistry {
    public final SongCard value;

    public CardSpecSuccess(SongCard value) {
        super(0);
        this.value = value;
    }
}
