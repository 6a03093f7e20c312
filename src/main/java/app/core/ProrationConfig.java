/*
 * Holds one int kind fixed at construction; SYSTEM is a clock that reads System.currentTimeMillis
 * on each call.
 */
package app.core;

/**
 * How a purchase flow replaces an earlier subscription. A one-time product replaces nothing, so
 * the billing manager hands over a config of its kind alone, with no old purchase.
 */
public final class ProrationConfig {
    /** The system wall clock. */
    public static final BaseClock SYSTEM = System::currentTimeMillis;

    public final int kind;

    public ProrationConfig(int kind) {
        this.kind = kind;
    }
}
