/*
 * onMeasure measures every visible child against the parent's specs, then runs flow without
 * placing anything to get the height. onLayout runs the same flow and places the children, so both
 * passes wrap at the same points when the widths match. Margins count toward both line breaks and
 * positions, which is why only these MarginLayoutParams-based params are accepted and any others
 * are converted.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when the width is used up.
 */
public class FluidLayout extends ViewGroup {

    public FluidLayout(Context context) {
        super(context);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children get the layout's own specs with no width used, so each child may be as
                // wide as the whole layout.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // With an UNSPECIFIED width the spec size means nothing, so flow gets Integer.MAX_VALUE
        // and all children stay on one line.
        int height = flow(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width, false);
        // The width is the full spec size. resolveSize clamps the computed height under AT_MOST
        // and replaces it under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the final width, normally the measured width, so lines break where measurement
        // put them.
        flow(r - l, true);
    }

    /**
     * Walks the children in lines within width; places them when layout is set. Returns the
     * height used, padding included.
     */
    private int flow(int width, boolean layout) {
        // right is the furthest x a child's margin box may reach; the left and right padding are
        // excluded.
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > getPaddingLeft() test keeps at least one child per line, so a child wider
            // than the line sits alone and overflows rather than wrapping forever. Example: width
            // 300, no padding, children 120, 120 and 120 wide. The first two go at x=0 and x=120;
            // the third would end at 360 > 300, so it moves to x=0 on the next line.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                // The next line starts below the tallest child of the finished line.
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin, ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line's height is added here because the loop never adds it. With no visible
        // children the result is just the top plus bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when converting from any MarginLayoutParams, such as params copied from
        // a LinearLayout child.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
