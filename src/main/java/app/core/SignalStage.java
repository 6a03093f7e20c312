/*
 * Lists four stages; ordinal follows declaration order, with GMS_SIGNALS first and HTTP last.
 */
package app.core;

/**
 * The stages that a signal request goes through, in order.
 */
public enum SignalStage {
    GMS_SIGNALS,
    PRE_PROCESS,
    BUILD_URL,
    HTTP
}
