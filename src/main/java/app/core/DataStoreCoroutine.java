/*
 * A suspend lambda with two bodies, chosen by kind. Kind 0 takes a scope as receiver and starts
 * two child coroutines on it: UpdateCollector with the StateStore and UpdateAction, and
 * SuspendBlock with the store and ResultHandler. Any other kind takes a preferences object as
 * receiver. It sets the key held in second to first, or removes that key when first is null, and
 * then completes the EditTransaction held in third with those preferences. o clones the lambda
 * with a receiver for a new continuation, and j runs that clone's body at once.
 */
package app.core;

import kotlin.coroutines.Continuation;

import app.core.al4;
import app.core.bj7;
import app.core.db1;
import app.core.eb1;
import app.core.ee3;
import app.core.gb1;
import app.core.hx6;
import app.core.k51;
import app.core.sb5;
import app.core.wi4;
import app.core.yw2;

public final class DataStoreCoroutine extends hx6 implements yw2 {
   public final int kind;
   public final Object first;
   public final Object second;
   /**
    * Set by o on each clone; the body reads it as a scope or as preferences, depending on kind.
    */
   public Object receiver;
   public final Object third;
   @Override
   public final Object q(Object p1) {
      bj7 unit = bj7.a;
      Object third = this.third;
      Object first = this.first;
      Object second = this.second;
      switch(this.kind) {
         default: {
            sb5 key = (sb5) second;
            eb1 singletons = eb1.COROUTINE_SUSPENDED;
            al4.b0(p1);
            wi4 preferences = (wi4) this.receiver;
            if (first != null) {
               preferences.getClass();
               ee3.o("key", key);
               preferences.b(key, first);
            } else {
               preferences.getClass();
               ee3.o("key", key);
               // Removal is refused once the preferences have been handed back to the DataStore,
               // as tracked by flag b.
               if (preferences.b.get()) {
                  throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
               }
               preferences.a.remove(key);
            }
            EditTransaction.complete((EditTransaction) third, preferences);
            return unit;
         }
         case 0: {
            eb1 singletons = eb1.COROUTINE_SUSPENDED;
            al4.b0(p1);
            db1 scope = (db1) this.receiver;
            gb1 start = gb1.UNDISPATCHED;
            StateStore store = (StateStore) first;
            // Both children are launched on the receiver scope with start mode UNDISPATCHED and a
            // null second argument.
            k51.B(scope, null, start, new UpdateCollector(store, (UpdateAction) second, null, 0), 1);
            k51.B(scope, null, start, new SuspendBlock(store, (ResultHandler) third, null, 12), 1);
            return unit;
         }
      }
   }
   @Override
   public final Object j(Object p1, Object p2) {
      switch(this.kind) {
         default: {
            DataStoreCoroutine created = (DataStoreCoroutine) o((wi4) p1, (Continuation) p2);
            bj7 unit = bj7.a;
            created.q(unit);
            return unit;
         }
         case 0: {
            DataStoreCoroutine created = (DataStoreCoroutine) o((db1) p1, (Continuation) p2);
            bj7 unit = bj7.a;
            created.q(unit);
            return unit;
         }
      }
   }
   @Override
   public final Continuation o(Object receiver, Continuation continuation) {
      switch(this.kind) {
         default: {
            sb5 key = (sb5) this.second;
            EditTransaction transaction = (EditTransaction) this.third;
            // The edit clone is built with kind 1, which falls into the default branch.
            DataStoreCoroutine created = new DataStoreCoroutine(this.first, key, transaction, continuation, 1);
            created.receiver = receiver;
            return created;
         }
         case 0: {
            DataStoreCoroutine created = new DataStoreCoroutine((StateStore) this.first, (UpdateAction) this.second, (ResultHandler) this.third, continuation, 0);
            created.receiver = receiver;
            return created;
         }
      }
   }
   public DataStoreCoroutine(Object first, Object second, Object third, Continuation continuation, int kind) {
      // Arity 2: the receiver plus the continuation.
      super(2, continuation);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
