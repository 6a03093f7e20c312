/*
 * Runs one of two ActionHandler methods as a coroutine body, picked by the variant number given at
 * construction. invoke asks create for a fresh copy that keeps the same handler and variant, then
 * runs that copy's invokeSuspend with Unit. invokeSuspend calls onFirst for variants 0, 3 and 6
 * and onSecond for every other value, then finishes without suspending. The handler is the only
 * state, and it is shared by every copy made from one instance.
 */
package app.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class ActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Selects which handler action the coroutine body runs.
   public final int variant;
   /**
    * Target of every action; create passes this same reference into each new copy.
    */
   public final ActionHandler handler;

   /**
    * The arity 2 given to SuspendLambda matches the two arguments that invoke takes.
    */
   public ActionSuspendLambda(ActionHandler handler, Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch(this.variant) {
      case 0:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 1:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 2:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 3:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 4:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 5:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      case 6:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      default:
         return ((ActionSuspendLambda)this.create(scope, (Continuation)continuation)).invokeSuspend(KotlinUnit.INSTANCE);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      switch(this.variant) {
      case 0:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 0));
      case 1:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 1));
      case 2:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 2));
      case 3:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 3));
      case 4:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 4));
      case 5:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 5));
      case 6:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 6));
      default:
         return (Continuation)(new ActionSuspendLambda(this.handler, continuation, 7));
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0:
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // If this call throws, the handler method is not reached.
         AppHelpers.throwIfFailure(result);
         this.handler.onFirst();
         // Returns Unit directly, so the body completes in one step and never reports suspension.
         return KotlinUnit.INSTANCE;
      case 1:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onSecond();
         return KotlinUnit.INSTANCE;
      case 2:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onSecond();
         return KotlinUnit.INSTANCE;
      case 3:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onFirst();
         return KotlinUnit.INSTANCE;
      case 4:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onSecond();
         return KotlinUnit.INSTANCE;
      case 5:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onSecond();
         return KotlinUnit.INSTANCE;
      case 6:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onFirst();
         return KotlinUnit.INSTANCE;
      default:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppHelpers.throwIfFailure(result);
         this.handler.onSecond();
         return KotlinUnit.INSTANCE;
      }
   }
}
