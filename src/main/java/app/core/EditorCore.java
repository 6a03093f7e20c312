package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

import ext.edit.editor.PhotoEditorView;

/**
 * The editor's core as the bottom sheets see it: the photo editor with its canvas view, the ids
 * of locked items, and the item views and items looked up by id.
 */
public final class EditorCore {
    public final PhotoEditor editor;
    public final PhotoEditorView editorView;
    public final java.util.List<UUID> lockedIds;

    public EditorCore(PhotoEditor editor) {
        this.editor = editor;
        this.editorView = editor.editorView;
        this.lockedIds = editor.lockedIds;
    }

    public View findItemView(UUID id) {
        return editor.findView(id);
    }

    public BaseItemDTO findItem(UUID id) {
        return editor.findItem(id);
    }

    /**
     * The padding plus margins of a view along one axis (horizontal when true); 0 for a null view.
     */
    public static int insetOf(View view, boolean horizontal) {
        if (view == null) {
            return 0;
        }
        int inset = horizontal ? view.getPaddingLeft() + view.getPaddingRight()
                : view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            inset += horizontal ? margins.leftMargin + margins.rightMargin : margins.topMargin + margins.bottomMargin;
        }
        return inset;
    }

    /** Makes a changed transform show: the item and its parent are laid out and drawn again. */
    public static void commitTransform(View itemView) {
        itemView.requestLayout();
        itemView.invalidate();
        if (itemView.getParent() instanceof View) {
            ((View) itemView.getParent()).invalidate();
        }
    }
}
