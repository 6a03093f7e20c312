/*
 * Maps each filter value a flow emits to the dashboard's project list, by querying the DAO and
 * forwarding its result flow to the collector.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A suspend transform of a flow value, given the collector to emit to; kind 4 (the project
 * dashboard, target its view model) turns the list's filter into the projects it shows, emitted
 * again whenever the projects change. The emit is the last call, so its suspension passes
 * straight to the caller.
 */
public final class SuspendTask implements Function3<FlowCollector<Object>, Object, Continuation<? super kotlin.Unit>, Object> {
    public final int kind;
    public final Object target;
    public final Continuation completion;

    public SuspendTask(int kind, Object target, Continuation completion) {
        this.kind = kind;
        this.target = target;
        this.completion = completion;
    }

    @Override
    public Object invoke(FlowCollector<Object> collector, Object value, Continuation<? super kotlin.Unit> continuation) {
        // value must be a ProjectFilter, and target a ProjectDashboardViewModel whose manager's
        // projectDao is a ProjectDaoImpl; any other type fails with ClassCastException.
        ProjectFilter filter = (ProjectFilter) value;
        ProjectDaoImpl dao = (ProjectDaoImpl) ((ProjectDashboardViewModel) target).manager.projectDao;
        // Trimming makes " rock " and "rock" the same search; emitAll forwards every list the DAO
        // flow gives, so this call doesn't return while that flow keeps emitting.
        return FlowKt.emitAll(collector, dao.observeProjects(filter.query.trim(), filter.sortOrder), continuation);
    }
}
