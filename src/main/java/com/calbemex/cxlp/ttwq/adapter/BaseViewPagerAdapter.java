/*
 * Supplies a pager with fragments from a list held by reference, reporting zero pages when the
 * list is null.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Needs a non-null list; only getCount tolerates null.
        return fragments.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a page to a fragment by the fragment's root view.
        return view == ((Fragment) object).getView();
    }
}
