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
        skeletonView = new View(inflater.getContext());
        skeletonView.setBackgroundColor(0xFFE0E0E0);
        root.addView(skeletonView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingBar = new ProgressBar(inflater.getContext());
        root.addView(loadingBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(inflater.getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryId = getArguments() != null ? getArguments().getString("category_id") : null;
        adapter = new TemplateAdapter(new TemplateClickCallback(0, (TemplateActivity) requireActivity()));
        templateList.setAdapter(adapter);
        AppUtils3.startSkeletonPulse(skeletonView);
        loadingBar.setVisibility(View.GONE);
        load();
    }

    /** Shows the category's templates, or the empty message when it has none. */
    public void load() {
        try {
            List<TemplateEntry> templates = TemplateRepository.getInstance(requireContext()).inCategory(categoryId);
            adapter.submitList(templates);
            AppUtils3.fadeOutSkeleton(skeletonView);
            loadingBar.setVisibility(View.GONE);
            if (templates.isEmpty()) {
                showMessage(R.string.template_empty_category, false);
            } else {
                messageView.setVisibility(View.GONE);
                templateList.setVisibility(View.VISIBLE);
            }
        } catch (RuntimeException e) {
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
        messageView.setOnClickListener(retry ? v -> {
            messageView.setVisibility(View.GONE);
            load();
        } : null);
    }
}
