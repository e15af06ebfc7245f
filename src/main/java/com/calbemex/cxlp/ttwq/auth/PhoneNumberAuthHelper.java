/*
 * Sends every sign-in request to LoginActivity with the application context, through one shared
 * instance created on first use, so all callers reach the same login screen.
 */
package com.calbemex.cxlp.ttwq.auth;

import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;

/**
 * Stand-in for the wrapper of the carrier one-tap sign-in service, which is not rebuilt here:
 * startLogin goes straight to the app's own login screen (SMS code or password).
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    public static PhoneNumberAuthHelper getInstance() {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    /**
     * loginType goes to LoginActivity.start exactly as given; nothing here checks or changes it.
     */
    public void startLogin(String loginType) {
        LoginActivity.start(TwqApplication.appContext, loginType);
    }
}
