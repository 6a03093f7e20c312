/*
 * Click handler for one adapter row, where mode picks the behavior. Mode 0 toggles the
 * OptionsAdapter selection and refreshes the rows whose look changed. Any other mode applies the
 * row's float value to the PlayerSettingsView host and dismisses its dialog.
 */
package app.core;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
      public final int mode;
      public final RecyclerAdapterBase owner;
      public final int position;

      public SelectionClickListener(RecyclerAdapterBase RecyclerAdapterBase, int i, int i2) {
            this.mode = i2;
            this.owner = RecyclerAdapterBase;
            this.position = i;
      }

      @Override
      public final void onClick(View view) {
            int i = this.mode;
            int i2 = this.position;
            RecyclerAdapterBase RecyclerAdapterBase = this.owner;
            switch (i) {
                  case 0:
                        OptionsAdapter optionsAdapter = (OptionsAdapter) RecyclerAdapterBase;
                        // E.g. selected 2, tap row 5: selected becomes 5 and rows 2 and 5 refresh.
                        // Tap row 5 again: selected becomes -1 and row 5 is refreshed twice, once
                        // by each branch below.
                        int i3 = optionsAdapter.selected;
                        // tapping the selected item again clears the selection
                        if (i2 == i3) {
                              i2 = -1;
                        }
                        optionsAdapter.selected = i2;
                        if (i3 >= 0 && i3 != i2) {
                              optionsAdapter.refreshItem(i3);
                        }
                        int i4 = optionsAdapter.selected;
                        if (i4 >= 0) {
                              optionsAdapter.refreshItem(i4);
                        } else if (i3 >= 0) {
                              optionsAdapter.refreshItem(i3);
                        }
                        if (((SelectionCallback) optionsAdapter.host) != null) {
                              optionsAdapter.getSelectedItem();
                              return;
                        }
                        return;
                  default:
                        OptionsAdapter optionsAdapter2 = (OptionsAdapter) RecyclerAdapterBase;
                        PlayerSettingsView optionsDialog = (PlayerSettingsView) optionsAdapter2.host;
                        // Tapping the row already selected only dismisses; otherwise the value at
                        // this position in the adapter's float array is applied first.
                        if (i2 != optionsAdapter2.selected) {
                              PlayerSettingsView.applyValue(optionsDialog, ((float[]) optionsAdapter2.helper)[i2]);
                        }
                        optionsDialog.dialog.dismiss();
                        return;
            }
      }
}
