/*
 * Gives subclasses a common lifecycle: onCreateView inflates the layout from getLayoutId, binds
 * views, then calls initView and initData in that order, and onDestroy releases the bindings. It
 * also offers a lazily created loading dialog and a request that stores an upload token in shared
 * preferences.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.view.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {


    public View rootView;

    public Unbinder unbinder;

    public LoadingDialog loadingDialog;


    /**
     * On success the token is saved under ApiConfig.QN_TOKEN for later reads. On failure only the
     * loading dialog is closed, so any token stored earlier stays in place.
     */
    public void requestQnToken() {

        RequestUtil.getQNToken(new MyObserver<LoginBean>(getActivity(), false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                String uploadToken = loginBean.token;
                SpManager.getInstance(TwqApplication.appContext).put(ApiConfig.QN_TOKEN, uploadToken);
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    public void dismissLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity();
        // Inflate once and reuse the same view on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container,false);
        }

        // Binding comes after the view exists, so initView can use bound fields; it runs on every
        // call, not only after the first inflation.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    public abstract void initView(View rootView);

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();

}
