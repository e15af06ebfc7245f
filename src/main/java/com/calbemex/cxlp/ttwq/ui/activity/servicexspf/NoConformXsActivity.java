/*
 * Lets the user pick one of two options for a service and submits it through RequestUtil.popUp.
 * Tapping either option row checks its box, unchecks the other and sets isPassFlag; submit maps
 * that flag to the popType sent with the serviceId taken from the starting intent.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class NoConformXsActivity extends BaseActivity {
    public CheckBox mBtnCheck1;
    public CheckBox mBtnCheck2;

    public String serviceId;
    /**
     * Defaults to false, so a submit made before either option is tapped sends popType "0".
     */
    public boolean isPassFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_conform_xs;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
    }

    @Override
    public void bindListeners() {

    }

    public void onViewClicked(View view) {
        // Every click, including back, passes through this gate, so a rejected tap has no effect
        // at all.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pop_submit:
                // First option chosen sends "-1"; the second option, or no choice at all, sends
                // "0".
                submitPop(isPassFlag ? "-1" : "0");
                break;
            case R.id.ll_check1:
                // Both boxes are set explicitly so exactly one stays checked, whichever row was
                // tapped.
                mBtnCheck1.setChecked(true);
                mBtnCheck2.setChecked(false);
                isPassFlag = true;
                break;
            case R.id.ll_check2:
                mBtnCheck2.setChecked(true);
                mBtnCheck1.setChecked(false);
                isPassFlag = false;
                break;
        }
    }

    public final void submitPop(String popType) {
        // A LinkedHashMap keeps serviceId ahead of popType in the order the parameters are added.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("popType", popType);
        RequestUtil.popUp(params, new MyObserver<CommentBean>(NoConformXsActivity.this) {
            @Override
            public void onSuccess(CommentBean result) {
                // Success closes the screen and posts COMPLETE. The failure override adds no
                // handling, so the screen stays open.
                NoConformXsActivity.this.finish();
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
