/*
 * An immutable pair of a method name and a converter, both typed as Object; JsResponseHandler
 * applies the converter only when it is an ArgConverter.
 */
package app.core;

/**
 * A JavaScript method to call and the converter of its arguments and result.
 */
public final class JsCallSpec {
    public final Object methodName;
    public final Object converter;

    public JsCallSpec(Object methodName, Object converter) {
        this.methodName = methodName;
        this.converter = converter;
    }
}
