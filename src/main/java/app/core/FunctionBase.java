/*
 * A two-argument function whose body is combine, with invoke forwarding to it, so any implementer
 * can be used where Kotlin expects a Function2 of objects. combine is abstract here and must be
 * written.
 */
package app.core;

/**
 * A function object of two arguments: Kotlin's {@code Function2}, whose call the implementers name
 * {@code combine}. Being a Function2 lets a suspend lambda among them be launched or run with
 * withContext; invoke falls through to combine.
 */
public interface FunctionBase extends kotlin.jvm.functions.Function2<Object, Object, Object> {

    Object combine(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return combine(first, second);
    }
}
