/*
 * Records where an intent sender's result must go: the fragment's who string and the request code
 * to match.
 */
package app.core;

/**
 * An intent sender started for a result: the fragment (by its who id) that gets the result and
 * its request code.
 */
public final class IntentSenderRecord {
    public final String who;
    public final int requestCode;

    public IntentSenderRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
