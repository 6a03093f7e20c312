/*
 * Renames one project through the dashboard model's project DAO, as a Kotlin suspend lambda of two
 * arguments. create copies the captured model, action, text and kind with a new continuation, and
 * combine builds that copy and runs its body at once.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The dashboard's rename, run off the main thread: kind 2 gives the project of the submitted
 * rename the trimmed text as its label.
 */
public final class InputTask extends SuspendLambda implements FunctionBase {
    public final ProjectDashboardViewModel model;
    public final SubmitRename action;
    public final String text;
    public final int kind;

    public InputTask(ProjectDashboardViewModel model, SubmitRename action, String text, Continuation completion, int kind) {
        super(2, completion);
        this.model = model;
        this.action = action;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineLauncher.throwOnFailure(result);
        ProjectDaoImpl dao = (ProjectDaoImpl) model.manager.projectDao;
        // The project id comes from the submitted rename, and the text is passed on exactly as
        // stored.
        dao.rename(action.projectId, text);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InputTask(model, action, text, completion, kind);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Each call works on its own copy, so one instance can be invoked again without sharing
        // state between runs.
        return ((InputTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
