/*
 * Combines child transitions into one, passing settings, value capture, pause, resume and animator
 * creation on to each child. A new set holds Fade(2), DefaultTransition and Fade(1) in that order
 * and plays them one after another unless playTogether is set. changeFlags records which settings
 * were applied to the set, so addChild can replay them on children added later; duration is
 * replayed whenever it is non-negative. runAnimators either runs all children at once or chains
 * them so each begins after the one before it. It first registers a shared SequenceListener and
 * sets remainingCount to the number of children.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionSet extends Transition2 {
    /**
     * Set to the number of children just before runAnimators starts them.
     */
    public int remainingCount;
    public ArrayList transitions;
    public boolean started;
    /**
     * Bits record applied settings: 0x1 interpolator, 0x2 ordering, 0x4 epicenter callback, 0x8
     * path motion.
     */
    public int changeFlags;
    /**
     * False runs children in sequence; true runs them together.
     */
    public boolean playTogether;
    private PathMotion pathMotion;

    @Override
    public final String toString(final String str) {
        // Each child goes on its own line with two more spaces of indent, so nested sets indent
        // deeper at each level.
        String result = super.toString(str);
        for (int i = 0; i < this.transitions.size(); ++i) {
            result = StringUtils.append(result, "\n").append(((Transition2)this.transitions.get(i)).toString(str + "  ")).toString();
        }
        return result;
    }

    @Override
    public final Transition2 clone() {
        final TransitionSet transitionSet = (TransitionSet)super.clone();
        // The copy gets its own list of cloned children, each with its parent set to the copy.
        // Changes to the copy's children then leave the original's children alone.
        transitionSet.transitions = new ArrayList();
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            final Transition2 clone = ((Transition2)this.transitions.get(i)).clone();
            transitionSet.transitions.add(clone);
            clone.parent = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public final void setDuration(final long duration) {
        this.applyDuration(duration);
    }

    @Override
    public final void setPathMotion(final PathMotion pathMotion) {
        // The flag lets addChild give the same path motion to children added later.
        this.changeFlags |= 0x8;
        this.pathMotion = pathMotion;
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            ((Transition2)this.transitions.get(i)).setPathMotion(pathMotion);
        }
    }

    @Override
    public final void setInterpolator(final TimeInterpolator interpolator) {
        // The interpolator is also kept on the set so addChild can hand it to later children.
        this.changeFlags |= 0x1;
        if (this.transitions != null) {
            for (int size = this.transitions.size(), i = 0; i < size; ++i) {
                ((Transition2)this.transitions.get(i)).setInterpolator(interpolator);
            }
        }
        super.interpolator = interpolator;
    }

    @Override
    public final void setEpicenterCallback(final EpicenterCallback epicenterCallback) {
        super.setEpicenterCallback(epicenterCallback);
        this.changeFlags |= 0x4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); ++i) {
                ((Transition2)this.transitions.get(i)).setEpicenterCallback(epicenterCallback);
            }
        }
    }

    @Override
    public final void setOrdering() {
        this.changeFlags |= 0x2;
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            ((Transition2)this.transitions.get(i)).setOrdering();
        }
    }

    @Override
    public final void setStartDelay(final long startDelay) {
        // Stored on the set only; createAnimators passes it to the children.
        super.startDelay = startDelay;
    }

    public TransitionSet() {
        this.transitions = new ArrayList();
        this.started = false;
        this.changeFlags = 0;
        this.playTogether = false;
        // Children run in this order when played in sequence.
        this.addChild(new Fade(2));
        this.addChild(new DefaultTransition());
        this.addChild(new Fade(1));
    }

    // Adds a child and passes on every setting already applied to this set
    public final void addChild(final Transition2 transition) {
        this.transitions.add(transition);
        transition.parent = this;
        // A negative duration counts as unset and is not passed on.
        if (super.duration >= 0L) {
            transition.setDuration(super.duration);
        }
        if ((this.changeFlags & 0x1) != 0x0) {
            transition.setInterpolator(super.interpolator);
        }
        if ((this.changeFlags & 0x2) != 0x0) {
            transition.setOrdering();
        }
        if ((this.changeFlags & 0x4) != 0x0) {
            transition.setEpicenterCallback(super.epicenterCallback);
        }
        if ((this.changeFlags & 0x8) != 0x0) {
            transition.setPathMotion(this.pathMotion);
        }
    }

    public final void applyDuration(final long duration) {
        // Even a negative value is stored on the set, but only non-negative values reach the
        // children.
        super.duration = duration;
        if (duration >= 0L && this.transitions != null) {
            for (int size = this.transitions.size(), i = 0; i < size; ++i) {
                ((Transition2)this.transitions.get(i)).setDuration(duration);
            }
        }
    }

    @Override
    public final void captureStartValues(final TransitionValues transitionValues) {
        final View view = transitionValues.view;
        // Values are captured only when the set itself targets the view. Each child that also
        // accepts the view records its values and is added to targetedTransitions, so one
        // TransitionValues can list several children.
        if (this.isValidTarget(view)) {
            final Iterator<Transition2> iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                final Transition2 transition2 = iterator.next();
                if (transition2.isValidTarget(view)) {
                    transition2.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition2);
                }
            }
        }
    }

    @Override
    public final void captureValues(final TransitionValues transitionValues) {
        // Passed to every child with no target check, unlike start and end capture.
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            ((Transition2)this.transitions.get(i)).captureValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(final TransitionValues transitionValues) {
        final View view = transitionValues.view;
        if (this.isValidTarget(view)) {
            final Iterator<Transition2> iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                final Transition2 transition2 = iterator.next();
                if (transition2.isValidTarget(view)) {
                    transition2.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition2);
                }
            }
        }
    }

    @Override
    public final void createAnimators(final ViewGroup viewGroup, final MediaHub transitionValues, final MediaHub transitionValues2, final ArrayList list, final ArrayList list2) {
        final long startDelay = super.startDelay;
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            final Transition2 transition2 = (Transition2)this.transitions.get(i);
            // The set's start delay goes to every child when playing together, else only to the first
            if (startDelay > 0L && (this.playTogether || i == 0)) {
                final long startDelay2 = transition2.startDelay;
                if (startDelay2 > 0L) {
                    transition2.setStartDelay(startDelay2 + startDelay);
                }
                else {
                    transition2.setStartDelay(startDelay);
                }
            }
            transition2.createAnimators(viewGroup, transitionValues, transitionValues2, list, list2);
        }
    }

    @Override
    public final void pause(final View view) {
        // The set pauses itself before its children; resume follows the same order.
        super.pause(view);
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            ((Transition2)this.transitions.get(i)).pause(view);
        }
    }

    @Override
    public final void resume(final View view) {
        super.resume(view);
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            ((Transition2)this.transitions.get(i)).resume(view);
        }
    }

    @Override
    public final void runAnimators() {
        // An empty set still starts and ends at once, so its listeners see a complete run.
        if (this.transitions.isEmpty()) {
            this.start();
            this.end();
            return;
        }
        // One listener is shared by every child and points back at this set.
        final SequenceListener sequenceListener = new SequenceListener();
        sequenceListener.transitionSet = this;
        Iterator<Transition2> iterator = this.transitions.iterator();
        while (iterator.hasNext()) {
            iterator.next().addListener(sequenceListener);
        }

        // Counted after the listeners are added and before any child runs.
        this.remainingCount = this.transitions.size();
        if (!this.playTogether) {
            // Chain the children so each one starts when the previous one ends
            for (int i = 1; i < this.transitions.size(); ++i) {
                ((Transition2)this.transitions.get(i - 1)).addListener(new SequenceListener(1, (Transition2)this.transitions.get(i)));
            }
            // Only the first child is run here. With three children, child 0 runs now and the
            // chain listeners added above handle children 1 and 2.
            final Transition2 transition2 = (Transition2)this.transitions.get(0);
            if (transition2 != null) {
                transition2.runAnimators();
            }
        }else {
            // Each child is run straight away in list order.
            iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                iterator.next().runAnimators();
            }
        }
    }
}
