package app.core;

/**
 * A function of five or more arguments, taken as one array.
 */
public interface HigherArityFunction extends FunctionType {

    /** Applies the function to the given arguments. */
    Object invoke(Object... args);
}
