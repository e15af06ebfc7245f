/*
 * Builds a horizontal bar holding one white TextView and adds it to the top of the root view of
 * the view passed in, so it is visible as soon as makeSnackBar returns. It stays until dismiss is
 * called, which schedules its removal after the duration. The parent and the bar view are kept as
 * fields so the delayed removal knows which view to take out of which group.
 */
package com.calbemex.cxlp.ttwq.util.snackbartop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;

/**
 * A one-line notice shown at the top of the window as soon as it is made. Callers style it
 * through getView() (a horizontal SnackBarLayout holding the snackbar_text TextView).
 */
public class TopSnackBar {

    private final ViewGroup parent;
    private final SnackBarLayout view;
    private final int duration;

    /**
     * duration: -1 short, 0 long, or milliseconds.
     */
    public static TopSnackBar makeSnackBar(View view, String text, int duration) {
        // The root view is cast to ViewGroup. On an activity window this is the decor view, a
        // FrameLayout, which is why FrameLayout params with Gravity.TOP place the bar at the top.
        return new TopSnackBar((ViewGroup) view.getRootView(), text, duration);
    }

    private TopSnackBar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new SnackBarLayout(context);
        TextView textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // 12dp of padding on every side, together with the text height, sets the bar's height.
        int padding = ScreenUtil.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public View getView() {
        return view;
    }

    /**
     * Takes the bar away once its duration has passed.
     */
    public void dismiss() {
        // A duration above 0 is taken as milliseconds, 0 maps to 2750ms, and any negative value to
        // 1500ms; e.g. 4000 waits 4s and -1 waits 1.5s. The removal is posted on the bar's own
        // queue, so it runs on the UI thread.
        view.postDelayed(() -> parent.removeView(view), duration > 0 ? duration : duration == 0 ? 2750 : 1500);
    }

    public static class SnackBarLayout extends LinearLayout {

        /**
         * Children are centred vertically, so views that callers add through getView line up with
         * the text.
         */
        public SnackBarLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}
