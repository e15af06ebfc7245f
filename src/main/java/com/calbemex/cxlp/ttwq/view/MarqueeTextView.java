/*
 * Draws the text itself rather than relying on TextView's marquee. While scrolling is on, offset
 * grows by speed every frame, moving the start x left from the right edge, and it resets once the
 * text has fully left the view. setText restarts from the right edge, and setScroll(false) freezes
 * the text where it is.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text that scrolls right to left in a loop while scrolling is on. The text size is
 * in pixels and the speed in pixels per frame.
 */
public class MarqueeTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int speed = 1;
    private float offset;
    private boolean scrolling;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default size is 14sp converted with scaledDensity, so it follows the user's font
        // scale; setTextSize takes raw pixels instead.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScroll(boolean scroll) {
        scrolling = scroll;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height fits one line from ascent to descent plus vertical padding. The width comes
        // from the parent's spec, since the text scrolls instead of sizing the view.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically; ascent is negative, so with height 60, ascent -30 and
        // descent 8 the baseline is (60 + 30 - 8) / 2 = 41.
        float y = (getHeight() - fm.ascent - fm.descent) / 2f;
        float x = getWidth() - offset;
        canvas.drawText(text, x, y, paint);
        if (scrolling) {
            offset += speed;
            // The reset test uses this frame's x, so the text restarts at the right edge on the
            // frame after its end passes 0. With width 500, a 200px text and speed 2, x + 200 < 0
            // means the reset comes once offset passes 700.
            if (x + paint.measureText(text) < 0) {
                offset = 0;
            }
            // postInvalidateOnAnimation schedules the next frame on the display's vsync, which is
            // why speed is in pixels per frame. The loop continues only while scrolling stays
            // true.
            postInvalidateOnAnimation();
        }
    }
}
