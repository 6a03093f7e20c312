/*
 * Lets one Kotlin Function0 be written under any of four method names by chaining the defaults:
 * invoke calls get, get calls evaluate, evaluate calls execute.
 */
package app.core;

/**
 * A function of no argument: the Kotlin {@code Function0} under the name the files use. The
 * implementers name its one method {@code invoke}, {@code get}, {@code evaluate} or
 * {@code execute}; callers call {@code invoke}, which falls through to the name that is written.
 */
@SuppressWarnings("rawtypes")
public interface Supplier2 extends kotlin.jvm.functions.Function0 {

    @Override
    default Object invoke() {
        return get();
    }

    /** The same call under another name; see the class comment. */
    default Object get() {
        return evaluate();
    }

    /** The same call under a third name. */
    default Object evaluate() {
        return execute();
    }

    /** The same call under a fourth name; an implementer overrides one of the four. */
    default Object execute() {
        // Reached when a call falls all the way through because none of the later names in the
        // chain is overridden, so the call fails rather than returning nothing.
        throw new UnsupportedOperationException("Supplier2 implements none of its four names");
    }
}
