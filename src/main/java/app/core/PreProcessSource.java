/*
 * Holds one constant provider that always gives SignalStage.PRE_PROCESS; the private constructor
 * keeps the class from being instantiated.
 */
package app.core;

/**
 * The pre-process stage of a signal request; its provider hands out the stage.
 */
public final class PreProcessSource {
    public static final Provider2 provider = () -> SignalStage.PRE_PROCESS;

    private PreProcessSource() {
    }
}
