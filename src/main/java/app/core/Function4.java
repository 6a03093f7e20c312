package app.core;

/**
 * A function of four arguments: the Kotlin {@code Function4} under the name the files use.
 */
public interface Function4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
