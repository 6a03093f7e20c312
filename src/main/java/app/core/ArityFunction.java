package app.core;

/**
 * A function object that reports its own arity, the number of arguments it takes.
 */
public interface ArityFunction extends FunctionType {

    /** The number of arguments this function takes. */
    int arity();
}
