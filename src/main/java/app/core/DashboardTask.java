/*
 * A suspend block that moves to the IO dispatcher, runs there the job chosen by kind against the
 * view model, and always finishes with Unit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The dashboard's work when it opens, run off the main thread, by kind: 0 cleans up the projects
 * (trashed projects, old drafts, stale temp files and unused assets, sparing the active ones); 1
 * shows the what's-new prompt when it is due.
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
                // The current wall-clock time is the only input the cleanup gets from here.
                viewModel.manager.runGuardedCleanup(System.currentTimeMillis());
                return Unit.INSTANCE;
            }
            // Kind 1: the what's-new prompt, once, after the update that armed it, when the
            // remote config enables it.
            SharedPreferences usage = viewModel.context.getSharedPreferences("com.brarolor.audiostatusmaker.usage",
                    Context.MODE_PRIVATE);
            // Returns with no change in three cases: the remote flag is off, no arm time is stored
            // (the -1 default fails the check), or the prompt was already shown.
            if (!FirebaseRemoteConfig.getInstance().getBoolean("whats_new_enabled")
                    || usage.getLong("whats_new_armed_at", -1L) < 0 || usage.getBoolean("whats_new_shown", false)) {
                return Unit.INSTANCE;
            }
            // The shown flag is written first, so a later run of this task stops at the check
            // above.
            usage.edit().putBoolean("whats_new_shown", true).apply();
            MutableState uiState = viewModel.uiState;
            Object current;
            // A compare-and-set loop: if another writer changes uiState between the read and the
            // set, the loop reads and copies again, so that change is not lost.
            do {
                current = uiState.getValue();
            } while (!uiState.compareAndSet(current, ProjectsUiState.copy((ProjectsUiState) current, null, null, null, null,
                    false, null, false, true, 255)));
            return Unit.INSTANCE;
        };
        // withContext suspends the caller until the work returns from an IO thread.
        return CoroutineLauncher.withContext(Dispatchers.getIO(), work, continuation);
    }
}
