/*
 * Handles JPush callbacks. A custom message's extra JSON may post a price over EventBus and stores
 * service ids in SpManager. When its pushType is "0", it also sets the launcher badge from total,
 * plays a sound and opens NewOrderActivity unless login is on top. Opening a notification clears
 * the badge, posts a sticky close-dialog event and replaces the top activity with OrderActivity
 * for the stored service id.
 */
package com.calbemex.cxlp.ttwq.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.SoundHelper;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.ui.activity.NewOrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.BadgeUtil;
import com.calbemex.cxlp.ttwq.util.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {

    public String totalCount;
    public int badgeCount;

    /**
     * Does nothing when AppManager tracks no activity or when LoginActivity is on top. NEW_TASK is
     * needed because a receiver's context is not an Activity.
     */
    public final void startNewOrderActivity(Context context, String content) {
        Activity topActivity = AppManager.getInstance().getTopActivity();
        if(topActivity != null){
            if (!(topActivity instanceof LoginActivity)){
                Intent intent = new Intent(context, NewOrderActivity.class);
                // The whole raw JSON message is passed on as the extra.
                intent.putExtra(AppConstant.JP_CONTENT,content);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    public final void notifyNewOrder(Context context, String content) {
        startNewOrderActivity(context,content);
    }


    public final void handleCustomMessage(Context context, String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            Log.i("TWQ", "极光推送：" + jsonObject.toString());
            // getString throws JSONException when service_id or pushType is missing, and the catch
            // then drops the message, so no badge, sound or screen follows.
            String serviceId = jsonObject.getString("service_id");
            // onNotifyMessageOpened reads this SERVICE_ID value later.
            SpManager.getInstance(context).put(AppConstant.SERVICE_ID, serviceId);

            String pushType1 = jsonObject.getString("pushType");
            // A missing or JSON-null total falls back to "1".
            if(!jsonObject.isNull("total")) {
                totalCount = jsonObject.getString("total");
            } else {
                totalCount = "1";
            }
            // 0：下单通知
            if("0".equals(pushType1)) {
                updateBadge(totalCount);
                notifyNewOrder(context,msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    // 接收极光自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // A message with a null or empty extra is ignored entirely.
        if (!TextUtils.isEmpty(customMessage.extra)) {
            try {
                JSONObject jsonObject = new JSONObject(customMessage.extra);
                // Only goods id "66" posts servicePrice as InfoEvent code 101. A JSON failure here
                // does not stop handleCustomMessage, which parses the same extra again.
                if (jsonObject.has("serviceGoodsId") && jsonObject.getString("serviceGoodsId").equals("66")) {
                    String servicePrice = jsonObject.getString("servicePrice");
                    EventBus.getDefault().post(new InfoEvent(servicePrice, 101));
                }
                if (jsonObject.has("service_id")) {
                    String serviceId = jsonObject.getString("service_id");

                    // This copy goes under CURRENT_SERVICE_ID, while handleCustomMessage writes
                    // the same field under SERVICE_ID.
                    SpManager.getInstance(context).put(AppConstant.CURRENT_SERVICE_ID, serviceId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            handleCustomMessage(context, customMessage.extra);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        //取消桌面图标数字
        JPushInterface.setBadgeNumber(context, 0);

        String serviceId = (String) SpManager.getInstance(context).get(AppConstant.SERVICE_ID, "");

        // Without a service id stored by an earlier custom message, only the badge is cleared.
        if (TextUtils.isEmpty(serviceId)) {
            return;
        }
        // Posted as sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new MessageEvent(AppConstant.CLOSE_DIALOG));

        Activity topActivity = AppManager.getInstance().getTopActivity();
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, OrderActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, serviceId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            topActivity.finish();
        }

    }

    /**
     * Null or empty text gives a count of 1. Non-numeric text throws NumberFormatException, which
     * handleCustomMessage does not catch.
     */
    public final void updateBadge(String badgeNumber) {
        if(!TextUtils.isEmpty(badgeNumber)) {
            this.badgeCount = Integer.parseInt(badgeNumber);
        } else {
            this.badgeCount = 1;
        }
        BadgeUtil.setBadgeCount(TwqApplication.appContext, badgeCount, R.mipmap.icon_logo);

        SoundHelper.getInstance().resume();
        SoundHelper.getInstance().play();
    }

}
