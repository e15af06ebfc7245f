/*
 * Shows one location, passed in the launching intent, on an AMap map view. start packs the LatLng
 * as an extra; initView reads it back and, from the PermissionHelper location callback, zooms in
 * and centers the camera on it. initData creates the map and obtains the AMap controller, which
 * moveToLocation and the locate button both need, so neither does anything while it is null. The
 * activity forwards the create, resume, pause, save and destroy lifecycle events to the map view.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;

/**
 * Description: 在地图上显示指定位置
 */

public class ShowMapActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextureMapView mMapView;
    public AMap aMap;
    public LatLng mLatLng;
    public ImageButton mIvLocationLocate;

    public static void start(Activity context, LatLng latLng) {
        Intent intent = new Intent(context, ShowMapActivity.class);
        // LatLng is Parcelable, which lets initView read it back with getParcelableExtra.
        intent.putExtra(AppConstant.LAT_LNG, latLng);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (mMapView != null) {
            // Passing the saved bundle lets the map view restore what onSaveInstanceState stored.
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.str_car_logo_car_location));
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if no extra was given, and then the callback below moves nothing.
            mLatLng = intent.getParcelableExtra(AppConstant.LAT_LNG);
        }
        PermissionHelper.requestLocation(() -> {
            //位置信息
            if (mLatLng != null) {
                moveToLocation(mLatLng);
            }
        });
    }

    /**
     * 移动到指定的位置
     *
     * @param latLng
     */
    public final void moveToLocation(LatLng latLng) {
        // The zoom is relative: zoomBy(3) raises the current level by three, so every call zooms
        // further in, and the center is then set without animation.
        if (aMap == null){
            return ;
        }
        //放大地图
        aMap.animateCamera(CameraUpdateFactory.zoomBy(3));
        //移动到指定位置
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        //不显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-100);
    }


    @Override
    public void bindListeners() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The locate button recenters on the intent's position without changing the zoom.
            case R.id.iv_location_locate:
                if (mLatLng != null && aMap != null) {
                    //定位
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                }
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
