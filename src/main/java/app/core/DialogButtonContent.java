/*
 * Draws a text button labelled with the cancel string, and when it is clicked, sends the event
 * that closes the matching project dialog.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * The cancel button of a dashboard dialog, by kind: 1 closes the rename dialog, 2 the delete
 * dialog.
 */
public final class DialogButtonContent implements Function2, ThumbnailSource {
    public final Function1 onEvent;
    public final int kind;

    /** The byte only tells this form apart. */
    public DialogButtonContent(Function1 onEvent, int kind, byte unused) {
        this.onEvent = onEvent;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The object passes itself as the click action, so a tap ends up in create.
        Buttons.textButton(this, ViewModelRefresher.string(R.string.project_cancel, c), AppColors.ICON_TINT, c);
        return KotlinUnit.INSTANCE;
    }

    @Override
    public Object create() {
        // Any kind other than 1 sends DismissDelete, not only kind 2.
        onEvent.invoke(kind == 1 ? ClearInput.INSTANCE : DismissDelete.INSTANCE);
        return KotlinUnit.INSTANCE;
    }
}
