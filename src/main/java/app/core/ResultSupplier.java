/*
 * Supplies one value from a ResultSource, chosen by index. Index 0 gives the payload, 1 the text,
 * 2 the result of resolve, and any other index the callback.
 */
package app.core;

public final class ResultSupplier implements ResultProvider {

    public final ResultSource source;
    public final int index;

    public ResultSupplier(ResultSource state, int index) {
        this.index = index;
        this.source = state;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return getFirst();
            case 1:
                return (String) source.text;
            case 2:
                return source.resolve();
            default:
                return getSecond();
        }
    }

    /**
     * The payload and the callback must pass a not-null check before they are returned; the text
     * and the resolve result are returned without a check.
     */
    public EventPayload getFirst() {
        EventPayload payload = (EventPayload) source.payload;
        NullChecks.checkNotNull(payload);
        return payload;
    }

    public Callback2 getSecond() {
        Callback2 callback = (Callback2) source.callback;
        NullChecks.checkNotNull(callback);
        return callback;
    }
}
