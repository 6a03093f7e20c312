/*
 * Suspension state for one SuspendOwner call: its fields keep values across a suspension, and
 * invokeSuspend stores the resumed result and re-enters the owner with this same object.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationImpl extends BaseContinuation {
      public Map map;
      public Iterator iterator;
      public PendingType pendingType;
      public PendingHandle pendingHandle;
      public Map pendingMap;
      public Object pendingValue;
      public Object result;
      public int labelBits;
      public final SuspendOwner owner;

      public ContinuationImpl(SuspendOwner handleMap, BaseContinuation continuation) {
            super(continuation);
            this.owner = handleMap;
      }

      @Override
      public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting the top bit of labelBits before calling resumeWith marks this object as a
            // resumed state rather than a fresh call.
            this.labelBits |= Integer.MIN_VALUE;
            return this.owner.resumeWith(this);
      }
}
