/*
 * Full-screen dialog for entering or editing one piece of overlay text with its color, size, font,
 * bold/italic style and alignment. newInstance packs the starting text and color into the
 * arguments and shows the fragment. onCreate picks a default font and loads the preset sizes, and
 * onViewCreated binds the views and restores values, with saved instance state winning over
 * arguments. Style is held as an index 0–3 (plain, bold, italic, bold italic) and alignment as 0–2
 * (center, left, right); submitText turns these and the SP size back into a typeface, a gravity
 * and pixels for the callback, or stops to report a premium font.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import o.EditorTooltip;

public class AddTextDialog extends DialogBase {

    /**
     * Zero, used as an empty flags argument and as the plain typeface style value.
     */
    public static final int NO_FLAGS = 0;
    public EditText editText;
    public TextView doneTextView;
    public RecyclerView colorPicker;
    public InputMethodManager inputMethodManager;
    public ImageButton fontButton;
    public ImageButton styleButton;
    public ImageButton colourButton;
    public ImageButton alignmentButton;
    public TextEditCallback callback;
    /**
     * ARGB text color, read from the extra_color_code argument and passed to the callback as is.
     */
    public int colorCode;
    // Current font size in SP (user-selected or default)
    public float textSizeSp;
    /**
     * Indexed by alignment: 0 center, 1 left, 2 right, matching alignmentToGravity.
     */
    public final int[] alignmentIcons = new int[]{
            R.drawable.ph_text_align_center,
            R.drawable.ph_text_align_left,
            R.drawable.ph_text_align_right
    };
    /**
     * Raw list that onViewCreated casts to List<FontInfo> when it searches for the raleway font.
     */
    public List fontList = new ArrayList<>();
    public Spinner textSizeSpinner;
    /**
     * Label of the last spinner entry; it is added after the sizes so addCustomSize can insert
     * just before it.
     */
    public String customSizeLabel;
    /**
     * The one custom size currently in the adapter, or null; addCustomSize removes it before
     * adding a new one.
     */
    public String lastCustomSize;
    /**
     * Preset size strings from the text_sizes resource, used as the adapter's starting list and to
     * test whether a size is a preset.
     */
    public ArrayList textSizes;
    /**
     * Alignment index 0–2, not a Gravity value; convert it with alignmentToGravity.
     */
    public int alignment;
    /**
     * A further dialog shown over this one, if any; onDestroyView dismisses it.
     */
    public AlertDialog pendingDialog;
    // Track whether font was explicitly selected by user (for premium flow)
    public boolean fontUserSelected = false;

    public AddTextDialog() {
        // Created for its constructor side effects; the instance is not kept
        new TextDialogModel();
    }

    /**
     * Maps the alignment index to a horizontal Gravity: 1 gives LEFT, 2 gives RIGHT, and 0 or any
     * other value gives CENTER, so an out-of-range index still yields a gravity.
     */
    public static int alignmentToGravity(int alignment) {
        switch (alignment) {
            case 1:
                return Gravity.LEFT;
            case 2:
                return Gravity.RIGHT;
            case 0:
            default:
                return Gravity.CENTER;
        }
    }

    /**
     * Uses the system display density, not the activity's, and truncates: 10 dp at density 2.75
     * gives 27.5, cast to 27.
     */
    public static int dpToPx(int dp) {
        return (int) ((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows the dialog at once and returns it. Only text and color are set, so the size, font,
     * style and alignment keys read in onViewCreated are absent and fall back to 40 sp, the
     * default or raleway font, plain style and center.
     */
    public static AddTextDialog newInstance(EditStatusActivity activity, String inputText, int colorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", inputText);
        bundle.putInt("extra_color_code", colorCode);
        AddTextDialog fragment = new AddTextDialog();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "e47");
        return fragment;
    }

    /**
     * Makes fontInfo current, shows it in the edit box, and syncs the style index and icon to the
     * typeface's own style. It then marks the font button filled and green for a premium font, or
     * outlined and white otherwise. It needs the views from onViewCreated and an attached
     * activity.
     */
    public final void applyFont(FontInfo fontInfo) {
        this.selectedFont = fontInfo;
        this.editText.setTypeface(fontInfo.typeface);
        // Detect the current typeface style and sync UI
        Typeface tf = fontInfo.typeface;
        // Typeface.getStyle is a bit mask (BOLD 1, ITALIC 2, BOLD_ITALIC 3). The first two tests
        // exclude BOLD_ITALIC, so a bold italic face with style 3 fails both and reaches index 3
        // rather than 1.
        int detectedStyle;
        if (tf.isBold() && tf.getStyle() != Typeface.BOLD_ITALIC) {
            detectedStyle = 1;
        } else if (tf.getStyle() != Typeface.BOLD_ITALIC && tf.isItalic()) {
            detectedStyle = 2;
        } else if (tf.getStyle() != 0 && tf.getStyle() == Typeface.BOLD_ITALIC) {
            detectedStyle = 3;
        } else {
            detectedStyle = 0;
        }
        this.styleButton.setImageResource(this.styleIcons[detectedStyle]);
        this.typefaceStyle = detectedStyle;
        // Update fontButton icon and color to reflect font state
        boolean isPremiumFont = fontInfo.premium;
        this.fontButton.setImageResource(isPremiumFont ? R.drawable.ph_text_aa_fill : R.drawable.ph_text_aa);
        int fontTintColor = requireActivity().getColor(isPremiumFont ? R.color.accent_green : R.color.white);
        this.fontButton.setImageTintList(ColorStateList.valueOf(fontTintColor));
    }

    /**
     * Returns the dialog's result through the callback and does nothing without one; isNew selects
     * onTextSubmitted over onTextUpdated.
     */
    public final void submitText(boolean isNew) {
        if (this.callback != null) {
            // Check premium font gating
            if (!PremiumAccess.hasAccess(PremiumFeature.PREMIUM_FONTS) && this.selectedFont != null && this.selectedFont.premium && this.fontUserSelected) {
                this.callback.onPremiumFontSelected(this.selectedFont);
                return;
            }
            // Dismiss keyboard first, then dismiss dialog
            if (this.inputMethodManager != null && this.editText != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), NO_FLAGS);
            }
            dismissInternal(false, false);

            String text = this.editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                this.callback.onEmptyText();
                return;
            }

            // Build final font with current typeface style applied
            FontInfo finalFont = this.selectedFont;
            if (finalFont != null) {
                int finalStyle;
                switch (this.typefaceStyle) {
                    case 1:
                        finalStyle = Typeface.BOLD;
                        break;
                    case 2:
                        finalStyle = Typeface.ITALIC;
                        break;
                    case 3:
                        finalStyle = Typeface.BOLD_ITALIC;
                        break;
                    default:
                        finalStyle = NO_FLAGS;
                }
                if (finalFont.typeface != null && finalStyle != NO_FLAGS) {
                    finalFont = new FontInfo(finalFont.name, Typeface.create(finalFont.typeface, finalStyle), finalFont.premium);
                }
            }

            // Logs a font_selected event with the font name and premium flag; an exception while
            // logging goes to AnalyticsEvents.logError and does not stop the submit.
            if (finalFont != null && getContext() != null) {
                Context applicationContext = getContext().getApplicationContext();
                String fontName = finalFont.name;
                boolean premium = finalFont.premium;
                AtomicBoolean initialized = AnalyticsEvents.initialized;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", fontName);
                    AnalyticsEvents.putFlag(bundle, "is_premium", premium);
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("font_selected", bundle);
                } catch (Exception e) {
                    AnalyticsEvents.logError(e);
                }
            }

            // textSizeSp is converted back to pixels for the callback, the inverse of the division
            // in onViewCreated: 40 sp with scaledDensity 3 gives 120 px. Alignment goes out as a
            // Gravity value.
            if (isNew) {
                TextEditCallback callback = this.callback;
                int i = this.colorCode;
                float scaledSize = this.textSizeSp * requireContext().getResources().getDisplayMetrics().scaledDensity;
                callback.onTextSubmitted(finalFont, text, i, scaledSize, alignmentToGravity(this.alignment));
                return;
            }
            TextEditCallback callback = this.callback;
            int i = this.colorCode;
            float scaledSize = this.textSizeSp * requireContext().getResources().getDisplayMetrics().scaledDensity;
            callback.onTextUpdated(finalFont, text, i, scaledSize, alignmentToGravity(this.alignment));
        }
    }

    // Add or update custom text size entry and return final position
    public final int addCustomSize(String sizeText) {
        // An existing entry, preset or custom, is returned unchanged.
        int pos = this.textSizeAdapter.getPosition(sizeText);
        if (pos >= 0) {
            return pos;
        }
        // Keeps at most one custom entry by removing the previous one first.
        if (this.lastCustomSize != null) {
            this.textSizeAdapter.remove(this.lastCustomSize);
        }
        this.lastCustomSize = sizeText;
        // Inserts just before the last item, the custom label added in onViewCreated: with sizes
        // 12, 16, 20 and the label (count 4), a new "38" goes to index 3 and the label moves to 4.
        this.textSizeAdapter.insert(sizeText, this.textSizeAdapter.getCount() - 1);
        this.textSizeAdapter.notifyDataSetChanged();
        return this.textSizeAdapter.getPosition(sizeText);
    }

    /**
     * Spinner adapter holding the preset sizes, an optional custom size, then customSizeLabel
     * last.
     */
    public TextSizeAdapter textSizeAdapter;
    /**
     * Indexed by typefaceStyle 0–3; plain and bold share the bold icon, and italic and bold italic
     * share the italic icon.
     */
    public final int[] styleIcons = new int[]{
            R.drawable.ph_text_b,
            R.drawable.ph_text_b,
            R.drawable.ph_text_italic,
            R.drawable.ph_text_italic
    };
    /**
     * Starts as the "default" font from onCreate and is changed by applyFont.
     */
    public FontInfo selectedFont;
    /**
     * Style index 0–3 (plain, bold, italic, bold italic), stored in saved state as is.
     */
    public int typefaceStyle;
    public int tempStyle;
    public int tempAlignment;
    public int screenDensityPx;

    /**
     * Shows a tooltip anchored at the view only when the view has a window token; otherwise
     * nothing happens. The third argument goes into the builder's tooltipPosition. An
     * IllegalStateException or BadTokenException from building or showing is recorded and not
     * rethrown.
     */
    public final void showTooltip(View view, String tooltipText, int tooltipStyle) {
        try {
            if (view != null && view.getWindowToken() != null) {
                TooltipBuilder tooltipMaker = new TooltipBuilder(this.requireContext());
                tooltipMaker.anchor = view;
                tooltipMaker.tooltipPoint = new Point(0, 0);
                Checks.notNull("text", tooltipText);
                tooltipMaker.text = tooltipText;
                tooltipMaker.tooltipStyle = EditorTooltip.Animation.DEFAULT;
                tooltipMaker.tooltipPosition = tooltipStyle;
                TextEditTooltipContent content = new TextEditTooltipContent(6, 1);
                tooltipMaker.content = content;
                TooltipUtils.prepare();
                tooltipMaker.build().show(view);
            }
        } catch (IllegalStateException | WindowManager.BadTokenException exception) {
            CrashReporter.getInstance().recordException(exception);
        }
    }

    // Apply light background to EditText when font color luminance is below 22%
    public final void applyTextColor(int color) {
        if (this.editText == null) {
            return;
        }
        // Weighted luma of the RGB channels (0.299, 0.587, 0.114) scaled to 0–1, with alpha
        // ignored. Pure blue gives 0.114, below 0.22, so it gets the light background; pure red
        // gives 0.299 and does not.
        double luminance = (((Color.red(color) * 0.299) + (Color.green(color) * 0.587)) + (Color.blue(color) * 0.114)) / 255.0d;
        if (luminance < 0.22d) {
            // 16 dp of padding sits inside the light background; the else branch removes both the
            // background and the padding.
            int pad = Math.round(16.0f * getResources().getDisplayMetrics().density);
            this.editText.setBackgroundResource(R.drawable.bg_text_input_light);
            this.editText.setPadding(pad, pad, pad, pad);
        } else {
            this.editText.setBackground(null);
            this.editText.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 30 and later use the fullscreen no-action-bar theme and earlier versions the plain
        // no-action-bar theme; for those earlier versions, onResume sets the bar colors instead.
        int theme;
        if (Build.VERSION.SDK_INT >= 30) {
            theme = android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen;
        } else {
            theme = android.R.style.Theme_DeviceDefault_NoActionBar;
        }
        this.setStyle(0, theme);

        // Load default font
        FontManager fontManager = FontManager.getInstance(requireContext());
        Typeface defaultTypeface = fontManager.defaultTypeface;
        // The font manager's default typeface can be null, so Typeface.DEFAULT takes its place;
        // this starting font is named "default" and is not premium.
        if (defaultTypeface == null) {
            defaultTypeface = Typeface.DEFAULT;
        }
        this.selectedFont = new FontInfo("default", defaultTypeface, false);

        String[] sizeArray = this.requireContext().getResources().getStringArray(R.array.text_sizes);
        // Copied into a mutable list so the presets can be handed to the adapter in onViewCreated.
        this.textSizes = new ArrayList(Arrays.asList(sizeArray));

        this.screenDensityPx = AppHelpers.getUseCount(this.requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Only inflates; the views are bound in onViewCreated.
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The cancel listener is cleared before dismissing, so closing the further dialog here
        // triggers no cancel handling into this fragment.
        if (this.pendingDialog != null) {
            this.pendingDialog.setOnCancelListener(null);
            this.pendingDialog.dismiss();
            this.pendingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // saveSheet runs before super.onStart, and restoreSheet runs after the dismiss in
        // onDismiss, so the pair brackets the dialog's visible life.
        SheetRestorer.saveSheet(this);
        super.onStart();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SheetRestorer.restoreSheet(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onViewCreated. Color and alignment are not saved, so on
        // recreation they come from the arguments again.
        if (this.selectedFont != null && this.selectedFont.name != null) {
            outState.putString("state_font_name", this.selectedFont.name);
        }
        outState.putBoolean("state_font_user_selected", this.fontUserSelected);
        outState.putFloat("state_text_size_sp", this.textSizeSp);
        outState.putInt("state_typeface_style", this.typefaceStyle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.dialog != null) {
            // Fills the screen on a black background, and adjust-resize shrinks the window when
            // the keyboard shows. On API 30 and later the status bar goes through
            // HashFunctions.setLightStatusBar with false; earlier versions set both bar colors to
            // black directly.
            this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (Build.VERSION.SDK_INT >= 30) {
                HashFunctions.setLightStatusBar(this.dialog.getWindow(), false);
            } else {
                this.dialog.getWindow().setStatusBarColor(Color.BLACK);
                this.dialog.getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The insets listener is installed only on API 30 and later, the same versions that get
        // the fullscreen theme in onCreate.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsListener insetsListener = new InsetsListener(17);
            WeakHashMap tags = ViewCompatCache.views;
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
            ViewHelper.requestApplyInsets(view);
        }

        this.editText = view.findViewById(R.id.add_text_edit_text);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) requireContext().getSystemService("input_method");
        this.doneTextView = view.findViewById(R.id.add_text_done_tv);
        this.fontButton = view.findViewById(R.id.btn_change_font);
        this.styleButton = view.findViewById(R.id.btn_change_text_style);
        this.colourButton = view.findViewById(R.id.btn_change_colour);
        this.textSizeSpinner = view.findViewById(R.id.text_sizes);
        this.colorPicker = view.findViewById(R.id.add_text_color_picker_recycler_view);

        // Orientation 0 is horizontal and not reversed; fixed size tells the RecyclerView that
        // adapter changes do not alter its own dimensions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), 0, false);
        this.colorPicker.setLayoutManager(layoutManager);
        this.colorPicker.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this.requireContext());
        colorPickerAdapter.listener = new QueryParamsBuilder(26, this);
        this.colorPicker.setAdapter(colorPickerAdapter);

        // Apply passed data
        Bundle args = this.arguments;
        this.editText.setText(args.getString("extra_input_text"));
        this.colorCode = args.getInt("extra_color_code");
        this.editText.setTextColor(this.colorCode);
        applyTextColor(this.colorCode);

        // Initialize text size in SP from passed value (args store pixels)
        float passedSizeSp = args.getFloat("extra_text_size");
        // A missing key reads as 0 and selects 40 sp; a passed 120 px with scaledDensity 3 gives
        // 40 sp.
        if (passedSizeSp > 0) {
            float spValue = passedSizeSp / this.requireContext().getResources().getDisplayMetrics().scaledDensity;
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, spValue);
            this.textSizeSp = spValue;
        } else {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f);
            this.textSizeSp = 40.0f;
        }

        // Restore text size from savedInstanceState
        if (savedInstanceState != null && savedInstanceState.containsKey("state_text_size_sp")) {
            float savedSizeSp = savedInstanceState.getFloat("state_text_size_sp", this.textSizeSp);
            // A positive saved size replaces the passed one; a non-positive saved value is
            // ignored.
            if (savedSizeSp > 0) {
                this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, savedSizeSp);
                this.textSizeSp = savedSizeSp;
            }
        }

        // Restore font from passed font name (editing existing text)
        String passedFontName = args.getString("extra_font_name");
        // The passed font is applied first and a saved font after it, so the saved font wins.
        // fontUserSelected is restored only when a font name was saved, since onSaveInstanceState
        // skips the name for a font without one.
        if (passedFontName != null && !passedFontName.isEmpty()) {
            FontInfo passedFont = FontManager.getInstance(requireContext()).loadFont(passedFontName);
            applyFont(passedFont);
        }

        // Restore font from savedInstanceState (takes priority over passed font name)
        if (savedInstanceState != null && savedInstanceState.containsKey("state_font_name")) {
            String savedFontName = savedInstanceState.getString("state_font_name");
            if (savedFontName != null && !savedFontName.isEmpty()) {
                FontInfo savedFont = FontManager.getInstance(requireContext()).loadFont(savedFontName);
                applyFont(savedFont);
            }
            this.fontUserSelected = savedInstanceState.getBoolean("state_font_user_selected", false);
        }

        // Restore typeface style from passed value
        int initialStyle = -1;
        // Typeface.NORMAL, BOLD, ITALIC and BOLD_ITALIC map to indices 0–3, and any other value
        // leaves -1. A saved index is used as stored, without mapping.
        if (args != null && args.containsKey("extra_typeface_style")) {
            int passedStyle = args.getInt("extra_typeface_style", 0);
            switch (passedStyle) {
                case Typeface.NORMAL: {
                    initialStyle = 0;
                    break;
                }
                case Typeface.BOLD: {
                    initialStyle = 1;
                    break;
                }
                case Typeface.ITALIC: {
                    initialStyle = 2;
                    break;
                }
                case Typeface.BOLD_ITALIC: {
                    initialStyle = 3;
                    break;
                }
            }
        }
        // Restore typeface style from savedInstanceState (takes priority)
        if (savedInstanceState != null && savedInstanceState.containsKey("state_typeface_style")) {
            initialStyle = savedInstanceState.getInt("state_typeface_style", 0);
        }
        // Apply the style
        if (initialStyle > 0) {
            this.styleButton.setImageResource(this.styleIcons[initialStyle]);
            this.typefaceStyle = initialStyle;
            if (this.editText != null) {
                int androidTypefaceStyle;
                switch (initialStyle) {
                    case 1:
                        androidTypefaceStyle = Typeface.BOLD;
                        break;
                    case 2:
                        androidTypefaceStyle = Typeface.ITALIC;
                        break;
                    case 3:
                        androidTypefaceStyle = Typeface.BOLD_ITALIC;
                        break;
                    default:
                        androidTypefaceStyle = NO_FLAGS;
                }
                this.editText.setTypeface(Typeface.create(this.editText.getTypeface(), androidTypefaceStyle));
            }
        }

        // Forces the soft keyboard open (SHOW_FORCED is 2) and focuses the edit text; soft input
        // mode 4 is SOFT_INPUT_STATE_VISIBLE.
        this.inputMethodManager.toggleSoftInput(2, 0);
        this.editText.requestFocus();
        this.dialog.getWindow().setSoftInputMode(4);

        this.doneTextView.setOnClickListener(new ButtonClickListener(this, NO_FLAGS));
        this.styleButton.setImageResource(R.drawable.ph_text_b);
        this.styleButton.setOnClickListener(new StyleClickListener(this, NO_FLAGS));
        this.fontButton.setOnClickListener(new StyleClickListener(this, 1));
        this.fontButton.setOnLongClickListener(new FontButtonLongClickListener(this));
        this.colourButton.setOnClickListener(new ButtonClickListener(this, 1));

        this.alignmentButton = view.findViewById(R.id.btn_change_alignment);
        this.alignmentButton.setOnClickListener(new StyleClickListener(this, 2));

        // Initialize alignment from passed value (default: center)
        int gravity = args.getInt("extra_text_alignment", Gravity.CENTER);
        int alignmentIdx = 0;
        switch (gravity) {
            case Gravity.LEFT:
                alignmentIdx = 1;
                break;
            case Gravity.RIGHT:
                alignmentIdx = 2;
                break;
            case Gravity.CENTER:
                alignmentIdx = 0;
                break;
        }
        this.alignment = alignmentIdx;
        this.alignmentButton.setImageResource(this.alignmentIcons[alignmentIdx]);
        // Combine the chosen alignment with centre gravity
        this.editText.setGravity(alignmentToGravity(this.alignment) | Gravity.CENTER);

        // The adapter gets its own copy of the presets, so adding or removing custom entries
        // leaves textSizes as the pure preset list used by the contains check below.
        this.textSizeAdapter = new TextSizeAdapter(this, this.getContext(), new ArrayList<>(this.textSizes));
        this.textSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.customSizeLabel = this.getString(R.string.text_size_custom);
        this.textSizeAdapter.add(this.customSizeLabel);
        this.textSizeSpinner.setAdapter(this.textSizeAdapter);
        this.textSizeSpinner.setOnItemSelectedListener(new SelectionListener2(2, this));

        // Select the matching spinner item for current text size
        float roundedSize = this.textSizeSp;
        // Sizes are compared as rounded integer strings. 40.0 sp becomes "40" and is selected if
        // it is a preset; 37.6 sp becomes "38" and, if it is not a preset, is added through
        // addCustomSize.
        if (this.textSizes.contains(String.valueOf(Math.round(roundedSize)))) {
            this.textSizeSpinner.setSelection(this.textSizeAdapter.getPosition(String.valueOf(Math.round(this.textSizeSp))));
        } else {
            this.textSizeSpinner.setSelection(this.addCustomSize(String.valueOf(Math.round(this.textSizeSp))));
        }

        // Observe available fonts
        FontManager fontManager = FontManager.getInstance(this.requireContext());
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        fontManager.fonts.observe(this.getViewLifecycleOwner(), new FontObserver(this, 1));
        // Auto-select raleway font if no specific font was passed for editing
        Bundle bundle = this.arguments;
        String passedFont = null;
        if (bundle != null) {
            passedFont = bundle.getString("extra_font_name");
        }
        // Without a passed font or a restored user choice, each entry named raleway already in
        // fontList is applied; the loop does not stop, so the last match wins. With no such entry,
        // the font set so far stays.
        if ((passedFont == null || passedFont.isEmpty()) && !this.fontUserSelected) {
            for (FontInfo fontInfo : (List<FontInfo>) this.fontList) {
                if (fontInfo.name.equals("raleway")) {
                    this.applyFont(fontInfo);
                }
            }
        }

        // Show tooltip for font button if first time
        boolean fontTooltipShown = AppHelpers.getPreferenceFlag(this.requireContext(), "font_tooltip_shown");
        // The flag is stored before posting, so the tooltip is attempted at most once, even if the
        // dialog closes within the 800 ms delay.
        if (!fontTooltipShown) {
            AppHelpers.setPreferenceFlag(this.requireContext(), "font_tooltip_shown");
            this.fontButton.postDelayed(new PreviewFitTask(5, this), 800L);
        }
    }
}
