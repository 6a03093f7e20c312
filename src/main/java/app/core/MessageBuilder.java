/*
 * A builder's life is: construct it, call copyOnWrite before each edit, then build. Calling build
 * again without edits returns the same instance, and instance and message always point at one
 * object.
 */
package app.core;

/**
 * Builder of a lite message. It edits a private copy of the message; after {@link #build()} the
 * next edit works on a fresh copy, so a built message never changes. The message is held in two
 * fields, {@code instance} and {@code message}, because callers read it under both names; the
 * edit step is called {@code copyOnWrite}, {@code ensureMutable} or {@code prepareWrite}.
 */
public class MessageBuilder {
    public final BuilderBase defaultInstance;
    public BuilderBase instance;
    public BuilderBase message;
    /** Whether the current message was handed out by build, so that it must be copied first. */
    protected boolean isBuilt;

    public MessageBuilder(BuilderBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Starts from a mutable instance made from the default, so the default itself is never
        // edited through this builder.
        this.instance = defaultInstance.newMutableInstance();
        this.message = this.instance;
    }

    /** Makes the message private to this builder before an edit. */
    public final void copyOnWrite() {
        // Copies only after a build; before the first build, edits go straight into the instance
        // this builder made.
        if (isBuilt) {
            instance = instance.copy();
            // Keeps message pointing at the same object as instance.
            message = instance;
            isBuilt = false;
        }
    }

    /** The same step as {@link #copyOnWrite()}. */
    public final void ensureMutable() {
        copyOnWrite();
    }

    /** The same step as {@link #copyOnWrite()}. */
    public final void prepareWrite() {
        copyOnWrite();
    }

    /** Joins the five parts into one message text (used for error messages). */
    public static String concat(String first, int second, String third, int fourth, String fifth) {
        // For example, ("Index ", 3, " of ", 5, ".") gives "Index 3 of 5.".
        return first + second + third + fourth + fifth;
    }

    /** The message as built so far; later edits do not change it. */
    public final BuilderBase build() {
        isBuilt = true;
        return instance;
    }
}
