/*
 * Runs AMap location updates every 30 seconds in high-accuracy mode and reports the position to
 * the server at most once per 90 seconds. startReporting stores the Context and then calls
 * startLocating, which creates or reuses the client, attaches MyLocationListener and starts
 * updates. Each successful fix updates the address and coordinate fields and caches city,
 * "lat,lon" and address in SpManager. It then calls uploadLocation unless the last report is too
 * recent. The two timestamps are shared state between the listener and the upload callbacks.
 * startReporting must run before fixes arrive, because the listener's SpManager calls use the
 * stored context.
 */
package com.calbemex.cxlp.ttwq.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.util.SpManager;

/**
 * 开启定位并定时上报位置的 Service
 */
public class LocationServiceReport extends Service {

    public AMapLocationClient locationClient = null;
    public MyLocationListener locationListener = new MyLocationListener();
    public AMapLocationClientOption locationOption = null;

    public String address;
    public double latitude;
    public double longitude;
    public Context context;


    /**
     * Filled by getInstance using double-checked locking, so repeated calls return the same
     * object.
     */
    public static LocationServiceReport instance;

    /**
     * Both timestamps are in milliseconds; lastReportTime starting at 0 lets the very first fix
     * upload immediately.
     */
    public long lastLocateTime = 0;//上次定位时间
    public long lastReportTime = 0;//上次上传定位时间

    public static LocationServiceReport getInstance() {
		if (instance == null) {
			synchronized (LocationServiceReport.class) {
				if (instance == null) {
					instance = new LocationServiceReport();
				}
			}
		}

		return instance;
	}


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * The client is stopped but kept, so a later startReporting can restart it without building a
     * new one.
     */
    public void stopReporting() {
        stopSelf();
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    //启动高德定位
    public final void startLocating() {
        if (locationClient == null) {
            try {
                // If the client cannot be created, nothing is started and locationClient stays
                // null, so the next call retries creation.
                locationClient = new AMapLocationClient(TwqApplication.appContext);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();

        locationOption.setMockEnable(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds, giving a fix every 30 seconds.
        locationOption.setInterval(30 * 1000);
        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    public void startReporting(Context context) {
        this.context = context;
        startLocating();
        // Runs startLocation again only when a client exists and reports it is not running.
        if (locationClient != null && !locationClient.isStarted())
            locationClient.startLocation();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != locationClient) {
            locationClient.unRegisterLocationListener(null);
            locationClient.onDestroy();
            // Clearing the reference makes a later startLocating build a fresh client instead of
            // reusing a destroyed one.
            locationClient = null;
        }
    }

    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The locate time is stamped for every callback, including failed ones, but only fixes
            // with error code 0 are used.
            lastLocateTime = System.currentTimeMillis();
            if (location != null && location.getErrorCode() == 0) {

                address = location.getAddress();
                latitude = location.getLatitude();//获取纬度
                longitude = location.getLongitude();//获取经度
                if (!TextUtils.isEmpty(location.getCity())) {
                    // A trailing "市" is stripped, so "北京市" is cached as "北京"; nothing is cached
                    // when the city is empty.
                    String city = location.getCity().replace("市", "").trim();
                    SpManager.getInstance(context).put("location_city", city);
                    SpManager.getInstance(context).put("location_location", location.getLatitude() + "," + location.getLongitude());
                    SpManager.getInstance(context).put("location_address", address);
                }


                // Example: a fix at 100 s after a report at 20 s gives 80 s, below 90 s, so it is
                // skipped; the next fix at 130 s gives 110 s and uploads.
                if (lastLocateTime - lastReportTime < 90 * 1000) {//上次上传还不到90s
                    return;
                }
                uploadLocation(address, latitude, longitude);
            }
        }
    }

    public final void uploadLocation(String address, double latitude, double longitude) {
        //上传服务器
        RequestUtil.postLocation(address, latitude, longitude, new MyObserver<CommentBean>(TwqApplication.application, false) {
            @Override
            public void onSuccess(CommentBean bean) {
                // Success and failure both stamp the report time, so a failed post also waits out
                // the 90-second window; the stamp is the response time, not the send time.
                lastReportTime = System.currentTimeMillis();
            }

            @Override
            public void onFailure(Throwable e) {
                lastReportTime = System.currentTimeMillis();
            }
        });
    }

}
