/*
 * Serves as both the button's content and its click action: combine draws a white text button
 * labelled with the save string, passing itself as the click, and create sends the rename event.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * The rename dialog's confirm button: it submits the typed name for the project.
 */
public final class TextInputDialogContent implements Function2, ThumbnailSource {
    public final Function1 onEvent;
    public final String projectId;
    public final MutableState input;

    public TextInputDialogContent(Function1 onEvent, String projectId, MutableState input) {
        this.onEvent = onEvent;
        this.projectId = projectId;
        this.input = input;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Buttons.textButton(this, ViewModelRefresher.string(R.string.project_rename_save, c), DefaultColor.WHITE, c);
        return KotlinUnit.INSTANCE;
    }

    /** The click: the name as it is typed when the button is tapped. */
    @Override
    public Object create() {
        // Reads the state at click time, so edits made after composition are included; the cast
        // expects the state to hold a String.
        onEvent.invoke(new SubmitRename(projectId, (String) input.getValue()));
        return KotlinUnit.INSTANCE;
    }
}
