/*
 * A stateless singleton that sets or clears the shared TranslationCallbackImpl instance as a
 * view's translation callback, using the platform View methods available from API level 31.
 */
package app.core;

import android.view.View;

public final class ViewTranslationHelper {
    public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

    public final void clearTranslationCallback(View view) {
        view.clearViewTranslationCallback();
    }

    public final void setTranslationCallback(View view) {
        TranslationCallbackImpl callback = TranslationCallbackImpl.INSTANCE;
        TranslationCallbackImpl sameCallback = TranslationCallbackImpl.INSTANCE;
        view.setViewTranslationCallback(TranslationCallbackImpl.INSTANCE);
    }
}
