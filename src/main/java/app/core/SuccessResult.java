/*
 * Success outcome of a result state, carrying its payload.
 */
package app.core;

public final class SuccessResult extends ResultState {
    public final Payload value;

    public SuccessResult(Payload content) {
        this.value = content;
    }
}
