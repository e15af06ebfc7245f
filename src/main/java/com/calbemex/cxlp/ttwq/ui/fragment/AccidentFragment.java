/*
 * Hosts four order-list pages in a tabbed ViewPager and refreshes a page's data whenever it
 * becomes the selected tab. initView builds the tab titles and child fragments in a fixed order
 * and wires them through OrderAdapter. It also registers with EventBus, so that complete can
 * switch tabs when a MessageEvent is posted; onDestroy unregisters. The page-change listener and
 * setUserVisibleHint both cast entries of fragments by index, so they depend on the order set up
 * in initView.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.OrderAdapter;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.MessageActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccidentFragment extends BaseFragment {
    public static AccidentFragment newInstance() {
        AccidentFragment fragment = new AccidentFragment();
        return fragment;
    }

    /**
     * Both stay null until initView runs; complete returns early while viewPager is still null.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public List<String> titles = new ArrayList<>();
    /**
     * Parallel to titles: the fragment at index i is the page shown under title i. Empty until
     * initView fills it.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Delivered on the main thread because it changes the ViewPager's current item. Completion
     * events go to tab 1, closing to tab 0, and both cancel variants to tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void complete(MessageEvent messageEvent) {
        if (viewPager == null) return;
        String messageType = messageEvent.getMessageType();
        if (messageType.equals(AppConstant.ORDER_ACTIVTIY_COMPLETE) || messageType.equals(AppConstant.COMPLETE)) {
            viewPager.setCurrentItem(1);
        } else if (messageType.equals(AppConstant.ORDER_CLOSE)) {
            viewPager.setCurrentItem(0);
        } else if (messageType.equals(AppConstant.ORDER_ACTIVITY_CANCEL_ORDER)) {
            viewPager.setCurrentItem(2);
        } else if (messageType.equals(AppConstant.CANCEL_ORDER)) {
            viewPager.setCurrentItem(2);
            MainActivity activity = (MainActivity) getActivity();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accidnet;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the fragment becomes visible, the first tab is refreshed; the size check skips this if
     * the call comes before initView has filled fragments.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (fragments != null && fragments.size() > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof OrderFragmentOnGoing) {
                    ((OrderFragmentOnGoing) fragment).loadFirstPage();
                }
            }
        }

    }

    @Override
    public void initView(View rootView) {

        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tablayout);
        ImageView backImg = rootView.findViewById(R.id.iv_back);
        TextView titleText = rootView.findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.accident_title));
        LinearLayout rightLayout = rootView.findViewById(R.id.right_layout);
        rightLayout.setVisibility(View.GONE);
        backImg.setVisibility(View.VISIBLE);
        titles.add(getResources().getString(R.string.accident_dsh));
        titles.add(getResources().getString(R.string.accident_dqr));
        titles.add(getResources().getString(R.string.accident_wancheng));
        titles.add(getResources().getString(R.string.accident_yishanchu));
        // The argument to each newInstance is not the tab index: tab 1 gets 4 and tab 2 gets 2.
        fragments.add(OrderFragmentOnGoing.newInstance(1));
        fragments.add(OrderFragmentCheck.newInstance(4));
        fragments.add(OrderFragmentFinish.newInstance(2));
        fragments.add(OrderFragmentCancel.newInstance(3));
        OrderAdapter adapter = new OrderAdapter(getChildFragmentManager());
        adapter.setData(titles, fragments);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive, so no child fragment is destroyed
        // while swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Registered here and unregistered in onDestroy; events posted before this point never
        // reach complete.
        EventBus.getDefault().register(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The back icon opens MessageActivity rather than closing this screen.
        backImg.setOnClickListener(view -> MessageActivity.start(getActivity()));
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Each selection refreshes the chosen page. The casts assume the order from initView,
            // so reordering fragments there must be mirrored here. Positions outside 0 to 3 do
            // nothing.
            switch (position) {
                case 0:
                    ((OrderFragmentOnGoing) fragments.get(0)).loadFirstPage();
                    break;
                case 1:
                    ((OrderFragmentCheck) fragments.get(1)).reload();
                    break;
                case 2:
                    ((OrderFragmentFinish) fragments.get(2)).loadFirstPage();
                    break;
                case 3:
                    ((OrderFragmentCancel) fragments.get(3)).reload();
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
