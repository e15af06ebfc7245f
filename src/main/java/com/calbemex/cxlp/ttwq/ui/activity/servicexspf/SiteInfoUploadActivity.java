/*
 * Shows a one-page variant of the site screen. It reads the site argument from the launching
 * intent, hosts a single fragment built from it in the pager, and keeps the lone radio button
 * checked. Unlike the mediation screen, it reads no start-page flag. initView also requests a
 * token and stores it in shared preferences on success. The view fields are assigned by the
 * companion binding class and must be set before initView dereferences them.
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
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoUploadActivity extends BaseActivity {
    public TextView mTvTitle;
    public ViewPager mVp;
    public String siteArg;

    public RadioButton mRbOne;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_info_xs;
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
        mTvTitle.setText(getResources().getString(R.string.upload__site_check));
        Intent intent = getIntent();
        if (intent != null) {
            siteArg = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        // Prevents a repeated initView call from adding a second copy of the page.
        if (fragments.size() > 0) {
            fragments.clear();
        }

        // This is the only page, so the pager always has exactly one position, 0. The offscreen
        // limit below has no other page to keep.
        fragments.add(SiteInfoXSFragment.newInstance(siteArg));
        PagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        mVp.setOffscreenPageLimit(1);
        adapter.notifyDataSetChanged();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a single page, any selection can only be position 0, so the sole button is
                // always checked.
                mRbOne.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
                // Replaces any previously stored token under the same preference key.
                SpManager.getInstance(TwqApplication.appContext).put(ApiConfig.QN_TOKEN, data.token);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure, only the loading indicator is hidden and the preferences are not
                // touched.
                SiteInfoUploadActivity.this.dismissLoading();
            }
        });
    }

    public void onRadioCheck(CompoundButton compoundButton, boolean b) {
        // The button id is not checked, so any checked event moves to page 0, the only page.
        // Unchecked events are ignored.
        if (b) {
            mVp.setCurrentItem(0);
        }
    }

    public void onViewClicked() {
        // Repeated taps rejected by Util.isClickAllowed leave the screen open.
        if (!Util.isClickAllowed()) return;
        finish();
    }
}
