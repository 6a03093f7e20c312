/*
 * Implementers write only j; a call through Function2.invoke reaches j by the default method, with
 * both arguments passed in order.
 */
package app.core;

/**
 * A function of two arguments whose call is named {@code j}: Kotlin's {@code Function2}, so that
 * a suspend lambda implementing it can be launched; invoke falls through to j.
 */
public interface yw2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {

    Object j(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return j(first, second);
    }
}
