/*
 * Sets top and bottom offsets for the rows of a vertical RecyclerView from each row's adapter
 * position and the item count.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical gap in dp between the rows of a vertical list. With withEnds the first row also gets
 * it above and the last row below.
 */
public class HFLinePaddingVerComDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean withEnds;

    public HFLinePaddingVerComDecoration(int spaceDp, boolean withEnds) {
        // The gap is converted once with the system display density, so no context is needed: 8dp
        // at density 3 is 24px.
        this.space = Math.round(Resources.getSystem().getDisplayMetrics().density * spaceDp);
        this.withEnds = withEnds;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without withEnds the first row gets no top gap, so gaps appear only between rows. With 3
        // rows and withEnds false, the tops are 0, s, s and there is no bottom gap.
        if (position > 0 || withEnds) {
            outRect.top = space;
        }
        // With withEnds the last row also gets a bottom gap; with 3 rows the tops are s, s, s and
        // row 2 gets bottom s.
        if (withEnds && position == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
