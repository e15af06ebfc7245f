/*
 * Runs the settings screen. onViewClicked first checks the tap rate, then maps the tapped row's id
 * to an activity to start, closes the screen on back, or opens a logout confirmation. Confirming
 * calls logout, which sends the stored work id to the server. Only on success does it stop
 * location reporting, remove the push alias, reset login state, token and level in SpManager,
 * clear the badge, start login and finish all activities.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.auth.PhoneNumberAuthHelper;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.ActionActivity;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.AddBankInfoActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.BadgeUtil;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    public LinearLayout mLlBack;
    public TextView mTvTitle;
    public ImageView mIvMessage;
    /**
     * Created on first use in showLogoutDialog and reused on later calls.
     */
    public CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.setting));
        getIntent().getStringExtra("payNum");
        getIntent().getStringExtra("payName");
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Dispatches on the clicked view's id; ids not listed fall to the default and do nothing.
     * Util.isClickAllowed runs before the switch, so even the back row is rate-limited.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.title_fujin:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            // Both ActionActivity launches pass isUrl false and differ only in their title extras;
            // top_title is empty in the second.
            case R.id.title_xinxi:
                Intent intent1 = new Intent(this, ActionActivity.class);
                intent1.putExtra("top_title","账号注销");
                intent1.putExtra("isUrl",false);
                intent1.putExtra("extra_title","账号注销");
                startActivity(intent1);
                break;
            case R.id.title_xueli:
                Intent intent = new Intent(this, ActionActivity.class);
                intent.putExtra("top_title","");
                intent.putExtra("isUrl",false);
                intent.putExtra("extra_title","替替侠隐私协议");
                startActivity(intent);
                break;
            case R.id.title_zhengjian:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.title_zhaopian:
                startActivity(new Intent(this, UploadJobCertificateActivity.class));
                break;
            case R.id.title_gongsi:
                startActivity(new Intent(this, UploadIdentityCardActivity.class));
                break;
            case R.id.title_gongzuo:
                startActivity(new Intent(this, UploadLicenceActivity.class));
                break;
            case R.id.title_xingqing:
                startActivity(new Intent(this, AddBankInfoActivity.class));
                break;
            case R.id.title_dingdan:
                startActivity(new Intent(this, VersionActivity.class));
                break;
            // This row does not log out directly; it only opens the confirmation dialog.
            case R.id.title_fapiao:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    public final void showLogoutDialog() {
        // Lazy creation keeps one dialog for the activity. Hiding its content area leaves only the
        // title and the two buttons.
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }
        dialog.setContentVisible(false);
        dialog.setTitle(getResources().getString(R.string.sure_to_exit_app));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSureText(getResources().getString(R.string.sure));
        dialog.show();
        // Confirming in this dialog is the only path into logout shown here.
        dialog.setOnSureClickListener(() -> {
            logout();
        });
    }

    //退出登录
    public final void logout() {
        // The stored work id is unboxed to an int and sent as a string, so 1234 becomes "1234" and
        // a missing value sends the default "0". A stored value that is not an Integer makes the
        // cast throw.
        String workId = String.valueOf((int) SpManager.getInstance(this).get(ApiConfig.LEG_WORK_ID, 0));
        RequestUtil.logout(workId, new MyObserver<CommentBean>(this) {

            @Override
            public void onSuccess(CommentBean commentBean) {
                //停止上传
                LocationServiceReport.getInstance().stopReporting();
                // 10000 is passed as the sequence number of this JPush alias-deletion request.
                JPushInterface.deleteAlias(SettingActivity.this, 10000);
                //清信息
                SpManager.getInstance(SettingActivity.this).put(ApiConfig.IS_LOGIN, false);
                // Resets the local session: the login flag and ORDER_XS are turned off, the level
                // is set to 0 and the token is emptied, so later reads see a logged-out user.
                SpManager.getInstance(SettingActivity.this).put(ApiConfig.ORDER_XS, false);
                SpManager.getInstance(SettingActivity.this).put(AppConstant.TTX_LEVEL, 0);
                SpManager.getInstance(SettingActivity.this).put(ApiConfig.TOKEN, "");
                // The badge reset and login prompt follow the state reset, and finishAll is called
                // last.
                BadgeUtil.resetBadgeCount(TwqApplication.appContext, R.mipmap.icon_logo);
                PhoneNumberAuthHelper.getInstance().startLogin(AppConstant.LOGIN_NORMAL);
                AppManager.getInstance().finishAll();
            }

            // On failure nothing is undone or shown; the user stays logged in locally and can
            // confirm logout again.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
