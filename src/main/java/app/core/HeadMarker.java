/*
 * List node whose only behavior is to print as "<Head>" through toString.
 */
package app.core;

public final class HeadMarker extends ListNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
