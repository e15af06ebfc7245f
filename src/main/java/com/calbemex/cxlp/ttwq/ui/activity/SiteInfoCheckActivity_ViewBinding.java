/*
 * Connects SiteInfoCheckActivity to its inflated layout. Each of its 33 view fields is assigned by
 * looking up an id and checking the view's type, and the back container gets a click handler. The
 * back container's id, ll_back, is used only for its debounced click, which calls onViewClicked.
 * That view is kept in submitView so unbind can later remove the listener. unbind nulls every
 * field the constructor set and detaches the listener; it can run only once, and a second call
 * throws IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  public SiteInfoCheckActivity target;

  /**
   * Holds the view with id ll_back, so unbind can remove its click listener.
   */
  public View submitView;

  @UiThread
  public SiteInfoCheckActivity_ViewBinding(final SiteInfoCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id in the inflated layout and a view of the stated type; the quoted
    // text names the field in the error raised if either check fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTypeHurt = Utils.findRequiredViewAsType(source, R.id.tv_type_hurt, "field 'mTvTypeHurt'", TextView.class);
    target.mTvSite1 = Utils.findRequiredViewAsType(source, R.id.tv_site1, "field 'mTvSite1'", TextView.class);
    target.mIvUploadSite1 = Utils.findRequiredViewAsType(source, R.id.iv_upload_site1, "field 'mIvUploadSite1'", ImageView.class);
    // The row 1 grid, whose layout manager and adapter are attached later in initView through
    // setupRecycler; rows 2 to 7 below follow the same pattern.
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvSite2 = Utils.findRequiredViewAsType(source, R.id.tv_site2, "field 'mTvSite2'", TextView.class);
    target.mIvUploadSite2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_site2, "field 'mIvUploadSite2'", ImageView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvSite3 = Utils.findRequiredViewAsType(source, R.id.tv_site3, "field 'mTvSite3'", TextView.class);
    target.mIvUploadSite3 = Utils.findRequiredViewAsType(source, R.id.iv_upload_site3, "field 'mIvUploadSite3'", ImageView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvSite4 = Utils.findRequiredViewAsType(source, R.id.tv_site4, "field 'mTvSite4'", TextView.class);
    target.mIvUploadSite4 = Utils.findRequiredViewAsType(source, R.id.iv_upload_site4, "field 'mIvUploadSite4'", ImageView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'mRecycler4'", MaxRecyclerView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvSite5 = Utils.findRequiredViewAsType(source, R.id.tv_site5, "field 'mTvSite5'", TextView.class);
    target.mIvUpload5 = Utils.findRequiredViewAsType(source, R.id.iv_upload5, "field 'mIvUpload5'", ImageView.class);
    target.mRecycler5 = Utils.findRequiredViewAsType(source, R.id.recycler5, "field 'mRecycler5'", MaxRecyclerView.class);
    target.mTvSite6 = Utils.findRequiredViewAsType(source, R.id.tv_site6, "field 'mTvSite6'", TextView.class);
    target.mIvUpload6 = Utils.findRequiredViewAsType(source, R.id.iv_upload6, "field 'mIvUpload6'", ImageView.class);
    target.mRecycler6 = Utils.findRequiredViewAsType(source, R.id.recycler6, "field 'mRecycler6'", MaxRecyclerView.class);
    target.mTvSite7 = Utils.findRequiredViewAsType(source, R.id.tv_site7, "field 'mTvSite7'", TextView.class);
    target.mIvUpload7 = Utils.findRequiredViewAsType(source, R.id.iv_upload7, "field 'mIvUpload7'", ImageView.class);
    target.mRecycler7 = Utils.findRequiredViewAsType(source, R.id.recycler7, "field 'mRecycler7'", MaxRecyclerView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCompensatePrice = Utils.findRequiredViewAsType(source, R.id.tv_compensate_price, "field 'mTvCompensatePrice'", TextView.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureThree = Utils.findRequiredViewAsType(source, R.id.tv_signature_three, "field 'mTvSignatureThree'", TextView.class);
    // This is the section whose visibility the activity switches between GONE and VISIBLE
    // according to the record type.
    target.mLlSiteHurt = Utils.findRequiredViewAsType(source, R.id.ll_site_hurt, "field 'mLlSiteHurt'", LinearLayout.class);
    // Unlike the other views, ll_back is bound only for its click and assigned to no activity
    // field, so this object is the only holder of the reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked applies its own Util
    // check and finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoCheckActivity target = this.target;
    // A second unbind throws here, because the target reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity keeps no view
    // references after unbind.
    target.mTvTitle = null;
    target.mTvTypeHurt = null;
    target.mTvSite1 = null;
    target.mIvUploadSite1 = null;
    target.mRecycler1 = null;
    target.mTvSite2 = null;
    target.mIvUploadSite2 = null;
    target.mRecycler2 = null;
    target.mTvSite3 = null;
    target.mIvUploadSite3 = null;
    target.mRecycler3 = null;
    target.mTvSite4 = null;
    target.mIvUploadSite4 = null;
    target.mRecycler4 = null;
    target.mTvDescribe = null;
    target.mTvCar = null;
    target.mTvPhone = null;
    target.mTvCard = null;
    target.mTvSite5 = null;
    target.mIvUpload5 = null;
    target.mRecycler5 = null;
    target.mTvSite6 = null;
    target.mIvUpload6 = null;
    target.mRecycler6 = null;
    target.mTvSite7 = null;
    target.mIvUpload7 = null;
    target.mRecycler7 = null;
    target.mTvAccount = null;
    target.mTvCompensatePrice = null;
    target.mTvAccountTitle = null;
    target.mTvSignature = null;
    target.mTvSignatureThree = null;
    target.mLlSiteHurt = null;

    // The listener is removed through the kept view, since no activity field points to the ll_back
    // view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
