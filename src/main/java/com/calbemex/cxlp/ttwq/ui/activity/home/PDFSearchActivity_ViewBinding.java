/*
 * Wires a PDFSearchActivity's views to its fields and click handler. The constructor looks up the
 * title, list and extension views in the given source view. It also sets debounced click listeners
 * on two views, and both listeners call onViewClicked. The listened views are kept in fields so
 * that unbind can detach their listeners and clear the target.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class PDFSearchActivity_ViewBinding implements Unbinder {
  public PDFSearchActivity target;

  public View view2131231930;

  public View view2131231356;

  @UiThread
  public PDFSearchActivity_ViewBinding(final PDFSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvPdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'mRvPdf'", RecyclerView.class);
    // One lookup feeds both the field and the click listener, and the description names both uses
    // for the error a missing view raises.
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
    target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up only to attach the listener and is never stored on the target.
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFSearchActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvPdf = null;
    target.mTvExtension = null;

    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
  }
}
