/*
 * Receives results for many unrelated roles. Every method has a default that does nothing, or that
 * continues with null, and each implementer overrides only the call that fits its role. The caller
 * chooses which method to invoke, and no method here calls another.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives the outcome of a finished task. The merged classes that implement it for other roles
 * take no results, so they keep the default, which ignores the result.
 */
public interface ResultCallback {

    /** Called with the finished task's result. */
    default void dispatch(TaskResult result) {
    }

    /** Called with a picked or returned result; the roles that take none keep this default. */
    default void onResult(Object result) {
    }

    /**
     * Continues after a finished task and returns the next step's value; the roles that do not
     * continue a task keep this default, which continues with nothing.
     */
    default Object then(AsyncResult task) {
        // Implementers that do not override then continue with null as the next value.
        return null;
    }

    /** Told the result code of installing the app's baseline profile, with its extra value. */
    default void onInstallResult(int resultCode, Object extraValue) {
    }

    /** Called with the template categories (ids and labels) once loaded, from the cache or not. */
    default void applyTemplateCategories(ArrayList rawIds, ArrayList categoryLabels, boolean fromCache) {
    }

    /** Called with the error that stopped loading the templates. */
    default void onTemplateLoadFailed(Exception error) {
    }

    /** Completes with the given result; the roles that take no result keep this default. */
    default void complete(Object result) {
    }
}
