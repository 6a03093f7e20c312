/*
 * Immutable state, changed only by making new instances: the full constructor sets every field,
 * the mask constructor builds a starting state, and copy derives the next state from the old one.
 * Bit i of a mask stands for property i, so bit 0 is 1, bit 7 is 128 and bit 8 is 256.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * What the project dashboard shows: the quick actions (property 0), the project whose menu is
 * open (1), the rename dialog's project id and name (2, 3), the delete dialog's project id (4),
 * whether the search and sort sheet is open (5), the list's filter (6), the premium flag (7) and
 * whether the what's-new prompt is shown (8, read as selectMode and as showPromptDialog). The int
 * constructor and copy take a mask: a set bit i leaves property i at its default (constructor)
 * or at the old state's value (copy).
 */
public final class ProjectsUiState {
    public final List actions;
    public final Object selection;
    public final String pendingRenameId;
    public final String pendingRenameName;
    public final String pendingDeleteId;
    public final boolean showNewProjectSheet;
    public final ProjectFilter filter;
    public final boolean isPremium;
    public final boolean selectMode;
    /** The same property as selectMode: the prompt dialog shows while it is set. */
    public final boolean showPromptDialog;

    /** A null filter is the default one: no query, newest first. */
    public ProjectsUiState(List actions, Object selection, String pendingRenameId, String pendingRenameName,
            String pendingDeleteId, boolean showNewProjectSheet, ProjectFilter filter, boolean isPremium,
            boolean selectMode) {
        this.actions = actions;
        this.selection = selection;
        this.pendingRenameId = pendingRenameId;
        this.pendingRenameName = pendingRenameName;
        this.pendingDeleteId = pendingDeleteId;
        this.showNewProjectSheet = showNewProjectSheet;
        // Keeps filter from ever being null, so readers can use filter.query and filter.sortOrder
        // directly.
        this.filter = filter == null ? ProjectFilter.DEFAULT : filter;
        this.isPremium = isPremium;
        this.selectMode = selectMode;
        // Both fields take the same argument, so they can never differ.
        this.showPromptDialog = selectMode;
    }

    /** The state with the given actions (property 0) and premium flag (property 7). */
    public ProjectsUiState(int mask, List actions, boolean isPremium) {
        // Example: mask 129 gives an empty action list and isPremium false whatever the arguments;
        // mask 0 takes both as given, though null actions still become an empty list. Every other
        // property starts null, false or the default filter.
        this((mask & 1) != 0 || actions == null ? Collections.emptyList() : actions, null, null, null,
                null, false, null, (mask & 128) == 0 && isPremium, false);
    }

    /** A copy with properties 1 to 8 replaced where their bit is clear; the actions stay. */
    public static ProjectsUiState copy(ProjectsUiState state, Object selection, String pendingRenameId,
            String pendingRenameName, String pendingDeleteId, boolean showNewProjectSheet, ProjectFilter filter,
            boolean isPremium, boolean selectMode, int mask) {
        // Bit 0 is ignored, since the actions always carry over. Example: mask 510 (bits 1 to 8)
        // returns an equal copy, and mask 508 replaces only the selection. A null filter with its
        // bit clear becomes the default filter, not null.
        return new ProjectsUiState(
                state.actions,
                (mask & 2) != 0 ? state.selection : selection,
                (mask & 4) != 0 ? state.pendingRenameId : pendingRenameId,
                (mask & 8) != 0 ? state.pendingRenameName : pendingRenameName,
                (mask & 16) != 0 ? state.pendingDeleteId : pendingDeleteId,
                (mask & 32) != 0 ? state.showNewProjectSheet : showNewProjectSheet,
                (mask & 64) != 0 ? state.filter : filter,
                (mask & 128) != 0 ? state.isPremium : isPremium,
                (mask & 256) != 0 ? state.selectMode : selectMode);
    }
}
