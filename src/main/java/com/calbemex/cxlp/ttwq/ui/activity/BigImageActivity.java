/*
 * Shows a full-screen enlarged image that seems to grow out of a thumbnail's on-screen rectangle,
 * and shrinks back into it before the screen closes. The caller passes that rectangle and the
 * image URL as intent extras, and loadImageFromIntent copies them into fields. A one-shot pre-draw
 * listener in initView then turns them into the scale and offset fields once the ImageView has its
 * laid-out size. startEnterAnimation animates from those values to the identity pose, and
 * startExitAnimation animates back to them, with finish running only in its end action.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImageTouchListener;
import com.calbemex.cxlp.ttwq.util.AppConstant;

/**
 * 查看图片的 Activity
 */
public class BigImageActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout rootLayout;
    public ColorDrawable background;
    public ImageView imageView;

    /**
     * Top-left corner of the thumbnail on screen, read from the extras; stays 0 when the intent
     * has no extras.
     */
    public int screenLeft;
    public int screenTop;
    public int imageWidth; //截图的原始宽度
    public int imageHeight;

    /**
     * 动画中需要缩放的坐标
     */
    public float scaleX;
    /**
     * Ratio of thumbnail size to the ImageView's laid-out size, e.g. a 270-pixel-wide thumbnail
     * over a 1080-pixel-wide view gives 0.25.
     */
    public float scaleY;
    /**
     * Thumbnail corner minus view corner on screen, e.g. thumbnail at x 100 and view at x 0 gives
     * 100; used as the translation that puts the scaled view over the thumbnail.
     */
    public int offsetX;
    public int offsetY;


    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.ll_root);
        imageView = findViewById(R.id.img_souce);

        // Must follow the findViewById calls, because it sets the background on rootLayout and
        // loads into imageView.
        loadImageFromIntent();

        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call, so the offsets and scales come from the first
                // laid-out size only; returning true lets that frame draw, already in the
                // thumbnail pose set by startEnterAnimation.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                offsetX = screenLeft - location[0]; //x偏移量
                offsetY = screenTop - location[1]; //y偏移量

                //计算图片的缩放量
                scaleX = (float) imageWidth / imageView.getWidth();
                scaleY = (float) imageHeight  / imageView.getHeight();

                //入场动画，过程中不允许触摸图片
                startEnterAnimation(new Runnable() {
                    @Override
                    public void run() {
                        //获取imageview的Matrix
                        Matrix savedMatrix = new Matrix(imageView.getImageMatrix());
                        imageView.setImageMatrix(savedMatrix);
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);

                        //入场动画结束后才设置可拖动
                        imageView.setOnTouchListener(new ImageTouchListener());
                    }
                });
                return true;
            }
        });
    }

    public final void loadImageFromIntent() {
        background = new ColorDrawable(ContextCompat.getColor(this, R.color.colorBlack));
        rootLayout.setBackground(background);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            screenTop = extras.getInt(AppConstant.IMAGE_TOP);
            screenLeft = extras.getInt(AppConstant.IMAGE_LEFT);
            imageWidth = extras.getInt(AppConstant.IMAGE_WIDTH);
            imageHeight = extras.getInt(AppConstant.IMAGE_HEIGHT);
            String bitUrl = extras.getString(AppConstant.IMAGE_URL);
            Glide.with(this).load(bitUrl).into(imageView);
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void bindListeners() {

    }

    /**
     * 点击返回的时候需要运行的动画
     *
     * 注意不要调用 super 方法
     */
    @Override
    public void onBackPressed() {
        // No super call; finish runs only from the exit animation's end action so the shrink is
        // seen, and the zero transition keeps a system animation from playing over it.
        startExitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0); // 取消动画
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_souce) {
            // Turned off so a second tap during the 150 ms animation cannot start another exit.
            v.setClickable(false);
            startExitAnimation(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0); // 取消动画
                }
            });
        }
    }

    /**
     * 默认的开启动画
     *
     * @param endAction 动画结束时需要执行的动作
     */
    public void startEnterAnimation(Runnable endAction) {
        // With the pivot at the top-left corner, scaling by scaleX and scaleY and then translating
        // by the offsets lands the view exactly on the thumbnail rectangle.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setScaleX(scaleX);
        imageView.setScaleY(scaleY);
        imageView.setTranslationX(offsetX);
        imageView.setTranslationY(offsetY);

        //显示动画
        DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
        imageView.animate().setDuration(150).scaleX(1).scaleY(1).
                translationX(0).translationY(0).
                setInterpolator(sDecelerator).
                withEndAction(endAction);

        //背景动画
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(background, "alpha", 0, 255);
        bgAnim.setDuration(150);
        bgAnim.start();
    }

    /**
     * 默认的退场动画
     *
     * @param endAction 动画结束时需要执行的动作
     */
    public void startExitAnimation(final Runnable endAction) {
        AccelerateInterpolator sInterpolator = new AccelerateInterpolator();
        imageView.animate().setDuration(150).scaleX(scaleX).scaleY(scaleY).
                translationX(offsetX).translationY(offsetY).
                setInterpolator(sInterpolator).
                withEndAction(endAction);
    }
}
