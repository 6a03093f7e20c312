/*
 * Runs a bottom sheet that edits how one piece of text looks (color, opacity, shadow, outline,
 * highlight box, letter and line spacing) with a live preview, and writes the chosen style to the
 * editor. newInstance packs the starting style into an argument bundle, f0 copies it, or a saved
 * bundle, into the public fields, and bindActions seeds every control from those fields. Control
 * listeners write the fields back and then call refreshPreview, or a push method that also updates
 * the FontSpec and on-screen view found by viewId. With no viewId, onDismiss builds a new FontSpec
 * from the fields and hands it to the activity. p0 saves the same fields under the same keys, so
 * f0 reads both bundles alike.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.widget.StyledEmojiTextView;

import java.util.Locale;
import java.util.UUID;

public class TextStyleSheet extends BaseBottomSheetFragment {

    /**
     * Bundle keys. newInstance, f0 and p0 all use this one set, so a key renamed in one place and
     * not the others makes f0 fall back to its default for that value.
     */
    private static final String ARG_VIEW_ID = "arg_view_id";
    private static final String ARG_PREVIEW_TEXT = "arg_preview_text";
    private static final String ARG_COLOR = "arg_color";
    private static final String ARG_OPACITY = "arg_opacity";

    public static final String ARG_SHADOW_ENABLED = "arg_shadow_enabled";
    public static final String ARG_SHADOW_DX = "arg_shadow_dx";
    public static final String ARG_SHADOW_DY = "arg_shadow_dy";
    public static final String ARG_SHADOW_RADIUS = "arg_shadow_radius";
    public static final String ARG_SHADOW_COLOR = "arg_shadow_color";

    public static final String ARG_STROKE_WIDTH = "arg_stroke_width";
    public static final String ARG_STROKE_COLOR = "arg_stroke_color";

    public static final String ARG_HL_ENABLED = "arg_hl_enabled";
    public static final String ARG_HL_COLOR = "arg_hl_color";
    public static final String ARG_HL_PADDING = "arg_hl_padding";
    public static final String ARG_HL_CORNER = "arg_hl_corner";
    public static final String ARG_HL_MODE = "arg_hl_mode";

    public static final String ARG_LETTER_SPACING = "arg_letter_spacing";
    public static final String ARG_LINE_MULT = "arg_line_mult";
    public static final String ARG_LINE_ADD = "arg_line_add";

    public static final String ARG_CREATE_SIZE = "arg_create_size";
    public static final String ARG_CREATE_ALIGN = "arg_create_align";
    public static final String ARG_CREATE_FONT_NAME = "arg_create_font_name";
    public static final String ARG_CREATE_TYPEFACE_STYLE = "arg_create_typeface_style";

    /**
     * Ranges for the sliders. snapToStep clamps each start value into its range before it is
     * handed to a Slider.
     */
    private static final float SHADOW_DX_MIN = -15f;
    private static final float SHADOW_DX_MAX = 15f;
    private static final float SHADOW_DY_MIN = -15f;
    private static final float SHADOW_DY_MAX = 15f;
    private static final float SHADOW_RADIUS_MIN = 0f;
    private static final float SHADOW_RADIUS_MAX = 30f;
    private static final float HL_PADDING_MIN = 0f;
    private static final float HL_PADDING_MAX = 40f;
    private static final float HL_CORNER_MIN = 0f;
    private static final float HL_CORNER_MAX = 60f;
    private static final float STROKE_MIN = 0f;
    private static final float STROKE_MAX = 10f;
    private static final float LETTER_SPACING_MIN = 0f;
    private static final float LETTER_SPACING_MAX = 0.5f;
    private static final float LINE_MULT_MIN = 0.8f;
    private static final float LINE_MULT_MAX = 2.5f;

    /**
     * Set in e0 from the Context. The push methods and onDismiss cast it to EditStatusActivity to
     * reach the editor.
     */
    public TextStyleListener listener;

    /**
     * Id of the text being styled. Null means a new text: the push methods then only refresh the
     * preview, and onDismiss adds the text to the activity.
     */
    public UUID viewId;
    /**
     * Text size in pixels. A value of 0 or less leaves the preview at its layout size.
     */
    public float textSize;
    /**
     * Gravity value. The preview keeps only LEFT or RIGHT and shows anything else as CENTER.
     */
    public int textAlign;
    public String fontName;
    public int typefaceStyle;

    public int textColor;
    public int opacity;
    public String previewText;

    public boolean shadowEnabled;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    public int shadowColor;

    public float strokeWidth;
    public int strokeColor;

    public boolean highlightEnabled;
    public int highlightColor;
    public float highlightPadding;
    public float highlightCorner;
    public int highlightMode;

    public float letterSpacing;
    public float lineMultiplier;
    public float lineAdd;

    /**
     * Both are null until bindActions finds them, and refreshPreview and fitPreviewScale return
     * early while they are null.
     */
    public StyledEmojiTextView previewView;
    public FrameLayout previewCard;

    /**
     * When true, onDismiss does not add a new text.
     */
    public boolean callbackSent = false;

    /**
     * The card style that the confirm button hands on with a new text: font card, plain
     * background and border, and the layered shadow. The sheet has no controls for them, so a
     * new text takes these defaults.
     */
    public int fontIndex;
    public boolean hasBackground;
    public int backgroundColor;
    public boolean hasBorder;
    public int borderColor;
    public int borderWidth;
    public boolean fixedColors;
    public int shadowLayer;
    public int shadowGradientColor;
    public int shadowBackground;
    public int shadowPaddingLeft;
    public int shadowBorderWidth;
    public int shadowBorderColor;
    public int shadowStartColor;
    public int shadowEndColor;

    /**
     * Packs every value under the keys above as fragment arguments. Nothing is clamped here;
     * ranges are applied only when the controls are seeded.
     */
    public static TextStyleSheet newInstance(UUID viewId,
                                             String previewText,
                                             String fontName,
                                             float textSize,
                                             int textAlign,
                                             int typefaceStyle,
                                             int textColor,
                                             int opacity,
                                             boolean shadowEnabled,
                                             float shadowDx,
                                             float shadowDy,
                                             float shadowRadius,
                                             int shadowColor,
                                             float strokeWidth,
                                             int strokeColor,
                                             boolean highlightEnabled,
                                             int highlightColor,
                                             float highlightPadding,
                                             float highlightCorner,
                                             int highlightMode,
                                             float letterSpacing,
                                             float lineMultiplier,
                                             float lineAdd) {
        TextStyleSheet f = new TextStyleSheet();
        Bundle b = new Bundle();
        b.putSerializable(ARG_VIEW_ID, viewId);
        b.putString(ARG_PREVIEW_TEXT, previewText);
        b.putString(ARG_CREATE_FONT_NAME, fontName);
        b.putFloat(ARG_CREATE_SIZE, textSize);
        b.putInt(ARG_CREATE_ALIGN, textAlign);
        b.putInt(ARG_CREATE_TYPEFACE_STYLE, typefaceStyle);
        b.putInt(ARG_COLOR, textColor);
        b.putInt(ARG_OPACITY, opacity);
        b.putBoolean(ARG_SHADOW_ENABLED, shadowEnabled);
        b.putFloat(ARG_SHADOW_DX, shadowDx);
        b.putFloat(ARG_SHADOW_DY, shadowDy);
        b.putFloat(ARG_SHADOW_RADIUS, shadowRadius);
        b.putInt(ARG_SHADOW_COLOR, shadowColor);
        b.putFloat(ARG_STROKE_WIDTH, strokeWidth);
        b.putInt(ARG_STROKE_COLOR, strokeColor);
        b.putBoolean(ARG_HL_ENABLED, highlightEnabled);
        b.putInt(ARG_HL_COLOR, highlightColor);
        b.putFloat(ARG_HL_PADDING, highlightPadding);
        b.putFloat(ARG_HL_CORNER, highlightCorner);
        b.putInt(ARG_HL_MODE, highlightMode);
        b.putFloat(ARG_LETTER_SPACING, letterSpacing);
        b.putFloat(ARG_LINE_MULT, lineMultiplier);
        b.putFloat(ARG_LINE_ADD, lineAdd);
        f.setArguments(b);
        return f;
    }

    /**
     * Returns min when v < min and max when v > max. A NaN fails both tests and is returned as it
     * is.
     */
    private static float clamp(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }

    // Clamps the value to [min, max] and rounds it to the nearest slider step.
    public static float snapToStep(float v, float min, float max, float step) {
        // Example with letter spacing (0 to 0.5, step 0.01): 0.234 gives (0.234 - 0) / 0.01 =
        // 23.4, which rounds to 23 steps, so the result is 0.23. With line spacing (0.8 to 2.5,
        // step 0.1), 1.27 gives 4.7, which rounds to 5 steps, so about 1.3 after float rounding.
        v = clamp(v, min, max);
        int steps = Math.round((v - min) / step);
        float snapped = min + steps * step;
        // Clamps a second time so float error in min + steps * step cannot push the result past
        // max.
        return clamp(snapped, min, max);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout parent) {
        return inflater.inflate(R.layout.text_style_bottomsheet, parent, false);
    }

    @Override
    public final String getTitle() {
        return T(R.string.text_style_title);
    }

    /**
     * The confirm button is optional in the layout. Without it the sheet simply has no confirm
     * action.
     */
    @Override
    public final void bindContent(View root) {
        ImageButton confirmButton = (ImageButton) root.findViewById(R.id.confirmButton);
        if (confirmButton == null) return;
        confirmButton.setOnClickListener(new ClickDispatcher(27, this));
    }

    /**
     * Builds every control from the current fields and wires its listener. Each Slider gets its
     * value and each switch is set checked before its listener is added, so seeding does not call
     * refreshPreview or a push method. A single refreshPreview at the end draws the starting
     * state.
     */
    @Override
    public final void bindActions(View root) {
        Context context = root.getContext();

        previewCard = root.findViewById(R.id.text_style_preview_card);
        previewView = root.findViewById(R.id.text_style_preview);
        if (previewView != null) {
            // An empty or null preview text falls back to the sheet title string, so the preview
            // never shows blank.
            String txt = TextUtils.isEmpty(previewText)
                    ? T(R.string.text_style_title)
                    : previewText;
            previewView.setText(txt);

            // The typeface applies only when a font name is set and FontManager resolves it;
            // otherwise the layout font stays.
            if (!TextUtils.isEmpty(fontName)) {
                Typeface tf = FontManager.getInstance(context).getTypeface(fontName);
                if (tf != null) {
                    previewView.setTypeface(tf, typefaceStyle);
                }
            }

            int align = textAlign;
            // Any alignment other than LEFT or RIGHT becomes CENTER, and CENTER_VERTICAL is added
            // in every case.
            if (align != Gravity.LEFT && align != Gravity.RIGHT) {
                align = Gravity.CENTER;
            }
            previewView.setGravity(align | Gravity.CENTER_VERTICAL);

            if (textSize > 0f) {
                previewView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

        RecyclerView rvText = root.findViewById(R.id.rv_text_style_colors);
        // Orientation 0 is horizontal, so the swatches scroll sideways. The same setup repeats for
        // the shadow, outline and highlight color lists.
        rvText.setLayoutManager(new LinearLayoutManager(context, 0, false));
        ColorPickerAdapter textAdapter = new ColorPickerAdapter(context);
        // A text color change only redraws the preview and is not pushed to the canvas. It reaches
        // a new text through saveToElement.
        textAdapter.listener = color -> {
            textColor = color;
            refreshPreview();
        };
        textAdapter.setSelectedColor(textColor);
        rvText.setAdapter(textAdapter);

        Slider sliderOpacity = root.findViewById(R.id.slider_text_style_opacity);
        TextView tvOpacity = root.findViewById(R.id.tv_text_style_opacity_value);
        // Clamps opacity to 0..100 before setValue, because Material Slider throws on a value
        // outside its range.
        int opVal = opacity < 0 ? 0 : (opacity > 100 ? 100 : opacity);
        sliderOpacity.setValue(opVal);
        tvOpacity.setText(String.format(Locale.US, "%d%%", opVal));
        // Slider values are rounded to whole percents, so opacity stays an int from 0 to 100.
        sliderOpacity.addOnChangeListener((slider, value, fromUser) -> {
            int v = Math.round(value);
            opacity = v;
            tvOpacity.setText(String.format(Locale.US, "%d%%", v));
            refreshPreview();
        });

        SwitchCompat switchShadow = root.findViewById(R.id.switch_text_style_shadow);
        LinearLayout shadowControls = root.findViewById(R.id.text_style_shadow_controls);
        shadowControls.setVisibility(shadowEnabled ? View.VISIBLE : View.GONE);
        switchShadow.setChecked(shadowEnabled);
        // The shadow controls are shown only while the shadow is on. Turning it off still pushes,
        // so the canvas text loses its shadow too.
        switchShadow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            shadowEnabled = isChecked;
            shadowControls.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            pushShadow();
        });

        Slider sliderDx = root.findViewById(R.id.slider_text_style_shadow_dx);
        // Offsets are snapped to whole steps in -15..15. The listener stores Math.round(value), so
        // dx, dy and radius stay whole numbers.
        sliderDx.setValue(snapToStep(shadowDx, SHADOW_DX_MIN, SHADOW_DX_MAX, 1f));
        sliderDx.addOnChangeListener((slider, value, fromUser) -> {
            shadowDx = Math.round(value);
            pushShadow();
        });

        Slider sliderDy = root.findViewById(R.id.slider_text_style_shadow_dy);
        sliderDy.setValue(snapToStep(shadowDy, SHADOW_DY_MIN, SHADOW_DY_MAX, 1f));
        sliderDy.addOnChangeListener((slider, value, fromUser) -> {
            shadowDy = Math.round(value);
            pushShadow();
        });

        Slider sliderRadius = root.findViewById(R.id.slider_text_style_shadow_blur);
        sliderRadius.setValue(snapToStep(shadowRadius, SHADOW_RADIUS_MIN, SHADOW_RADIUS_MAX, 1f));
        sliderRadius.addOnChangeListener((slider, value, fromUser) -> {
            shadowRadius = Math.round(value);
            pushShadow();
        });

        RecyclerView rvShadow = root.findViewById(R.id.rv_text_style_shadow_colors);
        rvShadow.setLayoutManager(new LinearLayoutManager(context, 0, false));
        ColorPickerAdapter shadowAdapter = new ColorPickerAdapter(context);
        shadowAdapter.listener = color -> {
            shadowColor = color;
            pushShadow();
        };
        shadowAdapter.setSelectedColor(shadowColor);
        rvShadow.setAdapter(shadowAdapter);

        Slider sliderStroke = root.findViewById(R.id.slider_text_style_outline_width);
        // The slider shows half the outline width. For example, a width of 7 gives 3.5, which
        // snaps to 4 on the slider. Moving the slider to 4 then stores round(4 * 2) = 8, so stored
        // widths are even numbers from 0 to 20.
        sliderStroke.setValue(snapToStep(strokeWidth / 2f, STROKE_MIN, STROKE_MAX, 1f));
        sliderStroke.addOnChangeListener((slider, value, fromUser) -> {
            strokeWidth = Math.round(value * 2f);
            pushOutline();
        });

        RecyclerView rvOutline = root.findViewById(R.id.rv_text_style_outline_colors);
        rvOutline.setLayoutManager(new LinearLayoutManager(context, 0, false));
        ColorPickerAdapter outlineAdapter = new ColorPickerAdapter(context);
        outlineAdapter.listener = color -> {
            strokeColor = color;
            pushOutline();
        };
        outlineAdapter.setSelectedColor(strokeColor);
        rvOutline.setAdapter(outlineAdapter);

        SwitchCompat switchHl = root.findViewById(R.id.switch_text_style_highlight);
        LinearLayout hlControls = root.findViewById(R.id.text_style_highlight_controls);
        hlControls.setVisibility(highlightEnabled ? View.VISIBLE : View.GONE);
        switchHl.setChecked(highlightEnabled);
        switchHl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            highlightEnabled = isChecked;
            hlControls.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            pushHighlight();
        });

        RecyclerView rvHlColor = root.findViewById(R.id.rv_text_style_highlight_colors);
        rvHlColor.setLayoutManager(new LinearLayoutManager(context, 0, false));
        ColorPickerAdapter hlAdapter = new ColorPickerAdapter(context);
        // Highlight color, padding, corner and mode push only while the highlight is on. Otherwise
        // only the field changes, and the value is pushed the next time the switch turns on.
        hlAdapter.listener = color -> {
            highlightColor = color;
            if (highlightEnabled) pushHighlight();
        };
        hlAdapter.setSelectedColor(highlightColor);
        rvHlColor.setAdapter(hlAdapter);

        Slider sliderHlPad = root.findViewById(R.id.slider_text_style_highlight_padding);
        sliderHlPad.setValue(snapToStep(highlightPadding, HL_PADDING_MIN, HL_PADDING_MAX, 1f));
        sliderHlPad.addOnChangeListener((s, v, fromUser) -> {
            highlightPadding = Math.round(v);
            if (highlightEnabled) pushHighlight();
        });

        Slider sliderHlCor = root.findViewById(R.id.slider_text_style_highlight_corner);
        sliderHlCor.setValue(snapToStep(highlightCorner, HL_CORNER_MIN, HL_CORNER_MAX, 1f));
        sliderHlCor.addOnChangeListener((s, v, fromUser) -> {
            highlightCorner = Math.round(v);
            if (highlightEnabled) pushHighlight();
        });

        SwitchCompat switchBlock = root.findViewById(R.id.switch_text_style_highlight_block);
        // highlightMode is 1 when the block switch is on and 0 when it is off.
        switchBlock.setChecked(highlightMode == 1);
        switchBlock.setOnCheckedChangeListener((b, checked) -> {
            highlightMode = checked ? 1 : 0;
            if (highlightEnabled) {
                pushHighlight();
            }
        });

        // Letter spacing and line spacing take the raw slider value and only refresh the preview.
        // They are not pushed to the canvas element.
        Slider sliderLs = root.findViewById(R.id.slider_text_style_letter_spacing);
        sliderLs.setValue(
                snapToStep(letterSpacing, LETTER_SPACING_MIN, LETTER_SPACING_MAX, 0.01f)
        );
        sliderLs.addOnChangeListener((slider, value, fromUser) -> {
            letterSpacing = value;
            refreshPreview();
        });

        Slider sliderLh = root.findViewById(R.id.slider_text_style_line_spacing);
        sliderLh.setValue(snapToStep(lineMultiplier, LINE_MULT_MIN, LINE_MULT_MAX, 0.1f));
        sliderLh.addOnChangeListener((slider, value, fromUser) -> {
            lineMultiplier = value;
            refreshPreview();
        });

        refreshPreview();
    }

    // Scales the preview down so it fits inside the card; retries after layout if the card has no size yet.
    public final void fitPreviewScale() {
        // Scales the preview to fit the card, for example at density 2 the margin is 8 * 2 * 2 =
        // 32 px. A 600x300 card with 900x100 text gives sx = (600-32)/900 ≈ 0.63 and sy =
        // (300-32)/100 = 2.68, so the factor is 0.63.
        if (previewView == null || previewCard == null) return;

        final int cardW = previewCard.getWidth();
        final int cardH = previewCard.getHeight();
        // Before the first layout the card reports size 0, so the fit is posted to run again later
        // instead of dividing by zero.
        if (cardW <= 0 || cardH <= 0) {
            previewCard.post(new PreviewFitTask(7, this));
            return;
        }

        // The scale is reset first, so a measurement that comes back empty leaves the preview at
        // full size rather than at an old factor.
        previewView.setScaleX(1f);
        previewView.setScaleY(1f);

        // An UNSPECIFIED measure gives the size the text asks for with no width limit, so lines do
        // not wrap to the card.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        previewView.measure(unspecified, unspecified);
        int tw = previewView.getMeasuredWidth();
        int th = previewView.getMeasuredHeight();
        if (tw <= 0 || th <= 0) return;

        float margin = 8f * 2f * S().getDisplayMetrics().density;

        float sx = (cardW - margin) / tw;
        float sy = (cardH - margin) / th;
        float factor = Math.min(sx, sy);
        // A card smaller than the margin gives a negative factor, which falls back to 1. The cap
        // at 1 means the preview is only ever shrunk, never enlarged.
        if (Float.isNaN(factor) || factor <= 0f) factor = 1f;
        if (factor > 1f) factor = 1f;

        previewView.setScaleX(factor);
        previewView.setScaleY(factor);
    }

    /**
     * Copies every style field to the preview view and then fits it to the card. The push methods
     * and most listeners call this, so the preview follows each change even when viewId is null.
     */
    public final void refreshPreview() {
        if (previewView == null) return;
        previewView.setTextColor(textColor);

        // Opacity is clamped to 0..100 and turned into alpha; for example 75 gives 0.75.
        int safe = opacity;
        if (safe < 0) safe = 0; else if (safe > 100) safe = 100;
        previewView.setAlpha(safe / 100f);

        previewView.setTextShadow(shadowDx, shadowDy, shadowRadius, shadowColor, shadowEnabled);
        // A negative stroke width is shown as 0. updatePadding runs before invalidate, so the
        // outline redraws with padding that matches its new width.
        previewView.outlineWidth = Math.max(0f, strokeWidth);
        previewView.outlineColor = strokeColor;
        previewView.updatePadding();
        previewView.invalidate();
        previewView.setRoundedBackground(
                highlightEnabled, highlightColor, highlightPadding, highlightCorner, highlightMode
        );
        previewView.setLetterSpacing(letterSpacing);
        // lineAdd has no control in this sheet, so the preview keeps whatever value came in.
        previewView.setLineSpacing(lineAdd, lineMultiplier);

        fitPreviewScale();
    }

    /**
     * Throws if the Context does not implement TextStyleListener, so later code can rely on
     * listener being set once this has run.
     */
    @Override
    public final void e0(Context context) {
        super.e0(context);
        if (context instanceof TextStyleListener) {
            listener = (TextStyleListener) context;
        } else {
            throw new RuntimeException(context + " must implement TextStyleBottomSheetListener");
        }
    }

    /**
     * Reads from savedInstanceState when present and from K otherwise. If both are null, the
     * fields keep Java defaults such as a null viewId and 0 opacity.
     */
    @Override
    public final void f0(Bundle savedInstanceState) {
        super.f0(savedInstanceState);
        Bundle source = savedInstanceState;
        if (source == null) {
            source = K;
        }
        if (source == null) return;

        // viewId is null when the key is missing, which makes this a new text.
        viewId = (UUID) source.getSerializable(ARG_VIEW_ID);
        previewText = source.getString(ARG_PREVIEW_TEXT);
        textColor = source.getInt(ARG_COLOR, Color.WHITE);
        opacity = source.getInt(ARG_OPACITY, 100);
        // Missing keys take these defaults: white text at full opacity, shadow on at offset (1, 1)
        // with radius 4, no outline, a yellow highlight that is off, and normal spacing.
        shadowEnabled = source.getBoolean(ARG_SHADOW_ENABLED, true);
        shadowDx = source.getFloat(ARG_SHADOW_DX, 1f);
        shadowDy = source.getFloat(ARG_SHADOW_DY, 1f);
        shadowRadius = source.getFloat(ARG_SHADOW_RADIUS, 4f);
        shadowColor = source.getInt(ARG_SHADOW_COLOR, 0x33000000);
        strokeWidth = source.getFloat(ARG_STROKE_WIDTH, 0f);
        strokeColor = source.getInt(ARG_STROKE_COLOR, Color.BLACK);
        highlightEnabled = source.getBoolean(ARG_HL_ENABLED, false);
        highlightColor = source.getInt(ARG_HL_COLOR, Color.YELLOW);
        highlightPadding = source.getFloat(ARG_HL_PADDING, 0f);
        highlightCorner = source.getFloat(ARG_HL_CORNER, 0f);
        highlightMode = source.getInt(ARG_HL_MODE, 0);
        letterSpacing = source.getFloat(ARG_LETTER_SPACING, 0f);
        lineMultiplier = source.getFloat(ARG_LINE_MULT, 1.0f);
        lineAdd = source.getFloat(ARG_LINE_ADD, 0f);

        // A size of 0 means the preview keeps its layout size. Alignment defaults to CENTER and
        // the style to Typeface.NORMAL.
        textSize = source.getFloat(ARG_CREATE_SIZE, 0f);
        textAlign = source.getInt(ARG_CREATE_ALIGN, Gravity.CENTER);
        fontName = source.getString(ARG_CREATE_FONT_NAME);
        typefaceStyle = source.getInt(ARG_CREATE_TYPEFACE_STYLE, Typeface.NORMAL);
    }

    /**
     * Runs on every close. For an existing text there is nothing left to do, because its changes
     * were pushed as they were made.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When N() is non-null and reports isChangingConfigurations(), no text is added during
        // this dismissal.
        if (N() != null && N().isChangingConfigurations()) return;

        // A new text (no view id) is handed to the activity when the sheet closes, unless already handled.
        if (!callbackSent && viewId == null && listener != null) {
            // The new FontSpec takes the sheet's style fields through saveToElement. The cast
            // needs the listener to be an EditStatusActivity.
            FontSpec fontSpec = new FontSpec();
            saveToElement(fontSpec, textColor);
            ((EditStatusActivity) listener).addTextElement(fontSpec, 100);
        }
    }

    /**
     * Saves each field under the same keys newInstance uses, so f0 restores it through the same
     * path.
     */
    @Override
    public final void p0(Bundle outState) {
        super.p0(outState);
        // viewId is written only when set, so a restored new text reads back null and still counts
        // as new.
        if (viewId != null) {
            outState.putSerializable(ARG_VIEW_ID, viewId);
        }
        outState.putString(ARG_PREVIEW_TEXT, previewText);
        outState.putInt(ARG_COLOR, textColor);
        outState.putInt(ARG_OPACITY, opacity);
        outState.putBoolean(ARG_SHADOW_ENABLED, shadowEnabled);
        outState.putFloat(ARG_SHADOW_DX, shadowDx);
        outState.putFloat(ARG_SHADOW_DY, shadowDy);
        outState.putFloat(ARG_SHADOW_RADIUS, shadowRadius);
        outState.putInt(ARG_SHADOW_COLOR, shadowColor);
        outState.putFloat(ARG_STROKE_WIDTH, strokeWidth);
        outState.putInt(ARG_STROKE_COLOR, strokeColor);
        outState.putBoolean(ARG_HL_ENABLED, highlightEnabled);
        outState.putInt(ARG_HL_COLOR, highlightColor);
        outState.putFloat(ARG_HL_PADDING, highlightPadding);
        outState.putFloat(ARG_HL_CORNER, highlightCorner);
        outState.putInt(ARG_HL_MODE, highlightMode);
        outState.putFloat(ARG_LETTER_SPACING, letterSpacing);
        outState.putFloat(ARG_LINE_MULT, lineMultiplier);
        outState.putFloat(ARG_LINE_ADD, lineAdd);

        outState.putFloat(ARG_CREATE_SIZE, textSize);
        outState.putInt(ARG_CREATE_ALIGN, textAlign);
        outState.putString(ARG_CREATE_FONT_NAME, fontName);
        outState.putInt(ARG_CREATE_TYPEFACE_STYLE, typefaceStyle);
    }

    /**
     * The textColor parameter hides the field of the same name; onDismiss passes the field itself.
     */
    public final void saveToElement(FontSpec fontSpec, int textColor) {
        fontSpec.setColor(textColor);
        // Text, size, alignment, font, style and color, then the shadow, outline, highlight and
        // spacing that the sheet shows.
        fontSpec.setText(previewText);
        fontSpec.setTextSize(textSize);
        fontSpec.setAlign(textAlign);
        // With no font name, the FontSpec keeps its own font instead of being set to null.
        if (fontName != null) {
            fontSpec.setFontName(fontName);
        }
        fontSpec.setTypefaceStyle(typefaceStyle);
        fontSpec.setShadowEnabled(shadowEnabled);
        fontSpec.setShadowDx(shadowDx);
        fontSpec.setShadowDy(shadowDy);
        fontSpec.setShadowRadius(shadowRadius);
        fontSpec.setShadowColor(shadowColor);
        fontSpec.setStrokeWidth(strokeWidth);
        fontSpec.setStrokeColor(strokeColor);
        fontSpec.setHighlightEnabled(highlightEnabled);
        fontSpec.setHighlightColor(highlightColor);
        fontSpec.setHighlightPadding(highlightPadding);
        fontSpec.setHighlightCorner(highlightCorner);
        fontSpec.setHighlightMode(highlightMode);
        fontSpec.setLetterSpacing(letterSpacing);
        fontSpec.setLineSpacingMultiplier(lineMultiplier);
        fontSpec.setLineSpacingExtra(lineAdd);
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so dragging it down hides it
     * rather than stopping part way. The change applies only when the dialog is a SheetDialog with
     * a design_bottom_sheet view.
     */
    @Override
    public final void q0() {
        super.q0();
        Dialog d = N0;
        if (d instanceof SheetDialog) {
            View sheet = d.findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<View> behavior =
                        BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        View scrollView = rootView == null
                ? null
                : rootView.findViewById(R.id.text_style_scroll);
        if (scrollView != null) {
            // Posted so it runs after the scroll view has been laid out.
            scrollView.post(new DeferredViewTask(this, 6, scrollView));
        }
    }

    /**
     * Refreshes the preview, then copies the shadow fields to the FontSpec with this viewId and to
     * its text view. It returns quietly at the first missing link: listener, viewId, controller,
     * canvas or element. A missing text view still leaves the FontSpec updated.
     */
    public final void pushShadow() {
        refreshPreview();
        if (listener == null || viewId == null) return;
        EditorController controller = ((EditStatusActivity) listener).editorController;
        if (controller == null) return;
        EditorCanvas canvas = controller.canvas;
        if (canvas == null) return;
        FontSpec element = canvas.elements.findById(viewId);
        if (element == null) return;
        element.setShadowEnabled(shadowEnabled);
        element.setShadowDx(shadowDx);
        element.setShadowDy(shadowDy);
        element.setShadowRadius(shadowRadius);
        element.setShadowColor(shadowColor);
        StyledEmojiTextView view = canvas.findTextView(viewId);
        if (view != null) {
            view.setTextShadow(shadowDx, shadowDy, shadowRadius, shadowColor, shadowEnabled);
        }
    }

    /**
     * Same path as pushShadow for the outline. A negative width is stored on the FontSpec as it is
     * but drawn as 0, and padding is updated before the redraw, as in refreshPreview.
     */
    public final void pushOutline() {
        refreshPreview();
        if (listener == null || viewId == null) return;
        EditorController controller = ((EditStatusActivity) listener).editorController;
        if (controller == null) return;
        EditorCanvas canvas = controller.canvas;
        if (canvas == null) return;
        FontSpec element = canvas.elements.findById(viewId);
        if (element == null) return;
        element.setStrokeWidth(strokeWidth);
        element.setStrokeColor(strokeColor);
        StyledEmojiTextView view = canvas.findTextView(viewId);
        if (view != null) {
            view.outlineWidth = Math.max(0f, strokeWidth);
            view.outlineColor = strokeColor;
            view.updatePadding();
            view.invalidate();
        }
    }

    /**
     * Same path as pushShadow for the highlight. It sends all five highlight values every time,
     * including the enabled flag, so turning the switch off also removes the box on the canvas.
     */
    public final void pushHighlight() {
        refreshPreview();
        if (listener == null || viewId == null) return;
        EditorController controller = ((EditStatusActivity) listener).editorController;
        if (controller == null) return;
        EditorCanvas canvas = controller.canvas;
        if (canvas == null) return;
        FontSpec element = canvas.elements.findById(viewId);
        if (element == null) return;
        element.setHighlightEnabled(highlightEnabled);
        element.setHighlightColor(highlightColor);
        element.setHighlightPadding(highlightPadding);
        element.setHighlightCorner(highlightCorner);
        element.setHighlightMode(highlightMode);
        StyledEmojiTextView view = canvas.findTextView(viewId);
        if (view != null) {
            view.setRoundedBackground(
                    highlightEnabled, highlightColor, highlightPadding, highlightCorner, highlightMode
            );
        }
    }
}
