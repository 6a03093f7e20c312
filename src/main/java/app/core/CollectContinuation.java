/*
 * Continuation for a suspended collect call: on resume it stores the result, sets the sign bit of
 * label and calls SuspendUtils.collect again, passing itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationBase {
   public int label;
   public Object result;
   public FlowSource flow;

   public CollectContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return SuspendUtils.collect(null, this);
   }
}
