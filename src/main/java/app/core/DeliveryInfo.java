/*
 * An immutable holder of one source string.
 */
package app.core;

/** What comes with a delivered value: where it came from. */
public class DeliveryInfo {
    public final String source;

    public DeliveryInfo(String source) {
        this.source = source;
    }
}
