/*
 * Application class that publishes the application context, the application and the screen width
 * through static fields. It sets AutoSize to accept dp, sp and millimetre subunits and installs
 * the crash handler. The location, customer-service and JPush SDKs start here only when the stored
 * FIRST_LOGIN flag is true. initThirdPartySdks and initJPush are public static and read appContext
 * and application, so they work only after onCreate has assigned both.
 */
package com.calbemex.cxlp.ttwq;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.moor.imkf.utils.YKFUtils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class TwqApplication extends Application {

    public static int screenWidth;

    public static Application application;

    public static Context appContext;

    public int state = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        AutoSizeConfig.getInstance().getUnitsManager()
            .setSupportDP(true)
            .setSupportSP(true)
            .setSupportSubunits(Subunits.MM);
        application = this;
        CrashHandler.getInstance().setup(this, true, true);
        // The stored value comes back as an Object and is cast to boolean, with false as the
        // default when nothing is stored.
        if ((boolean) SpManager.getInstance(this).get(ApiConfig.FIRST_LOGIN, false)) {
            initThirdPartySdks();
            initJPush();
        }
    }

    public static TwqApplication getInstance() {
        return (TwqApplication) application;
    }

    public static void initThirdPartySdks() {
        AMapLocationClient.updatePrivacyShow(appContext, true, true); //高德合规
        AMapLocationClient.updatePrivacyAgree(appContext, true); //高德合规
        YKFUtils.init(application);
    }

    public static void initJPush() {
        JCollectionAuth.setAuth(application, true);
        JPushInterface.init(application);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(application);
        // Notifications clear when tapped and use lights, with the default vibration and light
        // pattern; the builder is then registered under id 1.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
