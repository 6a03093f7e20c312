/*
 * Dispatches the press scope's current pointer event. A press starts the handler in a new
 * coroutine in the detector's scope, so invoke returns without waiting for the handler. A release
 * calls onThird synchronously. Any other event type, or no event at all, does nothing. The event
 * and its position always come from pressScope's pointer scope, and the position is captured
 * before the handler is launched.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body of a tap gesture detector, run for the pointer scope's current event: a press (type 1)
 * launches the press handler (a suspend function of the press scope and the packed position) in
 * the detector's scope, and a release (type 2) calls onThird, the tap callback, with the position.
 * onFirst and onSecond are the detector's other callbacks, kept with it.
 */
public final class GestureTask implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final TernaryFunction handler;
    public final UnaryFunction onFirst;
    public final UnaryFunction onSecond;
    public final UnaryFunction onThird;
    public final PressScope pressScope;

    public GestureTask(CoroutineScope scope, TernaryFunction handler, UnaryFunction onFirst, UnaryFunction onSecond,
            UnaryFunction onThird, PressScope pressScope, Continuation<Object> completion) {
        this.scope = scope;
        this.handler = handler;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.pressScope = pressScope;
    }

    @Override
    public Object invoke(Object pointerScope, Object continuation) {
        PointerEventData event = pressScope.pointerScope.currentEvent();
        if (event != null) {
            // The boxed position is captured once and shared by the press lambda and the release
            // callback.
            Long position = event.position;
            if (event.type == 1) {
                Function2<Object, Object, Object> press = new Function2<Object, Object, Object>() {
                    @Override
                    public Object invoke(Object launchScope, Object pressContinuation) {
                        return handler.invoke(pressScope, position, pressContinuation);
                    }
                };
                // The handler runs in its own coroutine, so a long-running press handler never
                // holds up this body.
                SharedFunctions.launch(scope, null, null, press, 3);
            } else if (event.type == 2) {
                // The tap callback gets the same boxed position that the press handler would have
                // received.
                onThird.test(position);
            }
        }
        // Answers Unit straight away in every case and never suspends.
        return KotlinUnit.INSTANCE;
    }
}
