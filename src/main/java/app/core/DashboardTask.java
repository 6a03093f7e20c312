package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The dashboard's work when it opens, run off the main thread, by kind: 0 cleans up the projects
 * (trashed projects, old drafts, stale temp files and unused assets, sparing the active ones); 1
 * sends the projects that are not deleted to the projects channel.
 */
public final class DashboardTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ProjectDashboardViewModel viewModel;
    public final int kind;

    public DashboardTask(ProjectDashboardViewModel viewModel, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        Function2<Object, Continuation<? super Object>, Object> work = (ioScope, c) -> {
            if (kind == 0) {
                viewModel.manager.runGuardedCleanup(System.currentTimeMillis());
                return Unit.INSTANCE;
            }
            java.util.List<ProjectEntity> projects = new java.util.ArrayList<>();
            for (ProjectEntity project : ((ProjectDaoImpl) viewModel.manager.projectDao).getOlderThan(Long.MAX_VALUE)) {
                if (!project.isDeleted) {
                    projects.add(project);
                }
            }
            return viewModel.projectsChannel.tryEmit(projects);
        };
        return CoroutineLauncher.withContext(Dispatchers.getIO(), work, continuation);
    }
}
