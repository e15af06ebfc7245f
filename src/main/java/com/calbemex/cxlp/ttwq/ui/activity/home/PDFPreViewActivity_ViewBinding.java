/*
 * Connects PDFPreViewActivity to its layout through ButterKnife. The constructor fills the title
 * and PDFView fields and sends back-button clicks to onViewClicked. unbind clears those fields and
 * removes the listener.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.calbemex.cxlp.ttwq.R;

public class PDFPreViewActivity_ViewBinding implements Unbinder {
  public PDFPreViewActivity target;

  public View viewBack;

  @UiThread
  public PDFPreViewActivity_ViewBinding(final PDFPreViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The listener is ButterKnife's debouncing type, so quick repeated taps on back are merged
    // into one.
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
    PDFPreViewActivity target = this.target;
    // Clearing the target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mPdfView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
