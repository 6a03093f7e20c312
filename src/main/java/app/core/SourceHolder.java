package app.core;

public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }

    // A playlist entry of the player: its media source and the timeline known for it so far
    // (a placeholder until the source is prepared).
    public PlayableSource mediaSource;
    public MediaTimeline timeline;

    public SourceHolder(PlayableSource mediaSource, MediaTimeline timeline) {
        this.source = null;
        this.mediaSource = mediaSource;
        this.timeline = timeline;
    }
}
