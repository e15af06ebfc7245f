// Stand-in for the junt videorecorderlib RecordConfig: records through the device camera app and hands back the video file path.
package com.junt.videorecorderlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecordConfig {
    public enum Quality { HIGH, LOW }

    public enum FocusMode { AUTO, TOUCH }

    private static final RecordConfig INSTANCE = new RecordConfig();
    private Activity activity;
    private Quality quality = Quality.HIGH;
    private int bitrate = 2000000;
    private int frameRate = 30;
    private int maxDuration = 10000;
    private FocusMode focusMode = FocusMode.AUTO;
    private String filePrefix = "Video_";

    public static RecordConfig getInstance() {
        return INSTANCE;
    }

    public RecordConfig with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RecordConfig setQuality(Quality quality) {
        this.quality = quality;
        return this;
    }

    public RecordConfig setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public RecordConfig setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public RecordConfig setMaxDuration(int maxDurationMs) {
        this.maxDuration = maxDurationMs;
        return this;
    }

    public RecordConfig setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public RecordConfig setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

    /**
     * Records through the system camera app, so frame rate and focus mode are not applied and
     * bitrate only sets the size limit: 2000000 bps over 10000 ms gives 250000 bytes per second
     * times 10 seconds, or 2500000 bytes.
     */
    public void startRecord(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality == Quality.HIGH ? 1 : 0);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, maxDuration / 1000));
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) bitrate / 8 * Math.max(1, maxDuration / 1000));
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getVideoPath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Activity activity = INSTANCE.activity;
        if (activity == null) return null;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = activity.getFilesDir();
        File out = new File(dir, INSTANCE.filePrefix + System.currentTimeMillis() + ".mp4");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
