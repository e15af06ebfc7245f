/*
 * Uploads local files (lists of pictures, single pictures, videos and PDFs) with the Qiniu
 * UploadManager and reports the resulting public URLs to a PostPicResultListener. One static
 * instance holds a lazily built UploadManager, the last listener and the last picture path list,
 * so each upload call replaces the listener that earlier, still-running uploads will report to.
 * The callback-based uploads post their outcome to the Handler as a message code with a payload.
 * The picture-list upload runs blocking syncPut calls on RxJava io threads and calls the listener
 * directly on the Android main thread. Every URL is ApiConfig.BASE_URL followed by the stored key.
 */
package com.calbemex.cxlp.ttwq.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QNCloudUtil {
    /**
     * Built by whichever upload method runs first and reused by all later uploads.
     */
    public UploadManager uploadManager;
    /**
     * Created eagerly when the class loads; all fields are public and shared by every caller.
     */
    public static QNCloudUtil instance = new QNCloudUtil();
    /**
     * Set only by uploadPicListWithPrefix; case 1 of the handler compares a URL list's size
     * against it to decide whether every picture is done.
     */
    public List<String> picPaths;
    /**
     * Overwritten by every upload call, so results of an earlier upload that finishes late go to
     * the newest listener.
     */
    public PostPicResultListener listener;

    public static QNCloudUtil getInstance() {
        return instance;
    }

    /**
     * Uploads go to the host and port of ApiConfig.BASE_URL, where the upload server listens and
     * serves each file back at BASE_URL + key.
     */
    private static UploadManager newUploadManager() {
        return new UploadManager(new Configuration.Builder().useHttps(ApiConfig.BASE_URL.startsWith("https"))
                .zone(new FixedZone(new String[]{URI.create(ApiConfig.BASE_URL).getAuthority()})).build());
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs it, which is the
     * thread that first loads this class because the instance is static.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes map to outcomes: 1 is a picture URL list, 2 is failure, 3 is one URL and 4 is
            // a video or PDF URL list.
            switch (msg.what) {
                case 1:
                    List<String> picUrls = (List<String>) msg.obj;
                    if (listener != null) {
                        // A picture list is passed on only when it is non-empty and holds exactly
                        // one URL per entry of picPaths.
                        if(picUrls.size() > 0){
                            if (picPaths != null && picUrls.size() == picPaths.size()) {
                                listener.onSuccess(picUrls);
                            }
                        }
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onFail();
                    }
                    // Every failure also shows the shared centered toast, using ShowTipUtill's
                    // static duration.
                    ShowTipUtill.showToast(TwqApplication.appContext, "上传失败，请稍后再试", ShowTipUtill.duration);
                    break;
                case 3:
                    String url = (String) msg.obj;
                    if (listener != null) {
                        listener.onSuccess(url);
                    }
                    break;
                case 4:
                    List<String> videoUrls = (List<String>) msg.obj;
                    if (listener != null) {
                        if(videoUrls.size() > 0){
                            listener.onSuccess(videoUrls);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Uploads one video asynchronously. The result arrives as code 4 with a one-element list, or
     * as code 2 on failure.
     */
    public void uploadVideo(final String videoPath, final String token,String prefix, final PostPicResultListener listener) {
        this.listener = listener;
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }
        final List<String> urls = new ArrayList<>();
        // The key is prefix + current millis + ".mp4", so prefix "v/" at millis 123456 gives
        // "v/123456.mp4".
        final String key = prefix+ System.currentTimeMillis() + ".mp4";
        uploadManager.put(videoPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // The URL is built from the key in the server's JSON reply, not from the
                        // local key variable.
                        String key2 = res.getString("key");
                        String picUrl = ApiConfig.BASE_URL + key2;
                        urls.add(picUrl);
                        // urls is created anew for each call, so the list always holds just this
                        // video's URL.
                        handler.obtainMessage(4, urls).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.obtainMessage(2, e).sendToTarget();
                    }
                } else {
                    // A non-OK response and a reply without "key" both end as code 2. Only the
                    // payload differs: an empty string or the JSONException.
                    handler.obtainMessage(2, "").sendToTarget();
                }
                Log.e("ssss",info+"info"+res+"res");
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {

            }
        }, null));
    }

    public void uploadPicList(List<String> picPaths, String token, PostPicResultListener listener) {
        uploadPicListWithPrefix(picPaths,token,"",listener);
    }

    /**
     * Uploads every path concurrently and calls listener.onSuccess once with one URL per path, or
     * listener.onFail on the first error. An empty path list completes without calling either.
     */
    @SuppressLint("CheckResult")
    public void uploadPicListWithPrefix(List<String> picPaths, String token,String prefix, PostPicResultListener listener) {
        this.listener = listener;
        this.picPaths = picPaths;
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }
        final List<String> urls = new ArrayList<>();
        // flatMap subscribes each inner upload on its own io thread, so URLs arrive in completion
        // order, not in the order of picPaths.
        Observable.fromIterable(picPaths).flatMap((Function<String, ObservableSource<String>>) path -> Observable.<String>create(e -> {
            // Each path gets its own key (the photos of one pick upload in parallel, so the timestamp
            // alone can repeat), and the upload blocks inside this emitter until the server responds.
            String key = prefix + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
            // syncPut blocks this io thread until the server answers, which lets the emitter
            // report the result directly.
            ResponseInfo responseInfo = uploadManager.syncPut(path, key, token, null);
            if (responseInfo.isOK()) {
                e.onNext(key);
                e.onComplete();
            } else {
                // The first failed upload terminates the whole stream, so onFail fires once and
                // later successes are dropped.
                e.onError(new IOException(responseInfo.error));
            }
        }).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread()).subscribe(key -> {
            // Each picture URL carries the "?imageslim" query parameter appended to BASE_URL +
            // key.
            urls.add(ApiConfig.BASE_URL + key + "?imageslim");
            // The count is checked on every arrival, so onSuccess fires only when the last
            // outstanding picture has finished.
            if (urls.size() == this.picPaths.size()) {
                listener.onSuccess(urls);
            }
        }, throwable -> {
            ShowTipUtill.showToast(TwqApplication.appContext, "上传失败，请稍后再试", ShowTipUtill.duration);
            listener.onFail();
        });
    }

    /**
     * Uploads one picture with no key prefix and reports through code 3 with a single URL string.
     */
    public void uploadPic(String picPath, String token, PostPicResultListener listener) {
        this.listener = listener;
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }
        // The key is only current millis + ".jpg", so two calls within the same millisecond get
        // the same key.
        String key = System.currentTimeMillis() + ".jpg";
        uploadManager.put(picPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        String key2 = res.getString("key");
                        String picUrl = ApiConfig.BASE_URL + key2;
                        handler.obtainMessage(3, picUrl).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.obtainMessage(2, e).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(2, "").sendToTarget();
                }
            }
        }, null);
    }

    /**
     * Same flow as uploadVideo, but the key ends in ".pdf"; the path parameter holds the PDF's
     * local path.
     */
    public void uploadPdf(final String videoPath, final String token,String prefix, final PostPicResultListener listener) {
        this.listener = listener;
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }
        final List<String> urls = new ArrayList<>();
        final String key = prefix+ System.currentTimeMillis() + ".pdf";
        uploadManager.put(videoPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        String key2 = res.getString("key");
                        String picUrl = ApiConfig.BASE_URL + key2;
                        urls.add(picUrl);
                        handler.obtainMessage(4, urls).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.obtainMessage(2, e).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(2, "").sendToTarget();
                }
                Log.e("ssss",info+"info"+res+"res");
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {

            }
        }, null));
    }

    /**
     * Receives results. The list form is used for picture lists, videos and PDFs, and the String
     * form for a single picture.
     */
    public interface PostPicResultListener {
        void onSuccess(List<String> picUrls);
        void onFail();
        void onSuccess(String picUrls);
    }
}
