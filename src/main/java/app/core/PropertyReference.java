/*
 * Reads a property by reflection on each invoke, looking the getter up again every time.
 */
package app.core;

import java.lang.reflect.Method;

/**
 * A reference to a property of a receiver: calling it reads the property through its getter,
 * named in the signature.
 */
public final class PropertyReference implements ProviderSupplier {
    public final int flags;
    public final int arity;
    public final Class owner;
    public final Object receiver;
    public final String name;
    public final String signature;

    public PropertyReference(int flags, int arity, Class owner, Object receiver, String name, String signature) {
        this.flags = flags;
        this.arity = arity;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object invoke() {
        // The getter name is the signature up to its first parenthesis; for example
        // "getName()Ljava/lang/String;" gives getName. A signature with no parenthesis makes
        // indexOf return -1, so substring throws.
        String getter = signature.substring(0, signature.indexOf('('));
        try {
            // getMethod finds only public methods with no arguments, looked up on the receiver's
            // runtime class rather than on owner.
            Method method = receiver.getClass().getMethod(getter);
            return method.invoke(receiver);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside the getter, are rethrown
            // unchecked with the property name.
            throw new IllegalStateException("Cannot read property " + name, e);
        }
    }
}
