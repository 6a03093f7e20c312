/*
 * Forwards a request to the upstream producer with the consumer wrapped in a WrappingConsumer
 * tagged by mode, and passes the context unchanged. Modes 0 and 1 pass their own tag and every
 * other mode passes 2; only mode 1 checks both arguments for null first.
 */
package app.core;

public final class SwitchingConsumerWrapper implements ResultProducer {
    public final ResultProducer upstream;
    public final int mode;

    public SwitchingConsumerWrapper(ResultProducer producer, int i) {
        this.mode = i;
        this.upstream = producer;
    }

    @Override
    public final void produceResults(FlagUtils consumer, ProducerContext context) {
        switch (this.mode) {
            case 0:
                this.upstream.produceResults(new WrappingConsumer(consumer, 0), context);
                return;
            case 1:
                Checks.checkNotNull("consumer", consumer);
                Checks.checkNotNull("context", context);
                this.upstream.produceResults(new WrappingConsumer(consumer, 1), context);
                return;
            default:
                this.upstream.produceResults(new WrappingConsumer(consumer, 2), context);
                return;
        }
    }
}
