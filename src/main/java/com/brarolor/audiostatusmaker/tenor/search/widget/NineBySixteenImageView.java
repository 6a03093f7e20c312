/*
 * Image view whose height is always set to 0.5625 (9/16) of its measured width, after normal
 * measuring; a width of 320 px yields a height of 180 px.
 */
package com.brarolor.audiostatusmaker.tenor.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NineBySixteenImageView extends AppCompatImageView {
    public NineBySixteenImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        float f = 0.5625f * measuredWidth;
        setMeasuredDimension(measuredWidth, (int) f);
    }
}
