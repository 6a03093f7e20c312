/*
 * One AdapterView selection listener serving three targets, chosen by kind. Kind 0 is a popup
 * window and un-hides its list selection for valid positions. Kind 1 is a SearchView and copies
 * the selected suggestion into the query. Any other kind is the AddTextDialog text-size list,
 * which either opens a custom-size input dialog or applies the chosen size directly.
 * onNothingSelected does nothing for any kind.
 */
package app.core;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.brarolor.audiostatusmaker.R;

public final class SelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SelectionListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onFirstSelection(AdapterView parent) {
    }

    private final void onSecondSelection(AdapterView parent) {
    }

    private final void onThirdSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long id) {
        switch (this.kind) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION. Nothing changes for it, and nothing changes
                // when the popup has no drop-down list.
                if (i != -1) {
                    DropDownList dropDownList = ((PopupWindow2) this.target).dropDownList;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The package-private SearchView.onItemSelected: the query shows the suggestion.
                SearchView searchView = (SearchView) this.target;
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                // moveToPosition fails for an out-of-range position, leaving the query unchanged.
                // Passing false sets the text without submitting the query.
                if (cursor != null && cursor.moveToPosition(i)) {
                    searchView.setQuery(searchView.getSuggestionsAdapter().convertToString(cursor), false);
                }
                return;
            default:
                String itemAtPosition = (String) adapterView.getItemAtPosition(i);
                AddTextDialog addTextDialog = (AddTextDialog) this.target;
                // The custom-size entry opens a numeric input dialog instead of applying a size.
                if (addTextDialog.customSizeLabel.equals(itemAtPosition)) {
                    EditText editText = new EditText(addTextDialog.requireContext());
                    // Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits. The hint
                    // string is formatted with the values 8 and 200.
                    editText.setInputType(2);
                    editText.setSingleLine(true);
                    editText.setHint(addTextDialog.getStringFormatted(new Object[]{Integer.valueOf(8), Integer.valueOf(200)}, R.string.text_size_custom_hint));
                    // The field is prefilled with the current size rounded to a whole number, for
                    // example 40.0 becomes "40". selectAll makes typing replace that text.
                    editText.setText(String.valueOf(Math.round(addTextDialog.textSizeSp)));
                    editText.selectAll();
                    // Gives 20 dp of horizontal padding and 8 dp of top padding around the input
                    // field.
                    int dpToPx = AddTextDialog.dpToPx(20);
                    int dpToPx2 = AddTextDialog.dpToPx(8);
                    FrameLayout frameLayout = new FrameLayout(addTextDialog.requireContext());
                    frameLayout.setPadding(dpToPx, dpToPx2, dpToPx, 0);
                    frameLayout.addView(editText);
                    DialogBuilder builder = new DialogBuilder(addTextDialog.requireContext());
                    builder.setTitle(R.string.text_size_custom_title);
                    DialogBuilder configuredBuilder = builder.setView(frameLayout)
                            .setPositiveListener(new DialogInputAction(addTextDialog, 1, editText))
                            .setNegativeListener(new DialogDismissAction(1, addTextDialog));
                    DialogDismissAction dismissAction = new DialogDismissAction(1, addTextDialog);
                    configuredBuilder.params.dismissListener = dismissAction;
                    AlertDialog create = configuredBuilder.create();
                    create.show();
                    // The dialog is kept in pendingDialog, the same object as create.
                    addTextDialog.pendingDialog = create;
                    if (create.getWindow() != null) {
                        // Mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens with the
                        // dialog.
                        addTextDialog.pendingDialog.getWindow().setSoftInputMode(4);
                    }
                } else {
                    // Records the selected index before parsing, so it is stored even when the
                    // label is not numeric.
                    addTextDialog.tempStyle = i;
                    try {
                        // The label is read as a size in sp (unit 2 is COMPLEX_UNIT_SP), for
                        // example "24" gives 24 sp. A label that does not parse falls back to 40
                        // sp, and textSizeSp is set to match.
                        float parseFloat = Float.parseFloat(itemAtPosition);
                        addTextDialog.editText.setTextSize(2, parseFloat);
                        addTextDialog.textSizeSp = parseFloat;
                    } catch (NumberFormatException e) {
                        addTextDialog.editText.setTextSize(2, 40.0f);
                        addTextDialog.textSizeSp = 40.0f;
                    }
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
