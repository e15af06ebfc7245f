/*
 * Turns a request failure into user feedback based on its exception type. HTTP, I/O, JSON-parse
 * and unknown errors each show a toast and print the stack trace, while an ApiException is handled
 * by its code. An expired or rejected token logs the user out: it removes the JPush alias, clears
 * the login flag and badge, stops location reporting, opens LoginActivity and finishes the tracked
 * activities. NO_DATA shows nothing, and any other code toasts the server's message.
 */
package com.calbemex.cxlp.ttwq.http;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.BadgeUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 关于网络异常的处理
 */

public class ApiErrorHelper {
    public int errorCode;

    public static void handleCommonError(Context context, Throwable e){
        if(e instanceof HttpException){
            // Only this toast uses the given context; the others use the application context.
            ShowTipUtill.showToast(context,"服务器开小差了～",ShowTipUtill.duration);
            e.printStackTrace();
        }else if(e instanceof IOException){
            ShowTipUtill.showToast(TwqApplication.appContext,"网络无法使用,请检查设置",ShowTipUtill.duration);
            e.printStackTrace();
        }else if(e instanceof ApiException){
            ApiException ex = (ApiException) e;
            int errorCode = ex.getErrorCode();
            if (errorCode == ApiCode.OVERDUE_TOKEN || errorCode == ApiCode.TOKEN_VERIFY_FAIL) {
                Context applicationContext = context;
                // A null context skips the whole logout and shows no toast.
                if (applicationContext != null) {
                    JPushInterface.deleteAlias(context, 10000);
                    SpManager.getInstance(context).put(ApiConfig.IS_LOGIN, false);
                    // clear badge data
                    BadgeUtil.resetBadgeCount(TwqApplication.appContext, R.mipmap.icon_logo);
                    // 关闭地理定位上报
                    LocationServiceReport.getInstance().stopReporting();

                    // The login screen opens first, and then every activity AppManager tracks is
                    // finished.
                    LoginActivity.start(context, AppConstant.OVERDUE_TOKEN);

                    AppManager.getInstance().finishAll();
                }
            } else if (errorCode != ApiCode.NO_DATA) {
                ShowTipUtill.showToast(TwqApplication.appContext, ex.getMsg(),ShowTipUtill.duration);
            }
        }else if(e instanceof JsonSyntaxException || e instanceof ParseException || e instanceof JSONException || e instanceof JsonParseException){
            e.printStackTrace();
            ShowTipUtill.showToast(TwqApplication.appContext,"json解析异常",ShowTipUtill.duration);
        }else{
            // getCause may be null, which string concatenation renders as "null".
            ShowTipUtill.showToast(TwqApplication.appContext,"未知错误" + e.getCause(),ShowTipUtill.duration);
            e.printStackTrace();
        }
    }
}
