/*
 * This is the base for bound method references. It forwards arity, receiver, owner, name,
 * signature and flags to FunctionReferenceImpl and keeps the receiver for its own use.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method, as Kotlin's FunctionReferenceImpl: the number of arguments, the
 * object the method is called on (also kept as {@code target}), the class that declares it, and
 * its name and JVM signature.
 */
public abstract class TaskBase extends FunctionReferenceImpl {
    /** The object the referenced method is called on. */
    public final Object target;

    public TaskBase(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        // The superclass takes flags last and the receiver second, an order that differs from this
        // constructor's parameters.
        super(arity, receiver, owner, name, signature, flags);
        this.target = receiver;
    }
}
