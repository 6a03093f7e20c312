/*
 * Narrows a task's completion to its success case: onComplete checks for success and passes the
 * result on, and does nothing for a failed task.
 */
package app.core;

/**
 * Takes the result of a successful template search query. As a task's complete listener it hears
 * only success; failures go to the task's failure listener.
 */
public interface SearchResultListener extends CompleteListener {
    void onSearchResult(Object result);

    @Override
    default void onComplete(PendingResult task) {
        if (task.isSuccessful()) {
            onSearchResult(task.getResult());
        }
    }
}
