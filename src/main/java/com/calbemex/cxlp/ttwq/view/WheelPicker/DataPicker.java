package com.calbemex.cxlp.ttwq.view.WheelPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel per column of data, a title and cancel/confirm buttons. Confirm
 * hands the listener the chosen index and text of every column.
 */
public class DataPicker {

    public interface OnDataPickListener {
        void onDataPicked(int[] indexes, List<String> values, List<List<String>> data);
    }

    /**
     * initIndexes gives the row first shown in each column; null starts every column at row 0.
     */
    public static void show(Context context, int[] initIndexes, List<List<String>> data, PickOption option, OnDataPickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (option.backgroundRes != 0) {
            root.setBackgroundResource(option.backgroundRes);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, option.cancelText, option.cancelTextColor, option.titleTextSize);
        TextView title = barText(context, option.titleText, option.titleTextColor, option.titleTextSize);
        TextView confirm = barText(context, option.confirmText, option.confirmTextColor, option.titleTextSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        List<Wheel> wheelList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            int start = initIndexes != null && i < initIndexes.length ? initIndexes[i] : 0;
            Wheel wheel = new Wheel(context, data.get(i), start, option);
            wheelList.add(wheel);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            int[] indexes = new int[wheelList.size()];
            List<String> values = new ArrayList<>();
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = wheelList.get(i).selected();
                values.add(data.get(i).isEmpty() ? null : data.get(i).get(indexes[i]));
            }
            dialog.dismiss();
            listener.onDataPicked(indexes, values, data);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView barText(Context context, String text, int color, int sizePx) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * One column: rows scroll under a fixed centre line and settle on the nearest row.
     */
    private static class Wheel extends View {
        private final List<String> items;
        private final PickOption option;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final OverScroller scroller;
        private final Drawable divider;
        private final int rowHeight;
        private VelocityTracker tracker;
        private float offset;
        private float lastY;

        Wheel(Context context, List<String> items, int start, PickOption option) {
            super(context);
            this.items = items;
            this.option = option;
            scroller = new OverScroller(context);
            paint.setTextSize(option.itemTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            divider = option.dividerDrawableRes != 0 ? ContextCompat.getDrawable(context, option.dividerDrawableRes) : null;
            rowHeight = option.itemHeight > 0 ? option.itemHeight
                    : Math.round(paint.getFontSpacing()) + option.itemSpace + 2 * option.itemPaddingVertical;
            offset = Math.max(0, Math.min(start, items.size() - 1)) * rowHeight;
        }

        int selected() {
            return Math.max(0, Math.min(items.size() - 1, Math.round(offset / rowHeight)));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rowHeight * option.visibleItemCount);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float center = getHeight() / 2f;
            int top = Math.round(center - rowHeight / 2f), bottom = top + rowHeight;
            if (divider != null) {
                int h = Math.max(1, divider.getIntrinsicHeight());
                divider.setBounds(0, top - h, getWidth(), top);
                divider.draw(canvas);
                divider.setBounds(0, bottom, getWidth(), bottom + h);
                divider.draw(canvas);
            } else {
                paint.setColor(option.dividerColor);
                canvas.drawLine(0, top, getWidth(), top, paint);
                canvas.drawLine(0, bottom, getWidth(), bottom, paint);
            }
            int selected = selected();
            float textWidth = getWidth() - 2f * option.itemPaddingHorizontal;
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < items.size(); i++) {
                float y = center + i * rowHeight - offset;
                if (y < -rowHeight || y > getHeight() + rowHeight) {
                    continue;
                }
                paint.setColor(i == selected ? option.selectedItemTextColor : option.itemTextColor);
                CharSequence text = TextUtils.ellipsize(items.get(i), paint, textWidth, TextUtils.TruncateAt.END);
                canvas.drawText(text, 0, text.length(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (tracker == null) {
                tracker = VelocityTracker.obtain();
            }
            tracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    scroller.forceFinished(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracker.computeCurrentVelocity(1000);
                    scroller.fling(0, Math.round(offset), 0, -Math.round(tracker.getYVelocity()), 0, 0, 0, maxOffset());
                    tracker.recycle();
                    tracker = null;
                    postInvalidateOnAnimation();
                    break;
            }
            lastY = event.getY();
            return true;
        }

        private int maxOffset() {
            return Math.max(0, items.size() - 1) * rowHeight;
        }

        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                if (scroller.isFinished()) {
                    int target = selected() * rowHeight;
                    if (target != Math.round(offset)) {
                        scroller.startScroll(0, Math.round(offset), 0, target - Math.round(offset), 200);
                    }
                }
                postInvalidateOnAnimation();
            }
        }
    }
}
