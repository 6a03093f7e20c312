/*
 * An immutable record holding the Key of one pending write.
 */
package app.core;

/**
 * One local write not yet acknowledged by the server: the key of the document it changes.
 */
public class PendingWrite {
    public final Key key;

    public PendingWrite(Key key) {
        this.key = key;
    }
}
