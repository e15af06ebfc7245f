package com.calbemex.cxlp.ttwq.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every row: sideDp left and right, topDp above it (the first row included).
 */
public class SimplePaddingTopIndexItemDecoration extends RecyclerView.ItemDecoration {
    private final int side;
    private final int top;

    public SimplePaddingTopIndexItemDecoration(int sideDp, int topDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.side = Math.round(density * sideDp);
        this.top = Math.round(density * topDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(side, top, side, 0);
    }
}
