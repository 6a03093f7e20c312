/*
 * Serves both as the composable body of a dialog button and as its click action. combine draws a
 * text button labelled from a string resource and passes this object along as the first argument.
 * create sends a delete-confirmed event for the stored project id to onEvent. Both return the
 * Kotlin unit value.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * A confirm button of a message dialog, by kind: 2 confirms deleting the project.
 */
public final class MessageDialogContent implements Function2, ThumbnailSource {
    public final Function1 onEvent;
    public final int kind;
    public final String projectId;

    public MessageDialogContent(Function1 onEvent, int kind, String projectId) {
        this.onEvent = onEvent;
        this.kind = kind;
        this.projectId = projectId;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Buttons.textButton(this, ViewModelRefresher.string(R.string.project_delete_confirm, c),
                CoroutineLauncher.color(4293874512L), c);
        return KotlinUnit.INSTANCE;
    }

    @Override
    public Object create() {
        onEvent.invoke(new ProjectDeleteConfirmedEvent(projectId));
        return KotlinUnit.INSTANCE;
    }
}
