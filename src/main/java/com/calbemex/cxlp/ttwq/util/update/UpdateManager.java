/*
 * Runs an app update in three steps on the caller's activity: checkUpdate shows the offer, the
 * positive button starts download, and a successful download hands the file to install. Every
 * DownloadUtil callback is wrapped in runOnUiThread, so dialog and installer calls happen on the
 * UI thread whichever thread reports. getInstance creates one shared instance lazily.
 */
package com.calbemex.cxlp.ttwq.util.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.calbemex.cxlp.ttwq.util.DownloadUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;

import java.io.File;

/**
 * Offers a newer version; on consent downloads the APK and opens the system installer. Mode 1
 * is a forced update: the offer cannot be declined.
 */
public class UpdateManager {

    private static UpdateManager instance;

    public static UpdateManager getInstance() {
        // Created on first use. The manager keeps no per-update state, so all callers share it.
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void checkUpdate(Activity activity, String versionName, String updateContent, int mode, String apkUrl) {
        // Any mode other than 1 is treated as an optional update.
        boolean forced = mode == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(updateContent)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, apkUrl));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(Activity activity, String apkUrl) {
        ProgressDialog progress = new ProgressDialog(activity);
        // The horizontal style shows the 0–100 percent passed to onDownloading. The dialog cannot
        // be cancelled, so it stays until the success or failure callback dismisses it.
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载新版本");
        progress.setCancelable(false);
        progress.show();
        // The APK goes into the app-specific external "apk" directory, which needs no storage
        // permission.
        String dir = activity.getExternalFilesDir("apk").getAbsolutePath();
        DownloadUtil.getInstance().download(apkUrl, dir, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                activity.runOnUiThread(() -> {
                    progress.dismiss();
                    install(activity, file);
                });
            }

            @Override
            public void onDownloading(int percent) {
                activity.runOnUiThread(() -> progress.setProgress(percent));
            }

            @Override
            public void onDownloadFailed() {
                activity.runOnUiThread(() -> {
                    progress.dismiss();
                    ShowTipUtill.showToast(activity, "下载失败，请稍后重试", ShowTipUtill.duration);
                });
            }
        });
    }

    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
