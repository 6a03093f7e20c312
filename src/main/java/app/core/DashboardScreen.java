/*
 * Composes the dashboard from a Screen object that the composer remembers. The first composition
 * builds it with the view model, the paging and grid state, and a main-thread coroutine scope, and
 * the Screen subscribes to the view model's flows. Each emission invalidates composition, so show
 * reads the current state and count again. Navigation events go to the onNavEvent of the latest
 * composition, and the scope is cancelled when the composer forgets the Screen.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.features.dashboard.EventCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The project dashboard screen: a top bar with the shop and settings, over the dashboard's content
 * (ProjectsDashboardContent) drawn from its view model's state. While the screen is composed it
 * follows the view model: its state, the project count and the project list compose the screen
 * again, its navigation events go to onNavEvent, and a deleted project shows a snackbar that
 * restores it.
 */
public final class DashboardScreen {
    private DashboardScreen() {
    }

    /**
     * startRestartGroup and endRestartGroup must stay paired, and show has no early return between
     * them.
     */
    public static void show(Function1 onNavEvent, UiComposer composer, int changed) {
        composer.startRestartGroup(-1069372183);
        Context context = (Context) composer.readLocal(AndroidCompositionLocals_androidKt.b);
        Object remembered = composer.rememberedValue();
        // Only the first composition finds the empty marker and builds a Screen, so the flows are
        // subscribed once and later passes reuse it.
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new Screen(viewModelOf(context), (View) composer.readLocal(AndroidCompositionLocals_androidKt.f));
            composer.updateRememberedValue(remembered);
        }
        Screen screen = (Screen) remembered;
        // The latest handler gets the navigation events.
        screen.onNavEvent = onNavEvent;
        ProjectDashboardViewModel model = screen.model;
        // These are one-off reads: the collectors call invalidateAll on each change, and the next
        // pass of show reads the new values here.
        ProjectsUiState state = (ProjectsUiState) model.uiStateView.getValue();
        int count = (Integer) model.projectCountFlow.getValue();
        Scaffolds.scaffold(BaseModifier.INSTANCE, new ComposableLambda(1455823181, new TopBarContent(screen.onEvent, 0), true),
                AppColors.BACKGROUND, DefaultColor.WHITE,
                new ProjectsDashboardContent(state, screen.onEvent, count, screen.gridState, screen.items), composer);
        composer.endRestartGroup();
    }

    /** The dashboard's view model, kept by the activity that context belongs to. */
    private static ProjectDashboardViewModel viewModelOf(Context context) {
        Context owner = context;
        // Walks the ContextWrapper chain to the first ViewModelStoreOwner, such as the activity; a
        // context along the way that is neither throws ClassCastException.
        while (!(owner instanceof ViewModelStoreOwner)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Runs only when the owner has no instance yet, and both arguments use the
                // application context.
                return (T) new ProjectDashboardViewModel(ProjectCleaner.getInstance(context.getApplicationContext()),
                        context.getApplicationContext());
            }
        };
        // Later calls with the same owner return its existing model, which outlives this screen's
        // recompositions.
        return new ViewModelProvider((ViewModelStoreOwner) owner, factory).get(ProjectDashboardViewModel.class);
    }

    /** What the screen keeps while it is composed, and the collection of its view model's flows. */
    private static final class Screen implements Composer.Forgettable {
        final ProjectDashboardViewModel model;
        final Function1 onEvent;
        final PagingItems items = new PagingItems();
        final GridState gridState = new GridState();
        final CoroutineScope scope;
        Function1 onNavEvent;

        Screen(ProjectDashboardViewModel model, View view) {
            this.model = model;
            // Every screen event, including the top bar buttons and the snackbar's undo, reaches
            // the model through this kind 7 delegate.
            this.onEvent = new DelegatingFunction(model, 7, null);
            Handler main = new Handler(Looper.getMainLooper());
            // Handler.post makes the dispatcher run on the main thread, and the SupervisorJob
            // keeps one failing collector from cancelling the others.
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(main::post)));
            // The list loads until the view model's first list arrives; the items take each load
            // state from their feed.
            LoadStates loading = new LoadStates(LoadInProgress.INSTANCE, false, false, false, 0, 0);
            items.setLoadStates(loading);
            items.feed.updates.setValue(loading);
            CoroutineLauncher.launch(scope, null, null, new StepCoroutine(items, items, null, 1), 3);
            // State and count changes only invalidate composition; they pass no value into show.
            collect(model.uiStateView, state -> Composer.invalidateAll());
            collect(model.projectCountFlow, count -> Composer.invalidateAll());
            // Each list replaces the snapshot and marks loading done, with its size as both counts
            // (12 projects give 12 and 12). It then starts a kind 2 step with the grid state.
            collect(model.stateFlow, projects -> {
                items.snapshotState.setValue(new ItemList((List) projects));
                int size = ((List) projects).size();
                items.feed.updates.setValue(new LoadStates(new IdleMarker(true), true, false, true, size, size));
                CoroutineLauncher.launch(scope, null, null, new StepCoroutine(items, gridState, null, 2), 3);
                Composer.invalidateAll();
            });
            // The field is read when each event arrives. The collectors start on posted
            // main-thread tasks, after show has set the field, so the first event already finds a
            // handler.
            collect(model.eventFlow, event -> onNavEvent.invoke(event));
            // Each emitted id shows a long snackbar whose undo sends RestoreProject with that id;
            // view is the one from the first composition.
            collect(model.projectsFlow, projectId -> Snackbar.make(view, R.string.project_deleted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.project_undo, v -> onEvent.invoke(new RestoreProject((String) projectId)))
                    .show());
        }

        /** Hands each value of flow to action on the main thread while the screen is composed. */
        private void collect(Flow flow, Consumer<Object> action) {
            FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
                action.accept(value);
                return Unit.INSTANCE;
            }), scope);
        }

        @Override
        public void onForgotten() {
            // Cancelling the scope stops every collector and step coroutine, so none keeps running
            // after the screen leaves composition.
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    /** The top bar, by kind: 0 the bar, 1 its title, 2 its actions (the shop and the settings). */
    private static final class TopBarContent implements Function2 {
        final Function1 onEvent;
        final int kind;

        TopBarContent(Function1 onEvent, int kind) {
            this.onEvent = onEvent;
            this.kind = kind;
        }

        @Override
        public Object combine(Object composer, Object changed) {
            Composer c = (Composer) composer;
            // Kind 0 builds the bar and wraps new kind 1 and kind 2 instances for the title and
            // the actions, all sharing onEvent.
            if (kind == 0) {
                Scaffolds.topAppBar(new ComposableLambda(1455823182, new TopBarContent(onEvent, 1), true),
                        new ComposableLambda(1455823183, new TopBarContent(onEvent, 2), true), c);
            } else if (kind == 1) {
                Texts.text(ViewModelRefresher.string(R.string.app_name, c), null, DefaultColor.WHITE, GlReadback.sp(20),
                        FontWeight.SEMI_BOLD, null, 0L, null, 0L, 2, false, 1, 0, null, c, 0, 0, 0);
            } else {
                // Each button sends its NavEvents value through onEvent by way of an EventCallback
                // of kind 15.
                Buttons.textButton(new EventCallback(onEvent, 15, NavEvents.SHOPPING),
                        ViewModelRefresher.string(R.string.project_dash_shop, c), CoroutineLauncher.color(4294950745L), c);
                Buttons.textButton(new EventCallback(onEvent, 15, NavEvents.SETTINGS),
                        ViewModelRefresher.string(R.string.settings_title, c), DefaultColor.WHITE, c);
            }
            return KotlinUnit.INSTANCE;
        }
    }
}
