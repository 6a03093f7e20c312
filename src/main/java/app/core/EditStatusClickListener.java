/*
 * Click handler for the editor action sheet. It picks one of two actions by its fixed action
 * number, then closes the sheet. Action 0 calls the host activity's primary action. Every other
 * number queues an AppUtils task on the activity's task queue.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditStatusClickListener implements View.OnClickListener {
    public final int action;
    public final EditorActionSheet owner;

    public EditStatusClickListener(EditorActionSheet editorActionSheet, int i) {
        this.action = i;
        this.owner = editorActionSheet;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so any other value (not just 1) takes the default branch.
        switch (this.action) {
            case 0:
                EditorActionSheet sheet = this.owner;
                EditorHolder editorHolder = sheet.callback;
                if (editorHolder != null) {
                    ((EditStatusActivity) editorHolder.host).handlePrimaryAction();
                }
                // The sheet is dismissed even when no callback is set, so a tap always closes it.
                sheet.dismissSheet();
                return;
            default:
                EditorActionSheet sheet2 = this.owner;
                EditorHolder editorHolder2 = sheet2.callback;
                if (editorHolder2 != null) {
                    // The callback's host must be an EditStatusActivity, or this cast fails.
                    EditStatusActivity editStatusActivity = (EditStatusActivity) editorHolder2.host;
                    editStatusActivity.taskQueue.enqueue(new AppUtils(editStatusActivity));
                }
                sheet2.dismissSheet();
                return;
        }
    }
}
