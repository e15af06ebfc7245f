/*
 * Shows two swipeable info pages, built from SiteInfoAlipayFragment and SiteInfoBankFragment, and
 * keeps two radio buttons in step with the pager in both directions. initView builds the page list
 * and hands it to BaseViewPagerAdapter. It then installs a page-change listener that checks the
 * button matching the new page, and finally jumps to the page named by the "position" intent
 * extra. Going the other way, onRadioCheck receives both buttons' check changes and moves the
 * pager when a button becomes checked. Every view field must be assigned before initView runs,
 * because it uses them without null checks.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.BaseViewPagerAdapter;
import com.calbemex.cxlp.ttwq.ui.fragment.SiteInfoAlipayFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.SiteInfoBankFragment;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SiteAccountActivity extends BaseActivity {

    public LinearLayout mLlBack;
    public TextView mTvTitle;
    public ViewPager mVp;
    public RadioButton mRbTrue;
    public RadioButton mRbFalse;

    /**
     * Backing list for the pager: index 0 pairs with mRbTrue and index 1 with mRbFalse.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_account;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.title_site_account));
        // Clearing first means a repeated initView on the same instance rebuilds two pages instead
        // of appending to four.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(SiteInfoAlipayFragment.newInstance());
        fragments.add(SiteInfoBankFragment.newInstance());
        PagerAdapter pagerAdapter =
                new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the second button; with two pages that can only
                // be position 1.
                if (position == 0) {
                    mRbTrue.setChecked(true);
                    mRbFalse.setChecked(false);
                } else {
                    mRbTrue.setChecked(false);
                    mRbFalse.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to page 0 when the extra is absent; ViewPager clamps an index past the
            // last page to the last one.
            int position = intent.getIntExtra("position", 0);
            mVp.setCurrentItem(position);
        }
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Only a button becoming checked moves the pager, so the setChecked(false) calls made in
     * onPageSelected are ignored here.
     */
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_true:
                if (isChecked) {
                    mVp.setCurrentItem(0);
                }
                break;
            case R.id.rb_false:
                if (isChecked) {
                    mVp.setCurrentItem(1);
                }
                break;
        }
    }

    public void onViewClicked() {
        // When Util.isClickAllowed returns false the back tap is dropped and the screen stays
        // open.
        if (!Util.isClickAllowed()) return;
        finish();
    }
}
