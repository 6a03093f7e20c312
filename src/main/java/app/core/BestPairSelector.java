/*
 * Picks which of two RankedEntry values wins: the higher rank, or on equal ranks whatever
 * TsUtil.prefers decides with the stored scope. invoke builds a fresh instance per call that
 * carries the same scope, stores the two arguments in its fields and runs invokeSuspend directly.
 * Each comparison therefore works on its own copy and returns one of the two entries it was given.
 */
package app.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class BestPairSelector extends SuspendLambda implements TriFunction {
    public final SelectionContext scope;
    public RankedEntry candidate;
    public RankedEntry current;

    public BestPairSelector(SelectionContext scope, Continuation continuation) {
        super(3, continuation);
        this.scope = scope;
    }

    @Override // app.core.TriFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument becomes the new instance's continuation; the first becomes current
        // (the previous winner) and the second becomes candidate.
        BestPairSelector bestPairSelector = new BestPairSelector(this.scope, (Continuation) obj3);
        bestPairSelector.current = (RankedEntry) obj;
        bestPairSelector.candidate = (RankedEntry) obj2;
        return bestPairSelector.invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override // app.core.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppHelpers.throwIfFailure(result);

        RankedEntry previous = this.current;
        RankedEntry entry = this.candidate;
        Checks.requireNonNull("<this>", entry);
        Checks.requireNonNull("previous", previous);
        int rank = entry.rank;
        int previousRank = previous.rank;
        // higher rank wins; on a tie the scope decides
        boolean keepCandidate = rank > previousRank ? true : rank >= previousRank ? TsUtil.prefers(entry.value, previous.value, this.scope) : false;
        // Ranks 5 against 3 keep the candidate, and 3 against 5 keep the previous entry. Ranks 4
        // against 4 pass the candidate's value first to TsUtil.prefers.
        return keepCandidate ? entry : previous;
    }
}
