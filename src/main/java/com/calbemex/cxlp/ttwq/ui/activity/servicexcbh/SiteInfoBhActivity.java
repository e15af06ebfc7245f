/*
 * Screen that shows the two accident fragments in a ViewPager and keeps a pair of radio buttons in
 * step with the visible page. initView reads the service id from the launching Intent, builds both
 * fragments with it and installs them through BaseViewPagerAdapter. It then mirrors page changes
 * onto the buttons and requests a token that is stored in SpManager under ApiConfig.QN_TOKEN.
 * Radio checks drive the pager in the other direction.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 现场信息采集首页
 */
public class SiteInfoBhActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rb_one)
    public RadioButton mRbOne;
    @BindView(R.id.rb_two)
    public RadioButton mRbTwo;
    @BindView(R.id.vp)
    public ViewPager mVp;

    public int mOrange;
    // 页面集合
    public List<Fragment> fragments = new ArrayList<>();
    //服务ID
    public String accidentType;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_bh;
    }

    /**
     * Fire-and-forget: on success the token is written to SpManager; on failure the loading
     * indicator is dismissed, no token is stored and nothing retries.
     */
    public final void fetchQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean infoBean) {
                SpManager.getInstance(TwqApplication.appContext).put(ApiConfig.QN_TOKEN, infoBean.token);
            }

            @Override
            public void onFailure(Throwable e) {
                SiteInfoBhActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        //标题文字
        mTvTitle.setText(getResources().getString(R.string.service_site_info_bh));

        //得到传递而来的数据
        Intent intent = getIntent();
        // If the extra is absent, accidentType stays null and both fragments are built with null.
        if (null != intent) {
            accidentType = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        //加载Fragment
        if (fragments.size() > 0) {
            // The clear keeps a repeated initView from leaving four fragments in the list.
            fragments.clear();
        }
        // Insertion order fixes the page indices: page 0 is the single fragment and page 1 the
        // both fragment, matching the 0 and 1 used by the page and radio handlers.
        fragments.add(SiteInfoAccidentSingleFragment.newInstance(accidentType));
        fragments.add(SiteInfoAccidentBothFragment.newInstance(accidentType));

        PagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(viewPagerAdapter);

        // With two pages, a limit of 2 keeps both fragments alive while the other one is shown.
        mVp.setOffscreenPageLimit(2);
        viewPagerAdapter.notifyDataSetChanged();

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist with two pages, so the switch has no default.
                switch (position) {
                    case 0:
                        // Both buttons are set explicitly so only the one for the current page
                        // stays checked.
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

        // 先获取七牛token
        fetchQnToken();
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Bound to the back control; it closes the screen with no further checks.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }


    @OnCheckedChanged({R.id.rbOne, R.id.rbTwo})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // Only a checked event moves the pager; unchecking events are ignored, so switching
        // between buttons changes the page once.
        switch (button.getId()) {
            case R.id.rbOne:
                if (isChecked) {
                    mVp.setCurrentItem(0);
                }
                break;
            case R.id.rbTwo:
                if (isChecked) {
                    mVp.setCurrentItem(1);
                }
                break;
        }
    }
}
