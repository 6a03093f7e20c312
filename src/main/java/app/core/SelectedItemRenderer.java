/*
 * Composable callback that renders one display entry inside an animated scope. It compares the
 * session's current entry with the captured item. Unless that matches or the visible flag is set,
 * it swaps the entry for the matching instance from the item list, or drops it when there is none.
 * A non-null entry is rendered through EntryContent with the theme's local owners; both outcomes
 * close the group and return Unit.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;

public final class SelectedItemRenderer implements QuadFunction {
    public final SessionState session;
    public final DisplayItem selectedItem;
    public final StateRegistry theme;
    public final FlagState visibleFlag;
    public final ListState itemList;

    public SelectedItemRenderer(
            SessionState sessionState, DisplayItem item,
            StateRegistryImpl stateRegistry, FlagState flagState,
            ListState listState) {
        this.session = sessionState;
        this.selectedItem = item;
        this.theme = stateRegistry;
        this.visibleFlag = flagState;
        this.itemList = listState;
    }

    @Override
    public final Object render(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedScope scope = (AnimatedScope) obj;
        DisplayItem entry = (DisplayItem) obj2;
        UiComposer composer = (UiComposer) obj3;
        ((Number) obj4).intValue();
        Object selectedId = session.currentEntry.getValue();
        boolean isSelected = Checks.areEqual(selectedId, selectedItem);
        boolean booleanValue = (Boolean) visibleFlag.getValue();
        // Outside a transition, show the newest list entry equal to the requested one.
        if (!booleanValue && !isSelected) {
            List list = (List) itemList.getValue();
            // Starting the iterator at size and walking backwards makes the last equal element
            // win. Equality comes from Checks.areEqual, so the substitute can be a different
            // instance.
            ListIterator listIterator = list.listIterator(list.size());
            while (true) {
                if (listIterator.hasPrevious()) {
                    DisplayItem candidate = (DisplayItem) listIterator.previous();
                    if (Checks.areEqual(entry, candidate)) {
                        entry = candidate;
                        break;
                    }
                } else {
                    entry = null;
                    break;
                }
            }
        }
        if (entry == null) {
            // Each branch opens a group with its own key, so the composer keeps the two outcomes
            // apart.
            composer.startGroup(105930796);
        } else {
            composer.startGroup(-1520603531);
            EntryProviders.provideLocalOwners(
                    entry,
                    theme,
                    EntryProviders.composableLambda(
                            -1263531443,
                            new EntryContent(entry, scope),
                            composer),
                    composer,
                    384);
        }
        composer.endGroup(false);
        return KotlinUnit.INSTANCE;
    }
}
