package app.core;

/** The user asked to pick media from one of the two sources the dashboard offers. */
public final class PickMedia extends ProjectEvent {
    /** Where the media is picked from; the view model hands the source on as the request. */
    public enum Source {
        PRIMARY,
        SECONDARY
    }

    public final Source source;

    public PickMedia(Source source) {
        this.source = source;
    }
}
