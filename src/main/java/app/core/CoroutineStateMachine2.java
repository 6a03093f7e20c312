/*
 * Continuation that stores the resumed result, sets the top bit of labelBits and re-enters
 * Preconditions2.runSuspend with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CoroutineStateMachine2 extends BaseContinuation {
  public Collector collector;
  public int index;
  public int count;
  public Object result;
  public int labelBits;

  public CoroutineStateMachine2(Continuation $completion) {
    super($completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    labelBits |= Integer.MIN_VALUE;
    return Preconditions2.runSuspend(null, this);
  }
}
