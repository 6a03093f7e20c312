/*
 * A plain mutable holder whose fields are filled by whichever job uses it; none of them are
 * checked or cleared here.
 */
package app.core;

/**
 * A small holder shared by several jobs: a pair (first, second), a helper or sink to call later,
 * a window of cached keys starting at firstIndex, or a track-selection record (reason, kind,
 * format and session id).
 */
public final class Holder {
    /**
     * One shared instance, visible to every caller, so its fields act as global state.
     */
    public static final Holder instance = new Holder();

    public Object first;
    public Object second;
    public Object helper;
    public CompletionSink sink;
    /**
     * Starts as an empty array rather than null.
     */
    public Object keys = new Object[0];
    public int firstIndex;

    // Track selection.
    public Object reason;
    public int kind;
    public Object format;
    public String sessionId;

    public Holder() {
    }

    /**
     * Fills only the track-selection fields; the rest keep their defaults.
     */
    public Holder(Object reason, int kind, Object format, String sessionId) {
        this.reason = reason;
        this.kind = kind;
        this.format = format;
        this.sessionId = sessionId;
    }

    /** Something to tell once the held work ends. */
    public interface CompletionSink {
        void finish(Object result);
    }
}
