package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Holds work to run in a scope ({@code a}, a suspend function of the scope).
 */
public final class he1 {
    public final Function2<Object, Object, Object> a;

    public he1(Function2<Object, Object, Object> a) {
        this.a = a;
    }
}
