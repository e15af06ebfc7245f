/*
 * Binds ShowMapActivity's title, map view and locate button by id, and routes clicks on the locate
 * button and the ib_back view to onViewClicked through debouncing listeners. The binding keeps
 * both clicked views so unbind can remove their listeners after nulling the activity's fields, and
 * unbind throws if it is called twice.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.calbemex.cxlp.ttwq.R;

public class ShowMapActivity_ViewBinding implements Unbinder {
  public ShowMapActivity target;

  public View ivLocationLocateView;

  public View ibBackView;

  @UiThread
  public ShowMapActivity_ViewBinding(final ShowMapActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_locate, "field 'mIvLocationLocate' and method 'onViewClicked'");
    // castView fails at bind time if iv_location_locate is not an ImageButton.
    target.mIvLocationLocate = Utils.castView(view, R.id.iv_location_locate, "field 'mIvLocationLocate'", ImageButton.class);
    ivLocationLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back has no activity field, only a listener, so this view is kept solely so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    ShowMapActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mMapView = null;
    target.mIvLocationLocate = null;

    ivLocationLocateView.setOnClickListener(null);
    ivLocationLocateView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
