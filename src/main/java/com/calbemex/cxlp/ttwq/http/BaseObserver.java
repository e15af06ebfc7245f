/*
 * Observer base whose subscribe, next and complete callbacks do nothing, so subclasses override
 * what they need; errors go to ApiErrorHelper with the application context.
 */
package com.calbemex.cxlp.ttwq.http;

import com.calbemex.cxlp.ttwq.TwqApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }
    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        ApiErrorHelper.handleCommonError(TwqApplication.appContext, e);
    }

    @Override
    public void onComplete() {

    }
}
