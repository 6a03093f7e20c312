/*
 * Relays data-set change events to one of two targets, chosen by kind. For a DataListAdapter it
 * records whether the data is valid and forwards the matching notify call. For a PopupWindow2, a
 * change refreshes it only while its window is showing, and an invalidation dismisses it.
 */
package app.core;

import android.database.DataSetObserver;

public final class DataSetAdapterObserver extends DataSetObserver {

    /**
     * Kind 0 selects the adapter branch and every other value selects the popup branch, so target
     * must be of the matching type.
     */
    public final int kind;
    public final Object target;

    public DataSetAdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0: {
                DataListAdapter adapter = (DataListAdapter) target;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                PopupWindow2 popup = (PopupWindow2) target;
                // A popup that is not showing is left as it is and is not refreshed.
                if (popup.window.isShowing()) {
                    popup.refresh();
                }
                break;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0: {
                DataListAdapter adapter = (DataListAdapter) target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                break;
            }
            default: {
                ((PopupWindow2) target).dismiss();
                break;
            }
        }
    }
}
