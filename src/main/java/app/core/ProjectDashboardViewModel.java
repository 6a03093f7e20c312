/*
 * Holds the project dashboard's UI state and exposes read-only views of it, two event flows and a
 * live count of projects. The constructor wires these streams together and launches two background
 * tasks in the view model's scope. Premium status is observed only when a billing helper exists,
 * and onCleared removes that observer. copyToClipboard updates the shared UI state with a
 * compare-and-set loop.
 */
package app.core;

import android.content.Context;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * ViewModel for the project dashboard.
 */
public final class ProjectDashboardViewModel extends BaseViewModel {

    /**
     * Its projectDao is used to build the query behind the project count.
     */
    public final ProjectCleaner manager;

    public final Context context;

    public final MutableState uiState;

    public final ReadOnlyState uiStateView;

    public final EventFlow projectsChannel;
    public final ReadOnlyEventFlow projectsFlow;

    public final EventFlow eventChannel;
    public final ReadOnlyEventFlow eventFlow;

    /**
     * A LinkedHashMap keeps entries in insertion order.
     */
    public final LinkedHashMap selectionMap;

    /**
     * Set to 5000 ms. The count flow's StartPolicy uses the same value.
     */
    public final long timeoutMillis;

    /**
     * Null when MyApplication.billingHelper is unset, so every use of this field checks for null
     * first.
     */
    public final BooleanLiveData premiumState;

    public final DispatchingObserver listener;

    public final ReadOnlyEventFlow stateFlow;

    // Number of projects that are not deleted.
    public final ReadOnlyState projectCountFlow;

    // Leaves select mode and passes the text on; returns false when select mode was not active.
    public static final boolean copyToClipboard(ProjectDashboardViewModel viewModel, String data) {
        // Select mode is read once up front. The loop below only writes the new value, without
        // checking the mode again.
        MutableState uiState = viewModel.uiState;
        if (!((ProjectsUiState) uiState.getValue()).selectMode) {
            return false;
        }
        Object value;
        // Retries until no other update lands between the read and the compare-and-set, so
        // concurrent state changes are not overwritten.
        while (!uiState.compareAndSet(value = uiState.getValue(),
                ProjectsUiState.copy((ProjectsUiState) value, null, null, null, null, false, null, false, false, 255))) {
        }
        // Runs only on the select-mode path, after the state has been updated.
        MediaScanner.logWhatsNewAction(viewModel.context, data);
        return true;
    }

    public ProjectDashboardViewModel(ProjectCleaner projectManager, Context context) {
        super();
        manager = projectManager;
        this.context = context;

        uiState = AppUtils2.wrapNullable(new ProjectsUiState(511, null, false));
        uiStateView = new ReadOnlyState(uiState);

        // Both event channels are created with the same arguments and exposed only through
        // read-only wrappers.
        projectsChannel = SharedFlows.create(7, null);
        projectsFlow = new ReadOnlyEventFlow(projectsChannel);

        eventChannel = SharedFlows.create(7, null);
        eventFlow = new ReadOnlyEventFlow(eventChannel);

        this.selectionMap = new LinkedHashMap();
        this.timeoutMillis = 5000L;

        BillingManager billingHelper = MyApplication.billingHelper;
        premiumState = billingHelper != null ? billingHelper.premiumStateFlow() : null;

        listener = new DispatchingObserver(5, this);

        // StateMapper projects the UI state and distinct drops repeated values, so the
        // transforming task runs only when the projected value changes. The result is shared in
        // this view model's scope.
        FlowSource distinctState = FlowHelpers.distinct(new StateMapper(this.uiState, 1));
        this.stateFlow = FlowHelpers.shareIn(
                new TransformingFlow(new SuspendTask(4, this, null), distinctState, EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND),
                FlowHelpers.scopeOf(this));

        ProjectDao projectDao = projectManager.projectDao;
        TreeMap treeMap = SqlQuery.QUERY_POOL;
        // Counts rows whose isDeleted is 0. Room's invalidation tracker re-runs the count whenever
        // project_table changes, so the number stays current.
        SqlQuery countQuery = SqlQuery.acquire(0, "SELECT COUNT(*) FROM project_table WHERE isDeleted = 0");
        String[] tables = {"project_table"};
        RoomDatabase database = projectDao.database;
        TrackedQuery trackedQuery = database.invalidationTracker.observe(tables, new CountQueryCallable(projectDao, countQuery, 0));

        SuspendBlock2 suspendBlock2 = new SuspendBlock2(15, trackedQuery, null);
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        OverflowPolicy overflowPolicy = OverflowPolicy.SUSPEND;
        // The block-based flow over the tracked query is buffered before it is wrapped as the
        // count source.
        FlowSource bufferedCount = FlowHelpers.buffered(new BlockFlow(suspendBlock2, emptyContext, -2, overflowPolicy), -1);
        FlowWrapper countSource = new FlowWrapper(bufferedCount, 1);

        ScopeHandle coroutineScope = FlowHelpers.scopeOf(this);
        StartPolicy started = new StartPolicy(5000L);
        Integer initialValue = 0;
        SharingConfig pair = SharingConfigs.configure(countSource);

        // The count state holds 0 until the first query result arrives.
        MutableState mutableStateFlow = AppUtils2.wrapNullable(initialValue);

        // Collection starts DEFAULT when the start policy equals EAGER, and UNDISPATCHED
        // otherwise. Either way it runs in this view model's scope and writes into
        // mutableStateFlow.
        CoroutineLauncher.launch(coroutineScope, (Identifiable) pair.context, started.equals(StartPolicies.EAGER) ?
                        LaunchMode.DEFAULT : LaunchMode.UNDISPATCHED,
                new SuspendingTask(started, (FlowSource) pair.upstream, mutableStateFlow, initialValue, null));
        this.projectCountFlow = new ReadOnlyState(mutableStateFlow);

        // Four actions are listed in display order: audio, image, text and empty project. Each has
        // an icon, a label and the default tint.
        List actions = CollectionHelpers.listOf(new ProjectDashboardActionItem[]{
                new ProjectDashboardActionItem(R.drawable.ph_music_notes, R.string.project_dash_audio_action, DashboardAction.AUDIO, TintColors.DEFAULT),
                new ProjectDashboardActionItem(R.drawable.ph_image, R.string.project_dash_action_image, DashboardAction.IMAGE, TintColors.DEFAULT),
                new ProjectDashboardActionItem(R.drawable.ph_text_aa, R.string.project_dash_action_text, DashboardAction.TEXT, TintColors.DEFAULT),
                new ProjectDashboardActionItem(R.drawable.ph_plus, R.string.project_dash_action_empty, DashboardAction.NEW_PROJECT, TintColors.DEFAULT)});

        // Fills in the action list and the premium flag that was known at construction time.
        uiState.updateState(null, new ProjectsUiState(382, actions, MyApplication.premiumUser));

        if (premiumState != null) {
            premiumState.addObserver(listener);
        }

        // Launches the same task class twice, with selector 0 and then 1.
        CoroutineLauncher.launchDefault(FlowHelpers.scopeOf(this), null, null, new DashboardTask(this, null, 0), 3);
        CoroutineLauncher.launchDefault(FlowHelpers.scopeOf(this), null, null, new DashboardTask(this, null, 1), 3);
    }

    @Override
    public final void onCleared() {
        // Unregisters the observer added in the constructor, so the billing state no longer keeps
        // a reference to this view model.
        BooleanLiveData premiumState = this.premiumState;
        if (premiumState != null) {
            premiumState.removeObserver(listener);
        }
    }

}
