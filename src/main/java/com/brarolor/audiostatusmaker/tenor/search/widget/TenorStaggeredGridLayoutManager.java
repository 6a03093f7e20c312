/*
 * StaggeredGridLayoutManager with item prefetch switched off in both constructors; the no-argument
 * one lays items out in two spans with orientation 1, the vertical constant of
 * StaggeredGridLayoutManager.
 */
package com.brarolor.audiostatusmaker.tenor.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TenorStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public TenorStaggeredGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        setItemPrefetchEnabled(false);
    }

    public TenorStaggeredGridLayoutManager() {
        super(2, 1);
        setItemPrefetchEnabled(false);
    }
}
