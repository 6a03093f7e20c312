package app.core;

/**
 * A function of two arguments, such as a suspend block taking its value and its continuation, or
 * a measure policy taking its scope and constraints.
 */
public interface Callable2 extends kotlin.jvm.functions.Function2 {
}
