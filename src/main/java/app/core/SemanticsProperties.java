/*
 * Holds string constants only; the private constructor keeps the class from being instantiated.
 */
package app.core;

/**
 * Keys of the semantics properties that nodes set.
 */
public final class SemanticsProperties {
    /** The spoken description of a node. */
    public static final String ContentDescription = "ContentDescription";

    private SemanticsProperties() {
    }
}
