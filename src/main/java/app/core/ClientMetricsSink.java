package app.core;

/**
 * Encoder registered for the "clientMetrics" field; encoding through it always fails.
 */
public final class ClientMetricsSink implements FontCatalogSource {

    public static final ClientMetricsSink INSTANCE = new ClientMetricsSink();

    static {
        FieldKey.named("clientMetrics");
    }

    @Override
    public final void reject(Object rulesClient, Object value) {
        // Every call throws; the value is never read.
        throw EncoderErrors.unsupported(rulesClient);
    }

}
