/*
 * Connects the identity-card upload layout to UploadIdentityCardActivity. The constructor fills
 * four view fields on the activity and attaches debounced click listeners. The two card images
 * route to onViewClick, and the post button and back control route to onViewClicked. It keeps each
 * clicked view so that unbind can remove its listener. unbind empties the fields and clears the
 * listeners, and it throws if called twice.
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

public class UploadIdentityCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  public UploadIdentityCardActivity target;

  /**
   * These four fields are kept only so that unbind can detach each listener.
   */
  public View viewIdentificationFront;

  public View viewIdentificationBack;

  public View viewPost;

  public View viewBack;

  @UiThread
  public UploadIdentityCardActivity_ViewBinding(final UploadIdentityCardActivity target,
      View source) {
    this.target = target;

    View view;
    // The title is a field only, so it gets no listener and no stored view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each card image is found once, cast into its field, and given a listener. Both sides share
    // onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_identification_front, "field 'mIvIdentificationFront' and method 'onViewClick'");
    target.mIvIdentificationFront = Utils.castView(view, R.id.iv_identification_front, "field 'mIvIdentificationFront'", ImageView.class);
    viewIdentificationFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identification_back, "field 'mIvIdentificationBack' and method 'onViewClick'");
    target.mIvIdentificationBack = Utils.castView(view, R.id.iv_identification_back, "field 'mIvIdentificationBack'", ImageView.class);
    viewIdentificationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The post button is both a field and a click target, routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'onViewClicked'");
    target.mTvPost = Utils.castView(view, R.id.tv_post, "field 'mTvPost'", TextView.class);
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has no field and is only a click target for onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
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
    UploadIdentityCardActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvIdentificationFront = null;
    target.mIvIdentificationBack = null;
    target.mTvPost = null;

    // Listeners are removed before the references are dropped, since they capture target.
    viewIdentificationFront.setOnClickListener(null);
    viewIdentificationFront = null;
    viewIdentificationBack.setOnClickListener(null);
    viewIdentificationBack = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
