/*
 * A mutable bag of a session's collected values; the strings start null and mode starts at 0.
 */
package app.core;

/**
 * The values a session collects: the snapshots gathered so far, the first and second values and the
 * mode.
 */
public final class SessionParams {
    public Object collector = new Collector(4);
    public String firstValue;
    public String secondValue;
    public int mode;
}
