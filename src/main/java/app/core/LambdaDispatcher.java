/*
 * Runs one of many unrelated one-argument actions, chosen by kind. Each case casts target and the
 * argument to the types that case expects, so pairing a kind with the wrong target throws
 * ClassCastException. The cases cover rotation snapping, load-state row updates, recomposer
 * shutdown, copying graphics-layer properties, clamped scrolling, callback chains, delivery and
 * cache cleanup. Most return KotlinUnit.INSTANCE. Kinds 5, 6, 8, 9, 11, 13 and the default return
 * a computed value. Any kind not listed, including negatives, falls to the default scroll clamp.
 */
package app.core;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class LambdaDispatcher extends AbstractFunction implements Invokable {

    public final int kind;
    public final Object target;

    public LambdaDispatcher(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                int newValue = ((Number) value).intValue();
                StatusEditorController controller = (StatusEditorController) this.target;
                // Snaps the angle to the nearest multiple of 90, with remainders above 45 rounding
                // up and exactly 45 rounding down, then wraps the result with % 360. For example,
                // 130 gives 90, 140 gives 180, and 400 gives 0. Java's remainder keeps the sign of
                // a negative input, so no upward jump happens: -100 gives -90.
                int rem = newValue % 90;
                int jump = rem > 45 ? 1 : 0;


                int rounded = newValue / 90;

                int baseStep = rounded + jump;


                int targetRotation = (baseStep * 90) % 360;


                BaseElement normalized = OrientationUtils.fromDegrees(targetRotation);

                BaseElement currentMain = (BaseElement) controller.owner;

                BaseElement output = normalized;

                boolean isSame = normalized.equals(currentMain);


                // Snapping to the orientation already held in owner sends no update, so the
                // listener fires only on a real change.
                if (isSame) {
                    output = null;
                }

                if (output != null) {
                    ScaleSettings currentSettings = (ScaleSettings) controller.state;
                    OrientationUpdate update = new OrientationUpdate(output, currentSettings.selectedScale());

                    // owner is updated before the listener runs, so the listener already sees the
                    // new orientation.
                    controller.owner = output;

                    UpdateListener evt = (UpdateListener) controller.host;

                    if (evt == null) {
                        Preconditions.fail("listener");
                        throw null;
                    }

                    evt.onUpdate(update);
                }

                return KotlinUnit.INSTANCE;

            case 1:
                LoadStatesSnapshot loadStates = (LoadStatesSnapshot) value;
                Preconditions.checkNamed("loadStates", loadStates);
                FontListAdapter adapter = (FontListAdapter) this.target;
                FlagBase loadState = loadStates.loadState;
                Preconditions.checkNamed("loadState", loadState);
                // Acts only when the load state differs. The isLoadedState results for the old and
                // new state decide the row at index 0: true then false removes it, false then true
                // inserts it, and true then true refreshes it in place. Every changed state is
                // recorded in current.
                if (!Preconditions.equal((FlagBase) adapter.current, loadState)) {
                    boolean wasNotLoading = FontListAdapter.isLoadedState((FlagBase) adapter.current);
                    boolean loading = FontListAdapter.isLoadedState(loadState);
                    ItemRangeNotifier updates = adapter.updates;
                    if (wasNotLoading && !loading) {
                        updates.remove(0, 1);
                    } else if (loading && !wasNotLoading) {
                        updates.insert(0, 1);
                    } else if (wasNotLoading && loading) {
                        adapter.refresh(0);
                    }
                    adapter.current = loadState;
                }
                return KotlinUnit.INSTANCE;
            case 2:
                Throwable th = (Throwable) value;
                RecompositionRunner recomposer = (RecompositionRunner) this.target;
                Object obj = recomposer.lock;
                // The shutdown exception carries the original throwable as its cause. It is built
                // before taking the lock, so that no allocation happens while the lock is held.
                CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                cancellation.initCause(th);
                // Holding the recomposer's lock keeps the job check and the state change atomic.
                // With a job, the state becomes ShuttingDown, the job is cancelled and a
                // completion callback is attached. Without one, the failure is stored and the
                // state becomes ShutDown at once.
                synchronized (obj) {
                    TaskHandle job = recomposer.job;
                    if (job != null) {
                        MutableStateHolder stateFlow = recomposer.state;
                        RunnerState newState = RunnerState.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.updateState(null, newState);
                        MutableStateHolder stateFlow2 = RecompositionRunner.STATE_FLOW;
                        job.cancel(cancellation);
                        recomposer.runner = null;
                        job.invokeOnCompletion(new CompletionCallback(recomposer, 29, th));
                    } else {
                        recomposer.failure = cancellation;
                        MutableStateHolder stateFlow3 = recomposer.state;
                        RunnerState finalState = RunnerState.ShutDown;
                        stateFlow3.getClass();
                        stateFlow3.updateState(null, finalState);
                    }
                }
                return KotlinUnit.INSTANCE;
            case 3:

                ValueCollector flowCollector = (ValueCollector) this.target;
                flowCollector.collect(value);
                return KotlinUnit.INSTANCE;
            case 4:
                CategoryType categoryType = (CategoryType) value;
                CategoryListener categoryListener = (CategoryListener) this.target;
                categoryListener.dispatch(categoryType);
                return KotlinUnit.INSTANCE;
            case 5:
                FilterHolder combineFilter = (FilterHolder) this.target;
                ValuePredicate predicate = combineFilter.predicate;
                // A null predicate accepts every value.
                return predicate != null ? predicate.test(value) : true;
            case 6:
                float amount1 = ((Number) value).floatValue();
                ScrollLimiter limiter1 = (ScrollLimiter) this.target;
                IntStateHolder valueX = limiter1.value;
                // Adds the fraction left over from the last call, then clamps the absolute target
                // to the range from 0 to max. Only the rounded step is applied, and the rest is
                // kept in remainder. Example: value 10, remainder 0.3, delta 2.4 and max 100 give
                // desired 12.7 and consumed 2.7; value becomes 13, remainder -0.3, and 2.4 is
                // returned. At value 98 with delta 5, the clamp to 100 gives 2, which is returned.
                float desired = amount1 + valueX.get() + limiter1.remainder;
                float clampedAbs = RangeUtils.clamp(desired, 0.0f, limiter1.max.get());
                boolean isClampedAbs = desired == clampedAbs;
                float consumed = clampedAbs - valueX.get();
                int roundedStep = Math.round(consumed);
                valueX.set(valueX.get() + roundedStep);

                limiter1.remainder = consumed - roundedStep;
                return Float.valueOf(isClampedAbs ? amount1 : consumed);

            case 7:
                LayoutHandle state = (LayoutHandle) value;
                PendingFetcher fetcher = ((SheetNode) this.target).sheet;
                fetcher.pendingState = state;

                boolean fullScan = false;

                // The validity check runs only while dirty. A refresh follows only when a current
                // item exists and isValid rejects it against lastItem. dirty is cleared afterwards
                // in every case, so each dirty mark triggers at most one check.
                if (fetcher.dirty) {


                    FetchItem currentItem = fetcher.currentItem();

                    if (currentItem != null) {
                        FetchItem lastItem = fetcher.lastItem;


                        boolean isValidResult = fetcher.isValid(currentItem, lastItem);


                        if (!isValidResult) {

                            fullScan = true;

                        }
                    }


                    if (fullScan) {

                        fetcher.busy = true;
                        fetcher.refresh();

                    }
                }

                fetcher.dirty = false;

                return KotlinUnit.INSTANCE;

            case 8:
                long v = ((PackedOffset) value).value;
                OffsetTransformer plugin = (OffsetTransformer) this.target;
                // The argument arrives as a packed long and leaves wrapped again as a
                // PackedOffset.
                long offset = OffsetTransformer.compute(plugin, plugin.pivot, v, plugin.scale);
                return new PackedOffset(offset);
            case 9:
                Invokable[] callbacks = (Invokable[]) this.target;
                int count = callbacks.length;
                int index = 0;
                Object result = null;
                // Calls the callbacks in array order and stops at the first non-null result, so
                // the later ones are not run. If all return null, or the array is empty, the
                // result is null.
                while (index < count) {
                    Invokable callback = callbacks[index];
                    Preconditions.checkNamedValue("it", callback);
                    Object next = callback.invoke(value);
                    if (next != null) {
                        result = next;
                        break;
                    }
                    index++;
                }
                return result;
            case 10:
                ModifierTarget keyModifier = (ModifierTarget) value;
                ValueResolver keyResolver = (ValueResolver) this.target;
                TargetUtils.apply(keyModifier, keyResolver.value);
                return KotlinUnit.INSTANCE;

            case 11:
                List<Float> destination = (List) value;

                ValueSupplier linkedParagraphs = (ValueSupplier) this.target;

                Float currentIndex = (Float) linkedParagraphs.supply();

                destination.add(currentIndex);

                // Always reports true after appending the supplied value.
                return true;
            case 12:

                LayerProperties stream = (LayerProperties) value;

                ShadowGraphicsLayerElement paint = (ShadowGraphicsLayerElement) this.target;

                float sourceHeight = LayerDefaults.density;

                float currentProgress = stream.size.value();

                // The shadow elevation is the size value scaled by LayerDefaults.density. The
                // element's remaining fields are applied in turn as shape, clip, ambient colour
                // and spot colour.
                stream.setShadowElevation(currentProgress * sourceHeight);

                stream.setShape(paint.b);

                boolean isChanged = paint.c;

                stream.setClip(isChanged);


                long wireType = paint.d;


                stream.setAmbientShadowColor(wireType);


                long ambientShadowColor = paint.e;

                stream.setSpotShadowColor(ambientShadowColor);

                return KotlinUnit.INSTANCE;
            case 13:
                ((Number) value).floatValue();
                // The float argument is read but ignored; the result is always toPixels(56).
                return ((UnitConverter) this.target).toPixels(56);
            case 14:
                LayerProperties node = (LayerProperties) value;
                LayerModifierNode delegate = (LayerModifierNode) this.target;
                node.setScaleX(delegate.scaleX);
                node.setScaleY(delegate.scaleY);
                node.setAlpha(delegate.alpha);
                node.setShadowElevation(delegate.shadowElevation);
                float mLayerState = node.cameraDistance;
                float mapped = delegate.cameraDistance;
                // Camera distance is written to the field directly, so bit 2048 of dirtyFlags is
                // set here, and only when the distance actually changes. Every other property goes
                // through its setter.
                if (mLayerState != mapped) {
                    node.dirtyFlags |= 2048;
                    node.cameraDistance = mapped;
                }
                node.setRotationZ(delegate.rotationZ);
                node.setShape(delegate.shape);
                boolean isOpenMapped = delegate.clip;
                node.setClip(isOpenMapped);
                long isProcessing = delegate.ambient;
                node.setAmbientShadowColor(isProcessing);
                long isSubtitle = delegate.spot;
                node.setSpotShadowColor(isSubtitle);
                return KotlinUnit.INSTANCE;
            case 15:
                return removeFromCache(value);
            case 16:

                // Only Deliverable values get state 4 before delivery. Any other value is
                // delivered unchanged.
                if (value instanceof Deliverable) {

                    Deliverable deliverable = (Deliverable) value;
                    deliverable.setState(4);

                }

                DeliveryQueue cachedQueue = (DeliveryQueue) this.target;

                cachedQueue.deliver(value);

                return KotlinUnit.INSTANCE;
            case 17:
                return enqueueResult(value);
            case 18:
                ValueEntry entry = (ValueEntry) value;
                BiCallback callback = (BiCallback) this.target;
                Object current = entry.source.getValue();
                AnimationSpecValue animation = AnimationSpecs.DEFAULT_SPEC;
                // Passes the source's current value and the unboxed fallback to the callback, in
                // that order.
                callback.invoke(current, ((BoxedValue) entry.fallback).value);
                return KotlinUnit.INSTANCE;
            case 19:
                Throwable cause = (Throwable) value;
                JobHolder jobHolder = (JobHolder) this.target;
                Disposable job = jobHolder.job;
                // A held job is failed with the cause, and the field is cleared either way, so a
                // second call finds nothing to fail.
                if (job != null) {
                    job.fail(cause);
                }
                jobHolder.job = null;
                return KotlinUnit.INSTANCE;
            case 20:
                float[] value2 = ((MatrixHolder) value).values;
                LayoutHandle coordinates = (LayoutHandle) this.target;
                // The transform is applied only while the coordinates are attached; otherwise the
                // matrix is dropped.
                if (coordinates.isAttached()) {
                    SuspendUtils.scopeOf(coordinates).applyTransform(coordinates, value2);
                }
                return KotlinUnit.INSTANCE;
            case 21:
                float it = ((Number) ((ObservableValue) this.target).getValue()).floatValue();
                LayerProperties value3 = (LayerProperties) value;
                value3.setAlpha(it);
                return KotlinUnit.INSTANCE;
            default:
                float delta = ((Number) value).floatValue();
                ScrollBounds scroller = (ScrollBounds) this.target;
                FloatStateHolder position = scroller.value;
                float desired2 = delta + position.get();
                FloatStateHolder max = scroller.max;

                // Shrinks delta so the position stays between 0 and max, and returns the delta
                // actually applied. For example, position 8, max 10 and delta 5 give delta 2.
                // Position 8 and delta -12 give -8.
                if (desired2 > max.get()) {


                    delta = max.get() - position.get();


                } else {
                    if (desired2 < 0.0f) {


                        delta = -position.get();


                    }
                }
                position.set(position.get() + delta);
                return Float.valueOf(delta);
        }
    }

    private Object enqueueResult(Object th) {
        SlotState slotState = (SlotState) this.target;
        // Under the slot's lock, the entry and its key must be non-null. The listener list is
        // created once per entry and registered in table under the key before dispatch, so later
        // calls reuse it.
        synchronized (slotState.lock) {
            SlotEntry slotState2 = slotState.slot;
            Preconditions.checkNotNull(slotState2);
            Object screenId = slotState2.key;
            Preconditions.checkNotNull(screenId);

            int index = slotState2.index;

            ListenerList listeners = slotState2.listeners;

            if (listeners == null) {
                listeners = new ListenerList();
                slotState2.listeners = listeners;
                slotState2.table.put(screenId, listeners);
            }

            slotState2.dispatch(th, index, screenId, listeners);

            return KotlinUnit.INSTANCE;
        }
    }

    private Object removeFromCache(Object obj) {
        Throwable th = (Throwable) obj;
        // A null throwable skips the failure state, but the file's path is removed from openFiles
        // in every case, under the shared class lock.
        if (th != null) {
            MutableStateHolder stateFlow = ((FileCacheManager) this.target).state;
            FailureResult failureResult = new FailureResult(th);
            stateFlow.getClass();
            stateFlow.updateState(null, failureResult);
        }
        synchronized (FileCacheManager.LOCK) {
            FileCacheManager.openFiles.remove(((FileCacheManager) this.target).getFile().getAbsolutePath());
        }
        return KotlinUnit.INSTANCE;
    }

    /**
     * Creates the kind-18 dispatcher directly from a BiCallback.
     */
    public LambdaDispatcher(BiCallback callback) {
        super(1);
        this.kind = 18;
        AnimationSpecValue spec = AnimationSpecs.DEFAULT_SPEC;
        this.target = callback;
    }
}
