/*
 * Receives the outcome of an HTTP call; both callbacks throw by default, so an implementer must
 * override each one it can be sent.
 */
package app.core;

/**
 * The callback of an HTTP call: its response or the failure that ended it.
 */
public interface Subscriber {

    default void onResponse(Call call, Response response) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no response");
    }

    default void onFailure(Call call, Throwable error) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no failure");
    }
}
