/*
 * Base consumer that forwards completion, errors and progress values unchanged to a downstream
 * ResultConsumer, so subclasses can override just the events they alter.
 */
package app.core;

public abstract class DelegatingConsumer extends ResultConsumer {
    public final ResultConsumer downstream;

    public DelegatingConsumer(ResultConsumer downstream) {
        // The downstream consumer is checked for null here and receives every forwarded event.
        Checks.checkNotNull("consumer", downstream);
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {
        this.downstream.notifyCompleted();
    }

    @Override
    public void onError(Throwable th) {
        Checks.checkNotNull("t", th);
        this.downstream.notifyError(th);
    }

    @Override
    public void onNext(float progress) {
        this.downstream.notifyNext(progress);
    }
}
