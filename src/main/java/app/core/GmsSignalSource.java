/*
 * Exposes one shared provider lambda that returns SignalStage.GMS_SIGNALS on every call; no
 * instances can be made.
 */
package app.core;

/**
 * The GMS signals stage of a signal request; its provider hands out the stage.
 */
public final class GmsSignalSource {
    public static final Provider2 provider = () -> SignalStage.GMS_SIGNALS;

    private GmsSignalSource() {
    }
}
