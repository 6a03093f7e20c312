package app.core;

import java.util.Collections;
import java.util.List;

/**
 * What the project dashboard shows: the quick actions, the list filter, the rename and delete
 * dialogs in progress, the new-project sheet and prompt dialog, the premium flag and whether the
 * list is in select mode. The int constructor and copy take a mask: a set bit i leaves property i
 * at its default (constructor) or at the old state's value (copy); properties are numbered in the
 * order of the fields below.
 */
public final class ProjectsUiState {
    public final List actions;
    public final Object filter;
    public final String pendingRenameId;
    public final String pendingRenameName;
    public final boolean showNewProjectSheet;
    public final String pendingDeleteId;
    public final boolean showPromptDialog;
    public final boolean isPremium;
    public final boolean selectMode;

    public ProjectsUiState(List actions, Object filter, String pendingRenameId, String pendingRenameName,
            boolean showNewProjectSheet, String pendingDeleteId, boolean showPromptDialog, boolean isPremium,
            boolean selectMode) {
        this.actions = actions;
        this.filter = filter;
        this.pendingRenameId = pendingRenameId;
        this.pendingRenameName = pendingRenameName;
        this.showNewProjectSheet = showNewProjectSheet;
        this.pendingDeleteId = pendingDeleteId;
        this.showPromptDialog = showPromptDialog;
        this.isPremium = isPremium;
        this.selectMode = selectMode;
    }

    /** The state with the given actions (property 0) and premium flag (property 7). */
    public ProjectsUiState(int mask, List actions, boolean isPremium) {
        this((mask & 1) != 0 || actions == null ? Collections.emptyList() : actions, null, null, null,
                false, null, false, (mask & 128) == 0 && isPremium, false);
    }

    /** A copy with properties 0 to 7 replaced where their bit is clear; select mode is left. */
    public static ProjectsUiState copy(ProjectsUiState state, List actions, Object filter, String pendingRenameId,
            String pendingRenameName, boolean showNewProjectSheet, String pendingDeleteId, boolean showPromptDialog,
            boolean isPremium, int mask) {
        return new ProjectsUiState(
                (mask & 1) != 0 ? state.actions : actions,
                (mask & 2) != 0 ? state.filter : filter,
                (mask & 4) != 0 ? state.pendingRenameId : pendingRenameId,
                (mask & 8) != 0 ? state.pendingRenameName : pendingRenameName,
                (mask & 16) != 0 ? state.showNewProjectSheet : showNewProjectSheet,
                (mask & 32) != 0 ? state.pendingDeleteId : pendingDeleteId,
                (mask & 64) != 0 ? state.showPromptDialog : showPromptDialog,
                (mask & 128) != 0 ? state.isPremium : isPremium,
                false);
    }
}
