/*
 * One callback, which passes the chosen Unsplash Photo to the host.
 */
package app.core;

import com.keenencharles.unsplash.models.Photo;

/**
 * The screen that hosts the Unsplash topic pages: it is told of the photo the user picks.
 */
public interface TopicFragmentCallbacks {
    void onPhotoSelected(Photo photo);
}
