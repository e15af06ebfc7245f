/*
 * Serves as the base for the app's screens and fixes the order of their setup in onCreate. The
 * activity is registered with AppManager, the immersion status bar is applied if requested, the
 * layout from getLayoutId is set, ButterKnife binds the views, and then initData, initView and
 * bindListeners run in that order. Subclasses can therefore rely on bound views in initView and on
 * initialized views in bindListeners. onDestroy reverses the registration and the binding. One
 * lazily created LoadingDialog is shared by showLoading, dismissLoading and onPause. The remaining
 * helpers close the screen after a failed load and persist login data.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.ApiCode;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.view.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    public Unbinder unbinder;

    /**
     * 初始化 UI
     */
    public abstract void initView();

    /**
     * 布局文件设置
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 绑定事件
     */
    public abstract void bindListeners();

    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public abstract boolean isImmersionEnabled();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        // The status bar setup runs before setContentView, so it is applied when the layout is
        // attached.
        if (isImmersionEnabled()) {
            initImmersionBar();
        }

        setContentView(getLayoutId());
        // Binding must follow setContentView so ButterKnife finds the inflated views.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.status_bar_color)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            // The dialog is dismissed on pause only while the activity is not finishing.
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }


    public void showLoading() {
        // A single dialog is created on first use and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes a screen whose stored files failed to load, since its next upload would post empty
     * lists over them. A "no data" answer means nothing is stored yet, so the first upload
     * overwrites nothing and the screen stays open for it.
     */
    public void finishOnFailedLoad(Throwable e) {
        // Any other error, including a Throwable that is not an ApiException, shows the toast and
        // closes the screen.
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == ApiCode.NO_DATA) {
            return;
        }
        ShowTipUtill.showToast(this, "加载失败!", ShowTipUtill.duration);
        finish();
    }

    public void saveLoginInfo(Context mContext, LoginBean bean) {
        // SpManager calls use this activity, while mContext is used only for the JPush alias.
        SpManager.getInstance(this).put(ApiConfig.TOKEN, bean.token);
        SpManager.getInstance(this).put(ApiConfig.AVATAR, bean.avatar);
        SpManager.getInstance(this).put(ApiConfig.IS_LOGIN, true);
        SpManager.getInstance(this).put(ApiConfig.LEG_WORK_ID, bean.userId);

        int userId = bean.getUserId();
        String uu = "" + userId;
        // The alias is the user id as a decimal string, for example 1234 becomes "1234"; 10000 is
        // passed as JPush's sequence number for the call.
        JPushInterface.setAlias(mContext, 10000, uu);
        SpManager.getInstance(this).put("USER_NAME", bean.getUserName());
        SpManager.getInstance(this).put("USER_MOBILE", bean.getMobile());
        SpManager.getInstance(this).put("USER_UID", userId);
    }
}
