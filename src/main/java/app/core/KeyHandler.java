package app.core;

import java.util.concurrent.Executor;

/**
 * A key that works on payloads on its own executor: handle runs the key's operation on the
 * payload there and completes with its result.
 */
public class KeyHandler {
    public final Executor executor;

    public KeyHandler(Executor executor) {
        this.executor = executor;
    }

    public ChainableResult handle(final byte[] payload) {
        final ChainableResult result = new ChainableResult();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(operate(payload));
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        });
        return result;
    }

    /**
     * The key's operation on one payload; the base key hands the payload on unchanged.
     */
    protected Object operate(byte[] payload) throws Exception {
        return payload;
    }
}
