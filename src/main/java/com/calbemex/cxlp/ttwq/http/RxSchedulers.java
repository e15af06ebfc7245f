/*
 * Supplies a transformer for compose that subscribes upstream on the io scheduler and delivers on
 * the Android main thread, passing every item through unchanged.
 */
package com.calbemex.cxlp.ttwq.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers on the main thread. The envelope stays whole:
 * MyObserver reads its code.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
