/*
 * Hosts the app's main screen: four tab fragments in a non-swipeable pager, switched by a radio
 * group whose checked button picks both the page and the status bar style. initView builds the
 * pager and starts location reporting when the location permissions are all granted. It also
 * schedules a version check, and on the first run in the app's current state it fetches a
 * promotional popup and checks notification permission. onNewIntent maps an incoming tab index to
 * a radio button, and checking that button drives the same listener that moves the pager. Back
 * presses send the task to the background instead of finishing this activity.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.SoundHelper;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.MainAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.HomeActionBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.VersionBean;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.fragment.AccidentFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.CurrentOrderFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.GuideFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.MyFragment;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.NotificationsUtils;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionConstants;
import com.calbemex.cxlp.ttwq.util.permission.PermissionUtils;
import com.calbemex.cxlp.ttwq.util.update.AppUtil;
import com.calbemex.cxlp.ttwq.util.update.UpdateManager;
import com.calbemex.cxlp.ttwq.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {


    public RadioGroup radioGroup;
    /**
     * Pages are stored in tab order: index 0 is orders, 1 accident, 2 guide and 3 mine. The radio
     * listener and onNewIntent both rely on these indices.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public NoScrollViewPager viewPager;
    /**
     * The order page is kept in its own field as well as in the list, so it can be reached
     * directly.
     */
    public CurrentOrderFragment currentOrderFragment;

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The status bar starts blue with dark icons. The tab listener later switches between the
        // light and dark styles per tab.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.blue)
                .init();
        viewPager = findViewById(R.id.viewPager);
        radioGroup = findViewById(R.id.radioGroup);

        currentOrderFragment = CurrentOrderFragment.newInstance();
        fragments.add(currentOrderFragment);
        fragments.add(AccidentFragment.newInstance());
        fragments.add(GuideFragment.newInstance());
        fragments.add(MyFragment.newInstance());

        // A limit of 4 covers every other page from any position among the four, so no fragment is
        // torn down when tabs switch.
        viewPager.setOffscreenPageLimit(4);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // Location reporting starts only when every permission in the location group is already
        // granted. Nothing here requests them.
        if (PermissionUtils.isAllGranted(PermissionConstants.getPermissions("android.permission-group.LOCATION"))) {
            LocationServiceReport.getInstance().startReporting(MainActivity.this);
        }

        // The version check runs 300 ms later rather than during view setup.
        new Handler().postDelayed(() -> {
            checkAppVersion();
        }, 300);

        // State -1 marks the first run in the app's current state. Setting it to 1 means a
        // recreated MainActivity skips the popup and the notification check until the state
        // changes again.
        if (TwqApplication.getInstance().getState() == -1) {
            //判断app状态
            TwqApplication.getInstance().setState(1);
            //弹窗
            fetchHomePop();
            //检查通知权限
            checkNotificationPermission();
        }

        SoundHelper.getInstance().release();
    }

    @Override
    public void bindListeners() {
        // The mine tab uses the dark status bar style and the other three use the light one. The
        // page index chosen matches the order of the fragments list.
        radioGroup.setOnCheckedChangeListener((radioGroup, radioButtonId) -> {
            if (radioButtonId == R.id.rb_order) {
                ImmersionBarUtil.applyLightStatusBar(MainActivity.this);
                viewPager.setCurrentItem(0);
            } else if (radioButtonId == R.id.rb_accident) {
                ImmersionBarUtil.applyLightStatusBar(MainActivity.this);
                viewPager.setCurrentItem(1);
            } else if (radioButtonId == R.id.rb_guide) {
                ImmersionBarUtil.applyLightStatusBar(MainActivity.this);
                viewPager.setCurrentItem(2);
            } else if (radioButtonId == R.id.rb_mine) {
                ImmersionBarUtil.applyDarkStatusBar(MainActivity.this);
                viewPager.setCurrentItem(3);
            }
        });
    }

    /**
     * 首页活动弹窗数据
     */
    public final void fetchHomePop() {
        // Request errors are ignored. A popup appears only when the first middle carousel item has
        // status 0, and then only after a 600 ms delay.
        RequestUtil.getHomePop(new MyObserver<HomeActionBean>(MainActivity.this) {
            @Override
            public void onSuccess(HomeActionBean homeActionBean) {
                // The response can arrive after the activity has started finishing, in which case
                // nothing is shown.
                if (isFinishing()) {
                    return;
                }
                if (homeActionBean == null) {
                    return;
                }
                // A missing or empty carousel list means there is no popup. Only the first item is
                // ever used, both here and in showActionDialog.
                if (homeActionBean.getCarouselMiddle() == null || homeActionBean.getCarouselMiddle().size() == 0) {
                    return;
                }
                if (homeActionBean.getCarouselMiddle().get(0).getStatus() == 0) {
                    //延时弹窗
                    new Handler().postDelayed(() -> {
                        showActionDialog(homeActionBean);
                    }, 600);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 跳转活动弹窗
     *
     * @param homeActionBean 活动数据
     */
    public final void showActionDialog(HomeActionBean homeActionBean) {
        // The back key can cancel the dialog but touching outside cannot. After show(), its window
        // is resized to the full screen width and four fifths of the height; for example, a 2340
        // px tall screen gives 1872 px, using integer division.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        View view = View.inflate(this, R.layout.item_action_dialog, null);
        builder.setCancelable(true);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width = ScreenUtil.getScreenWidth(this);
        params.height = ScreenUtil.getScreenHeight(this) * 4 / 5;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.actionSheetDialogAnim);

        ImageView img = view.findViewById(R.id.dialog_icon);
        ImageView closeImg = view.findViewById(R.id.close_img);
        closeImg.setOnClickListener(closeView -> dialog.dismiss());
        GlideUtil.loadImageNoCache(this, homeActionBean.getCarouselMiddle().get(0).getUrl(), img);
        // Tapping the image routes by appPageFlag. A value of 0 opens the link in ActionActivity,
        // but only if the link is non-empty and passes Util.isUrl. A value of 100 opens
        // ShareCodeActivity, and any other value opens nothing. The dialog is dismissed in every
        // case.
        img.setOnClickListener(btnView -> {
            int appPageFlag = homeActionBean.getCarouselMiddle().get(0).getAppPageFlag();
            switch (appPageFlag) {
                //webview页
                case 0:
                    if (TextUtils.isEmpty(homeActionBean.getCarouselMiddle().get(0).getLink()) || !Util.isUrl(homeActionBean.getCarouselMiddle().get(0).getLink())) {
                        break;
                    }
                    Intent webIntent = new Intent(this, ActionActivity.class);
                    webIntent.putExtra("top_title", "");
                    webIntent.putExtra("isUrl", true);
                    webIntent.putExtra("urls", homeActionBean.getCarouselMiddle().get(0).getLink());
                    startActivity(webIntent);
                    break;
                //分享码页
                case 100:
                    Intent shareCodeIntent = new Intent(this, ShareCodeActivity.class);
                    startActivity(shareCodeIntent);
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * 检测通知权限
     */
    public final void checkNotificationPermission() {
        // Nothing is shown when notifications are already enabled.
        if (!NotificationsUtils.isNotificationEnabled(MainActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
            View view = View.inflate(this, R.layout.layout_dialog_permission, null);
            builder.setCancelable(true);
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is four fifths of the stored screen width; for example, 1080 px gives 864
            // px. The height follows the content.
            params.width = TwqApplication.screenWidth * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            TextView tvContent = view.findViewById(R.id.tv_tip);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_gps);
            tvContent.setText("新服务单提醒需要开启通知权限\n检测到您没有开启通知权限，是否开启?");
            // Both buttons post the same OPEN_LOCATION event before closing, so subscribers react
            // whichever choice the user makes.
            tvCancel.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvent(AppConstant.OPEN_LOCATION));
                dialog.dismiss();
            });
            // The confirm button opens this package's application details screen in system
            // settings, where notifications can be turned on.
            tvSure.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvent(AppConstant.OPEN_LOCATION));
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                }
                startActivity(intent);
                dialog.dismiss();
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task behind other apps, so this activity and its fragments stay
        // alive instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent.
        setIntent(intent);
        // A missing extra defaults to tab 0, and values outside 0 to 3 leave the tab unchanged.
        // Checking a radio button fires the listener set in bindListeners, which switches the page
        // and the status bar. Checking the button that is already selected fires nothing.
        int curTab = intent.getIntExtra(AppConstant.MAIN_TAB, 0);
        // The null check skips tab switching while the views have not yet been looked up in
        // initView.
        if (viewPager != null) {
            if (curTab == 0) {
                radioGroup.check(R.id.rb_order);
            } else if (curTab == 1) {
                radioGroup.check(R.id.rb_accident);
            } else if (curTab == 2) {
                radioGroup.check(R.id.rb_guide);
            } else if (curTab == 3) {
                radioGroup.check(R.id.rb_mine);
            }
        }
    }

    /**
     * 检测版本
     */
    public final void checkAppVersion() {
        //获取版本信息
        RequestUtil.getVersion(new MyObserver<VersionBean>(this) {

            @Override
            public void onSuccess(VersionBean bean) {
                // An update is offered only when the server's version code is strictly greater
                // than the installed one. For example, server 12 against installed 11 calls
                // UpdateManager, while 11 against 11 does nothing. Failures are ignored.
                if (bean != null && bean.getAppVersionInfo() != null) {
                    int version = bean.getAppVersionInfo().getVersionCode();
                    int mode = bean.getAppVersionInfo().getMode();
                    String versionName = bean.getAppVersionInfo().getVersion();
                    String apkUrl = bean.getAppVersionInfo().getDownload();
                    String updateContent = bean.getAppVersionInfo().getUpdateContent();

                    int current = AppUtil.getVersionCode(MainActivity.this);
                    if (version > current) {
                        UpdateManager.getInstance().checkUpdate(MainActivity.this, versionName, updateContent, mode, apkUrl);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tab extra is read only in onNewIntent; initView always starts on tab 0.
     */
    public static void startWithTab(Activity context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(AppConstant.MAIN_TAB, tab);
        context.startActivity(intent);
    }

}
