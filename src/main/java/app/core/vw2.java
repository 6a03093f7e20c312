/*
 * Implementers write only c; a caller using Function1.invoke reaches c through the default method
 * with the argument unchanged.
 */
package app.core;

/**
 * A function of one argument whose call is named {@code c}: Kotlin's {@code Function1}, so that a
 * suspend function of no argument (given only its continuation) can be called through it; invoke
 * falls through to c.
 */
public interface vw2 extends kotlin.jvm.functions.Function1<Object, Object> {

    Object c(Object value);

    @Override
    default Object invoke(Object value) {
        return c(value);
    }
}
