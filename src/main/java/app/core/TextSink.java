/*
 * A single callback, called once with each piece of text received.
 */
package app.core;

/**
 * Takes text as it arrives.
 */
public interface TextSink {
    void onText(String text);
}
