/*
 * Hosts two mediation upload pages in a NoScrollViewPager, keeps the pager and two radio buttons
 * in step, and fetches an upload token when it starts. initView reads a service id and a page flag
 * from the launching intent, builds both fragments with that id, and opens page 1 when the flag is
 * true or page 0 otherwise. Selecting a page checks the matching radio button, and checking a
 * radio button moves the pager, so either one drives the other. The token is saved in SpManager
 * under ApiConfig.QN_TOKEN, where SiteInfoMediationFalseFragment reads it before each image
 * upload.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.BaseViewPagerAdapter;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoMediationActivity extends BaseActivity{

    /**
     * Assigned by SiteInfoMediationActivity_ViewBinding and set back to null by its unbind, so
     * these views are only usable while the binding is live.
     */
    public NoScrollViewPager mVp;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public String serviceId;
    public TextView mTvTitle;
    /**
     * Comes from the ACCIDENT_STATUS extra and defaults to false; true opens the pager on the
     * second fragment.
     */
    public boolean showSecondPage;
    /**
     * Holds two pages: index 0 is the False fragment and index 1 is the True fragment. The
     * position cases in onPageSelected and onRadioCheck depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_mediation;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_upload_site_info_mediation));
        Intent intent = getIntent();
        // With no intent, serviceId stays null and showSecondPage stays false, so both fragments
        // get a null id and page 0 is shown.
        if(intent != null){
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            showSecondPage = intent.getBooleanExtra(AppConstant.ACCIDENT_STATUS,false);
        }

        //初始化多个fragment
        if(fragments.size() > 0) fragments.clear();
        fragments.add(SiteInfoMediationFalseFragment.newInstance(serviceId));
        fragments.add(SiteInfoMediationTrueFragment.newInstance(serviceId));
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so the page that is not shown keeps its entered
        // form state while the user switches.
        mVp.setOffscreenPageLimit(2);
        adapter.notifyDataSetChanged();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist. Checking a button here also reaches onRadioCheck,
                // which sets the pager to the page already shown.
                switch (position){
                    case 0:
                        mRbOne.setChecked(true);
                        mRbTwo.setChecked(false);
                        break;
                    case 1:
                        mRbOne.setChecked(false);
                        mRbTwo.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: when ACCIDENT_STATUS is true, item 1 is selected, onPageSelected fires, and
        // mRbTwo becomes checked.
        if (mVp != null)
            mVp.setCurrentItem(showSecondPage ? 1 : 0);

        fetchQNToken();

    }

    /**
     * The token is not returned to the caller; it is written to preferences for later reads. On
     * failure the callback only dismisses the loading state.
     */
    public final void fetchQNToken(){
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this,false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                SpManager.getInstance(TwqApplication.appContext)
                        .put(ApiConfig.QN_TOKEN, loginBean.token);
            }

            @Override
            public void onFailure(Throwable e) {
                SiteInfoMediationActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * Returns without finishing whenever Util.isClickAllowed reports false.
     */
    public void onViewClicked() {
        if (!Util.isClickAllowed()) return;
        finish();
    }

    /**
     * Runs for both check and uncheck events. Only a check event moves the pager, so the uncheck
     * event fired on the other button changes nothing.
     */
    public void onRadioCheck(CompoundButton btn,boolean check) {
        switch (btn.getId()){
            case R.id.rb_one:
                if(check){
                    mVp.setCurrentItem(0);
                }
                break;
            case R.id.rb_two:
                if(check){
                    mVp.setCurrentItem(1);
                }
                break;
        }
    }
}
