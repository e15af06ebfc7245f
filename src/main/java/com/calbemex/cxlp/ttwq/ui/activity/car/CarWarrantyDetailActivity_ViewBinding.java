/*
 * ButterKnife binder for CarWarrantyDetailActivity. Its constructor assigns the title, scroll
 * view, image container, root layout and PDFView to the activity's package-private fields, and
 * routes back clicks to llBack. unbind nulls those fields and detaches the back listener, and it
 * throws if called a second time.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.calbemex.cxlp.ttwq.R;

public class CarWarrantyDetailActivity_ViewBinding implements Unbinder {
  private CarWarrantyDetailActivity target;

  private View llBackView;

  @UiThread
  public CarWarrantyDetailActivity_ViewBinding(final CarWarrantyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mNdScroll = Utils.findRequiredViewAsType(source, R.id.ndScroll, "field 'mNdScroll'", NestedScrollView.class);
    // The container id comes from a different R class than the other views, but it must still
    // resolve to a LinearLayout inside this layout, or the lookup throws.
    target.mContainer = Utils.findRequiredViewAsType(source, com.m7.imkfsdk.R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'llBack'");
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, on top of the
    // Util.isClickAllowed check inside llBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWarrantyDetailActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of nulling fields on an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mNdScroll = null;
    target.mContainer = null;
    target.mRlRoot = null;
    target.mPdfView = null;

    // Removing the listener stops the back view from keeping the activity reachable through the
    // anonymous click listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
