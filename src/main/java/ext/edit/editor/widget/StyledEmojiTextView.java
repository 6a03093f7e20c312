/*
 * Draws text in up to three layers, in order: an optional rounded background behind the text, an
 * optional stroked outline, then the normal glyph pass on top. Background mode 1 draws one box
 * spanning every line, while any other mode draws a box for each non-empty line. The setters store
 * the style fields and call updatePadding, which grows all four paddings so the outline, shadow
 * and background fit inside the view. During the outline pass, isDrawingOutline suppresses
 * invalidate, because the temporary text color change would otherwise request another redraw.
 */
package ext.edit.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiTextView;

public class StyledEmojiTextView extends EmojiTextView {
  public float outlineWidth = 0f;
  public int outlineColor = Color.BLACK;

  public boolean backgroundEnabled = false;
  public int backgroundColor = Color.TRANSPARENT;
  public float backgroundPadding = 0f;
  public float backgroundRadius = 0f;
  public int backgroundMode = 0;

  // 描边阴影属性
  public boolean shadowEnabled = false;
  public float shadowDx = 0f;
  public float shadowDy = 0f;
  public float shadowRadius = 0f;
  public int shadowColor = Color.TRANSPARENT;

  public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF backgroundRect = new RectF();

  public boolean isDrawingOutline = false;

  /**
   * basePaddingLeft is captured once, on the first updatePadding call, and is then the base for
   * all four sides.
   */
  public boolean paddingInitialized = false;
  public int basePaddingLeft = 0;

