package app.core;

/**
 * A function of four arguments.
 */
public interface QuaternaryFunction extends FunctionType {

    /** Applies the function to the four arguments. */
    Object invoke(Object first, Object second, Object third, Object fourth);
}
