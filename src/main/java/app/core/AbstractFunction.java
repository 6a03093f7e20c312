/*
 * A thin base over Kotlin's Lambda whose only job is to pass the arity up to it.
 */
package app.core;

/**
 * Base of the lambda classes: Kotlin's {@code Lambda} under the name the files use. It records
 * the arity, the number of arguments that the lambda's invoke takes.
 */
public abstract class AbstractFunction extends kotlin.jvm.internal.Lambda {

    public AbstractFunction(int arity) {
        super(arity);
    }
}
