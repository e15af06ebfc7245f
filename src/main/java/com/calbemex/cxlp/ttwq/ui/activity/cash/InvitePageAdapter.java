/*
 * Serves pages to a fragment pager from two caller-supplied lists: a fragment and a tab title for
 * each position. The page count comes from the fragment list alone, and a null list gives zero
 * pages, so the titles list must hold at least as many entries.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class InvitePageAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String>   titles;

    public InvitePageAdapter(FragmentManager fm, List<String> mTitles, List<Fragment>
            mFragments) {
        super(fm);
        this.titles = mTitles;
        this.fragments = mFragments;
    }

    @Override
    public int getCount() {
        return fragments == null
                ? 0
                : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check: the pager only asks for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
