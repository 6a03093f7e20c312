package app.core;

/**
 * A function of three arguments.
 */
public interface TernaryFunction extends FunctionType {

    /** Applies the function to the three arguments. */
    Object invoke(Object first, Object second, Object third);
}
