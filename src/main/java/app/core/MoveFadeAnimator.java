/*
 * Animates item changes in a recycler list by offsetting views and queueing records rather than
 * animating at once. animateMove and animateChange translate a view so it still appears at its old
 * spot, start a new change view fully transparent, and add a MoveRecord or ChangeRecord to the
 * pending lists. Work sits in three stages of lists: pending single records, grouped batches
 * (additionLists, moveLists, changeLists), and holders whose animation is running; isRunning is
 * true while any of them holds an entry. endAnimation and endAnimations snap the affected views to
 * zero translation and full alpha, report each holder as finished and drop it from the lists.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class MoveFadeAnimator extends ItemAnimatorBase {

    /**
     * Shared by all instances; filled lazily in resetAnimation from a fresh ValueAnimator's
     * default interpolator.
     */
    public static TimeInterpolator interpolator;

    public boolean running;

    /**
     * Holders queued for removal that have not started animating.
     */
    public ArrayList pendingRemovals = new ArrayList();

    /**
     * Queued additions; their views are reset to alpha 1 when ended early.
     */
    public ArrayList pendingAdditions = new ArrayList();

    /**
     * MoveRecords queued by animateMove, each holding a start and a target position.
     */
    public ArrayList pendingMoves = new ArrayList();

    /**
     * ChangeRecords queued by animateChange; a record stays until both its old and its new holder
     * are cleared.
     */
    public ArrayList pendingChanges = new ArrayList();

    /**
     * Batches of addition holders, each an ArrayList; a batch is dropped once it is empty.
     */
    public ArrayList additionLists = new ArrayList();

    public ArrayList moveLists = new ArrayList();

    public ArrayList changeLists = new ArrayList();

    /**
     * Holders whose view animation is running; their animators are cancelled through cancelAll.
     */
    public ArrayList addAnimations = new ArrayList();

    public ArrayList moveAnimations = new ArrayList();

    public ArrayList removeAnimations = new ArrayList();

    public ArrayList changeAnimations = new ArrayList();

    /**
     * Walks the list backwards and cancels each holder's view animator; the list itself is left as
     * it is.
     */
    public static void cancelAll(ArrayList holders) {
        for (int size = holders.size() - 1; size >= 0; size--) {
            ((RecyclerViewHolder) holders.get(size)).itemView.animate().cancel();
        }
    }

    @Override
    public final boolean animateChange(RecyclerViewHolder oldHolder, RecyclerViewHolder newHolder, HolderBounds preInfo, HolderBounds postInfo) {
        // The start is the old bounds; when the new holder is ignored the target equals the start,
        // so the move delta is zero.
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        if (newHolder.isIgnored()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        // The same holder on both sides is handled as a plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        View oldView = oldHolder.itemView;
        // The old view's translation and alpha are saved before resetAnimation ends its animations
        // and are restored afterwards, so the old view keeps its on-screen state.
        float translationX = oldView.getTranslationX();
        float translationY = oldView.getTranslationY();
        float alpha = oldView.getAlpha();
        resetAnimation(oldHolder);
        oldView.setTranslationX(translationX);
        oldView.setTranslationY(translationY);
        oldView.setAlpha(alpha);
        View newView = newHolder.itemView;
        resetAnimation(newHolder);
        // Offsets the new view back to where the old one is drawn. For example, fromTop 100, toTop
        // 300 and an old translationY of 20 give translationY -(300-100-20) = -180.
        newView.setTranslationX(-(int) (toLeft - fromLeft - translationX));
        newView.setTranslationY(-(int) (toTop - fromTop - translationY));
        newView.setAlpha(0.0f);
        ArrayList changes = this.pendingChanges;
        ChangeRecord changeRecord = new ChangeRecord();
        changeRecord.oldHolder = oldHolder;
        changeRecord.newHolder = newHolder;
        changeRecord.fromX = fromLeft;
        changeRecord.fromY = fromTop;
        changeRecord.toX = toLeft;
        changeRecord.toY = toTop;
        changes.add(changeRecord);
        // True tells the caller that an animation was queued.
        return true;
    }

    /** Stops every pending or running animation of the holder and resets its view. */
    @Override
    public final void endAnimation(RecyclerViewHolder holder) {
        ArrayList additionGroups = this.additionLists;
        ArrayList moveGroups = this.moveLists;
        ArrayList changeGroups = this.changeLists;
        View view = holder.itemView;
        // The animator is cancelled first, so no running animation overwrites the values reset
        // below.
        view.animate().cancel();
        ArrayList moves = this.pendingMoves;
        // Lists are scanned from the end, so removing an entry does not shift the indices still to
        // visit.
        for (int size = moves.size() - 1; size >= 0; size--) {
            if (((MoveRecord) moves.get(size)).holder == holder) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                moves.remove(size);
            }
        }
        // Clears this holder from pending changes and drops any record whose two holders are now
        // both cleared.
        removeChangesFor(this.pendingChanges, holder);
        // For a removal only alpha is restored; translation is left untouched.
        if (this.pendingRemovals.remove(holder)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
        }
        if (this.pendingAdditions.remove(holder)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
        }
        // Grouped batches are searched the same way, and a batch that becomes empty is removed
        // from its group list.
        for (int index = changeGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) changeGroups.get(index);
            removeChangesFor(group, holder);
            if (group.isEmpty()) {
                changeGroups.remove(index);
            }
        }
        for (int index = moveGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) moveGroups.get(index);
            int position = group.size() - 1;
            while (position >= 0) {
                if (((MoveRecord) group.get(position)).holder != holder) {
                    position--;
                    continue;
                }
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                group.remove(position);
                if (group.isEmpty()) {
                    moveGroups.remove(index);
                }
                // At most one move record per batch is removed for this holder.
                break;
            }
        }
        for (int index = additionGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) additionGroups.get(index);
            if (group.remove(holder)) {
                view.setAlpha(1.0f);
                dispatchAnimationFinished(holder);
                if (group.isEmpty()) {
                    additionGroups.remove(index);
                }
            }
        }
        // The running lists are cleaned last, so the idle check in dispatchFinishedWhenDone sees
        // the final state.
        this.removeAnimations.remove(holder);
        this.addAnimations.remove(holder);
        this.changeAnimations.remove(holder);
        this.moveAnimations.remove(holder);
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        ArrayList changeGroups = this.changeLists;
        ArrayList additionGroups = this.additionLists;
        ArrayList moveGroups = this.moveLists;
        ArrayList changes = this.pendingChanges;
        ArrayList additions = this.pendingAdditions;
        ArrayList removals = this.pendingRemovals;
        ArrayList moves = this.pendingMoves;
        // Pending work is finished without starting it: moves snap to zero translation, removals
        // are reported finished with no view change, and additions get full alpha.
        for (int size = moves.size() - 1; size >= 0; size--) {
            MoveRecord moveRecord = (MoveRecord) moves.get(size);
            View view = moveRecord.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(moveRecord.holder);
            moves.remove(size);
        }
        for (int size = removals.size() - 1; size >= 0; size--) {
            dispatchAnimationFinished((RecyclerViewHolder) removals.get(size));
            removals.remove(size);
        }
        for (int size = additions.size() - 1; size >= 0; size--) {
            RecyclerViewHolder holder = (RecyclerViewHolder) additions.get(size);
            holder.itemView.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
            additions.remove(size);
        }
        // Each pending change ends both of its holders, and the list is then cleared in one step.
        for (int size = changes.size() - 1; size >= 0; size--) {
            ChangeRecord changeRecord = (ChangeRecord) changes.get(size);
            RecyclerViewHolder oldHolder = changeRecord.oldHolder;
            if (oldHolder != null) {
                endChangeAnimation(changeRecord, oldHolder);
            }
            RecyclerViewHolder newHolder = changeRecord.newHolder;
            if (newHolder != null) {
                endChangeAnimation(changeRecord, newHolder);
            }
        }
        changes.clear();
        // When nothing is left in any list, the grouped and running stages are skipped.
        if (!isRunning()) {
            return;
        }
        // Batches are drained from the back, and a batch is removed from its group list once it is
        // emptied.
        for (int index = moveGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) moveGroups.get(index);
            for (int position = group.size() - 1; position >= 0; position--) {
                MoveRecord moveRecord = (MoveRecord) group.get(position);
                View view = moveRecord.holder.itemView;
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(moveRecord.holder);
                group.remove(position);
                if (group.isEmpty()) {
                    moveGroups.remove(group);
                }
            }
        }
        for (int index = additionGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) additionGroups.get(index);
            for (int position = group.size() - 1; position >= 0; position--) {
                RecyclerViewHolder holder = (RecyclerViewHolder) group.get(position);
                holder.itemView.setAlpha(1.0f);
                dispatchAnimationFinished(holder);
                group.remove(position);
                if (group.isEmpty()) {
                    additionGroups.remove(group);
                }
            }
        }
        for (int index = changeGroups.size() - 1; index >= 0; index--) {
            ArrayList group = (ArrayList) changeGroups.get(index);
            for (int position = group.size() - 1; position >= 0; position--) {
                ChangeRecord changeRecord = (ChangeRecord) group.get(position);
                RecyclerViewHolder oldHolder = changeRecord.oldHolder;
                if (oldHolder != null) {
                    endChangeAnimation(changeRecord, oldHolder);
                }
                RecyclerViewHolder newHolder = changeRecord.newHolder;
                if (newHolder != null) {
                    endChangeAnimation(changeRecord, newHolder);
                }
                if (group.isEmpty()) {
                    changeGroups.remove(group);
                }
            }
        }
        // Views with running animations are cancelled after their records have been settled above.
        cancelAll(this.removeAnimations);
        cancelAll(this.moveAnimations);
        cancelAll(this.addAnimations);
        cancelAll(this.changeAnimations);
        ArrayList listeners = this.finishedListeners;
        if (listeners.size() > 0) {
            listeners.get(0).getClass();
            throw new ClassCastException();
        }
        listeners.clear();
    }

    @Override
    public final boolean isRunning() {
        // False only when all eleven lists are empty.
        return (this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.moveLists.isEmpty() && this.additionLists.isEmpty() && this.changeLists.isEmpty()) ? false : true;
    }

    public final boolean animateMove(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start includes the view's current translation, so a move that interrupts another one
        // continues from where the view is drawn.
        int translationX = fromX + (int) view.getTranslationX();
        int translationY = fromY + (int) holder.itemView.getTranslationY();
        resetAnimation(holder);
        // Example: fromY 100 with translationY 10 gives a start of 110. With toY 150, deltaY is
        // 40, so translationY becomes -40 and the view still appears at 110.
        int deltaX = toX - translationX;
        int deltaY = toY - translationY;
        // With no distance to cover, the holder is reported finished at once, and false means
        // nothing was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // An axis with no change keeps whatever translation resetAnimation left on it.
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        ArrayList moves = this.pendingMoves;
        MoveRecord moveRecord = new MoveRecord();
        moveRecord.holder = holder;
        moveRecord.fromX = translationX;
        moveRecord.fromY = translationY;
        moveRecord.toX = toX;
        moveRecord.toY = toY;
        moves.add(moveRecord);
        return true;
    }

    /**
     * Called after each per-holder cleanup; it does nothing while any list still holds work, and
     * once all are empty it clears the finished-listener list.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            ArrayList listeners = this.finishedListeners;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                throw new ClassCastException();
            }
            listeners.clear();
        }
    }

    /**
     * Scans backwards and removes a record only once both of its holders are cleared. For a record
     * with old A and new B, ending A keeps it, and ending B later removes it.
     */
    public final void removeChangesFor(ArrayList changes, RecyclerViewHolder holder) {
        for (int size = changes.size() - 1; size >= 0; size--) {
            ChangeRecord changeRecord = (ChangeRecord) changes.get(size);
            if (endChangeAnimation(changeRecord, holder) && changeRecord.oldHolder == null && changeRecord.newHolder == null) {
                changes.remove(changeRecord);
            }
        }
    }

    public final boolean endChangeAnimation(ChangeRecord changeRecord, RecyclerViewHolder holder) {
        // The new holder is matched first; a holder that matches neither side returns false and
        // its view is not touched.
        if (changeRecord.newHolder == holder) {
            changeRecord.newHolder = null;
        } else {
            if (changeRecord.oldHolder != holder) {
                return false;
            }
            changeRecord.oldHolder = null;
        }
        View view = holder.itemView;
        View view2 = holder.itemView;
        // The ended holder's view is snapped to full alpha and zero translation before it is
        // reported finished.
        view.setAlpha(1.0f);
        view2.setTranslationX(0.0f);
        view2.setTranslationY(0.0f);
        dispatchAnimationFinished(holder);
        return true;
    }

    public final void resetAnimation(RecyclerViewHolder holder) {
        // Created lazily once and then shared by every instance.
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(interpolator);
        // Ending the holder's earlier animations here can zero its translation, which is why
        // callers read the translation before calling this.
        endAnimation(holder);
    }
}
