package com.calbemex.cxlp.ttwq.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * <p>
 * Android 键盘顶起布局的问题
 * </P>
 */
public class AndroidBug5497Workaround {

    /**
     * 初始布局时View的高度
     */
    public int originalHeight;
    // To use this class, simply invoke assist() on an Activity that already has its content view set.

    public View contentView;
    public int statusBarHeight;
    public FrameLayout.LayoutParams contentParams;

    /**
     * 前一次的高度
     */
    public int previousVisibleHeight;

    /**
     * 初始化 Layout 是否尚未完成
     */
    public boolean initialLayoutPending = true;

    /**
     * Must run after setContentView: it takes child 0 of android.R.id.content and casts that
     * child's layout params to FrameLayout params.
     */
    public AndroidBug5497Workaround(Activity activity) {
        // when our container Activity changes its layout,
        // we need to know about it and adjust our contentView
        // appropriately
        // to make things easier,
        // we use the child at index zero here
        final int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 if the dimen is absent, and getDimensionPixelSize then throws.
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first layout pass records originalHeight. It is restored whenever the
                // keyboard is judged hidden.
                if (initialLayoutPending) {
                    // At this point, the layout params have been adjusted for the soft keyboard properly,
                    // so it is time to set our original height
                    originalHeight = contentView.getHeight();
                    initialLayoutPending = false;
                }

                adjustContentHeightIfChanged();
            }
        });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 调整高度, 系统 Layout 已经完成
     */
    public final void adjustContentHeightIfChanged() {
        // 当前显示的高度
        int currentVisibleHeight = computeVisibleHeight();
        // previousVisibleHeight starts at 0, so the first pass always adjusts. After that,
        // requestLayout runs only when the visible height actually changes, so the layout pass it
        // triggers finds nothing new.
        if (currentVisibleHeight != previousVisibleHeight) {
            int heightDiff = contentView.getRootView().getHeight() - currentVisibleHeight;
            // 被遮挡的高度超过屏幕高度的1/4, 认为键盘已弹出
            int ratio = 4;
            // Example: root 2000, visible 1200, diff 800 > 2000/4 = 500, so the keyboard counts as
            // open. On KitKat and later with a status bar of 60, the height becomes 2000 - 800 +
            // 60 = 1260.
            if (heightDiff > (contentView.getRootView().getHeight() / ratio)) {
                // 表示的键盘打开了的
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentView.getRootView().getHeight()- heightDiff + statusBarHeight;
                }else {
                    contentParams.height = contentView.getRootView().getHeight()- heightDiff;
                }
            } else {
                // keyboard probably just became hidden
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    /**
     * 计算显示的(可以看见的)
     */
    public final int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * The instance is not kept here. The registered layout listener is what holds a reference to
     * it.
     */
    public static void assist(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

}
