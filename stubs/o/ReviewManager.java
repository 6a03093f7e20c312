// Stand-in for the store's in-app review manager (no store service here): the review service is
// never available, so the app falls back to its own rate dialog.
package o;

import android.app.Activity;

import app.core.ReviewInfo;
import app.core.TaskResult;

/**
 * Asks the store for an in-app review flow and shows it.
 */
public class ReviewManager {

    /** Asks for a review flow; the store is not reachable, so the request fails. */
    public ReviewTask requestReviewFlow() {
        // The store's requestReviewFlow completes later; this stub returns a task that has already
        // failed, so its listeners hear at once.
        return ReviewTask.forException(new IllegalStateException("The review service is not available"));
    }

    /** Shows a granted review flow; none is ever granted here, so it completes at once. */
    public ReviewTask b(Activity activity, n81 info) {
        return ReviewTask.forResult(null);
    }

    /** Shows a granted review flow; none is ever granted here, so it completes at once. */
    public TaskResult launchReview(Activity activity, ReviewInfo info) {
        TaskResult result = new TaskResult();
        result.setResult(null);
        return result;
    }
}
