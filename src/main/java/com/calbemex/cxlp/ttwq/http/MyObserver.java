/*
 * Turns a BaseResponse stream into two callbacks. onNext passes data on when code equals
 * ApiCode.SUCCESS; any other code is sent through onError, so server errors and transport errors
 * both end in onFailure. A wait dialog opens on subscribe only when showDialog is set and the
 * context is an AppCompatActivity. dialogShown makes the dismissal run at most once.
 */
package com.calbemex.cxlp.ttwq.http;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.calbemex.cxlp.ttwq.model.ApiException;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.disposables.Disposable;

/**
 * Observer of every API call. Code 0 hands data (which may be null) to onSuccess; any other code
 * becomes an ApiException, which goes through ApiErrorHelper and then to onFailure. With
 * showDialog (the default) a loading dialog shows from subscription until the call ends.
 */
public abstract class MyObserver<T> extends BaseObserver<BaseResponse<T>> {

    private final Context context;
    private final boolean showDialog;
    private boolean dialogShown;

    public MyObserver(Context context) {
        this(context, true);
    }

    public MyObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
        if (showDialog && context instanceof AppCompatActivity) {
            WaitDialog.show((AppCompatActivity) context, "加载中...");
            dialogShown = true;
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.code == ApiCode.SUCCESS) {
            onSuccess(response.data);
        } else {
            // Calls this observer's own onError directly, so the stream itself is not ended and
            // onComplete may still arrive; because dialogShown is already false by then, the
            // dismissal does not repeat.
            onError(new ApiException(response.code, response.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        hidDialog();
        super.onError(e);
        onFailure(e);
    }

    @Override
    public void onComplete() {
        hidDialog();
    }

    public void hidDialog() {
        if (dialogShown) {
            dialogShown = false;
            TipDialog.dismiss();
        }
    }
}
