/*
 * Carries a song's title and artist, and also writes them into the inherited FontInfo fields, so
 * readers of either type see the same values.
 */
package app.core;

/**
 * The song a card shows: its title and artist, either of which may be null. The song card state
 * reads them as the label and second line it was given (fontLabel and fontWeight).
 */
public final class SongInfo extends FontInfo {
    public final String title;
    public final String artist;

    public SongInfo(String title, String artist) {
        super(title, null, false);
        this.title = title;
        this.artist = artist;
        // After the super call, fontLabel and fontWeight are assigned directly, so they hold the
        // title and artist whatever FontInfo's constructor set.
        this.fontLabel = title;
        this.fontWeight = artist;
    }
}
