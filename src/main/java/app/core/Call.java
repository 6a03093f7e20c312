/*
 * Declares a cloneable call that wraps an HttpRequest and can be enqueued or cancelled.
 */
package app.core;

public interface Call<T> extends Cloneable {
    HttpRequest request();

    void enqueue(ResponseCallback callback);

    void cancel();

    boolean isExecuted();

    Call<T> clone();
}
