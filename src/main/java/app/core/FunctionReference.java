/*
 * Holds what describes a function reference (arity, flags, owner class, optional receiver, name
 * and signature), all fixed at construction. Subclasses supply the call, and this class only
 * formats itself.
 */
package app.core;

/**
 * A reference to a named function of an owner class, optionally bound to a receiver that the
 * subclass's invoke runs on.
 */
public abstract class FunctionReference {
    protected final int arity;
    protected final int flags;
    protected final Class owner;
    protected final Object receiver;
    protected final String name;
    protected final String signature;

    public FunctionReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.arity = arity;
        this.flags = flags;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Shows only the name: a reference named load prints as "function load".
        return "function " + this.name;
    }
}
