/*
 * Pages order fragments with tab titles in a ViewPager; setData replaces both lists and refreshes
 * the pager. The page count follows titles, so before setData the count is zero, and afterwards
 * fragments needs at least as many entries as titles for getItem to find each page.
 */
package com.calbemex.cxlp.ttwq.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class OrderAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public OrderAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<String> title, List<Fragment> fragmentList) {
        this.titles = title;
        this.fragments = fragmentList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (titles == null) {
            return 0;
        }
        return titles.size();
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
