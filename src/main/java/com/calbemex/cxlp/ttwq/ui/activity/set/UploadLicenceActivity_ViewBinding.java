/*
 * Connects the layout's views to UploadLicenceActivity's fields and routes their clicks, then
 * undoes that in unbind. The constructor looks up each id in source, casts it, and stores it in
 * the target. It also keeps its own reference to every clickable view so unbind can remove the
 * listener later. Clicks on the four image slots go to onUpload, and clicks on the two upload text
 * views and on the back view go to onViewClicked.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.calbemex.cxlp.ttwq.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadLicenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  public UploadLicenceActivity target;

  /**
   * These view references are kept only so unbind can clear their click listeners.
   */
  public View driveHView;

  public View driveSView;

  public View imgUpload1View;

  public View travelHView;

  public View travelSView;

  public View imgUpload2View;

  public View backView;

  @UiThread
  public UploadLicenceActivity_ViewBinding(final UploadLicenceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or has the wrong type, the lookup fails with an exception naming the
    // field, rather than leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drive_h, "field 'mIvDriveH' and method 'onUpload'");
    target.mIvDriveH = Utils.castView(view, R.id.iv_drive_h, "field 'mIvDriveH'", ImageView.class);
    this.driveHView = view;
    // DebouncingOnClickListener forwards the clicked view, so onUpload can switch on its id to
    // pick the slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drive_s, "field 'mIvDriveS' and method 'onUpload'");
    target.mIvDriveS = Utils.castView(view, R.id.iv_drive_s, "field 'mIvDriveS'", ImageView.class);
    this.driveSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_upload_1, "field 'mTvImgUpload1' and method 'onViewClicked'");
    target.mTvImgUpload1 = Utils.castView(view, R.id.tv_img_upload_1, "field 'mTvImgUpload1'", TextView.class);
    this.imgUpload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_travel_h, "field 'mIvTravelH' and method 'onUpload'");
    target.mIvTravelH = Utils.castView(view, R.id.iv_travel_h, "field 'mIvTravelH'", ImageView.class);
    this.travelHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_travel_s, "field 'mIvTravelS' and method 'onUpload'");
    target.mIvTravelS = Utils.castView(view, R.id.iv_travel_s, "field 'mIvTravelS'", ImageView.class);
    this.travelSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_upload_2, "field 'mTvImgUpload2' and method 'onViewClicked'");
    target.mTvImgUpload2 = Utils.castView(view, R.id.tv_img_upload_2, "field 'mTvImgUpload2'", TextView.class);
    this.imgUpload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the target; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadLicenceActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to the views.
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mTvTitle1 = null;
    target.mIvDriveH = null;
    target.mIvDriveS = null;
    target.mTvImgUpload1 = null;
    target.mTvTitle2 = null;
    target.mIvTravelH = null;
    target.mIvTravelS = null;
    target.mTvImgUpload2 = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    driveHView.setOnClickListener(null);
    driveHView = null;
    driveSView.setOnClickListener(null);
    driveSView = null;
    imgUpload1View.setOnClickListener(null);
    imgUpload1View = null;
    travelHView.setOnClickListener(null);
    travelHView = null;
    travelSView.setOnClickListener(null);
    travelSView = null;
    imgUpload2View.setOnClickListener(null);
    imgUpload2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
