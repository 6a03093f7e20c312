/*
 * Plays one of two roles, chosen by the constructor. The no-argument constructor sets mode 1 and
 * runs a list of view animators together, applying an optional duration, interpolator and shared
 * listener on start, and cancelling them all on cancel when running. The GateState constructor
 * sets mode 0 and reuses the same fields for a HandlerHost, the gate state and a SwitchTask with a
 * 10000 ms duration. In that mode, onDetailsArrived acts only when running: it cancels the pending
 * task and launches the purchase flow if the premium gate is still in front.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationRunner {
    /**
     * An ArrayList of ViewAnimator in mode 1, or the GateState in mode 0.
     */
    public final Object animators;
    /**
     * In mode 1, -1 means each animator keeps its own duration.
     */
    public long duration;
    /**
     * Holds the Interpolator in mode 1 and the HandlerHost in mode 0.
     */
    public Object handler;
    public Object listener;
    // 0: delayed billing gate task, otherwise a set of view animations
    public final int mode;
    public boolean running;
    public final Object task;

    public ViewAnimationRunner() {
        this.mode = 1;
        this.duration = -1L;
        this.task = new AnimatorListener(this);
        this.animators = new ArrayList();
    }

    public final void cancel() {
        switch (this.mode) {
            case 0:
                // Clears running and listener, then removes the pending SwitchTask from the
                // handler so that it does not fire later.
                this.running = false;
                this.listener = null;
                HandlerHost handlerHost = (HandlerHost) this.handler;
                SwitchTask task = (SwitchTask) this.task;
                handlerHost.getClass();
                Handler handler = (Handler) handlerHost.handler;
                Preconditions.requireNonNull("task", task);
                handler.removeCallbacks(task);
                return;
            default:
                // Cancelling when the animators are not running does nothing.
                if (this.running) {
                    ArrayList arrayList = (ArrayList) this.animators;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((ViewAnimator) arrayList.get(i)).cancel();
                    }
                    this.running = false;
                    return;
                }
                return;
        }
    }

    public final void onDetailsArrived() {
        GateState gateState = (GateState) this.animators;
        if (this.running) {
            cancel();
            // If the gate fragment is no longer in front, the held tap is dropped after logging.
            if (!((PremiumFragment) gateState.fragment).isGateInFront()) {
                // Exceptions from the crash reporter are swallowed so that logging cannot break
                // the billing flow.
                try {
                    CrashReporter.getInstance().log("billing: details arrived, gate no longer in front");
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            try {
                CrashReporter.getInstance().log("billing: details arrived, launching held tap");
            } catch (Exception unused2) {
            }
            BaseFragment baseFragment = (PremiumFragment) gateState.fragment;
            // The purchase flow launches only while the fragment still has a host activity.
            if (baseFragment.getHostActivity() != null) {
                ((BillingManager) gateState.billing).launchPurchaseFlow(baseFragment.getHostActivity());
            }
        }
    }

    public final void start() {
        // start does nothing while running, which prevents animators from being started twice.
        if (this.running) {
            return;
        }
        ArrayList arrayList = (ArrayList) this.animators;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ViewAnimator viewAnimator = (ViewAnimator) arrayList.get(i);
            long j2 = this.duration;
            if (j2 >= 0) {
                viewAnimator.setDuration(j2);
            }
            Interpolator interpolator = (Interpolator) this.handler;
            if (interpolator != null) {
                // Views for which get returns null are skipped for both the interpolator and the
                // start.
                View view = viewAnimator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The shared AnimatorListener held in task is attached only when a listener has been
            // set.
            if (((ListenerHolder) this.listener) != null) {
                viewAnimator.setListener((AnimatorListener) this.task);
            }
            View view2 = viewAnimator.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.running = true;
    }

    public ViewAnimationRunner(GateState gateState) {
        this.mode = 0;
        HandlerHost handlerHost = new HandlerHost(20);
        this.handler = handlerHost;
        this.animators = gateState;
        this.duration = 10000L;
        this.task = new SwitchTask(9, this);
    }
}
