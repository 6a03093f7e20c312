/*
 * Supplies SuspendUtils' compare-and-set and swap primitives through five
 * AtomicReferenceFieldUpdater instances passed to the constructor. The head, item and state
 * updaters act on AsyncState fields, and the thread and next updaters act on WaiterNode fields.
 * Each cas method reports failure only after it has seen that the field no longer holds the
 * expected reference. The getAndClear methods swap in a CLEARED sentinel and hand back whatever
 * was there before.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterQueue extends SuspendUtils {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater headUpdater;
   public final AtomicReferenceFieldUpdater itemUpdater;
   public final AtomicReferenceFieldUpdater stateUpdater;

   public AtomicUpdaterQueue(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater itemUpdater, AtomicReferenceFieldUpdater stateUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.headUpdater = headUpdater;
      this.itemUpdater = itemUpdater;
      this.stateUpdater = stateUpdater;
   }

   @Override
   public final boolean casHead(AsyncState state, WaiterNode expected, WaiterNode update) {
      AtomicReferenceFieldUpdater updater;
      // The loop retries while the field still reads as expected and returns false once another
      // thread has stored a different node. For example, if head holds A, casHead(A, B) keeps
      // trying until it succeeds or head becomes something other than A.
      do {
         updater = this.headUpdater;
         if (updater.compareAndSet(state, expected, update)) {
            return true;
         }
      } while(updater.get(state) == expected);

      return false;
   }

   @Override
   public final boolean casItem(AsyncState state, ItemNode expected, ItemNode update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.itemUpdater;
         if (updater.compareAndSet(state, expected, update)) {
            return true;
         }
      } while(updater.get(state) == expected);

      return false;
   }

   @Override
   public final boolean casState(AsyncState state, Object expected, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.stateUpdater;
         if (updater.compareAndSet(state, expected, update)) {
            return true;
         }
      } while(updater.get(state) == expected);

      return false;
   }

   @Override
   public final WaiterNode getAndClearHead(AsyncState state) {
      AtomicReferenceFieldUpdater updater = this.headUpdater;
      WaiterNode cleared = WaiterNode.CLEARED;
      // getAndSet returns the previous head, so among concurrent callers only the first gets the
      // real list and the rest get CLEARED.
      return (WaiterNode)updater.getAndSet(state, cleared);
   }

   @Override
   public final ItemNode getAndClearItem(AsyncState state) {
      AtomicReferenceFieldUpdater updater = this.itemUpdater;
      ItemNode cleared = ItemNode.CLEARED;
      return (ItemNode)updater.getAndSet(state, cleared);
   }

   @Override
   public final void lazySetNext(WaiterNode waiter, WaiterNode next) {
      // lazySet makes an ordered write that other threads may not see at once, unlike the full
      // compareAndSet used on the shared AsyncState fields.
      this.nextUpdater.lazySet(waiter, next);
   }

   @Override
   public final void lazySetThread(WaiterNode waiter, Thread thread) {
      this.threadUpdater.lazySet(waiter, thread);
   }
}
