/*
 * Holds what a key-change effect needs: the key, the host that keeps keyed saved state, the
 * coroutine continuation and a kind number. It has no behaviour of its own.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * The effect launched when the shown key changes, with the key and the host that keeps the saved
 * state of keyed content.
 */
public final class KeyEffectLambda {
    public final ContentKey key;
    public final LocalHost host;
    public final Continuation continuation;
    public final int kind;

    public KeyEffectLambda(ContentKey key, LocalHost host, Continuation continuation, int kind) {
        this.key = key;
        this.host = host;
        this.continuation = continuation;
        this.kind = kind;
    }
}
