/*
 * Builds one category page of the templates screen in code and fills it from a background load.
 * onCreateView stacks the grid, a grey skeleton, a spinner and a hidden message in one
 * FrameLayout, where later children draw over earlier ones. onViewCreated reads the category,
 * wires the adapter and starts the skeleton pulse. Then load() fetches the first page on its own
 * thread and posts the result to show(). show() either fills the grid or falls through to
 * showMessage(), which can set up load() again for a retry. The views built in onCreateView must
 * therefore exist before any of these run.
 */
package app.core;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.List;

/**
 * One page of the templates screen: the templates of the category named by the "category_id"
 * argument, in a grid of two columns. While they load a skeleton pulses; with none, or on an error,
 * a message takes the grid's place.
 */
public final class TemplateCategoryFragment extends Fragment {

    /** How many templates a page loads. */
    public static final int PAGE_SIZE = 30;

    /**
     * Built in onViewCreated around a click callback that casts the host activity to
     * TemplateActivity, so that cast throws with any other host.
     */
    public TemplateAdapter adapter;
    public RecyclerView templateList;
    public View skeletonView;
    public ProgressBar loadingBar;
    public TextView messageView;

    /** The category shown, from the arguments. */
    public String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        templateList = new RecyclerView(inflater.getContext());
        templateList.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        root.addView(templateList, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the grid and filling the same space, so it covers the grid until show()
        // fades it out or resets it.
        skeletonView = new View(inflater.getContext());
        skeletonView.setBackgroundColor(0xFFE0E0E0);
        root.addView(skeletonView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Hidden again in onViewCreated before the first load, so the pulsing skeleton is the only
        // loading cue shown.
        loadingBar = new ProgressBar(inflater.getContext());
        root.addView(loadingBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(inflater.getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        // Starts hidden; only showMessage() makes it visible, and a successful show() or the retry
        // tap hides it again.
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the fragment has no arguments or no "category_id" entry; the null is passed to
        // the loader as is.
        categoryId = getArguments() != null ? getArguments().getString("category_id") : null;
        adapter = new TemplateAdapter(new TemplateClickCallback(0, (TemplateActivity) requireActivity()));
        templateList.setAdapter(adapter);
        // The pulse starts before load() so something moves while the first page is fetched.
        AppUtils3.startSkeletonPulse(skeletonView);
        loadingBar.setVisibility(View.GONE);
        load();
    }

    /**
     * Loads the category's templates from the catalogue off the main thread (the loader waits for
     * the query), then shows them.
     */
    public void load() {
        // A new converter and loader on every call, so a retry from the message starts from
        // nothing; the first page is asked for with no start key.
        TemplateLoader loader = new TemplateLoader(new TemplateConverter(new JsonMapper(0)), categoryId);
        // The load blocks, so it runs on a plain thread; the result returns to the main thread
        // through templateList.post, because views may only be touched there.
        new Thread(() -> {
            // Gives either a LoadPage or a LoadErrorResult; show() tells them apart.
            Object page = loader.load(new PageLoadParams(PAGE_SIZE, null));
            templateList.post(() -> show(page));
        }, "template-category").start();
    }

    /** Shows the loaded templates, or the empty message when there are none, or the error. */
    public void show(Object page) {
        // Drops results that arrive after the fragment has left its activity.
        if (!isAdded()) {
            return;
        }
        try {
            // An error result is rethrown so that it takes the same path as a failure inside this
            // block, ending in the catch below.
            if (page instanceof LoadErrorResult) {
                throw ((LoadErrorResult) page).throwable;
            }
            // Any other object is cast to a LoadPage of TemplateEntry items; a different type
            // throws ClassCastException, which the catch below handles.
            List<TemplateEntry> templates = (List) ((LoadPage) page).getData();
            adapter.submitList(templates);
            AppUtils3.fadeOutSkeleton(skeletonView);
            loadingBar.setVisibility(View.GONE);
            // A category with 0 templates hides the grid behind the empty message, with no retry
            // offered.
            if (templates.isEmpty()) {
                showMessage(R.string.template_empty_category, false);
            } else {
                messageView.setVisibility(View.GONE);
                templateList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On failure the skeleton is reset rather than faded, and the exception is reported
            // before the retry message appears.
            AppUtils3.resetSkeleton(skeletonView);
            loadingBar.setVisibility(View.GONE);
            ErrorReporter.getInstance().recordException(e);
            showMessage(R.string.template_error_generic, true);
        }
    }

    /**
     * Shows the message in the grid's place; when retry is set, a tap on it loads the category
     * again.
     */
    public void showMessage(int messageRes, boolean retry) {
        messageView.setText(messageRes);
        messageView.setVisibility(View.VISIBLE);
        templateList.setVisibility(View.GONE);
        // With retry false the listener is cleared, so a retry listener left from an earlier error
        // cannot fire on the empty message.
        messageView.setOnClickListener(retry ? v -> {
            messageView.setVisibility(View.GONE);
            load();
        } : null);
    }
}
