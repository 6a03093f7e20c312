/*
 * Handles two jobs, picked by kind. With kind 0 it takes a NavEvent from the dashboard and starts
 * the matching activity: shopping, settings, the template screen, or the status editor with an
 * entry action and extras saying how it was opened. With any other kind it takes a saved Bundle,
 * possibly null, and creates a navigation controller for the context. It copies the saved
 * navigator state, back stack, destination-to-id map, per-id back stack states and deep link flag
 * into that controller and returns it. NavEventComposable builds the kind 0 form; NavigationHost
 * builds kind 1 as the restore side of its state saver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.BackStackEntryState;
import app.core.Checks;
import app.core.CommonUtils;
import app.core.ContextHolder;
import app.core.EntryDeque;
import app.core.Function1;
import app.core.IllegalStateFailure;
import app.core.KotlinUnit;
import app.core.MediaUtils2;
import app.core.NavControllers;
import app.core.NavEvent;
import app.core.NavEvents;
import app.core.NavStateStore;
import app.core.PermissionUtil;
import app.core.StartEditorEvent;

public final class NavEventHandler implements Function1 {
    // 0: opens the screen for a navigation event; otherwise restores a navigation controller from a saved bundle
    public final int kind;
    /**
     * Used both to start activities and to create the controller; both callers pass the context
     * read from the composition.
     */
    public final Context context;

    public NavEventHandler(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // app.core.Function1
    public final Object invoke(Object state) {
        Intent intent;
        final int kind = this.kind;
        final Context context = this.context;
        switch (kind) {
            case 0:
                NavEvent navEvent = (NavEvent) state;
                Checks.checkParam("navEvent", navEvent);
                if (navEvent.equals(NavEvents.SHOPPING)) {
                    context.startActivity(new Intent(context, (Class<?>) ShoppingActivity.class));
                } else if (navEvent.equals(NavEvents.SETTINGS)) {
                    context.startActivity(new Intent(context, (Class<?>) SettingsActivity.class));
                } else {
                    // Any event that is not shopping, settings or a StartEditorEvent ends in
                    // IllegalStateFailure.
                    if (!(navEvent instanceof StartEditorEvent)) {
                        throw new IllegalStateFailure(0, 0);
                    }
                    StartEditorEvent startEditorEvent = (StartEditorEvent) navEvent;
                    // The start action's ordinal picks the target: 0, 2 and 3 open the editor with
                    // a named action from CommonUtils.actionName, 1 opens it for text entry, 4
                    // opens it for an existing project, 5 opens the template screen, and any other
                    // value throws.
                    int ordinal = startEditorEvent.startAction.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            int mode = EditStatusActivity.DEFAULT_MODE;
                            intent = new Intent(context, (Class<?>) EditStatusActivity.class);
                            intent.putExtra("entry_action", "WITH_TEXT");
                            intent.putExtra("com.example.audiostatusmaker.extra_text", "");
                        } else if (ordinal == 2) {
                            int mode = EditStatusActivity.DEFAULT_MODE;
                            intent = new Intent(context, (Class<?>) EditStatusActivity.class).putExtra("entry_action", CommonUtils.actionName(8));
                        } else if (ordinal == 3) {
                            int mode = EditStatusActivity.DEFAULT_MODE;
                            intent = new Intent(context, (Class<?>) EditStatusActivity.class).putExtra("entry_action", CommonUtils.actionName(9));
                        } else if (ordinal == 4) {
                            // For example, ordinal 4 with payload p sends entry_action
                            // WITH_STATUS_PROJECT and extra_project p, and then gets entry_via
                            // dashboard below.
                            String project = startEditorEvent.payload;
                            int mode = EditStatusActivity.DEFAULT_MODE;
                            intent = new Intent(context, (Class<?>) EditStatusActivity.class);
                            intent.putExtra("entry_action", "WITH_STATUS_PROJECT");
                            intent.putExtra("extra_project", project);
                        } else {
                            if (ordinal != 5) {
                                throw new IllegalStateFailure(0, 0);
                            }
                            int index = TemplateActivity.DEFAULT_INDEX;
                            intent = new Intent(context, (Class<?>) TemplateActivity.class);
                        }
                    } else {
                        int mode = EditStatusActivity.DEFAULT_MODE;
                        intent = new Intent(context, (Class<?>) EditStatusActivity.class).putExtra("entry_action", CommonUtils.actionName(11));
                    }
                    // Added to every intent built in this branch, including the template one, just
                    // before launch.
                    intent.putExtra("entry_via", "dashboard");
                    context.startActivity(intent);
                }
                return KotlinUnit.INSTANCE;
            default:
                // The restore path; a null bundle skips every read and returns a controller with
                // no restored state.
                final Bundle bundle = (Bundle) state;
                ContextHolder navController = NavControllers.create(context);
                if (bundle != null) {
                    // Set first so that the nested bundles read below are unparcelled with the
                    // controller context's class loader.
                    bundle.setClassLoader(navController.context.getClassLoader());
                }
                NavStateStore stateStore = navController.stateStore;
                LinkedHashMap backStackMap = stateStore.backStackMap;
                if (bundle != null) {
                    // Each of these keys is optional; a missing key leaves the field null instead
                    // of failing.
                    stateStore.navigatorState = bundle.containsKey("android-support-nav:controller:navigatorState") ? MediaUtils2.requireBundle("android-support-nav:controller:navigatorState", bundle) : null;
                    stateStore.backStack = bundle.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) MediaUtils2.requireBundleList("android-support-nav:controller:backStack", bundle).toArray(new Bundle[0]) : null;
                    // Cleared before refilling, so only the entries from this bundle remain.
                    backStackMap.clear();
                    // Both keys must be present to restore the id map; if either key is present
                    // but holds null, the code reaches keyNotFound instead.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (intArray == null) {
                            PermissionUtil.keyNotFound("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        ArrayList<String> stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (stringArrayList == null) {
                            PermissionUtil.keyNotFound("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int length = intArray.length;
                        int destIndex = 0;
                        int idIndex = 0;
                        // Walks the destination ids and the id strings in step, index by index, so
                        // the id list must be at least as long as the destination array or get
                        // throws. For example, destinations [7, 9] with ids [a, b] give the map
                        // 7→a, 9→b.
                        while (destIndex < length) {
                            int nextDest = destIndex + 1;
                            Integer destId = Integer.valueOf(intArray[destIndex]);
                            LinkedHashMap idMap = stateStore.backStackIds;
                            int nextId = idIndex + 1;
                            String id = stringArrayList.get(idIndex);
                            // An empty id is stored as null.
                            if (Checks.areEqual(id, "")) {
                                id = null;
                            }
                            idMap.put(destId, id);
                            destIndex = nextDest;
                            idIndex = nextId;
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        ArrayList<String> stringArrayList2 = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stringArrayList2 == null) {
                            PermissionUtil.keyNotFound("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        // Each listed state id has its saved entries under the shared prefix plus
                        // the id; ids with no such key are skipped and get no map entry.
                        for (final String stateId : stringArrayList2) {
                            String stateKey = "android-support-nav:controller:backStackStates:" + stateId;
                            Checks.checkParam("key", stateKey);
                            if (bundle.containsKey(stateKey)) {
                                List savedStates = MediaUtils2.requireBundleList("android-support-nav:controller:backStackStates:" + stateId, bundle);
                                // Sized to the saved list and filled with addLast, so the deque
                                // keeps the saved order.
                                EntryDeque states = new EntryDeque(savedStates.size());
                                for (Object savedState : savedStates) {
                                    states.addLast(new BackStackEntryState((Bundle) savedState));
                                }
                                backStackMap.put(stateId, states);
                            }
                        }
                    }
                }
                if (bundle != null) {
                    // The two reads with opposite defaults tell a missing key apart from a stored
                    // false. A missing key gives false and then true, so handledValue is null and
                    // changed becomes false. A stored true gives true. A stored false gives false
                    // twice, so changed is false.
                    boolean deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean handledValue;
                    if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        handledValue = null;
                    } else {
                        handledValue = deepLinkHandled;
                    }
                    navController.changed = handledValue != null ? handledValue.booleanValue() : false;
                }
                return navController;
        }
    }
}
