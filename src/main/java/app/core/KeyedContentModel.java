/*
 * Wraps the starting key in a ValueState that holds the key shown now.
 */
package app.core;

/**
 * The model of keyed content: the key of the content shown now.
 */
public class KeyedContentModel {
    public final ValueState currentKey;

    public KeyedContentModel(ContentKey initialKey) {
        this.currentKey = new ValueState(initialKey);
    }
}
