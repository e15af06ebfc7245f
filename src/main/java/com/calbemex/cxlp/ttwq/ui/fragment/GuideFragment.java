/*
 * Shows a guide list in a RecyclerView, fetching it lazily when the fragment becomes visible while
 * its list is empty. initView builds the adapter over the shared guideList, so loads change that
 * same list in place and then notify the adapter. An empty result or a failed request shows the
 * placeholder layout instead. Request callbacks do nothing if the host activity is gone or
 * finishing, and loadGuideList depends on initView having set emptyLayout and adapter.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.GuideAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.GuideBean;
import com.calbemex.cxlp.ttwq.ui.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {
  /**
   * The adapter holds this list by reference, so it must be cleared and refilled rather than
   * replaced.
   */
  public List<GuideBean.ResultBean> guideList = new ArrayList<>();
  public RelativeLayout emptyLayout;
  public GuideAdapter adapter;

  public static GuideFragment newInstance() {
    return new GuideFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_guide;
  }

  @Override
  public void initData() {
  }

  public final void loadGuideList() {
    RequestUtil.getGuideList(new MyObserver<GuideBean>(getContext()) {

      @Override
      public void onSuccess(GuideBean data) {
        // The response can arrive after the user has left, so views are not touched without a live
        // activity.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        // The list is cleared first so that a reload replaces the entries instead of appending
        // duplicates.
        if (guideList.size() > 0)
          guideList.clear();

        List<GuideBean.ResultBean> resultBeanList = data.getResult();

        if(resultBeanList.size() ==0){ // 添加之前先判断有没有数据
          emptyLayout.setVisibility(View.VISIBLE);
        }else{
          emptyLayout.setVisibility(View.GONE);
          guideList.addAll(resultBeanList);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        // Existing entries are kept on failure; only the placeholder is shown.
        emptyLayout.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A load happens only when the list is empty: after a successful load of 3 items, a later
    // visit sends no request, while an empty or failed result leaves the size at 0, so the next
    // visit retries.
    if (isVisibleToUser) {
      if (guideList.size() == 0) {
        loadGuideList();
      }
    }
  }

  @Override
  public void initView(View view) {
    RecyclerView mRvGuide = view.findViewById(R.id.rv_guide);
    emptyLayout = view.findViewById(R.id.re_empty);
    ImageView mIvMessage = view.findViewById(R.id.iv_message);
    LinearLayout llMessage = view.findViewById(R.id.ll_message);
    // The message row is hidden and the single icon is shown in its place, and its click opens the
    // message screen.
    llMessage.setVisibility(View.GONE);
    mIvMessage.setVisibility(View.VISIBLE);
    TextView tvTitle = view.findViewById(R.id.tv_title);
    tvTitle.setText(getResources().getString(R.string.title_guide));

    // 初始化指南
    mRvGuide.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new GuideAdapter(getContext(), guideList);
    mRvGuide.setAdapter(adapter);
    //指南点击消息icon跳转到消息页面
    mIvMessage.setOnClickListener(v -> MessageActivity.start(getActivity()));
  }

  /**
   * These static accessors hand the fragment's fields to code outside this class.
   */
  public static List getGuideList(GuideFragment guideFragment) {
    return guideFragment.guideList;
  }

  public static RelativeLayout getEmptyLayout(GuideFragment guideFragment) {
    return guideFragment.emptyLayout;
  }

  public static GuideAdapter getGuideAdapter(GuideFragment guideFragment) {
    return guideFragment.adapter;
  }
}
