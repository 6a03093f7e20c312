/*
 * The identity element for combining both Kotlin coroutine contexts and the app's Identifiable
 * contexts. It holds nothing, and folding over it returns the start value untouched. Adding or
 * composing another context returns that other context, while removing or filtering a key returns
 * this same instance. The constructor is private, so INSTANCE is the one shared copy.
 */
package app.core;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The empty coroutine context: it holds no element, and adding a context to it gives that context.
 */
public final class EmptyContext implements CoroutineContext, Identifiable, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // No element is stored, so every key lookup gives null.
        return null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The operation is never called; for example, folding with a start value of 0 returns 0.
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // For example, adding a context C to this one gives back C itself, not a copy.
        return context;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this;
    }

    @Override
    public Identifiable compose(Identifiable other) {
        // compose follows the same rule as plus, for the Identifiable side.
        return other;
    }

    @Override
    public <R> R apply(R map, app.core.Function2<R, Keyed, R> function2) {
        // The function is never applied; the map comes back exactly as it was passed in.
        return map;
    }

    @Override
    public <E extends Keyed> E get(ItemKey<E> key) {
        return null;
    }

    @Override
    public Identifiable withTransform(ItemKey filter) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