  public StyledEmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void updatePadding() {
    if (!paddingInitialized) {
      basePaddingLeft = getPaddingLeft();
      paddingInitialized = true;
    }

    // Only half the stroke width is needed, because the fill pass covers the inner half of the
    // outline and only the outer half reaches past the glyphs.
    float expandRadius = outlineWidth / 2f;
    // The shadow needs its blur radius plus the larger offset on either axis, so radius 3, dx 2
    // and dy -5 give 3 + 5 = 8.
    float shadowSpace = shadowEnabled ? (shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy))) : 0f;
    float bgSpace = backgroundEnabled ? backgroundPadding : 0f;
    // Rounding up keeps fractional sizes from being clipped, so 2.5 becomes 3.
    int newExtraPadding = (int) Math.ceil(expandRadius + shadowSpace + bgSpace);

    // A negative shadow radius or outline width can push the sum below zero, and this clamp stops
    // the padding from shrinking below the base.
    if (newExtraPadding < 0) {
      newExtraPadding = 0;
    }

    // Continuing the example with outlineWidth 4 and backgroundPadding 6 gives 2 + 8 + 6 = 16, so
    // a base of 10 yields padding 26 on every side.
    int targetPadding = basePaddingLeft + newExtraPadding;

    // Skipping an unchanged padding avoids a needless setPadding, which would request a new
    // layout.
    if (getPaddingLeft() == targetPadding && getPaddingTop() == targetPadding &&
        getPaddingRight() == targetPadding && getPaddingBottom() == targetPadding) {
      return;
    }

    super.setPadding(targetPadding, targetPadding, targetPadding, targetPadding);
  }

  public final void setRoundedBackground(boolean is_enabled, int color, float pad, float radius_value, int mode) {
    this.backgroundEnabled = is_enabled;
    this.backgroundColor = color;
    // Negative padding and radius are clamped to zero.
    this.backgroundPadding = Math.max(0f, pad);
    this.backgroundRadius = Math.max(0f, radius_value);
    this.backgroundMode = mode;

    updatePadding();
    invalidate();
  }

  public final void setTextShadow(float dx, float dy, float radius_value, int color, boolean is_enabled) {
    this.shadowEnabled = is_enabled;
    this.shadowDx = dx;
    this.shadowDy = dy;
    this.shadowRadius = radius_value;
    this.shadowColor = color;

    // A disabled shadow is cleared from the paint with zero values rather than leaving the old
    // layer in place.
    if (is_enabled) {
      setShadowLayer(radius_value, dx, dy, color);
    } else {
      setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
    }

    updatePadding();
  }

  @Override
  public final void invalidate() {
    // Returning early breaks the cycle in which every outline pass would schedule yet another
    // onDraw.
    if (isDrawingOutline) {
      return;
    }
    super.invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    Layout layout = getLayout();
    // Without a layout there are no line bounds for backgrounds or outlines, so only the default
    // drawing runs.
    if (layout == null) {
      super.onDraw(canvas);
      return;
    }

    // 1. 绘制混合裁剪的逐行圆角背景
    if (backgroundEnabled && Color.alpha(backgroundColor) != 0) {
      backgroundPaint.setColor(backgroundColor);
      // The total padding offsets convert the layout's line coordinates, which start at zero, into
      // view coordinates.
      int drawX = getTotalPaddingLeft();
      int drawY = getTotalPaddingTop();
      int lineCount = layout.getLineCount();
      if (lineCount != 0) {

        if (backgroundMode == 1) {
          // 混合裁剪模式：尺寸为文本实际最大范围
          float maxRight = -Float.MAX_VALUE;
          float minLeft = Float.MAX_VALUE;
          for (int i = 0; i < lineCount; i++) {
            minLeft = Math.min(minLeft, layout.getLineLeft(i));
            maxRight = Math.max(maxRight, layout.getLineRight(i));
          }

          // When every line is empty the span has no width and nothing is drawn.
          if (!(maxRight <= minLeft)) {
            // Top使用首行的top，bottom使用末行的bottom，保证各行垂直连贯
            float lineTop = layout.getLineTop(0);
            float lineBottom = layout.getLineBottom(lineCount - 1);
            // Each side extends by backgroundPadding, the space that updatePadding reserved for
            // it.
            backgroundRect.set(
            drawX + minLeft - backgroundPadding,
            drawY + lineTop - backgroundPadding,
            drawX + maxRight + backgroundPadding,
            drawY + lineBottom + backgroundPadding);
            canvas.drawRoundRect(backgroundRect, backgroundRadius, backgroundRadius, backgroundPaint);
          }
        } else {
          // 正常模式：按实际文本宽度逐行绘制 (默认)
          for (int i = 0; i < lineCount; i++) {
            float lineLeft = layout.getLineLeft(i);
            float lineRight = layout.getLineRight(i);
            if (lineRight <= lineLeft) {
              continue;
            }
            float lineTop = layout.getLineTop(i);
            float lineBottom = layout.getLineBottom(i);

            backgroundRect.set(
            drawX + lineLeft - backgroundPadding,
            drawY + lineTop - backgroundPadding,
            drawX + lineRight + backgroundPadding,
            drawY + lineBottom + backgroundPadding);
            canvas.drawRoundRect(backgroundRect, backgroundRadius, backgroundRadius, backgroundPaint);
          }
        }
      }
    }

    // 2. 绘制描边
    if (outlineWidth > 0f) {
      int originalColor = getCurrentTextColor();
      Paint paint = getPaint();
      Paint.Style originalStyle = paint.getStyle();
      float originalStroke = paint.getStrokeWidth();

      isDrawingOutline = true;
      try {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineWidth);
        
        // 绘制描边时剥离阴影层
        if (shadowEnabled) {
          // The stroke pass drops the shadow so that only the fill pass casts one.
          paint.clearShadowLayer();
        }

        setTextColor(outlineColor);
        super.onDraw(canvas);
      } finally {
        // Restoring in finally keeps the paint style and color intact even if drawing throws, so
        // the following fill pass uses the original settings.
        paint.setStyle(originalStyle);
        paint.setStrokeWidth(originalStroke);
        
        // 恢复阴影层
        if (shadowEnabled) {
          paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        setTextColor(originalColor);
        isDrawingOutline = false;
      }
    }

    // 3. 绘制前景文本
    super.onDraw(canvas);
  }
}
