/*
 * Binds WebPageVideoActivity's view fields by resource id from the given root view and wires the
 * back view's click to target.back(). unbind undoes both and may run only once; a second call
 * throws IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m7.imkfsdk.R;

public class WebPageVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as released.
   */
  public WebPageVideoActivity target;

  public View backView;

  @UiThread
  public WebPageVideoActivity_ViewBinding(final WebPageVideoActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so layout mismatches fail at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(view, 2131232137, "field 'mTvTitle'", TextView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(view, 2131231430, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(view, 2131231106, "field 'mLayout'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(view, 2131231555, "field 'mProgress'", ProgressBar.class);
    target.webSnowing = Utils.findRequiredViewAsType(view, 2131232237, "field 'webSnowing'", WebView.class);
    target.mContentView = Utils.findRequiredViewAsType(view, R.id.content_view, "field 'mContentView'", RelativeLayout.class);
    backView = Utils.findRequiredView(view, 2131231356, "method 'back'");
    // Debounced, so a burst of taps calls back() only once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutTitle = null;
    target.mLayout = null;
    target.mProgress = null;
    target.webSnowing = null;
    target.mContentView = null;

    // Drops the listener so the view no longer holds the activity through this binding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
