/*
 * An asynchronous contract for signed payloads: every method returns a pending result instead of
 * blocking, and the result of prepare can be chained with later steps.
 */
package app.core;

/**
 * An operation on signed payloads that runs asynchronously: whether it is available, a
 * preparation step, and the processing of one payload or of two payloads together.
 */
public interface SecureOperation {
    AsyncResult isAvailable();

    ChainableResult prepare();

    AsyncResult processBoth(RequestMetadata metadata, byte[] object, byte[] callOptions);

    AsyncResult process(RequestMetadata metadata, byte[] object);
}
