/*
 * Maps a fixed integer kind, chosen at construction, to one dashboard event and passes that event
 * to onEvent each time create is called. create builds a fresh event on every call and returns the
 * Unit instance, so one instance can serve as a repeated click handler. The payload type must
 * match the kind: a String for 0 and 13, a ProjectEntity for 12, a SortOrder for 14 and a
 * NavEvents for 15. Any other type throws ClassCastException.
 */
package com.brarolor.audiostatusmaker.features.dashboard;

import app.core.BannerClose;
import app.core.BannerCta;
import app.core.BannerDismiss;
import app.core.BannerPrimaryChanged;
import app.core.ClearInput;
import app.core.ClearSelection;
import app.core.CreateProject;
import app.core.DashboardAction;
import app.core.DismissDelete;
import app.core.EditEntry;
import app.core.Function1;
import app.core.HideDialog;
import app.core.KotlinUnit;
import app.core.NavEvents;
import app.core.OpenProject;
import app.core.PickMedia;
import app.core.ProjectEntity;
import app.core.ShowDialog;
import app.core.SortChangedAction;
import app.core.SortOrder;
import app.core.ThumbnailSource;
import app.core.UpdateSelection;

/**
 * A click on the project dashboard: it hands the UI event of its kind to onEvent, the view
 * model's event handler. The payload is the project, project id, sort order or screen that the
 * event names.
 */
public final class EventCallback implements ThumbnailSource {
    public final Function1 onEvent;
    public final int kind;
    public final Object payload;

    /**
     * For kinds that carry no payload.
     */
    public EventCallback(Function1 onEvent, int kind) {
        this(onEvent, kind, null);
    }

    public EventCallback(Function1 onEvent, int kind, Object payload) {
        this.onEvent = onEvent;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object create() {
        onEvent.invoke(event());
        return KotlinUnit.INSTANCE;
    }

    private Object event() {
        // Kinds 1 and 2 give the same event, and any kind outside 0..16 gives DismissDelete.
        switch (kind) {
            case 0:
                // A null payload is passed on as a null id.
                return new OpenProject((String) payload);
            case 1:
            case 2:
                // The search and sort sheet (or its dialog) was closed.
                return HideDialog.INSTANCE;
            case 3:
                return BannerCta.INSTANCE;
            case 4:
                return BannerClose.INSTANCE;
            case 5:
                return new CreateProject(DashboardAction.TEMPLATE);
            case 6:
                return BannerDismiss.INSTANCE;
            case 7:
                return ShowDialog.INSTANCE;
            case 8:
                // The search chip clears the query.
                return new BannerPrimaryChanged("");
            case 9:
                return ClearInput.INSTANCE;
            case 10:
                // A project card's menu opens.
                return new UpdateSelection(payload);
            case 11:
                return ClearSelection.INSTANCE;
            case 12: {
                ProjectEntity project = (ProjectEntity) payload;
                // The id is the uuid's string form and a null label is sent as an empty string. A
                // null payload throws NullPointerException.
                return new EditEntry(project.uuid.toString(), project.label == null ? "" : project.label,
                        EditEntry.Mode.RENAME);
            }
            case 13:
                // A delete carries only the id, with no label.
                return new EditEntry((String) payload, null, EditEntry.Mode.DELETE);
            case 14:
                return new SortChangedAction((SortOrder) payload);
            case 15:
                return new PickMedia((NavEvents) payload);
            case 16:
                return new CreateProject(DashboardAction.NEW_PROJECT);
            default:
                return DismissDelete.INSTANCE;
        }
    }
}
