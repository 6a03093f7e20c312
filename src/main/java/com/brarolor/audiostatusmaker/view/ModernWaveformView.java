/*
 * Draws the audio waveform as rounded, evenly spaced bars mirrored around a center line, using the
 * data, scroll offset, selection bounds and playback position kept by WaveformView. Bars inside
 * the selection use the selected colour, the area outside the selection is shaded, and a playback
 * line marks the current position; the listener is told after each completed draw.
 */
package com.brarolor.audiostatusmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.brarolor.audiostatusmaker.R;

public class ModernWaveformView extends WaveformView {
    
    public final Paint selectedPaint;
    public final Paint unselectedPaint;
    public final Paint playbackPaint;
    public final Paint backgroundPaint;
    public final Paint centerLinePaint;
    public final Paint outsidePaint;
    
    public final int barWidth;
    public final int barGap;

    /**
     * Reused for every bar so that drawing allocates no rectangles.
     */
    public final RectF barRect = new RectF();
    
    public ModernWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Get screen density for dp-based sizing
        float density = context.getResources().getDisplayMetrics().density;
        
        // Bar sizing (dp-based)
        this.barWidth = Math.max(1, (int)(3f * density));   // Width: 3dp
        this.barGap = Math.max(1, (int)(1.5f * density));   // Gap: 1.5dp
        
        int selectedColor = context.getResources().getColor(R.color.waveform_selected_modern);
        int unselectedColor = context.getResources().getColor(R.color.waveform_unselected_modern);
        
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setStyle(Paint.Style.FILL);
        
        playbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playbackPaint.setColor(context.getResources().getColor(R.color.waveform_playback_modern));
        playbackPaint.setStrokeWidth(2f * density);
        
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.waveform_bottomsheet_bg));
        backgroundPaint.setStyle(Paint.Style.FILL);
        
        outsidePaint = new Paint();
        outsidePaint.setColor(0x40000000);
        outsidePaint.setStyle(Paint.Style.FILL);
        
        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLinePaint.setColor(0x1AFFFFFF);
        centerLinePaint.setStrokeWidth(1f);
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        if (audioData == null) return;
        
        // Line heights are computed on the first draw that needs them and kept afterwards.
        if (lineHeights == null) {
            computeLineHeights();
        }
        
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        
        canvas.drawRect(0, 0, measuredWidth, measuredHeight, backgroundPaint);
        
        // Calculate visible range
        int start = offset;
        // lineHeights holds one value per pixel column; ix is how many columns from offset onward
        // can be shown, capped at the width. With 1000 values, offset 300 and width 500, ix is
        // 500.
        int ix = lineHeights.length - start;
        int centerY = measuredHeight / 2;
        
        if (ix > measuredWidth) ix = measuredWidth;
        
        // Center line
        canvas.drawLine(0, centerY, measuredWidth, centerY, centerLinePaint);
        
        // Anti-aliased rounded bars
        int totalBarFormat = barWidth + barGap;
        float minHalfHeight = getContext().getResources().getDisplayMetrics().density * 2f;
        float cornerRadius = barWidth / 2f;
        
        // Bars step by barWidth + barGap columns; at density 2 that is 6 + 3 = 9, so bars start at
        // x = 0, 9, 18.
        for (int x = 0; x < ix; x += totalBarFormat) {
            // Average the samples covered by this bar
            int sum = 0;
            int count = 0;
            // Columns past ix or outside the array are left out of the average, so the last bar
            // can cover fewer columns.
            for (int w = 0; w < barWidth; w++) {
                if (x + w < ix) {
                    int idx = start + x + w;
                    if (idx >= 0 && idx < lineHeights.length) {
                        sum += lineHeights[idx];
                        count++;
                    }
                }
            }
            // value is a half-height; the bar reaches that far above and below centerY.
            float value = count > 0 ? ((float)sum / count) : 0;
            
            // Keep a minimum bar height
            if (value < minHalfHeight) value = minHalfHeight;
            
            // Color logic
            int absX = start + x + (barWidth / 2);
            boolean isSelected = (absX >= selectionStart && absX < selectionEnd);
            Paint paint = isSelected ? selectedPaint : unselectedPaint;
            
            // Draw dual-wave (Center Out) 
            float top = centerY - value;
            float bottom = centerY + value;
            
            RectF rect = barRect;
            rect.set(x, top, x + barWidth, bottom);
            
            // Draw rounded rect
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        
        // Out-of-range darkening
        int startX = selectionStart - start;
        int endX = selectionEnd - start;
        
        if (startX > 0) {
            canvas.drawRect(0, 0, Math.min(startX, measuredWidth), measuredHeight, outsidePaint);
        }
        
        if (endX < measuredWidth) {
            canvas.drawRect(Math.max(endX, 0), 0, measuredWidth, measuredHeight, outsidePaint);
        }
        
        // Playback line
        if (playbackPos >= start && playbackPos < start + ix) {
            canvas.drawLine(playbackPos - start, 0, playbackPos - start, measuredHeight, playbackPaint);
        }
        
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }
}
