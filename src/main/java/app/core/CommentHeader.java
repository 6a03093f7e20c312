/*
 * Keeps the header type and the raw comment strings; the array is stored as passed, not copied.
 */
package app.core;

/**
 * The comment header of a Vorbis stream: its comments, and the header type it was read as.
 */
public final class CommentHeader {
    public final int type;
    public final String[] comments;

    public CommentHeader(int type, String[] comments) {
        this.type = type;
        this.comments = comments;
    }
}
