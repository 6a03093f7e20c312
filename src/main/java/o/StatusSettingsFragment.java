/*
 * Bottom sheet built in code from a title and three buttons, each button carrying a preset
 * SaveRequest. A tap passes the request to the host activity when that activity implements
 * SettingsListener, then closes the sheet. The share flag travels in the arguments bundle, which
 * is why the sheet is created through newInstance.
 */
package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Asks how a status without audio is saved (or shared): as a picture, or as a silent video of 15 or
 * 30 seconds.
 */
public class StatusSettingsFragment extends BottomSheetDialogFragment {
    private static final String KEY_SHARE = "share";

    /** Told what the user chose. */
    public interface SettingsListener {
        void onSaveRequested(SaveRequest saveRequest);

        void onShareFinished();
    }

    public static StatusSettingsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * Arguments survive the fragment being recreated, unlike constructor fields, and onCreateView
     * relies on them being set.
     */
    public static StatusSettingsFragment newInstance(boolean shouldShare) {
        StatusSettingsFragment fragment = new StatusSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHARE, shouldShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, as the share-list rows do.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        // requireArguments throws if the fragment was made without newInstance. Only the title
        // text depends on the flag.
        title.setText(requireArguments().getBoolean(KEY_SHARE) ? "Share as" : "Save as");
        title.setTextSize(18);
        root.addView(title);
        // The picture choice passes 0 as its duration, since only STATUS requests use one.
        addChoice(root, "Picture", new SaveRequest(SaveRequest.Type.IMAGE, 0));
        addChoice(root, "Video, 15 seconds", new SaveRequest(SaveRequest.Type.STATUS, 15));
        addChoice(root, "Video, 30 seconds", new SaveRequest(SaveRequest.Type.STATUS, 30));
        return root;
    }

    private void addChoice(LinearLayout root, String label, SaveRequest request) {
        Button button = new Button(requireContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            // If the host doesn't implement the interface, nothing is reported, but the sheet
            // still closes.
            if (getActivity() instanceof SettingsListener) {
                ((SettingsListener) getActivity()).onSaveRequested(request);
            }
            dismiss();
        });
        root.addView(button);
    }
}
