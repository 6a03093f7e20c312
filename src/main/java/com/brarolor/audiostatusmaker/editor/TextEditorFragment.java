/*
 * Builds a full-screen dialog in code for typing status text, with a row of font buttons and
 * colour swatches, and reports the outcome to one TextEditorListener. A newInstance overload fills
 * the fields and shows the dialog at once. onCreateView then copies those fields into the input,
 * and font and swatch clicks update both the field and the input. Done sends the fields to onDone
 * only for non-blank text and then dismisses. onDismiss sends onCancel unless onDone ran, and then
 * onDismiss in either case.
 */
package com.brarolor.audiostatusmaker.editor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import o.FontItem;

/**
 * The text editor over the status: the text, its font and colour. Done hands them to the listener;
 * the status type and background alpha of an edited text are passed back unchanged.
 */
public class TextEditorFragment extends DialogFragment {
    /**
     * Tag under which newInstance shows the dialog in the activity's support fragment manager.
     */
    public static final String TAG = "TextEditorFragment";

    /** Told how the editing ended. */
    public interface TextEditorListener {
        void onDone(Typeface inputTypeface, String textEntered, int textStatusType, float textBgAlpha, int textColorArg);

        void onDismiss();

        void onPremiumFontSelected();

        void onCancel();
    }

    private TextEditorListener listener;
    private String initialText = "";
    private Typeface typeface = Typeface.DEFAULT;
    private int statusType;
    private float backgroundAlpha;
    private int color = Color.WHITE;
    /**
     * Set just before onDone is called, so onDismiss can tell a finished edit from a cancel.
     */
    private boolean done;
    /**
     * Created in onCreateView and null before it, which is why restoreTypeface and onFontLoaded
     * check for it.
     */
    private EditText input;
    private LinearLayout fontRow;

    /** Opens the editor for a new text. */
    public static TextEditorFragment newInstance(AppCompatActivity activity) {
        return newInstance(activity, "");
    }

    /** Opens the editor for a new text that starts with the given one. */
    public static TextEditorFragment newInstance(AppCompatActivity activity, String text) {
        // Defaults for a new text: the default font, status type 0, background alpha 0 and white.
        return newInstance(activity, Typeface.DEFAULT, text, 0, 0f, Color.WHITE);
    }

    /** Opens the editor for a text already on the status. */
    public static TextEditorFragment newInstance(AppCompatActivity activity, Typeface typeface, String text,
            int statusType, float backgroundAlpha, int color) {
        TextEditorFragment fragment = new TextEditorFragment();
        // A null text or font falls back to empty or the default, so onCreateView never applies a
        // null.
        fragment.initialText = text != null ? text : "";
        fragment.typeface = typeface != null ? typeface : Typeface.DEFAULT;
        fragment.statusType = statusType;
        fragment.backgroundAlpha = backgroundAlpha;
        fragment.color = color;
        // The dialog is shown here, so callers set the listener on the returned fragment
        // afterwards. finishEditing and onDismiss skip the listener while it is null.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditorListener listener) {
        this.listener = listener;
    }

    /** Puts back the font the text had before editing. */
    public void restoreTypeface(Typeface previous) {
        typeface = previous != null ? previous : Typeface.DEFAULT;
        // Before onCreateView the font is only stored, and onCreateView applies it to the new
        // input.
        if (input != null) {
            input.setTypeface(typeface);
        }
    }

    /** Offers a font that became available. */
    public void onFontLoaded(FontItem font) {
        // A font that arrives before the row exists, or that has no file path, is dropped, not
        // queued.
        if (fontRow == null || font.getPath() == null) {
            return;
        }
        // The typeface is loaded from the file on each call and its button is appended after the
        // built-in fonts.
        addFont(font.getName(), Typeface.createFromFile(font.getPath()), font.isPremium());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xCC000000);
        input = new EditText(requireContext());
        input.setText(initialText);
        input.setTypeface(typeface);
        input.setTextColor(color);
        // A height of 0 with weight 1 lets the input take all the height left over after the font
        // row, the swatches and the button.
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView fonts = new HorizontalScrollView(requireContext());
        fontRow = new LinearLayout(requireContext());
        fonts.addView(fontRow);
        root.addView(fonts);
        addFont("Sans", Typeface.DEFAULT, false);
        addFont("Serif", Typeface.SERIF, false);
        addFont("Mono", Typeface.MONOSPACE, false);
        LinearLayout colors = new LinearLayout(requireContext());
        // A 36 dp swatch converted to pixels, e.g. 108 px at density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // Uses the same palette as the brush sheet.
        for (int swatchColor : ToolsFragment.COLORS) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(swatchColor);
            swatch.setOnClickListener(v -> {
                color = swatchColor;
                input.setTextColor(swatchColor);
            });
            colors.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        root.addView(colors);
        Button doneButton = new Button(requireContext());
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> finishEditing());
        root.addView(doneButton);
        return root;
    }

    private void addFont(String name, Typeface font, boolean premium) {
        Button button = new Button(requireContext());
        button.setText(name);
        button.setTypeface(font);
        button.setOnClickListener(v -> {
            // A premium font is not applied while a listener is set. With no listener it falls
            // through and is applied like a free font.
            if (premium && listener != null) {
                listener.onPremiumFontSelected();
                return;
            }
            typeface = font;
            input.setTypeface(font);
        });
        fontRow.addView(button);
    }

    /** An empty text is not added: it counts as a cancel. */
    private void finishEditing() {
        // Trimmed, so whitespace-only text counts as empty, and onDone receives the trimmed text.
        String text = input.getText().toString().trim();
        if (listener != null && !text.isEmpty()) {
            done = true;
            listener.onDone(typeface, text, statusType, backgroundAlpha, color);
        }
        // Dismissing in every case leads to onDismiss below, which sends onCancel when done was
        // not set.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The dialog window is widened to the full screen in onStart, where the dialog and its
            // window are checked for null first.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            if (!done) {
                listener.onCancel();
            }
            listener.onDismiss();
        }
    }
}
