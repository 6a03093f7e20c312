/*
 * Bundles many small deferred jobs into one Runnable: each instance holds an integer kind that
 * picks a branch of run, a final target and a mutable payload, and the types of target and payload
 * depend on the kind. The constructors fix the kind, and run casts target and payload to the types
 * its branch expects, so a mismatched pair fails with ClassCastException only when run. The larger
 * branches resolve a host name, apply a resolution result to a channel's service config and load
 * balancer, shut down a subchannel, fail over between transport addresses, and schedule hedged
 * stream attempts. Kinds 17, 18, 22 and 27 delegate to private helpers, and the nested TaskHandle,
 * StateOwner and EventDispatcher classes serve as targets of some kinds.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

// Runnable whose work is selected by kind; target and payload are the task's operands.
public final class TaskRunner5 implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 28 each have their own case, and any other value
     * falls to the hedging branch under default.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because drainQueue replaces it with each next task it obtains from the dispatcher,
     * so a runner handed back to the dispatcher resumes with that task.
     */
    public Object payload;

    /**
     * Stores the three operands; target and payload must be of the types that the chosen kind
     * casts them to in run.
     */
    public TaskRunner5(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Delivers a loaded resource to one request while holding the request's lock and then the
     * job's lock, in that order, after the request's verifier has run.
     */
    private void applyCallback() {
        ImageLoadRequest payloadHolder = (ImageLoadRequest) this.payload;
        payloadHolder.verifier.verify();
        // Locks are taken request first, then job; any other code that takes both must use the
        // same order or the two can deadlock.
        synchronized (payloadHolder.requestLock) {
            synchronized ((LoadJob) this.target) {
                CallbackRegistry channel = ((LoadJob) this.target).callbacks;
                ImageLoadRequest current = (ImageLoadRequest) this.payload;
                // Only a request still registered with the direct executor gets the resource;
                // otherwise the callback is skipped and only releasePending runs before the locks
                // are released.
                if (channel.entries.contains(new CallbackEntry(current, ExecutorHolder.DIRECT))) {
                    ((LoadJob) this.target).engineResource.acquire();
                    // acquire runs before onResourceReady and removeCallback after it, so every
                    // request that is delivered the resource is paired with one acquire call.
                    LoadJob d = (LoadJob) this.target;
                    ImageLoadRequest ready = (ImageLoadRequest) this.payload;
                    try {
                        // The job's resource, data source and alternate-key flag are read while
                        // the job lock is held, so the callback receives values consistent with
                        // each other.
                        ready.onResourceReady(d.engineResource, d.dataSource, d.fromAlternateKey);
                    } catch (Throwable e) {
                        // Any throwable from the callback is wrapped and rethrown. removeCallback
                        // and releasePending are then skipped, and both locks are released on
                        // the way out.
                        throw new UnexpectedRuntimeException(e);
                    }
                    ((LoadJob) this.target).removeCallback((ImageLoadRequest) this.payload);
                }
                ((LoadJob) this.target).releasePending();
            }
        }
    }

    /**
     * Fetches a font through the loader, wraps it together with its memory-mapped file into a
     * DataRepository, installs that into the callback's config and reports onLoaded. Any failure
     * along the way is reported through onFailed instead, and cleanUp runs on both paths.
     */
    private void loadFonts() {
        TargetingParams loader = (TargetingParams) this.target;
        // Stored first so the catch block can reach the callback even when retrieveFont itself
        // throws.
        loader.loaderCallback = (WrapperAdapter) this.payload;
        try {
            FontInfo fontInfo = loader.retrieveFont();
            int result = fontInfo.resultCode;
            // A result of 2 first waits until any thread holding loader.lock releases it; being
            // nonzero, it then fails at the next check like any other non-OK code.
            if (result == 2) {
                synchronized (loader.lock) {}
            }
            // Only 0 continues; e.g. a result of 1 throws with the message fetchFonts result is
            // not OK. (1), which the catch below turns into onFailed.
            if (result != 0) {
                String message = "fetchFonts result is not OK. (" + result + ")";
                throw new RuntimeException(message);
            }
            FontProviderHelper helper = (FontProviderHelper) loader.fontHelper;
            Context context = loader.context;
            // getClass only forces a NullPointerException when fontHelper is null, which the catch
            // then reports as a failure.
            helper.getClass();
            Typeface typeface = TypefaceBuilder.build(context, new FontInfo[]{fontInfo}, 0);
            MappedByteBuffer buffer = FutureUtils.mapFile(loader.context, fontInfo.uri);
            // A null mapping aborts before anything is written into the config, so the builder
            // keeps its previous metadata and processor.
            if (buffer == null) {
                throw new RuntimeException("Unable to open file.");
            }
            WrapperAdapter adapter = (WrapperAdapter) loader.loaderCallback;
            DataRepository repo = DataRepository.create(typeface, buffer);
            BillingConfigBuilder builder = (BillingConfigBuilder) adapter.config;
            // The repository is written to metadata and read straight back, so the SaveParams
            // below refer to the same object that was just created.
            builder.metadata = repo;
            DataRepository metadata = (DataRepository) builder.metadata;
            Uninitialized placeholder = new Uninitialized(17);
            SaveParams params = new SaveParams();
            params.third = new GlyphChecker();
            params.first = placeholder;
            params.second = metadata;
            // The processor is set before onLoaded is called, so anything read from the builder
            // inside onLoaded already sees the new SaveParams.
            builder.processor = params;
            ((BidiFormatter) builder.loadCallback).onLoaded();
            loader.cleanUp();
            return;
        } catch (Throwable e) {
            ((BidiFormatter) ((BillingConfigBuilder) ((WrapperAdapter) loader.loaderCallback).config).loadCallback).onFailed(e);
            // If onFailed itself throws, cleanUp is skipped and the throwable leaves run.
            loader.cleanUp();
            return;
        }
    }

    /**
     * Runs the payload task and then keeps pulling tasks from the LimitedDispatcher on this thread
     * until none is left or, after a batch, the dispatcher asks for the thread back.
     */
    private void drainQueue() {
        try {
            int i = 0;
            while (true) {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable e) {
                    // A failing task is reported and the loop moves on, so a throwable from a task
                    // never ends the worker.
                    ExceptionHandlers.handle(e, EmptyContext.INSTANCE);
                }
                // A null task means the queue is empty; returning here skips the worker-count
                // decrement done in the catch below.
                Runnable runnable = ((LimitedDispatcher) this.target).obtainTask();
                if (runnable == null) {
                    return;
                }
                // The next task becomes the payload, so if this runner is re-dispatched it starts
                // with that task rather than the one already run.
                this.payload = runnable;
                // After 16 tasks in a row, yield the thread back to the dispatcher if it wants it.
                if (++i >= 16) {
                    // i is never reset, so the dispatch check first runs after task 16 and, if the
                    // dispatcher declines, again after tasks 17, 18 and so on until it accepts.
                    LimitedDispatcher owner = (LimitedDispatcher) this.target;
                    if (DispatchHelper.isDispatchNeeded(owner.dispatcher, owner)) {
                        LimitedDispatcher current = (LimitedDispatcher) this.target;
                        // The runner passes itself back to the dispatcher with the next task
                        // already in payload, and this thread stops draining.
                        DispatchHelper.dispatch(current.dispatcher, current, this);
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // Only a throwable escaping the loop itself, such as one from obtainTask or dispatch,
            // lands here; the running-worker count is lowered under workerLock before the
            // throwable is rethrown.
            LimitedDispatcher owner = (LimitedDispatcher) this.target;
            synchronized (owner.workerLock) {
                LimitedDispatcher.RUNNING_WORKERS.decrementAndGet(owner);
            }
            throw e;
        }
    }

    /**
     * Appends the target's bytes to the payload repository while holding its pending object, so
     * appends made through this method to one repository do not interleave.
     */
    private void flushBuffer() {
        synchronized (((DataRepository) this.payload).pending) {
            DataRepository.append((DataRepository) this.payload, (byte[]) this.target);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SaveParams lastParams = null;
        ConfigResult noConfig = null;
        TaskHandle scheduled = null;
        int i = 0;
        boolean unneeded = true;
        switch (kind) {
            case 0:
                Closeable2 closeable = (Closeable2) this.target;
                Future future = (Future) this.payload;
                // A future that exposes its failure directly is checked first, which skips getDone
                // and any wrapping of the throwable.
                if (future instanceof FailureAccess) {
                    Throwable e = ((FailureAccess) future).tryGetFailure();
                    if (e != null) {
                        closeable.onFailure(e);
                        return;
                    }
                }
                Object result;
                try {
                    // An ExecutionException is unwrapped to its cause so the callback sees the
                    // original failure, while any other throwable, such as a cancellation, is
                    // passed on as it is.
                    result = FutureUtils.getDone(future);
                } catch (ExecutionException e) {
                    closeable.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    closeable.onFailure(e);
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback
                // propagates from run instead of being reported back as onFailure.
                closeable.onSuccess(result);
                return;
            case 1:
                OverflowPopup payloadView = (OverflowPopup) this.payload;
                MenuPresenter presenter = (MenuPresenter) this.target;
                // The menu's listener, if any, is told of the change before the popup is
                // considered.
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuActionListener listener = menu.modeListener;
                    if (listener != null) {
                        listener.onMenuChanged(menu);
                    }
                }
                View view = (View) presenter.menuView;
                // The popup is handled only while the menu view is attached to a window, which a
                // non-null window token indicates; otherwise nothing is shown or recorded.
                if (view != null && view.getWindowToken() != null) {
                    if (!payloadView.isShowing()) {
                        // A hidden popup with no anchor is neither shown nor recorded, leaving
                        // overflowPopup as it was.
                        if ((View) payloadView.anchorView != null) {
                            payloadView.show(0, 0, false, false);
                            presenter.overflowPopup = payloadView;
                        }
                    } else {
                        presenter.overflowPopup = payloadView;
                    }
                }
                // pendingOpen is cleared on every path, whether or not the popup was shown.
                presenter.pendingOpen = null;
                return;
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.target);
                return;
            case 3:
                ((NetworkMonitor) this.target).connectivityManager.unregisterNetworkCallback((NetworkListener) this.payload);
                return;
            case 4:
                // The reference starts empty from the one-argument constructor; while it holds
                // null, running does nothing.
                BroadcastValue latest = (BroadcastValue) ((AtomicReference) this.payload).get();
                if (latest != null) {
                    // Every listener receives the same value, read once before the loop.
                    Iterator iterator = ((ValueBroadcaster) this.target).listeners.iterator();
                    while (iterator.hasNext()) {
                        ((Invokable) iterator.next()).onValue(latest);
                    }
                    return;
                }
                return;
            case 5:
                ((AudioListCallback) ((SectionReaderFactory) ((DispatchRunnable2) this.target).target).extra).onAudioLoaded((ArrayList) this.payload);
                return;
            case 6:
                MultiRoleWrapper wrapper = (MultiRoleWrapper) this.payload;
                Typeface typeface = (Typeface) this.target;
                // A wrapper with no callback drops the typeface silently.
                BackgroundTrace trace = (BackgroundTrace) wrapper.callback;
                if (trace != null) {
                    trace.onTypeface(typeface);
                    return;
                }
                return;
            case 7:
                ArrayList items = (ArrayList) this.payload;
                // size is read once, so items appended to the list during the loop are not
                // visited.
                int size = items.size();
                while (i < size) {
                    Object item = items.get(i);
                    i++;
                    ValueObserver observer = (ValueObserver) item;
                    // get is called again for each observer, and lastValue is stored before
                    // onChanged, so an observer reading its own lastValue inside the callback sees
                    // the value it was passed.
                    Object value = observer.lastValue = ((ValueSource) this.target).get();
                    observer.onChanged(observer.tag, value);
                }
                return;
            case 8:
                ((StateOwner) this.target).stateRegistry.restore((Bundle) this.payload);
                return;
            // The transport is shut down with an INVALID_ARGUMENT status whose description is the
            // payload text, passing true as the second argument.
            case 9:
                ((TransportHandler) this.target).shutdown(Status.INVALID_ARGUMENT.withDescription(((StringBuilder) this.payload).toString()), true);
                return;
            case 10:
                ((TransportHandler) this.target).listener.onFrame((FramePayload) this.payload);
                return;
            // Here the payload is the listener and the target is the exception.
            case 11:
                ((EventDispatcher) this.target).sink.deliver(this.payload);
                return;
            case 12:
                ((ListenerRelay) this.target).delegate.onMessage((InboundMessage) this.payload);
                return;
            case 13:
                ((ListenerRelay) this.target).delegate.onEvent((StreamEvent) this.payload);
                return;
            case 14:
                ((ListenerRelay) this.target).delegate.onClose((Status) this.payload);
                return;
            case 15:
                ((CallHandler) ((CallHolder) this.target).handler).handle((CallResult) this.payload);
                return;
            case 16:
                // Resolves the host (or uses a detected proxy) and reports the result to the listener.
                ResolverListener refresher = (ResolverListener) this.payload;
                DnsResolver resolver = (DnsResolver) this.target;
                // host and port come from the resolver; the port only reaches the unresolved
                // address handed to the proxy detector.
                String host = resolver.host;
                EventSink2 sink = resolver.eventSink;
                Logger logger = DnsResolver.LOGGER;
                Level level = Level.FINER;
                if (logger.isLoggable(level)) {
                    logger.finer("Attempting DNS resolution of " + host);
                }
                FlaggedTask fallback;
                finish:
                {
                    SaveParams errParams;
                    ioError:
                    {
                        delivered:
                        {
                            SaveParams resolvedParams;
                            statusError:
                            {
                                SaveParams savedParams = null;
                                try {
                                    SaveParams currentParams = null;
                                    try {
                                        currentParams = lastParams;
                                        savedParams = lastParams;
                                        // createUnresolved builds the address without any lookup,
                                        // so the proxy detector sees the raw host name.
                                        InetSocketAddress address = InetSocketAddress.createUnresolved(host, resolver.port);
                                        ProxiedAddress detected = resolver.proxyDetector.detect(address);
                                        AddressGroup proxy;
                                        // A detected proxy becomes a one-address group and
                                        // bypasses resolveAddresses entirely; config then stays
                                        // null.
                                        if (detected != null) {
                                            proxy = new AddressGroup(detected);
                                        } else {
                                            proxy = null;
                                        }
                                        List empty = Collections.EMPTY_LIST;
                                        AttributeSet attributes = AttributeSet.EMPTY;
                                        ConfigResult config;
                                        List addresses;
                                        if (proxy != null) {
                                            if (logger.isLoggable(level)) {
                                                logger.finer("Using proxy address " + proxy);
                                            }
                                            addresses = Collections.singletonList(proxy);
                                            config = null;
                                        } else {
                                            // resolveAddresses returns a SaveParams whose first is
                                            // an error Status, second the address list and third
                                            // the service config result.
                                            resolvedParams = resolver.resolveAddresses();
                                            currentParams = resolvedParams;
                                            savedParams = resolvedParams;
                                            Status error = (Status) resolvedParams.first;
                                            // An error ends the attempt at the statusError label,
                                            // where the follow-up task is built from these same
                                            // params.
                                            if (error != null) {
                                                refresher.onError(error);
                                                break statusError;
                                            }
                                            List resolved = (List) resolvedParams.second;
                                            // A null address list becomes the empty list, so a
                                            // lookup that returns no list still reports onResult,
                                            // with no addresses.
                                            List found = resolved != null ? resolved : empty;
                                            ConfigResult resolvedConfig = (ConfigResult) resolvedParams.third;
                                            config = resolvedConfig != null ? resolvedConfig : noConfig;
                                            // lastParams is set only on this path, so after a
                                            // proxy result it stays null and the follow-up flag is
                                            // false.
                                            lastParams = resolvedParams;
                                            addresses = found;
                                        }
                                        // onResult receives the addresses, empty attributes and
                                        // either the resolved config or null.
                                        refresher.onResult(new ResolutionResult(addresses, attributes, config));
                                        break delivered;
                                    } catch (IOException e) {
                                        errParams = currentParams;
                                        savedParams = errParams;
                                        refresher.onError(Status.UNAVAILABLE.withDescription("Unable to resolve host " + host).withCause(e));
                                        break ioError;
                                    }
                                } catch (Throwable e) {
                                    // Any other throwable still queues the follow-up task before
                                    // being rethrown, flagged true only when params were obtained
                                    // and carry no error Status.
                                    SaveParams failedParams = savedParams;
                                    int success = (failedParams == null || ((Status) failedParams.first) != null) ? 0 : 1;
                                    sink.execute(new FlaggedTask(1, this, success != 0));
                                    throw e;
                                }
                            }
                            // Reached from statusError: the Status here is non-null, so the flag
                            // is always false.
                            int success = ((Status) resolvedParams.first) == null ? 1 : 0;
                            fallback = new FlaggedTask(1, this, success != 0);
                            break finish;
                        }
                        // Reached after onResult: true when resolveAddresses returned params
                        // without an error, false after a proxy result because lastParams is still
                        // null.
                        int success = (lastParams == null || ((Status) lastParams.first) != null) ? 0 : 1;
                        fallback = new FlaggedTask(1, this, success != 0);
                        break finish;
                    }
                    // Reached after an IOException: errParams holds whatever params had been
                    // obtained when it was thrown, so the flag is true only if resolution had
                    // already returned params without an error.
                    int success = (errParams == null || ((Status) errParams.first) != null) ? 0 : 1;
                    fallback = new FlaggedTask(1, this, success != 0);
                }
                // Every path that returns normally queues exactly one FlaggedTask of kind 1 on the
                // event sink.
                sink.execute(fallback);
                return;
            case 17:
                applyCallback();
                return;
            case 18:
                loadFonts();
                return;
            case 19:
                ThreadSettings settings = (ThreadSettings) this.target;
                // With preventNetwork set, this thread's StrictMode policy is replaced so that any
                // network access detected on it kills the process.
                if (settings.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable e) {
                    // getClass forces a NullPointerException if no error handler is set; otherwise
                    // the throwable is only logged, at error level (6) when that tag allows it,
                    // and is never rethrown.
                    settings.errorHandler.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                        return;
                    }
                    return;
                }
            case 20:
                // Runs only if the subchannel is not already shut down, so a repeated shutdown
                // does nothing.
                ConnectivityState currentState = ((Subchannel) this.target).stateInfo.state;
                ConnectivityState shutdown = ConnectivityState.SHUTDOWN;
                if (currentState != shutdown) {
                    Subchannel subchannel = (Subchannel) this.target;
                    // The payload Status is kept as the shutdown reason and reused for every
                    // transport shut down below.
                    subchannel.shutdownReason = (Status) this.payload;
                    // Both transports are captured before their fields are cleared so they can
                    // still be shut down after the state change.
                    ManagedTransport active = subchannel.activeTransport;
                    Subchannel current = (Subchannel) this.target;
                    ManagedTransport pending = current.pendingTransport;
                    current.activeTransport = null;
                    Subchannel updated = (Subchannel) this.target;
                    updated.pendingTransport = null;
                    // State moves to SHUTDOWN and the address position resets before any transport
                    // is closed.
                    Subchannel.gotoState(updated, shutdown);
                    ((Subchannel) this.target).addressIndex.reset();
                    // With no transports left, a SubchannelTask of kind 2 is queued on the sync
                    // context right away.
                    if (((Subchannel) this.target).transports.isEmpty()) {
                        Subchannel idle = (Subchannel) this.target;
                        idle.syncContext.execute(new SubchannelTask(idle, 2));
                    }
                    Subchannel owner = (Subchannel) this.target;
                    // The reconnect task is cancelled and the backoff dropped together, so a later
                    // failure in kind 21 creates a fresh backoff policy.
                    owner.syncContext.checkContext();
                    CancellableTask reconnect = owner.reconnectTask;
                    if (reconnect != null) {
                        reconnect.cancel();
                        owner.reconnectTask = null;
                        owner.backoff = null;
                    }
                    CancellableTask shutdownTask = ((Subchannel) this.target).shutdownTask;
                    // A pending delayed transport shutdown is cancelled and its transport closed
                    // immediately with the same reason.
                    if (shutdownTask != null) {
                        shutdownTask.cancel();
                        ((Subchannel) this.target).shutdownTransport.shutdownNow((Status) this.payload);
                        Subchannel cleared = (Subchannel) this.target;
                        cleared.shutdownTask = null;
                        cleared.shutdownTransport = null;
                    }
                    if (active != null) {
                        active.shutdownNow((Status) this.payload);
                    }
                    if (pending != null) {
                        pending.shutdownNow((Status) this.payload);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                // Ignored once the subchannel is shut down; inner is the transport whose end is
                // being handled.
                if (((Subchannel) ((TaskHandle) this.target).outer).stateInfo.state != ConnectivityState.SHUTDOWN) {
                    TransportEntry active = ((Subchannel) ((TaskHandle) this.target).outer).activeTransport;
                    TaskHandle handle = (TaskHandle) this.target;
                    TransportEntry transport = (TransportEntry) handle.inner;
                    // Losing the active transport sends the subchannel back to IDLE with the
                    // address position reset.
                    if (active == transport) {
                        ((Subchannel) handle.outer).activeTransport = null;
                        ((Subchannel) ((TaskHandle) this.target).outer).addressIndex.reset();
                        Subchannel.gotoState((Subchannel) ((TaskHandle) this.target).outer, ConnectivityState.IDLE);
                        return;
                    }
                    Subchannel subchannel = (Subchannel) handle.outer;
                    // A failed pending transport moves on to the next address; a transport that is
                    // neither active nor pending is ignored.
                    if (subchannel.pendingTransport == transport) {
                        boolean connecting = subchannel.stateInfo.state == ConnectivityState.CONNECTING;
                        Assertions.checkStateFormatted(((Subchannel) ((TaskHandle) this.target).outer).stateInfo.state, "Expected state is CONNECTING, actual state is %s", connecting);
                        AddressIndex index = ((Subchannel) ((TaskHandle) this.target).outer).addressIndex;
                        AddressGroup group = (AddressGroup) index.groups.get(index.groupPos);
                        // Worked example: with groups [[a, b], [c]] and the position at group 0,
                        // address 1, addressPos becomes 2, which reaches the size 2 of group 0, so
                        // the position moves to group 1, address 0.
                        index.addressPos++;
                        if (index.addressPos >= group.addresses.size()) {
                            index.groupPos++;
                            index.addressPos = 0;
                        }
                        AddressIndex next = ((Subchannel) ((TaskHandle) this.target).outer).addressIndex;
                        // Continuing the example, group 1 is below the 2 groups, so a new
                        // transport starts for c; once groupPos reaches 2, every address has
                        // failed.
                        if (next.groupPos < next.groups.size()) {
                            Subchannel.startNewTransport((Subchannel) ((TaskHandle) this.target).outer);
                            return;
                        }
                        // All addresses failed: the pending transport is dropped and the position
                        // reset, so the next attempt starts from the first address.
                        Subchannel failed = (Subchannel) ((TaskHandle) this.target).outer;
                        failed.pendingTransport = null;
                        failed.addressIndex.reset();
                        Subchannel reconnecting = (Subchannel) ((TaskHandle) this.target).outer;
                        Status status = (Status) this.payload;
                        reconnecting.syncContext.checkContext();
                        // The reported status must be an error; an OK status fails this check
                        // before the state changes.
                        Assertions.checkArgument("The error status must not be OK", !status.isOk());
                        reconnecting.updateState(new StateInfo(ConnectivityState.TRANSIENT_FAILURE, status));
                        // The backoff policy is created on the first failure and kept for later
                        // ones; kind 20 clears it together with the reconnect task.
                        if (reconnecting.backoff == null) {
                            reconnecting.backoffProvider.getClass();
                            reconnecting.backoff = BackoffPolicies.create();
                        }
                        long backoffNanos = reconnecting.backoff.nextBackoffNanos();
                        Stopwatch stopwatch = reconnecting.stopwatch;
                        TimeUnit unit = TimeUnit.NANOSECONDS;
                        // The time already on the stopwatch is subtracted, e.g. a backoff of 1000
                        // ns with 300 ns elapsed waits 700 ns.
                        long delay = backoffNanos - stopwatch.elapsedNanos();
                        reconnecting.logger.log(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns", Subchannel.describe(status), delay);
                        // At most one reconnect task may exist; a leftover one fails this check
                        // instead of being replaced.
                        Assertions.checkState("previous reconnectTask is not done", reconnecting.reconnectTask == null);
                        // A SubchannelTask of kind 0 runs after the delay through the sync context
                        // on the scheduled executor.
                        reconnecting.reconnectTask = reconnecting.syncContext.schedule(new SubchannelTask(reconnecting, 0), delay, unit, reconnecting.scheduledExecutor);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                drainQueue();
                return;
            case 23:
                AttributeKey key = ConfigSelector.KEY;
                ResolverListener holder = (ResolverListener) this.target;
                ChannelCore channel = holder.channel;
                // Results from a resolver the channel has since replaced are dropped.
                if (channel.nameResolver == holder.resolver) {
                    List resolvedAddresses = ((ResolutionResult) this.payload).addresses;
                    channel.channelLogger.log(1, "Resolved address: {0}, config={1}", resolvedAddresses, ((ResolutionResult) this.payload).attributes);
                    ChannelCore current = ((ResolverListener) this.target).channel;
                    // The address line is logged only while resolutionState differs from 2;
                    // setting it to 2 keeps later results from logging it again.
                    if (current.resolutionState != 2) {
                        current.channelLogger.log(2, "Address resolved: {0}", resolvedAddresses);
                        ((ResolverListener) this.target).channel.resolutionState = 2;
                    }
                    ResolutionResult resolution = (ResolutionResult) this.payload;
                    ConfigResult configResult = resolution.serviceConfig;
                    AttributeSet attributes = resolution.attributes;
                    AttributeKey observerKey = RetryingResolver.OBSERVER_KEY;
                    // The retry observer and the config selector are both optional attributes of
                    // the result.
                    ResolutionObserver observer = (ResolutionObserver) attributes.data.get(observerKey);
                    ConfigSelector selector = (ConfigSelector) ((ResolutionResult) this.payload).attributes.data.get(key);
                    ServiceConfig config;
                    Object parsed;
                    // A config result without a parsed config leaves config null; its error, if
                    // any, is read separately below.
                    if (configResult != null && (parsed = configResult.config) != null) {
                        config = (ServiceConfig) parsed;
                    } else {
                        config = null;
                    }
                    Status configError = configResult != null ? configResult.error : null;
                    ChannelCore owner = ((ResolverListener) this.target).channel;
                    // With service-config lookup disabled, any resolved config and selector are
                    // ignored and the empty config's default selector is installed.
                    if (!owner.lookUpServiceConfig) {
                        if (config != null) {
                            owner.channelLogger.log(2, "Service config from name resolver discarded by channel settings");
                        }
                        ChannelCore discarding = ((ResolverListener) this.target).channel;
                        config = ChannelCore.EMPTY_CONFIG;
                        if (selector != null) {
                            discarding.channelLogger.log(2, "Config selector from name resolver discarded by channel settings");
                        }
                        ((ResolverListener) this.target).channel.realChannel.updateSelector(config.defaultSelector());
                    } else {
                        if (config != null) {
                            // A selector supplied by the resolver takes precedence over the
                            // config's own default selector.
                            if (selector != null) {
                                owner.realChannel.updateSelector(selector);
                                if (config.defaultSelector() != null) {
                                    ((ResolverListener) this.target).channel.channelLogger.log(1, "Method configs in service config will be discarded due to presence ofconfig-selector");
                                }
                            } else {
                                owner.realChannel.updateSelector(config.defaultSelector());
                            }
                        } else if (configError != null) {
                            // An invalid config before any config was ever applied fails the
                            // resolution: the error goes to handleError, the observer either
                            // resets backoff or schedules a retry, and the rest of the method is
                            // skipped.
                            if (!owner.configUpdated) {
                                owner.channelLogger.log(2, "Fallback to error due to invalid first service config without default config");
                                ((ResolverListener) this.target).handleError(configResult.error);
                                if (observer != null) {
                                    Status error = configResult.error;
                                    RetryingResolver retrying = observer.resolver;
                                    RetryScheduler scheduler = retrying.retryScheduler;
                                    // An OK status runs a BackoffResetTask on the sync context;
                                    // any other schedules a RetryTask for the resolver.
                                    if (error.isOk()) {
                                        EventSink2 syncContext = scheduler.syncContext;
                                        syncContext.checkContext();
                                        syncContext.execute(new BackoffResetTask(12, scheduler));
                                        return;
                                    }
                                    scheduler.scheduleRetry(new RetryTask(15, retrying));
                                    return;
                                }
                                return;
                            }
                            // Once a config has been applied, an invalid one keeps the last
                            // service config instead of failing.
                            config = owner.lastServiceConfig;
                        } else {
                            // With neither a config nor an error, the empty config applies and the
                            // selector is cleared.
                            config = ChannelCore.EMPTY_CONFIG;
                            owner.realChannel.updateSelector(null);
                        }
                        // Only a config that differs by equals is stored and its retry throttle
                        // installed; an equal one leaves both untouched.
                        if (!config.equals(((ResolverListener) this.target).channel.lastServiceConfig)) {
                            ((ResolverListener) this.target).channel.channelLogger.log(2, "Service config changed{0}", config == ChannelCore.EMPTY_CONFIG ? " to empty" : "");
                            ChannelCore changed = ((ResolverListener) this.target).channel;
                            changed.lastServiceConfig = config;
                            changed.throttleHolder.throttle = config.retryThrottle;
                        }
                        // Marking configUpdated makes later invalid configs fall back to
                        // lastServiceConfig instead of failing the resolution.
                        try {
                            ((ResolverListener) this.target).channel.configUpdated = true;
                        } catch (RuntimeException e) {
                            ChannelCore.logger.log(Level.WARNING, "[" + ((ResolverListener) this.target).channel.logId + "] Unexpected exception from parsing service config", e);
                        }
                    }
                    AttributeSet base = ((ResolutionResult) this.payload).attributes;
                    ResolverListener resolverListener = (ResolverListener) this.target;
                    // The balancer is updated only if this listener's helper is still the
                    // channel's active helper; otherwise the method ends after the config step.
                    if (resolverListener.helper == resolverListener.channel.activeHelper) {
                        base.getClass();
                        AttributesBuilder builder = new AttributesBuilder(base);
                        // The config-selector key is stripped from both the base map and any
                        // pending entries, so it does not reach the balancer.
                        if (base.data.containsKey(key)) {
                            IdentityHashMap map = new IdentityHashMap(((AttributeSet) builder.base).data);
                            map.remove(key);
                            builder.base = new AttributeSet(map);
                        }
                        IdentityHashMap pending = (IdentityHashMap) builder.pending;
                        if (pending != null) {
                            pending.remove(key);
                        }
                        Map healthConfig = config.healthConfig;
                        // Health config, when present, is added under the balancer's health key.
                        if (healthConfig != null) {
                            builder.set(Balancer.HEALTH_CONFIG_KEY, healthConfig);
                            builder.build();
                        }
                        AttributeSet built = builder.build();
                        BalancerHelper.Balancer balancer = ((ResolverListener) this.target).helper.balancer;
                        AttributeSet emptyAttributes = AttributeSet.EMPTY;
                        Object balancingConfig = config.balancingConfig;
                        // The request carries the resolved addresses, the stripped attributes and
                        // the config's balancing choice, which is a PolicySelection or null.
                        ResolvedAddresses request = new ResolvedAddresses(resolvedAddresses, built, balancingConfig);
                        BalancerHelper helper = (BalancerHelper) balancer.helper;
                        PolicySelection selection = (PolicySelection) request.config;
                        Status acceptStatus;
                        accepted:
                        {
                            // Without a selection, the default policy's provider is looked up. If
                            // it is missing, the channel goes to TRANSIENT_FAILURE with a picker
                            // failing with INTERNAL, the old balancer is replaced by a no-op one,
                            // and accept counts as OK.
                            if (selection == null) {
                                BalancerProvider provider;
                                try {
                                    PolicySource source = (PolicySource) balancer.policySource;
                                    String policy = source.defaultPolicy;
                                    provider = source.registry.getProvider(policy);
                                    if (provider == null) {
                                        throw new PolicyException("Trying to load '" + policy + "' because using default policy, but it's unavailable");
                                    }
                                } catch (PolicyException ex) {
                                    Status failure = Status.INTERNAL.withDescription(ex.getMessage());
                                    helper.updateState(ConnectivityState.TRANSIENT_FAILURE, new FailurePicker(failure));
                                    ((Balancer) balancer.delegate).shutdown();
                                    balancer.provider = null;
                                    balancer.delegate = new NoopBalancer(0);
                                    acceptStatus = Status.OK;
                                    break accepted;
                                }
                                selection = new PolicySelection(provider, null);
                            }
                            Object selectedConfig = selection.config;
                            BalancerProvider chosen = selection.provider;
                            // The balancer is rebuilt only when there is none yet or the policy
                            // name differs; the same name keeps the existing delegate and only
                            // hands it the new addresses.
                            if ((BalancerProvider) balancer.provider == null || !chosen.policyName().equals(((BalancerProvider) balancer.provider).policyName())) {
                                // State goes to CONNECTING with a queueing picker before the old
                                // delegate is shut down and replaced.
                                helper.updateState(ConnectivityState.CONNECTING, new QueuePicker(0));
                                ((Balancer) balancer.delegate).shutdown();
                                balancer.provider = chosen;
                                Balancer previous = (Balancer) balancer.delegate;
                                balancer.delegate = chosen.create(helper);
                                helper.channel.channelLogger.log(2, "Load balancer changed from {0} to {1}", previous.getClass().getSimpleName(), ((Balancer) balancer.delegate).getClass().getSimpleName());
                            }
                            if (selectedConfig != null) {
                                helper.channel.channelLogger.log(1, "Load-balancing config: {0}", selectedConfig);
                            }
                            Balancer delegate = (Balancer) balancer.delegate;
                            List addressList = request.addresses;
                            AttributeSet addressAttributes = request.attributes;
                            // The delegate's status drives the observer below: OK resets backoff,
                            // anything else schedules a retry.
                            acceptStatus = delegate.accept(new ResolvedAddresses(addressList, addressAttributes, selectedConfig));
                        }
                        if (observer != null) {
                            RetryingResolver retrying = observer.resolver;
                            RetryScheduler scheduler = retrying.retryScheduler;
                            if (acceptStatus.isOk()) {
                                EventSink2 syncContext = scheduler.syncContext;
                                syncContext.checkContext();
                                syncContext.execute(new BackoffResetTask(12, scheduler));
                                return;
                            }
                            scheduler.scheduleRetry(new RetryTask(15, retrying));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // The pending task runs first and a TransportTask of kind 2 is posted afterwards; an
            // exception from the pending task skips the post.
            case 24:
                ((PendingTask) this.payload).run();
                TransportHandler handler = (TransportHandler) this.target;
                handler.owner.channel.executor.execute(new TransportTask(handler, 2));
                return;
            case 25:
                ((TextSink) ((TextRelay) this.target).sink).onText((String) this.payload);
                return;
            case 26:
                ((FailureListener) this.payload).onFailure((Exception) this.target);
                return;
            case 27:
                flushBuffer();
                return;
            // The consumer is the payload and receives the target.
            case 28:
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            default:
                // Every kind other than 0 to 28 lands here. Target is a StreamTask and payload the
                // new hedge substream, and the state change happens under the stream lock.
                synchronized (((StreamTask) this.target).stream.lock) {
                    StreamTask task = (StreamTask) this.target;
                    // A cancelled handle means the hedge is no longer wanted; unneeded stays true
                    // and the substream is cancelled below.
                    if (!((TaskHandle) task.handle).cancelled) {
                        RetryingStream stream = task.stream;
                        // The new substream joins the hedges in the stream state before the next
                        // hedge is decided.
                        stream.state = stream.state.withHedge((Substream) this.payload);
                        RetryingStream hedging = ((StreamTask) this.target).stream;
                        Throttle throttle;
                        // Another hedge is scheduled only if the state allows it and either no
                        // throttle exists or its tokens exceed the threshold, e.g. 3 tokens with
                        // threshold 2 schedule, 2 tokens do not.
                        if (hedging.canHedge(hedging.state)
                                && ((throttle = ((StreamTask) this.target).stream.throttle) == null
                                || throttle.tokens.get() > throttle.threshold)) {
                            RetryingStream scheduling = ((StreamTask) this.target).stream;
                            scheduled = new TaskHandle(10, scheduling.lock);
                            scheduling.scheduledHedging = scheduled;
                        } else {
                            RetryingStream freezing = ((StreamTask) this.target).stream;
                            StreamState state = freezing.state;
                            // Otherwise the state is frozen, copying every field but setting
                            // frozen to true, and any scheduled hedge reference is cleared.
                            if (!state.frozen) {
                                state = new StreamState(state.buffer, state.drained, state.activeHedges, state.winner, state.cancelled, state.passThrough, true, state.attemptCount);
                            }
                            freezing.state = state;
                            ((StreamTask) this.target).stream.scheduledHedging = null;
                        }
                        unneeded = false;
                    }
                }
                if (unneeded) {
                    // The unneeded substream gets a StreamTask of kind 16 queued on its stream and
                    // is then cancelled with CANCELLED.
                    Substream payloadCall = (Substream) this.payload;
                    payloadCall.stream.enqueue(new StreamTask(((StreamTask) this.target).stream, 16, payloadCall));
                    ((Substream) this.payload).stream.cancel(Status.CANCELLED.withDescription("Unneeded hedging"));
                } else {
                    if (scheduled != null) {
                        RetryingStream owner = ((StreamTask) this.target).stream;
                        // Scheduling happens after the lock is released, which is why setFuture
                        // must handle a cancel that arrives before the future is stored.
                        scheduled.setFuture(owner.scheduler.schedule(new StreamTask(owner, 2, scheduled), owner.hedgingPolicy.delayNanos, TimeUnit.NANOSECONDS));
                    }
                    ((StreamTask) this.target).stream.drain((Substream) this.payload);
                    return;
                }
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 0 gets a custom form: the class name plus one value, its Closeable2 target,
        // appended as the new tail of the builder's value list; other kinds use Object.toString.
        switch (this.kind) {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(TaskRunner5.class.getSimpleName());
                Closeable2 closeable = (Closeable2) this.target;
                ValueHolder holder = new ValueHolder(0);
                ((ValueHolder) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = closeable;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes the payload first, then kind, then target; the two operands are stored the same way as
     * in the four-argument constructor.
     */
    public TaskRunner5(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 16 resolution task; the listener is checked for null before it is stored.
     */
    public TaskRunner5(DnsResolver resolver, ResolverListener listener) {
        this.kind = 16;
        this.target = resolver;
        Assertions.checkNotNull("savedListener", listener);
        this.payload = listener;
    }

    /**
     * Builds a kind 4 task whose payload is a fresh, empty AtomicReference holding the value to
     * broadcast.
     */
    public TaskRunner5(ValueBroadcaster broadcaster) {
        this.kind = 4;
        this.target = broadcaster;
        this.payload = new AtomicReference(null);
    }

    /**
     * Within this file TaskHandle names the handle of a subchannel's transport (kind 0: outer is
     * the subchannel, inner its transport) or of a scheduled hedge (kind 10: outer is the
     * stream's lock, and the future can be cancelled until it has run). It is not the
     * {@code app.core.TaskHandle} interface of jobs.
     */
    public static final class TaskHandle {
        public final int kind;
        public final Object outer;
        public Object inner;
        /**
         * Checked under the outer object's lock in setFuture; once set, any future passed in later
         * is cancelled instead of kept.
         */
        public boolean cancelled;
        public Future future;

        public TaskHandle(int kind, Object outer) {
            this.kind = kind;
            this.outer = outer;
        }

        /** Keeps the scheduled future; one set after a cancel is cancelled at once. */
        public void setFuture(Future future) {
            synchronized (outer) {
                if (!cancelled) {
                    this.future = future;
                    return;
                }
            }
            // cancel(false) does not interrupt a task that is already running, and it is called
            // after the lock is released.
            future.cancel(false);
        }
    }

    /**
     * Within this file StateOwner names the target of kind 8: an owner whose saved state is
     * restored from a Bundle through its registry controller.
     */
    public static final class StateOwner {
        public final androidx.savedstate.SavedStateRegistryController controller;
        public final Registry stateRegistry;

        public StateOwner(androidx.savedstate.SavedStateRegistryOwner owner) {
            // The controller is created for the given owner and shared with the registry, so
            // restore acts on this same controller.
            this.controller = androidx.savedstate.SavedStateRegistryController.create(owner);
            this.stateRegistry = new Registry(controller);
        }

        /** Restores the registry from the state saved before. */
        public static final class Registry {
            private final androidx.savedstate.SavedStateRegistryController controller;

            public Registry(androidx.savedstate.SavedStateRegistryController controller) {
                this.controller = controller;
            }

            public void restore(Bundle state) {
                controller.performRestore(state);
            }
        }
    }

    /**
     * Within this file EventDispatcher names the target of kind 11: it delivers one event to its
     * sink. It is not the {@code app.core.EventDispatcher} interface of flagged event batches.
     */
    public static final class EventDispatcher {
        /**
         * Receives the payload of kind 11 as it is, without a cast.
         */
        public final ResultSink sink;

        public EventDispatcher(ResultSink sink) {
            this.sink = sink;
        }
    }
}
