package com.calbemex.cxlp.ttwq.ui.detail;

import android.content.Context;

/**
 * Holds no state; the context passed to the constructor is not stored.
 */
public class BaseController {
    public BaseController(Context context){
    }
}
