/*
 * Combines several edit-screen callbacks in one class, with the mode chosen at construction
 * deciding what onResult does. In modes 1 and 3 it receives the review-info request and, on
 * success, launches the review flow with a new instance in mode 4 or 5 as that flow's listener.
 * Modes 4, 5 and any others show a toast only on debug builds and then tell the activity the
 * review finished. As a UriListener it loads a picked image as the editor background, and as a
 * PaidEventListener it logs banner ad revenue.
 */
package app.core;

import android.net.Uri;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditStatusCallback implements PaidEventListener, UriListener, ResultListener {
    // Selects which of the merged callback behaviours this instance runs
    public final int mode;
    public final EditStatusActivity activity;

    public EditStatusCallback(EditStatusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // ResultListener
    public final void onResult(TaskResult request) {
        EditStatusActivity editStatusActivity;
        switch (this.mode) {
            case 4:
                editStatusActivity = this.activity;
                editStatusActivity.getClass();
                if (SignatureVerifier.isDebugBuild(editStatusActivity)) {
                    Toast.makeText(editStatusActivity, "InAppReviewCalled", Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 1:
                editStatusActivity = this.activity;
                if (request.isSuccessful()) {
                    ReviewInfo result = (ReviewInfo) request.getResult();
                    editStatusActivity.reviewManager.launchReview(editStatusActivity, result).addListener(new EditStatusCallback(editStatusActivity, 4));
                }
                // Modes 1 and 3 return without calling onReviewFinished; on success, the mode 4 or
                // 5 listener calls it once the launched review completes.
                return;
            case 3:
                editStatusActivity = this.activity;
                if (request.isSuccessful()) {
                    ReviewInfo result2 = (ReviewInfo) request.getResult();
                    editStatusActivity.reviewManager.launchReview(editStatusActivity, result2).addListener(new EditStatusCallback(editStatusActivity, 5));
                } else if (MyApplication.sessionManager.shouldShowRateUs(editStatusActivity)) {
                    editStatusActivity.showFallback("review_fallback");
                }
                return;
            default:
                editStatusActivity = this.activity;
                editStatusActivity.getClass();
                if (SignatureVerifier.isDebugBuild(editStatusActivity)) {
                    Toast.makeText(editStatusActivity, "InAppReviewCalled", Toast.LENGTH_LONG).show();
                    break;
                }
                break;
        }
        editStatusActivity.onReviewFinished();
    }

    @Override // UriListener
    public final void onUriResult(Object result) {
        Uri imageUri = (Uri) result;
        if (imageUri != null) {
            // The global picked flag is set only for a non-null Uri, before the load starts.
            AppSettings.mediaPicked = true;
            EditStatusActivity editStatusActivity = this.activity;
            EditorStateManager editorStateManager = editStatusActivity.stateManager;
            // With a state manager present, the load goes through runOrDefer, which decides when
            // the background is applied; without one, the image loads immediately.
            if (editorStateManager != null) {
                editorStateManager.runOrDefer(() -> editStatusActivity.loadBackgroundFromUri(imageUri));
            } else {
                editStatusActivity.loadBackgroundFromUri(imageUri);
            }
        }
    }

    @Override // PaidEventListener
    public final void onPaidEvent(AdRevenue revenue) {
        loadBanner(revenue);
    }

    /**
     * Logs the revenue under the banner format and the editor_banner placement, using the
     * application context rather than the activity.
     */
    public final void loadBanner(AdRevenue revenue) {
        MediaScanner.logAdImpression(this.activity.getApplicationContext(), "banner", "ca-app-pub-0000000000000000/0000000000", "editor_banner", revenue);
    }
}
