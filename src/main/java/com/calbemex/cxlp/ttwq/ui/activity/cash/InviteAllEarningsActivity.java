/*
 * Builds three pages in a ViewPager under a TabLayout, one InviteAllEarningsFragment per tab
 * title, each created with its tab index as a string. Tapping the back view finishes the activity.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全部收益: one InviteAllEarningsFragment page per claim type (all, income, withdrawal), sent
 * as the record list's "type" parameter.
 */
public class InviteAllEarningsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_all_earnings;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        List<String> titles = Arrays.asList("全部", "收入", "提现");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // The index becomes that page's type: 0 for 全部, 1 for 收入 and 2 for 提现. Reordering the
            // titles therefore changes which records each tab asks for.
            fragments.add(InviteAllEarningsFragment.newInstance(String.valueOf(i)));
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new InvitePageAdapter(getSupportFragmentManager(), titles, fragments));
        // Keeping all three pages alive means their fragments are not torn down and reloaded when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
