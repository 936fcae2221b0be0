/*
 * Caps a RecyclerView's measured height at 40% of the display height by rewriting the height spec
 * before the normal measure runs.
 */
package com.dj.conslehome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than 40% of the screen height; a longer list scrolls inside it.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.4f);
        // An UNSPECIFIED spec, or a bound above the cap, becomes AT_MOST the cap. On a 2000 px
        // screen the cap is 800, so a 1200 px bound becomes AT_MOST 800 while a 500 px bound stays
        // as given.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
