/*
 * Shows the installed version name on a settings screen and, when the update button is tapped,
 * asks for storage permission before querying the server for the newest version.
 * VersionActivity_ViewBinding fills the view fields and sends taps from the back area and the
 * update button to onViewClicked. initView then writes the title and the version text.
 * checkVersion compares the server's integer version code with the installed one, then either
 * hands the update details to UpdateManager or shows a toast.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.VersionBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.util.update.AppUtil;
import com.calbemex.cxlp.ttwq.util.update.UpdateManager;

public class VersionActivity extends BaseActivity {


    /**
     * These fields are public because VersionActivity_ViewBinding assigns them directly in its
     * constructor. Its unbind sets them back to null, so they are usable only while bound.
     */
    public LinearLayout mLlBack;
    public TextView mTvTitle;
    public ImageView mIvMessage;
    public TextView mTvVersion;
    public Button mBtUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    public void initView() {
        // Appends the installed version name to the prefix string. This relies on mTvVersion
        // already being bound.
        mTvVersion.setText(getResources().getString(R.string.get_version) + SystemUtil.getVersionName(this));
        mTvTitle.setText(getResources().getString(R.string.version_info));
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * Both bound views call this. Util's shared click throttle runs first, so a tap the binding's
     * debouncer lets through can still be dropped here.
     */
    public void onViewClicked(View view) {
        // 排除重复点击View、快速点击View
        if (!Util.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.bt_update:
                // checkVersion runs only inside the callback passed to requestStorage, so the
                // version request waits on the storage permission flow.
                PermissionHelper.requestStorage(() -> checkVersion());   //更新

                break;

            case R.id.ll_back:
                // Falls through to default, whose break ends the switch.
                finish();
            default:
                break;
        }
    }


    /**
     * 检查版本更新
     */

    public final void checkVersion() {

        // MyObserver is given this activity. The server's answer comes back through onSuccess or
        // onFailure.
        RequestUtil.getVersion(new MyObserver<VersionBean>(this) {
            @Override
            public void onSuccess(VersionBean bean) {
                // A missing bean or missing version info ends the check silently, with no toast.
                if (bean == null || bean.getAppVersionInfo() == null) {
                    return;
                }
                int newVersion = bean.getAppVersionInfo().getVersionCode();//新包的版本
                int mode = bean.getAppVersionInfo().getMode();//更新模式
                String version = bean.getAppVersionInfo().getVersion();
                String download = bean.getAppVersionInfo().getDownload();//下载地址
                String updateContent = bean.getAppVersionInfo().getUpdateContent();// 更新内容


                // Only a strictly greater server code starts the update flow. For example, server
                // 13 against installed 12 opens UpdateManager, while 12 against 12 shows the
                // up-to-date toast. The version name, content, mode and download value are passed
                // on unchanged.
                int mVersion = AppUtil.getVersionCode(VersionActivity.this);//app当前的版本

                //有新版本时弹窗，否则提示已是最新版本
                if (newVersion > mVersion) {
                    UpdateManager.getInstance().checkUpdate(VersionActivity.this, version, updateContent, mode, download);
                } else {
                    ShowTipUtill.showToast(VersionActivity.this, "已经是最新版了", ShowTipUtill.duration);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Any request failure gets the same retry-later toast, whatever the Throwable is.
                ShowTipUtill.showToast(VersionActivity.this, "检查更新失败，请稍后重试", ShowTipUtill.duration);
            }
        });
    }

}
