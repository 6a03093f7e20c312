/*
 * A mutable holder of an integer state that setState sets directly.
 */
package app.core;

/**
 * Something handed over through a delivery queue; its state says how far it got (4 is delivered).
 */
public class Deliverable {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
