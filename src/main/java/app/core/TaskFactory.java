/*
 * ResultProvider whose get builds one of four objects, chosen by type. Type 0 gives an
 * EventBuilder via create, 1 a CombinedState, 2 a SignedCipher, and any other value a
 * ServiceRequest. Every branch constructs a new object from values fetched at call time from the
 * three providers and the supplier. type is fixed at construction: the five-argument constructor
 * takes it explicitly, the constructor starting with a ValueSupplier sets 0, and the constructor
 * starting with a ProviderWrapper sets 3. callAsync is a separate static helper.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskFactory implements ResultProvider {
    public final int type;
    public final ValueSupplier supplier;
    public final ProviderWrapper primaryProvider;
    public final ProviderWrapper secondaryProvider;
    public final ProviderWrapper secondaryProvider2;

    public TaskFactory(ProviderWrapper primaryProvider, ProviderWrapper secondaryProvider,
                       ProviderWrapper secondaryProvider2, Object supplier, int type) {
        this.type = type;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.secondaryProvider2 = secondaryProvider2;
        // The cast throws ClassCastException when the passed object is not a ValueSupplier.
        this.supplier = (ValueSupplier) supplier;
    }

    public TaskFactory(ProviderWrapper primaryProvider, ProviderWrapper supplier,
                       ProviderWrapper secondaryProvider, ProviderWrapper secondaryProvider2) {
        // Type 3 falls to the default branch. The supplier must then supply ServiceOptions, and
        // the providers must yield a ServiceClient, a String and an Integer.
        type = 3;
        this.primaryProvider = primaryProvider;
        this.supplier = supplier;
        this.secondaryProvider = secondaryProvider;
        this.secondaryProvider2 = secondaryProvider2;
    }

    public TaskFactory(ValueSupplier supplier, ProviderWrapper primaryProvider,
                       ProviderWrapper secondaryProvider, ProviderWrapper secondaryProvider2) {
        // Type 0 goes through create. The supplier must give a ScheduledExecutorService, and the
        // providers must give an EventProcessor, an EventSink and an EventConfig, in that order.
        type = 0;
        this.supplier = supplier;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.secondaryProvider2 = secondaryProvider2;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return create();
            case 1:
                StateSource2 stateSource2 = ProviderWrapper.lazy(primaryProvider);
                StateSource2 stateSource22 = ProviderWrapper.lazy(secondaryProvider);
                StateSource2 stateSource23 = ProviderWrapper.lazy(secondaryProvider2);
                // The supplier must yield a SettingsSource. getSettings is called twice, once for
                // the primary value and once for the secondary.
                SettingsSource settingsSource = (SettingsSource) supplier.supply();
                return new CombinedState(stateSource2, stateSource22, stateSource23,
                        settingsSource.getSettings().getPrimary(), settingsSource.getSettings().getSecondary());
            case 2:
                KeyHandler firstInput = (KeyHandler) primaryProvider.get();
                KeyHandler secondInput = (KeyHandler) secondaryProvider.get();
                StateSource2 stateSource2b = ProviderWrapper.lazy(secondaryProvider2);
                FutureTracker params = (FutureTracker) supplier.supply();
                // The anonymous LazyProvider forwards get to stateSource2b, adapting it to the
                // type SignedCipher takes.
                return new SignedCipher(firstInput, secondInput, new LazyProvider() {
                    @Override
                    public Object get() {
                        return stateSource2b.get();
                    }
                }, params);
            default:
                // Also covers any type value without its own case. Unboxing a null from
                // secondaryProvider2 throws NullPointerException.
                ServiceClient client = (ServiceClient) primaryProvider.get();
                ServiceOptions options = (ServiceOptions) supplier.supply();
                String str = (String) secondaryProvider.get();
                int intValue = ((Integer) secondaryProvider2.get()).intValue();
                return new ServiceRequest(client, options, str, intValue);
        }
    }

    public EventBuilder create() {
        SharedComponent component = ComponentHolder.DEFAULT;
        // The shared component is checked before the supplier or any provider is touched.
        Preconditions.checkNotNull(component);
        ScheduledExecutorService scheduledExecutorService =
                (ScheduledExecutorService) supplier.supply();
        EventProcessor processor = (EventProcessor) primaryProvider.get();
        EventSink sink = (EventSink) secondaryProvider.get();
        EventConfig config = (EventConfig) secondaryProvider2.get();
        EventBuilder builder = new EventBuilder(0);
        // Each build gets a fresh no-op listener and a new AtomicBoolean that starts false.
        builder.listener = new Listener() {};
        builder.active = new AtomicBoolean();
        builder.component = component;
        builder.executor = scheduledExecutorService;
        builder.processor = processor;
        builder.sink = sink;
        builder.config = config;
        return builder;
    }

    /**
     * Runs the callable on the executor; the pending result succeeds with its value or fails with
     * what it throws.
     */
    public static PendingResult callAsync(Callable<?> callable, Executor executor) {
        PendingResult result = new PendingResult();
        // Only Exception is caught; an Error thrown by the callable propagates into the executor.
        executor.execute(() -> {
            try {
                result.setResult(callable.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        // Returned without waiting; with an executor that runs tasks inline, the result is already
        // set.
        return result;
    }
}
