/*
 * Narrows the runtime's two-argument dynamicMethod to one argument: the override drops the
 * argument and delegates, so a subclass implements only the request number, and register just
 * forwards to the inherited registration.
 */
package app.core;

/**
 * Base of the lite message classes whose {@code dynamicMethod} takes only the request number.
 * Registration and copying are those of {@link BuilderBase}.
 */
public abstract class ProtoBase extends BuilderBase {

    /** Registers the default instance of a message class, as registerDefaultInstance does. */
    public static void register(Class<?> messageClass, ProtoBase defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    /** Answers one request of the runtime. */
    public abstract Object dynamicMethod(int method);

    @Override
    public Object dynamicMethod(int method, BuilderBase argument) {
        return dynamicMethod(method);
    }
}
