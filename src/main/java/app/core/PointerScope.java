/*
 * Connects a node that pushes pointer events with one coroutine gesture step that pulls them.
 * offer and cancel produce, and awaitChange consumes. A single stored continuation and a first-in
 * first-out queue join the two under the scope's lock. Resumption happens after the lock is
 * released, so a step that is resumed in place does not run while the lock is held.
 */
package app.core;

import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Where a pointer gesture runs: the node that receives it and the latest event. A gesture step
 * waits here for the next change of a pass; changes offered while no step waits are kept in
 * order for the next wait, and a cancelled gesture reaches the step as a missing (null) change.
 */
public final class PointerScope {
    public final PointerHandlerNode node;

    private static final GestureSettings SETTINGS = new GestureSettings();

    /** Kept changes by pass; a null pass and change stand for a cancelled gesture. */
    private final ArrayDeque<Map.Entry<PointerPass, PointerChange>> pending = new ArrayDeque<>();
    /**
     * At most one step waits; a second awaitChange replaces the first without resuming it.
     */
    private Continuation<Object> waiting;
    private PointerPass waitingPass;
    private boolean pressed;
    /**
     * Compared by identity, to tell a new event from another pass of the same event.
     */
    private PointerEventData changeEvent;
    private PointerChange change;

    public PointerScope(PointerHandlerNode node) {
        this.node = node;
    }

    public PointerEventData currentEvent() {
        return node.lastEvent;
    }

    /** The timeouts of the press gestures run here. */
    public GestureSettings settings() {
        return SETTINGS;
    }

    /**
     * The next kept change of the pass (null for a cancelled gesture; kept changes of other
     * passes are dropped), or the suspension marker after the continuation was stored to wait.
     */
    @SuppressWarnings("unchecked")
    public synchronized Object awaitChange(PointerPass pass, CancellableContinuation<? super PointerChange> continuation) {
        Map.Entry<PointerPass, PointerChange> kept;
        // Example: with Initial then Main kept and Main awaited, Initial is dropped and Main's
        // change is returned; a cancel entry matches any pass and yields null.
        while ((kept = pending.poll()) != null) {
            if (kept.getKey() == null || kept.getKey() == pass) {
                return kept.getValue();
            }
        }
        waiting = (Continuation<Object>) continuation;
        waitingPass = pass;
        // The marker tells the coroutine machinery that the step has suspended until offer or
        // cancel resumes it.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * Hands one pass of an event to the step that waits for that pass, or keeps it. The three
     * passes of one event share one change, so a step that consumes it on one pass is seen to
     * have done so on the next.
     */
    public void offer(PointerEventData event, PointerPass pass) {
        Continuation<Object> resumed;
        PointerChange offered;
        synchronized (this) {
            if (event != changeEvent) {
                boolean before = pressed;
                // Example: a press that arrives while the pointer is up gives pressed true and
                // previous false, so changedToDown holds; types other than 1 and 2 leave pressed
                // unchanged.
                if (event.type == 1) {
                    pressed = true;
                } else if (event.type == 2) {
                    pressed = false;
                }
                changeEvent = event;
                // The timestamp is taken when the first pass of the event is offered.
                change = new PointerChange(event.position, pressed, before, SystemClock.uptimeMillis());
            }
            offered = change;
            resumed = takeWaiting(pass);
            if (resumed == null) {
                pending.add(new AbstractMap.SimpleImmutableEntry<>(pass, offered));
                return;
            }
        }
        resumed.resumeWith(offered);
    }

    /** The gesture under way was cancelled: the pointer counts as up, and the step gets null. */
    public void cancel() {
        Continuation<Object> resumed;
        synchronized (this) {
            pressed = false;
            changeEvent = null;
            change = null;
            // Kept changes are discarded, so the step sees the cancel before anything older.
            pending.clear();
            // A null pass matches whatever pass the step awaits.
            resumed = takeWaiting(null);
            if (resumed == null) {
                pending.add(new AbstractMap.SimpleImmutableEntry<>(null, null));
                return;
            }
        }
        resumed.resumeWith(null);
    }

    /** The step waiting for the pass (any pass when null), unless it has stopped waiting. */
    private Continuation<Object> takeWaiting(PointerPass pass) {
        if (waiting instanceof CancellableContinuation && !((CancellableContinuation<?>) waiting).isActive()) {
            // A timed-out step no longer waits.
            waiting = null;
        }
        // When a pass is given, a step waiting for a different pass is left waiting and the change
        // is kept instead.
        if (waiting == null || (pass != null && waitingPass != pass)) {
            return null;
        }
        Continuation<Object> resumed = waiting;
        waiting = null;
        return resumed;
    }
}
