/*
 * Fluent helper that styles a TopSnackBar. make creates the bar and sets a dark background, and
 * each setter returns this so calls can be chained. The bar is held in a static weak reference, so
 * every wrapper acts on the most recently made bar. Each setter returns without effect once that
 * bar is gone or was never made. Setters find the message TextView by R.id.snackbar_text and rely
 * on the bar's view using LinearLayout and margin layout parameters.
 */
package com.calbemex.cxlp.ttwq.util;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import com.calbemex.cxlp.ttwq.util.snackbartop.TopSnackBar;
import com.m7.imkfsdk.R;

import java.lang.ref.WeakReference;

public class SnackbarUtils {

    /**
     * Assigning the static field redirects every existing wrapper to this bar.
     */
    public SnackbarUtils(@Nullable WeakReference<TopSnackBar> snackbarRef) {
        SnackbarUtils.snackbarRef = snackbarRef;
    }

    public TopSnackBar getSnackbar() {

        // Returns null when no reference was set or the bar has been garbage-collected, which
        // makes the setters skip their work.
        if (snackbarRef == null || snackbarRef.get() == null) {
            return null;
        }

        return snackbarRef.get();
    }

    @Nullable
    public static WeakReference<TopSnackBar> snackbarRef;

    public static SnackbarUtils make(View view, String text) {

        SnackbarUtils snackbarUtils = new SnackbarUtils(new WeakReference<>(TopSnackBar.makeSnackBar(view, text, -1)));

        // Opaque dark gray (alpha FF) is applied as the default background.
        snackbarUtils.setBackgroundColor(0xFF323232);
        return snackbarUtils;
    }

    public SnackbarUtils setBackgroundColor(@ColorInt int color) {

        if (getSnackbar() != null) {
            getSnackbar().getView().setBackgroundColor(color);
        }
        return this;
    }

    public SnackbarUtils setTextColor(@ColorInt int color) {

        if (getSnackbar() == null)
            return this;

        TextView textView = getSnackbar().getView().findViewById(R.id.snackbar_text);

        textView.setTextColor(color);

        return this;
    }

    /**
     * A resource that fails to load is left as null, so that side gets no icon instead of an
     * exception.
     */
    public SnackbarUtils setIcons(@DrawableRes @Nullable Integer leftIconRes, @DrawableRes @Nullable Integer rightIconRes) {
        if (getSnackbar() == null)
            return this;

        Drawable startDrawable = null;
        if (leftIconRes != null) {
            try {
                startDrawable = getSnackbar().getView().getResources().getDrawable(leftIconRes);
            } catch (Exception ignored) {
            }
        }
        Drawable endDrawable = null;
        if (rightIconRes != null) {
            try {
                endDrawable = getSnackbar().getView().getResources().getDrawable(rightIconRes);
            } catch (Exception ignored) {
            }
        }

        return applyIconDrawables(startDrawable, endDrawable);
    }

    public SnackbarUtils applyIconDrawables(@Nullable Drawable startDrawable, @Nullable Drawable endDrawable) {
        if (getSnackbar() == null)
            return this;
        TextView textView = getSnackbar().getView()
                .findViewById(R.id.snackbar_text);

        // This cast assumes the text view sits in a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) textView.getLayoutParams();

        // Weight 0 keeps the text at its own size, so the weight-1 Space added below takes the
        // leftover width.
        textView.setLayoutParams(new LinearLayout.LayoutParams(oldParams.width, oldParams.height, 0f));

        // Icon gap is two thirds of the left padding using integer math, so 24px gives 16px.
        textView.setCompoundDrawablePadding(2 * textView.getPaddingLeft() / 3);

        int textSize = (int) textView.getTextSize();

        if (startDrawable != null) {
            // The start icon becomes a square of its minimum width, and the end icon a square the
            // size of the text.
            startDrawable.setBounds(0, 0, (startDrawable.getMinimumWidth()), (startDrawable.getMinimumWidth()));
        }
        if (endDrawable != null) {
            endDrawable.setBounds(0, 0, textSize, textSize);
        }

        textView.setCompoundDrawables(startDrawable, null, endDrawable, null);

        // Text size is set to 16sp on the paint, and left padding to 100dp, replacing the earlier
        // padding.
        textView.getPaint().setTextSize(ScreenUtil.sp2px(getSnackbar().getView().getContext(), 16));

        textView.setPadding(ScreenUtil.dp2px(getSnackbar().getView().getContext(), 100), 0, 0, 0);

        //文本居中
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        ((TopSnackBar.SnackBarLayout) getSnackbar().getView()).addView(new Space(getSnackbar().getView().getContext()), 1, layoutParams);

        return this;
    }

    public SnackbarUtils setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {

        if (getSnackbar() == null)
            return this;

        // This cast assumes the bar's layout parameters support margins.
        ViewGroup.LayoutParams layoutParams = getSnackbar().getView().getLayoutParams();

        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        getSnackbar().getView().setLayoutParams(layoutParams);

        return this;
    }

    /**
     * Only GradientDrawable and ColorDrawable backgrounds can be converted; any other type returns
     * null, so setCornerRadius changes nothing.
     */
    public final GradientDrawable toGradientDrawable(Drawable drawable) {
        if (drawable instanceof GradientDrawable) return (GradientDrawable) drawable;

        if (drawable instanceof ColorDrawable) {

            int color = ((ColorDrawable) drawable).getColor();

            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(color);

            return gradientDrawable;

        }

        return null;
    }

    //设置圆角
    public SnackbarUtils setCornerRadius(float px) {
        if (getSnackbar() == null)
            return this;

        GradientDrawable gradientDrawable = toGradientDrawable(getSnackbar().getView().getBackground());

        if (gradientDrawable != null) {
            // A radius of zero or less falls back to 12 pixels.
            gradientDrawable.setCornerRadius(px <= 0f ? 12f : px);
            getSnackbar().getView().setBackgroundDrawable(gradientDrawable);
        }

        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public SnackbarUtils centerText() {
        // Below API 17 setTextAlignment does not exist, so the call is skipped there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || getSnackbar() == null)
            return this;

        TextView textView = getSnackbar().getView().findViewById(R.id.snackbar_text);


        textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        textView.setGravity(Gravity.CENTER);

        return this;

    }

    public void dismiss() {
        if (getSnackbar() != null)
            getSnackbar().dismiss();
    }
}
