/*
 * Holds its preferences, key and separator in fields of type Object, with an in-memory deque of
 * text items. The saved form is the items joined, each followed by the separator, under queueKey.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of text items kept in the preferences under queueKey, each item followed by
 * separator.
 */
public final class PrefsQueue {
    public final Object preferences;
    public final Object queueKey;
    public final Object separator;
    /**
     * Starts empty; the constructor does not load saved items from the preferences.
     */
    public final Object items = new ArrayDeque<String>();

    public PrefsQueue(SharedPreferences preferences, String queueKey, String separator) {
        this.preferences = preferences;
        this.queueKey = queueKey;
        this.separator = separator;
    }
}
