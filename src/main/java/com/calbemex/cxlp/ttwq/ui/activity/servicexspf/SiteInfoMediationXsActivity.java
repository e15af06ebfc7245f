/*
 * Shows a two-page screen whose pages are fragments built from the same site argument, read from
 * the launching intent. The pager and two radio buttons are kept in step: selecting a page checks
 * its button, and checking a button moves the pager. A boolean intent extra decides whether the
 * second page is shown first. initView also requests a token and writes it to shared preferences
 * on success. initView dereferences the view fields that the companion binding class assigns, so
 * binding must happen before it runs.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.BaseViewPagerAdapter;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoMediationTrueFragment;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoMediationXsActivity extends BaseActivity {
    public TextView mTvTitle;
    public String siteArg;
    /**
     * Stays false when there is no intent or the extra is absent, so page 0 is shown by default.
     */
    public boolean startOnSecondPage;

    public NoScrollViewPager mVp;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;

    /**
     * The list index is the page position. Index 0 is the false-mediation fragment and index 1 is
     * the true one. onPageSelected and onRadioCheck both depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mediation_info_xs;
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.site_check_mediation));
        Intent intent = getIntent();
        if (intent != null) {
            siteArg = intent.getStringExtra(AppConstant.SERVICE_ID);
            startOnSecondPage = intent.getBooleanExtra(AppConstant.ACCIDENT_STATUS, false);
        }

        // Clearing first keeps a repeated initView call on the same instance from stacking pages.
        // Without it, a second call would leave four entries.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(SiteInfoMediationFalseXsFragment.newInstance(siteArg));
        fragments.add(SiteInfoMediationTrueFragment.newInstance(siteArg));
        PagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page that is not shown alive, so neither
        // fragment is torn down when switching.
        mVp.setOffscreenPageLimit(1);
        adapter.notifyDataSetChanged();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both buttons are set explicitly rather than relying on a group. Checking a
                // button fires onRadioCheck, which asks the pager for the page it is already on.
                switch (position) {
                    case 0:
                        mRbOne.setChecked(true);
                        mRbTwo.setChecked(false);
                        break;
                    case 1:
                        mRbOne.setChecked(false);
                        mRbTwo.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //判断直接显示第二页
        if(mVp!=null)
        mVp.setCurrentItem(startOnSecondPage ? 1 : 0);
        // Runs after the pager is set up and does not depend on its result.
        fetchQnToken();
    }

    /**
     * Fetches the QN token and stores it in the preferences.
     */
    public final void fetchQnToken(){
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this,false) {
            @Override
            public void onSuccess(LoginBean data) {
                // Overwrites any token stored earlier under the same key in the application-wide
                // preferences.
                SpManager.getInstance(TwqApplication.appContext).put(ApiConfig.QN_TOKEN, data.token);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only hides the loading indicator and leaves any stored token
                // unchanged.
                SiteInfoMediationXsActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Calls with b false are ignored, so a button being unchecked never moves the pager. For
     * example, moving from rb_one to rb_two goes to page 1 only on rb_two's true event. Ids other
     * than the two buttons do nothing.
     */
    public void onRadioCheck(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_one:
                if (b) {
                    mVp.setCurrentItem(0);
                }
                break;
            case R.id.rb_two:
                if (b) {
                    mVp.setCurrentItem(1);
                }
                break;
        }
    }

    public void onViewClicked() {
        // When Util.isClickAllowed returns false, the tap is dropped and the screen stays open.
        if (!Util.isClickAllowed()) return;
        finish();
    }
}
