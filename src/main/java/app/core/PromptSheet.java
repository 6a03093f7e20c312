/*
 * A sheet implements this single call so that its close button can dismiss it.
 */
package app.core;

/**
 * A bottom sheet that asks the user something; its close button dismisses it.
 */
public interface PromptSheet {
    void dismissSheet();
}
