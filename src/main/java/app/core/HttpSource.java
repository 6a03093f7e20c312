/*
 * Non-instantiable holder of one static provider whose lambda always answers SignalStage.HTTP.
 */
package app.core;

/**
 * The HTTP stage of a signal request; its provider hands out the stage.
 */
public final class HttpSource {
    public static final Provider2 provider = () -> SignalStage.HTTP;

    private HttpSource() {
    }
}
