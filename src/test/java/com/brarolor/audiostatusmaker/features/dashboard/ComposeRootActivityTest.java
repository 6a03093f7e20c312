/*
 * Robolectric tests of the dashboard and the templates search, run on a project database shared
 * across tests. Projects are written through the DAO's executor and screens are built by hand.
 * Helpers walk the view tree for shown text, tap its nearest clickable ancestor, and poll the main
 * looper until a condition yields a non-null value. Robolectric only records the intents an
 * activity starts, so each next screen is built from the popped intent. After each test, the two
 * fixed projects are deleted and the dashboard's follow-up query is drained so it cannot land in
 * the next test.
 */
package com.brarolor.audiostatusmaker.features.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.SetupActivity;
import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.ProjectCleaner;
import app.core.ProjectDao;
import app.core.ProjectDaoImpl;
import app.core.ProjectEntity;
import app.core.TaskRunner;

/**
 * The dashboard: a user with projects lands on it from the launcher and sees them with their
 * count; its cards, projects, shop and settings open their screens; its sheet searches and sorts
 * the projects, a project's menu renames it; with no project it says so; a rotation keeps the
 * list. The templates it opens are searched by word.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeRootActivityTest {

    /**
     * Fixed ids, so the cleanup after each test deletes exactly the projects the tests store.
     */
    private static final UUID FIRST = UUID.fromString("00000000-0000-0000-0000-00000000000a");
    private static final UUID SECOND = UUID.fromString("00000000-0000-0000-0000-00000000000b");

    private static ProjectDaoImpl dao() {
        // The cast ties these tests to ProjectDaoImpl as the cleaner's DAO.
        return (ProjectDaoImpl) ProjectCleaner.getInstance(RuntimeEnvironment.getApplication()).projectDao;
    }

    /** Stores a project through the DAO's insert, off the main thread as the DAO requires. */
    private static void store(UUID uuid, String label, long updatedAt) throws Exception {
        ProjectEntity project = new ProjectEntity();
        project.uuid = uuid;
        project.label = label;
        // updatedAt sets the default order: the larger value, 2000, lists above 1000.
        project.createdAt = updatedAt;
        project.updatedAt = updatedAt;
        // submit(...).get() blocks until the insert has run and rethrows any failure, so the row
        // exists before a screen is built.
        ProjectDao.executor.submit(new TaskRunner(dao(), 23, project)).get();
    }

    /** The database outlives a test, so the projects go. */
    @After
    public void deleteProjects() throws Exception {
        ProjectDao.executor.submit(() -> {
            dao().deleteByUuid(FIRST.toString());
            dao().deleteByUuid(SECOND.toString());
        }).get();
        // The deletion reruns the dashboard's query off the main thread; its answer is taken in
        // here, not in the next test's start.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 50 ms give about half a second of idling.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What supplier gives once the main looper and the background work have run, waiting up to 5 s. */
    private static <T> T await(Supplier<T> supplier) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms. A null means not yet, so the yes-or-no conditions below
        // return "" for true. On timeout it returns null, which the callers' assertNotNull
        // reports.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the shown characters, so an empty field matches "", as the
        // sheet's search box does below. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows text, or the nearest clickable view around it. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // The text must be shown and must have a clickable ancestor. Otherwise find returns null,
        // or the climb reaches a parent that is not a View.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts shown under root, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text ends with "|" and appears in depth-first order, so comparing two indexOf
            // results compares the order of two items in the tree.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static View dialog() throws InterruptedException {
        // Waits for any dialog, then returns its window's decor view so its texts can be searched.
        return await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // Each call pops one recorded intent, so intents are read in the order they were started.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    private static View screenOf(Intent intent) {
        return Robolectric.buildActivity(ComposeRootActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void projectsAreListedAndEachTapOpensItsScreen() throws Exception {
        store(FIRST, "Beach day", 2000L);
        store(SECOND, "Birthday song", 1000L);
        // A launcher intent on the setup screen must forward a user with projects to the
        // dashboard.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent landing = next(setup);
        assertEquals(ComposeRootActivity.class.getName(), landing.getComponent().getClassName());

        // The popped intent is replayed into a dashboard built by hand.
        ComposeRootActivity dashboard = Robolectric.buildActivity(ComposeRootActivity.class, landing).setup().get();
        View screen = dashboard.getWindow().getDecorView();
        // The list fills from a query off the main thread, hence the wait for the first title.
        assertNotNull(await(() -> find(screen, "Birthday song")));
        assertNotNull(find(screen, "Beach day"));
        // The header joins the title and the count with two spaces and a middle dot, and the match
        // must be exact.
        assertNotNull(find(screen, "My projects  · 2"));

        // A project card opens the editor with the project's id. The "New status" card opens it
        // empty, with the dashboard as its entry.
        tap(screen, "Beach day");
        Intent opened = next(dashboard);
        assertEquals(EditStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("WITH_STATUS_PROJECT", opened.getStringExtra("entry_action"));
        assertEquals(FIRST.toString(), opened.getStringExtra("extra_project"));

        tap(screen, "New status");
        opened = next(dashboard);
        assertEquals(EditStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("EMPTY", opened.getStringExtra("entry_action"));
        assertEquals("dashboard", opened.getStringExtra("entry_via"));

        tap(screen, "Templates");
        assertEquals(TemplateActivity.class.getName(), next(dashboard).getComponent().getClassName());
        tap(screen, "Settings");
        assertEquals(SettingsActivity.class.getName(), next(dashboard).getComponent().getClassName());
        tap(screen, "Premium");
        assertEquals(ShoppingActivity.class.getName(), next(dashboard).getComponent().getClassName());
    }

    @Test
    public void theSheetSearchesAndSortsTheProjects() throws Exception {
        store(FIRST, "Beach day", 2000L);
        store(SECOND, "Birthday song", 1000L);
        View screen = screenOf(new Intent(RuntimeEnvironment.getApplication(), ComposeRootActivity.class));
        assertNotNull(await(() -> find(screen, "Birthday song")));
        // By default the newer project, Beach day at 2000, lists first.
        assertTrue(texts(screen).indexOf("Beach day") < texts(screen).indexOf("Birthday song"));

        ArrayList<View> sortButton = new ArrayList<>();
        // The sort control is found by its content description, and the click goes to its parent.
        screen.findViewsWithText(sortButton, "Search and sort", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((View) sortButton.get(0).getParent()).performClick();
        View sheet = dialog();
        tap(sheet, "Oldest");
        // Choosing Oldest puts Birthday song, at 1000, first.
        assertNotNull(await(() -> texts(screen).indexOf("Birthday song") < texts(screen).indexOf("Beach day") ? "" : null));
        ((EditText) find(sheet, "")).setText("bea");
        // Typing bea into the sheet's empty field filters out Birthday song. The typed query is
        // then found among the screen's texts as well.
        assertNotNull(await(() -> find(screen, "Birthday song") == null ? "" : null));
        assertNotNull(find(screen, "Beach day"));
        assertNotNull(find(screen, "bea"));
    }

    @Test
    public void theProjectsStayListedAfterARotation() throws Exception {
        store(FIRST, "Beach day", 2000L);
        ActivityController<ComposeRootActivity> controller = Robolectric.buildActivity(ComposeRootActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComposeRootActivity.class)).setup();
        assertNotNull(await(() -> find(controller.get().getWindow().getDecorView(), "Beach day")));

        // A copy of the current configuration is turned to landscape, and configurationChange
        // hands it to the controller.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The recreated activity's window is shown again, as the system does after a rotation.
        controller.configurationChange(landscape).visible();
        // The list must fill again in the recreated activity.
        assertNotNull(await(() -> find(controller.get().getWindow().getDecorView(), "Beach day")));
    }

    @Test
    public void aProjectIsRenamedFromItsMenu() throws Exception {
        store(FIRST, "Beach day", 2000L);
        View screen = screenOf(new Intent(RuntimeEnvironment.getApplication(), ComposeRootActivity.class));
        assertNotNull(await(() -> find(screen, "Beach day")));

        // "⋮" is the project's menu button, and its items are awaited before the tap.
        tap(screen, "⋮");
        await(() -> find(screen, "Rename"));
        tap(screen, "Rename");
        // The rename dialog's field is found by the current label it starts with.
        View rename = dialog();
        ((EditText) find(rename, "Beach day")).setText("Sunny beach");
        // Idles after typing so the field's change is taken in before Save.
        shadowOf(Looper.getMainLooper()).idle();
        tap(rename, "Save");
        assertNotNull(await(() -> find(screen, "Sunny beach")));
        // The new label is read back from the database on the DAO's executor.
        assertEquals("Sunny beach", ProjectDao.executor.submit(() -> dao().getByUuid(FIRST).label).get());
    }

    @Test
    public void aDeletedProjectIsRemovedForGoodOnceTheUndoWindowPasses() throws Exception {
        store(FIRST, "Beach day", 2000L);
        View screen = screenOf(new Intent(RuntimeEnvironment.getApplication(), ComposeRootActivity.class));
        assertNotNull(await(() -> find(screen, "Beach day")));

        tap(screen, "⋮");
        await(() -> find(screen, "Delete"));
        tap(screen, "Delete");
        // The menu's Delete opens a dialog whose own Delete confirms the removal.
        tap(dialog(), "Delete");
        assertNotNull(await(() -> find(screen, "Beach day") == null ? "" : null));
        // The row stays, in the trash, until the 5 s undo window has passed; then the IO task
        // removes it.
        assertNotNull(ProjectDao.executor.submit(() -> dao().getByUuid(FIRST)).get());
        // idleFor moves the main looper's clock 5 s on, running the delayed removal without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(await(() -> {
            // Supplier cannot throw checked exceptions, so the executor's exceptions are wrapped.
            try {
                return ProjectDao.executor.submit(() -> dao().getByUuid(FIRST) == null ? "" : null).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The project stays off the list after the removal.
        assertNull(find(screen, "Beach day"));
    }

    @Test
    public void withNoProjectTheEmptyStateShows() throws Exception {
        View screen = screenOf(new Intent(RuntimeEnvironment.getApplication(), ComposeRootActivity.class));

        // With no project, the title shows without a count.
        assertNotNull(await(() -> find(screen, "No projects yet")));
        assertNotNull(find(screen, "My projects"));
    }

    /** Types query into the templates' search; the list shows then the one template of the category. */
    private static void search(TemplateActivity templates, String query, String categoryId) throws InterruptedException {
        templates.binding.searchInput.setText(query);
        assertNotNull(await(() -> templates.binding.templatesList.getVisibility() == View.VISIBLE
                && templates.adapter.getItemCount() == 1
                && categoryId.equals(templates.adapter.getCurrentList().get(0).getCategoryId()) ? "" : null));
    }

    /** The results of the last template_search event, once the typing has settled. */
    private static String searchEvent(TemplateActivity templates) {
        // Two seconds of looper time pass first. The latest template_search is then taken, since
        // each event's parameters sit at the same index as its name in the event list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(templates);
        return analytics.eventParams.get(analytics.events.lastIndexOf("template_search")).getString("results");
    }

    private static void tapResult(TemplateActivity templates) {
        // The exact measure and layout give the results list a holder at position 0 to click.
        templates.binding.templatesList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        templates.binding.templatesList.layout(0, 0, 1080, 1500);
        templates.binding.templatesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTemplatesSearchListsTheMatchingTemplatesAndOpensThem() throws Exception {
        store(FIRST, "Beach day", 2000L);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The setup screen's forwarded intent builds the dashboard, and the Templates card's
        // intent builds the templates screen.
        ComposeRootActivity dashboard = Robolectric.buildActivity(ComposeRootActivity.class, next(setup)).setup().get();
        await(() -> find(dashboard.getWindow().getDecorView(), "Beach day"));
        tap(dashboard.getWindow().getDecorView(), "Templates");
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, next(dashboard)).setup().visible().get();
        // Clicking the search menu item opens the search input.
        shadowOf(templates).clickMenuItem(R.id.action_search);

        // "Heartbeat" finds the love template and is logged as some results.
        search(templates, "Heartbeat", "love");
        assertEquals("some", searchEvent(templates));
        search(templates, "starry", "good_night");
        // Tapping the starry result leaves a dialog showing.
        tapResult(templates);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        templates.binding.searchInput.setText("zzz");
        // A query that matches nothing shows the no-results message and logs zero.
        assertNotNull(await(() -> templates.binding.messageText.getVisibility() == View.VISIBLE ? "" : null));
        assertEquals(templates.getString(R.string.template_search_no_results), templates.binding.messageText.getText().toString());
        assertEquals("zero", searchEvent(templates));
        templates.binding.searchInput.setText("");
        // Clearing the query brings the title bar back.
        assertEquals(View.VISIBLE, templates.binding.titleBar.getVisibility());

        // The lower-case query finds the same template, and tapping it starts the editor with a
        // template id.
        search(templates, "heartbeat", "love");
        tapResult(templates);
        Intent editor = next(templates);
        assertEquals(EditStatusActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(editor.getStringExtra("extra_template_id"));
    }
}
