package app.core;

/**
 * Settings of one ad response session, kept by {@link AdapterResponseCollector}.
 */
public final class AdResponseState {
}
