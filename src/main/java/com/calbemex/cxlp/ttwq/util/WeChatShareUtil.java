/*
 * Shares web pages to WeChat through the Tencent OpenSDK. getInstance keeps one shared object, but
 * on every call it unregisters any earlier IWXAPI, stores the new context and registers a fresh
 * one. That means api is set once getInstance has returned, which shareWebpage and
 * sendMediaMessage rely on. Each share is built as a WXMediaMessage, and its optional thumbnail is
 * turned into PNG bytes by compressBitmap.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareUtil {
    public IWXAPI api;
    public Context context;

    public static WeChatShareUtil instance;
    /**
     * Each call with a new context replaces the shared context and api, so everyone holding the
     * instance sees the latest registration.
     */
    public static WeChatShareUtil getInstance(Context context){
        if(instance==null){
            instance=new WeChatShareUtil();
        }
        if(instance.api!=null){
            instance.api.unregisterApp();
        }
        instance.context=context;
        instance.registerApi();
        return instance;
    }

    public final void registerApi(){
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean shareWebpage(String url, String title, Bitmap thumb, String description, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        return sendMediaMessage(webpage, title, thumb, description, flag);
    }

    /**
     * Null title, description or thumb leaves that message field unset. flag goes straight into
     * the request's scene, and the result is whatever IWXAPI.sendReq reports.
     */
    public final boolean sendMediaMessage(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumb,String description, int flag) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }
        if (description != null) {
            msg.description = description;
        }
        if (thumb != null) {
            // compressBitmap recycles the bitmap, so callers must not draw or reuse it after
            // sharing.
            msg.thumbData = compressBitmap(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp string serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag;
        return api.sendReq(req);
    }

    /**
     * 判断支持朋友圈
     */
    public boolean isTimelineSupported(){
        // Compares the API level reported by the installed WeChat against a fixed minimum.
        return api.getWXAppSupportAPI()
                >= 553779201;
    }

    public final byte[] compressBitmap(Bitmap bitmap,boolean isNeedRecycled) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,output);
        if (isNeedRecycled) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not affect the array already copied by
            // toByteArray.
            output.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
