/*
 * Plays a looping new-order sound through one shared SoundPool and resets the app badge when the
 * sound stops. A single instance, created in the nested holder, keeps the pool, the loaded sample
 * id and the current stream id. When no stream is recorded, play sets a load-complete listener and
 * loads the sample, and playback then starts 500 ms after loading finishes; otherwise play replays
 * the loaded sample after 800 ms. stop halts the stream and marks the helper paused so that resume
 * loads the sample again. release swaps in a fresh pool, but only while playing is true.
 */
package com.calbemex.cxlp.ttwq;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.calbemex.cxlp.ttwq.util.BadgeUtil;

public class SoundHelper {
    public SoundPool soundPool;

    public int soundId;

    public int streamId = -1;

    public int idleStreamId = -1;

    public boolean playing = false;

    private SoundHelper() {
        createSoundPool();
    }

    public static SoundHelper getInstance() {
        return Instance.getInstance();
    }

    public static class Instance {
        public static final SoundHelper instance = new SoundHelper();

        public static SoundHelper getInstance() {
            return instance;
        }
    }

    public final void createSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 5);
        }
    }

    public SoundPool.OnLoadCompleteListener loadCompleteListener;

    public boolean paused = false;

    public void resume() {
        if (soundPool != null && paused) {
            soundId = soundPool.load(TwqApplication.appContext, R.raw.new_order_sound, 1);
            paused = false;
        }
    }

    public void stop() {
        if (soundPool != null) {
            soundPool.stop(streamId);
            paused = true;
        }
        BadgeUtil.resetBadgeCount(TwqApplication.appContext, R.mipmap.icon_logo);
    }

    public void release() {
        if (soundPool != null && playing) {
            soundPool.release();
            soundPool = null;
            // Resetting to the idle id makes the next play take the load path, because the new
            // pool holds no sample yet.
            streamId = idleStreamId;
            playing = false; //用于控制播放
            createSoundPool();
        }
    }

    public void play() {
        if (streamId == idleStreamId) {
            if (loadCompleteListener == null) {
                loadCompleteListener = (pool, sampleId, status) ->
                    new Handler().postDelayed(() -> {
                        // Skips playback if the pool was released and replaced during the delay.
                        if (pool == soundPool) {
                            streamId = pool.play(soundId, 1, 1, 10, -1, 1);
                        }
                    }, 500);
            }
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
            soundId = soundPool.load(TwqApplication.appContext, R.raw.new_order_sound, 1);
        } else if (soundPool != null) {
            final SoundPool pool = soundPool;
            new Handler().postDelayed(() -> {
                if (pool == soundPool) {
                    streamId = pool.play(soundId, 1, 1, 10, -1, 1);
                }
            }, 800);
        }
        playing = true;//用于控制播放
    }
}
