// Stand-in for Compose material's Text, which is not on the class path.
package app.core;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * Text as a TextView: its colour and size (when given), weight, alignment and line limit; the
 * coloured or weighted parts of an annotated text become spans.
 */
public final class Texts {
    private Texts() {
    }

    /** A text; the arguments after the composer are the change flags and the defaults mask. */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            Object fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, Composer composer, int changed,
            int changed1, int mask) {
        // fontFamily, letterSpacing, lineHeight, softWrap, minLines and onTextLayout are dropped
        // here, though Compose's Text applies each.
        show(composer, modifier, text, color, fontSize, fontWeight, textAlign, maxLines, overflow);
    }

    /** An annotated text (a {@link TextSource} with {@link SpanStyle} ranges). */
    public static void annotatedText(TextSource text, Modifier modifier, long color, long fontSize,
            FontWeight fontWeight, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object inlineContent, Object onTextLayout, Object style, Composer composer, int changed) {
        SpannableString spannable = new SpannableString(text.text);
        List ranges = text.annotations;
        for (Object item : ranges) {
            AnnotatedRange range = (AnnotatedRange) item;
            if (range.item instanceof SpanStyle) {
                SpanStyle style2 = (SpanStyle) range.item;
                if (style2.color != TintColors.DEFAULT) {
                    spannable.setSpan(new ForegroundColorSpan(DefaultColor.toArgb(style2.color)), range.start, range.end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Compose draws the exact weight; here 600 or more is bold and anything lighter is
                // normal.
                if (style2.fontWeight != null && style2.fontWeight.weight >= 600) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // style, inlineContent and alignment are not applied here; Compose's Text merges style
        // into the drawn text.
        show(composer, modifier, spannable, color, fontSize, fontWeight, null, maxLines, overflow);
    }

    private static void show(Composer composer, Modifier modifier, CharSequence text, long color, long fontSize,
            FontWeight fontWeight, TextAlign textAlign, int maxLines, int overflow) {
        TextView view = ComposeNodes.leaf(composer, modifier, TextView::new);
        view.setText(text);
        if (color == TintColors.DEFAULT || color == 0) {
            color = (Long) composer.consume(CompositionLocals.CONTENT_COLOR);
        }
        if (color != TintColors.DEFAULT) {
            view.setTextColor(DefaultColor.toArgb(color));
        }
        if (fontSize != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.intBitsToFloat((int) fontSize));
        }
        view.setTypeface(null, fontWeight != null && fontWeight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        if (textAlign != null) {
            view.setGravity(textAlign.gravity());
        }
        view.setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE);
        // Overflow 2 is the ellipsis.
        view.setEllipsize(overflow == 2 ? TextUtils.TruncateAt.END : null);
    }
}
