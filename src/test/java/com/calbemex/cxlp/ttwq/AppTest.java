package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Test helper: a fresh backend stand-in on a free loopback port, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "test1234";
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        SpManager.instance = null;
        ShowTipUtill.toast = null;
        AppManager.getInstance().activityStack.clear();
        server = BackendServer.start(0);
        ApiConfig.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (API calls answer on other threads). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SpManager sp() {
        return SpManager.getInstance(RuntimeEnvironment.getApplication());
    }
}
