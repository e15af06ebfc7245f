/*
 * Full-screen image viewer that reads a start position and a list of ImgOptionEntity items from
 * the intent, builds one PhotoView per item and pages through them with a ViewPager. The current
 * photo grows from its thumbnail's on-screen rectangle into place, and shrinks back into it on
 * exit. The thumb fields hold the rectangle of the selected item and are refreshed in initImages
 * and onPageSelected. The translate and scale fields are recomputed from that rectangle and the
 * photo's screen location just before each animation. Entry runs once on the first pre-draw; exit
 * runs on back press or any tap, then finishes with no system transition.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.view.PicViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:查看大图页面
 */
public class PhotosShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.imgListVp)
    public PicViewPager imgListVp;
    @BindView(R.id.imageNumTv)
    public TextView imageNumTv;
    @BindView(R.id.bgRl)
    public RelativeLayout bgRl;

    /**
     * Built in the same order as imageItems, so a pager position indexes both lists alike, and the
     * adapter serves these same views.
     */
    private List<PhotoView> photoViews;
    private PhotoView currentPhoto;
    private ArrayList<ImgOptionEntity> imageItems;
    /**
     * Background of bgRl whose alpha goes from 0 to 255 during the entry animation, fading in
     * behind the growing photo.
     */
    private ColorDrawable backgroundDrawable;
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos_show;
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        ImmersionBarUtil.applyImmersionBar(this);
        backgroundDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.bg));
        bgRl.setBackground(backgroundDrawable);
        initImages();
    }

    /**
     * Thumbnail rectangle in screen coordinates, and the offset and scale mapping the full photo
     * onto it; e.g. thumb at left 40, top 300, width 200 with the photo at (0,0), 1080 wide gives
     * translateX 40, translateY 300, scaleX about 0.185.
     */
    private int thumbLeft, thumbTop, thumbWidth, thumbHeight, translateX, translateY;
    private float scaleX, scaleY;

    private void initImages() {
        photoViews = new ArrayList<>();
        // The position must be a valid index into the list whenever the list is non-empty, since
        // it is used directly below and in photoViews.
        currentPosition = getIntent().getIntExtra("position", 0);
        imageItems = getIntent().getParcelableArrayListExtra("urls");
        if (imageItems != null && !imageItems.isEmpty()) {
            ImgOptionEntity enrity = imageItems.get(currentPosition);
            thumbTop = enrity.getTop();
            thumbLeft = enrity.getLeft();
            thumbWidth = enrity.getWidth();
            thumbHeight = enrity.getHeight();
            // One-based counter: position 2 of a 5-item list shows "3/5".
            imageNumTv.setText((currentPosition + 1) + "/" + imageItems.size());
            for (int i = 0; i < imageItems.size(); i++) {
                addPhotoView(imageItems.get(i).getImgUrl());
            }

            if (imageItems.size() == 1){
                imageNumTv.setVisibility(View.GONE);
            }else {
                imageNumTv.setVisibility(View.VISIBLE);
            }
        }
        PhotosShowActivity.ImageListAdapter  imgListAdapter = new ImageListAdapter();
        imgListVp.setAdapter(imgListAdapter);
        imgListVp.setOnPageChangeListener(this);
        imgListVp.setCurrentItem(currentPosition);
        // photoViews is empty when no urls arrived; currentPhoto then stays null and onBackPressed
        // just finishes.
        if (!photoViews.isEmpty()) {
            currentPhoto = photoViews.get(currentPosition);
            // Size and screen location are only valid after layout, so the measurements are taken
            // in the first pre-draw, and the listener removes itself so the entry animation runs
            // once.
            currentPhoto.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    currentPhoto.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    currentPhoto.getLocationOnScreen(location);
                    translateX = thumbLeft - location[0];
                    translateY = thumbTop - location[1];
                    scaleX = (float) thumbWidth / currentPhoto.getWidth();
                    scaleY = (float) thumbHeight / currentPhoto.getHeight();
                    animateIn(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    // Returning true lets this first frame draw, now starting from the
                    // thumbnail-sized state set by animateIn.
                    return true;
                }
            });
        }
    }

    @Override
    public void bindListeners() {

    }

    private void addPhotoView(String url) {
        PhotoView photoView = new PhotoView(this);
        GlideUtil.loadImageDefault(this, url, photoView);
        // A tap on the image or outside it acts like back, so it also plays the exit animation.
        photoView.setOnClickListener(v -> PhotosShowActivity.this.onBackPressed());
        photoView.setOnOutsidePhotoTapListener(photoView1 -> PhotosShowActivity.this.onBackPressed());
        photoViews.add(photoView);
    }

    @Override
    public void onBackPressed() {
        if (currentPhoto == null) {
            finish();
            return;
        }
        // Remeasured here because the user may have swiped, changing both the thumb rectangle and
        // the photo being shown.
        int[] location = new int[2];
        currentPhoto.getLocationOnScreen(location);
        translateX = thumbLeft - location[0];
        translateY = thumbTop - location[1];
        scaleX = (float) thumbWidth / currentPhoto.getWidth();
        scaleY = (float) thumbHeight / currentPhoto.getHeight();
        animateOut(new Runnable() {
            @Override
            public void run() {
                PhotosShowActivity.this.finish();
                // Suppresses the window exit transition so the shrink animation is the last thing
                // visible.
                PhotosShowActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switches the photo later animated by onBackPressed to the newly selected page.
        currentPhoto = photoViews.get(position);
        if (imageItems != null && !imageItems.isEmpty()) {
            ImgOptionEntity enrity = imageItems.get(position);
            thumbTop = enrity.getTop();
            thumbLeft = enrity.getLeft();
            thumbWidth = enrity.getWidth();
            thumbHeight = enrity.getHeight();
            imageNumTv.setText((position + 1) + "/" + imageItems.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pivot at top-left makes the translation equal the movement of the photo's top-left corner;
     * resets to full size, then accelerates over 150 ms onto the thumb rectangle, leaving the
     * background as it is.
     */
    private void animateOut(Runnable endAction) {
        currentPhoto.setPivotX(0);
        currentPhoto.setPivotY(0);
        currentPhoto.setScaleX(1);
        currentPhoto.setScaleY(1);
        currentPhoto.setTranslationX(0);
        currentPhoto.setTranslationY(0);
        Interpolator interpolator = new AccelerateInterpolator();
        currentPhoto.animate().setDuration(150)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(translateX)
                .translationY(translateY)
                .setInterpolator(interpolator)
                .withEndAction(endAction);
    }

    /**
     * Inverse of animateOut: starts at the thumb rectangle and decelerates to normal size and
     * position, while the background alpha animates in parallel over the same 150 ms.
     */
    private void animateIn(Runnable endAction) {
        currentPhoto.setPivotX(0);
        currentPhoto.setPivotY(0);
        currentPhoto.setScaleX(scaleX);
        currentPhoto.setScaleY(scaleY);
        currentPhoto.setTranslationX(translateX);
        currentPhoto.setTranslationY(translateY);
        Interpolator interpolator = new DecelerateInterpolator();
        currentPhoto.animate().setDuration(150)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(interpolator)
                .withEndAction(endAction);
        // Animates the drawable's int alpha property through its setAlpha setter.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        bgAnim.setDuration(150);
        bgAnim.start();
    }

    /**
     * Pages are the prebuilt PhotoViews: instantiateItem returns the view itself, so
     * isViewFromObject compares identity, and destroyItem only detaches the view, keeping it and
     * its loaded image in photoViews for reuse.
     */
    public class ImageListAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews.get(position));
        }
    }
}
