/*
 * Callbacks that PhotoEditorController makes as items are added, removed, tapped and counted; the
 * counts it passes are always taken after the change.
 */
package o;

import android.graphics.Typeface;
import android.view.View;

/**
 * Told by the photo editor of changes to its views: a text view to edit, a view added or removed,
 * and a view's change starting or stopping.
 */
public interface EditorCallback {

    /**
     * Sent when an added text is tapped, with its current string, type, typeface, background alpha
     * and colour, so an editor can reopen it with those values.
     */
    void onEditTextChangeListener(View rootView, String initialString, int textStatusType, Typeface oldTypeface,
            float oldTextBackgroundAlpha, int colorCode);

    /**
     * numberOfAddedViews is the number of items on the picture after the addition.
     */
    void onAddViewListener(AudioStickerType viewType, int numberOfAddedViews);

    void onRemoveViewListener(AudioStickerType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(AudioStickerType viewType);

    void onStopViewChangeListener(AudioStickerType viewType);

    /** The number of views added to the picture changed. */
    void onViewCountChanged(int viewCount);
}
