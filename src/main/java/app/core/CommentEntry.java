/*
 * Holds one key and value pair as given; toString prints it as "VC: key=value", for example "VC:
 * ARTIST=X".
 */
package app.core;

/**
 * One Vorbis comment: a key and its value.
 */
public final class CommentEntry {
    public final String key;
    public final String value;

    public CommentEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "VC: " + key + "=" + value;
    }
}
