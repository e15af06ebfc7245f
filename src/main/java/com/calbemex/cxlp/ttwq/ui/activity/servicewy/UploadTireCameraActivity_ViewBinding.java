/*
 * Connects UploadTireCameraActivity to its layout. The constructor looks up each view by ID and
 * stores it in the activity's fields. It attaches debouncing click listeners to the back and
 * publish views, and both send the click to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class UploadTireCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UploadTireCameraActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View publishView;

  @UiThread
  public UploadTireCameraActivity_ViewBinding(final UploadTireCameraActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup uses findRequiredViewAsType, and the quoted field name is what an error message
    // reports when the ID is missing.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mEtTextExplain2 = Utils.findRequiredViewAsType(source, R.id.et_text_explain2, "field 'mEtTextExplain2'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener limits repeated taps on top of the Util.isClickAllowed check in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UploadTireCameraActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mEtTextExplain1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mEtTextExplain2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
