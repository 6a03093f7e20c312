package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * A fragment representing a tab in the background selection UI.
 * This class uses a RecyclerView and progress bar to display backgrounds,
 * handles error states, and communicates with a parent bottom sheet fragment
 * for selection callbacks. Subclasses must provide the grid span count and load background data.
 */
public abstract class BackgroundTabFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout errorView;
    public BackgroundBottomSheetFragment callbacks;

    /**
     * Inflates the tab layout, initializes RecyclerView, progress/error views, and triggers loading.
     *
     * @param inflater  LayoutInflater to inflate layout.
     * @param container Parent ViewGroup into which the tab view is placed.
     * @return The root View for this tab UI.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the returned view is attached by the caller, and container
        // only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_background_tab, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        errorView = view.findViewById(R.id.errorView);

        // The browse button is optional in the layout, so it is wired only when present.
        View browseBtn = view.findViewById(R.id.btnBrowseMoreBackgrounds);
        if (browseBtn != null) {
            browseBtn.setOnClickListener(new ClickDispatcher(3, this));
        }

        // The subclass's span count is read during view creation, so it must not rely on state set
        // after onCreateView.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        // Runs on every view creation, after the views and layout manager are set, so loads can
        // update them.
        loadBackgrounds();

        return view;
    }

    /**
     * Called when the fragment is detached from its parent.
     * Marks the lifecycle call as handled and clears the callback reference.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so a result arriving after detach finds no parent and does nothing.
        callbacks = null;
    }

    /**
     * Called when the fragment is attached to a context.
     * Ensures the parent fragment is a BackgroundBottomSheetFragment.
     *
     * @param context The context to which this fragment is attached.
     * @throws RuntimeException if the parent fragment is not a BackgroundBottomSheetFragment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any other parent fails at attach time, so callbacks is non-null from attach until
        // detach.
        if (getParentFragment() instanceof BackgroundBottomSheetFragment) {
            callbacks = (BackgroundBottomSheetFragment) getParentFragment();
        } else {
            throw new RuntimeException("Parent must implement BaseBackgroundTabFragment.Callbacks");
        }
    }

    /**
     * Loads the background items to be displayed.
     */
    public abstract void loadBackgrounds();

    /**
     * Returns the span count of the grid layout for the RecyclerView.
     *
     * @return Number of columns in the grid.
     */
    public abstract int getSpanCount();

    /**
     * Shows a status message in place of the RecyclerView.
     *
     * @param messageResId Resource ID of the string to display.
     */
    public final void showStateMessage(int messageResId) {
        // Views are null before onCreateView, so a call then is ignored.
        if (errorView == null || recyclerView == null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        TextView messageView = errorView.findViewById(R.id.stateMessage);
        if (messageView != null) {
            messageView.setText(messageResId);
        }
    }

    /**
     * Handles the activity result for background selection.
     * Builds the selected background and passes it to the editor activity.
     * Dismisses the sheet unless the background is premium and still locked.
     *
     * @param requestCode The integer request code originally supplied.
     * @param resultCode  The result code returned by the child activity.
     * @param data        An Intent containing the result data.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled results and a null Intent are ignored.
        if (requestCode == 4302 && resultCode == Activity.RESULT_OK) {
            BackgroundSelection selection = null;

            if (data != null) {
                String backgroundPath = data.getStringExtra("extra_background_path");
                // A missing or empty path means no selection; the id may be null and premium
                // defaults to false.
                if (backgroundPath != null && !backgroundPath.isEmpty()) {
                    selection = new BackgroundSelection(
                            3,
                            backgroundPath,
                            data.getStringExtra("extra_background_id"),
                            data.getBooleanExtra("extra_background_is_premium", false)
                    );
                }
            }

            if (selection != null) {
                BackgroundBottomSheetFragment parent = this.callbacks;
                if (parent != null) {
                    // The listener is cast to EditStatusActivity, so any other listener type
                    // throws ClassCastException.
                    if (parent.isLoaded) {
                        BackgroundBottomSheetListener cb = parent.listener;
                        if (cb != null) ((EditStatusActivity) cb).clearBackgroundPreview();
                    }
                    // Reset even when the preview was not loaded.
                    parent.isLoaded = false;

                    BackgroundBottomSheetListener cb = parent.listener;
                    if (cb != null) {
                        EditStatusActivity activity = (EditStatusActivity) cb;
                        // Queue the change if the activity has a queue, otherwise apply it now
                        ActionQueue queue = activity.actionQueue;
                        if (queue != null) {
                            queue.enqueue(new DispatchTask3(activity, 12, selection));
                        } else {
                            activity.applyBackgroundSelection(selection);
                        }
                    }

                    // A locked premium background is still applied or queued, but the sheet stays
                    // open.
                    if (selection.premium && !PremiumAccess.hasAccess(PremiumFeature.PREMIUM_BACKGROUNDS)) {
                        return;
                    }
                    // Set before dismissSafely() so the flag is already true while the dismissal
                    // runs.
                    parent.dismissedByUser = true;
                    parent.dismissSafely();
                }
            }
        }
    }

}
