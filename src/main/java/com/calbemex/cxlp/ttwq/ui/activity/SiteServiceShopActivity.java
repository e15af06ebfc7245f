/*
 * Lets the user search service providers of one service type near a stored location, page through
 * the results, pick one and return it to the caller. bindListeners reads the type from the intent
 * and the city and coordinates from SpManager, wires the XRecyclerView and fires the first load.
 * Searches, pull-to-refresh and load-more all go through loadServices, sharing page, totalPages,
 * searchName and items with it. Item clicks only record providerId and providerName, and
 * confirmSelection hands them back with RESULT_OK. Page size is fixed at 10 in every call and in
 * the page count.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.SiteInfoNoHurtAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ServiceListBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务商选择
 */
public class SiteServiceShopActivity extends BaseActivity
	implements SiteInfoNoHurtAdapter.OnItemClickListener
{
	/**
	 * 1. 服务商 搜索
	 * 2. 服务商搜索结果列表 展示
	 * 3. 选中服务商
	 *
	 */

	public TextView mTvTitle;
	public CleanableEditText mEtSearch;
	public XRecyclerView mRecycler;
	public RelativeLayout mRlNoData;

	public SiteInfoNoHurtAdapter adapter;

	/**
	 * 1-based number of the last requested page; every search and refresh resets it to 1, and a
	 * failed load-more steps it back.
	 */
	public int page = 1;

	/**
	 * Number of 10-item pages, derived from the server's total count on each successful load;
	 * onLoadMore stops once page reaches it.
	 */
	public int totalPages = 0;

	public String latitude = "";  //纬度

	public String longitude = "";  //经度

	public String city = "";

	/**
	 * Accumulated rows shown by the adapter: a first-page load replaces them and a load-more
	 * appends to them.
	 */
	public List<ServiceListBean.ResultBean.ItemsBean> items = new ArrayList<>();

	/**
	 * Name filter sent with every request; an empty string asks for the unfiltered list.
	 */
	public String searchName = "";

	public String serviceType;

	public String providerId, providerName;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_site_service_shop;
	}

	@Override
	public boolean isImmersionEnabled()
	{
		return true;
	}

	@Override
	public void initView()
	{
		mTvTitle.setText(getResources().getString(R.string.sel_service_shop));
	}

	@Override
	public void bindListeners()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			serviceType = intent.getStringExtra(AppConstant.SERVICE_ID);
		}

		adapter = new SiteInfoNoHurtAdapter(this, null);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		adapter.setOnItemClickListener(this);
		mRecycler.setLayoutManager(layoutManager);
		mRecycler.setAdapter(adapter);

		mRecycler.setPullRefreshEnabled(true);
		mRecycler.setLoadingMoreEnabled(true);
		setupLoadListener();

		city = (String) SpManager.getInstance(this).get("location_city", "");
		String location = (String) SpManager.getInstance(this).get("location_location", "");
		if (!TextUtils.isEmpty(location))
		{
			// The stored location is read as "latitude,longitude", split at the first comma.
			latitude = location.split(",")[0];
			longitude = location.split(",")[1];
		}

		// First load runs without a loading dialog, and searchName is still empty here, so it
		// fetches the unfiltered list.
		loadServices(1, 10, false, false);

		mEtSearch.setOnClickListener(v -> {

			if (isFinishing())
			{
				return;
			}
			// Tapping the search field clears the filter and reloads the full list from page 1
			// with the dialog shown.
			searchName = "";
			if (getCurrentFocus() != null)
			{
				((InputMethodManager) mEtSearch.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			page = 1;
			loadServices(1, 10, false, true);
			// This undoes an earlier setNoMore, so the new result set can page again.
			mRecycler.reset();
		});
	}

	public boolean onSearch(TextView v, int actionId, KeyEvent event)
	{
		// The filter is taken from the field on every editor action, but only the search action
		// reloads; returning false leaves the action unconsumed.
		searchName = mEtSearch.getText().toString().trim();
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			((InputMethodManager) mEtSearch.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			page = 1;
			loadServices(1, 10, false, true);
			mRecycler.reset();
		}
		return false;
	}

	public final void setupLoadListener()
	{
		mRecycler.setLoadingListener(new XRecyclerView.LoadingListener()
		{
			@Override
			public void onRefresh()
			{
				// Refresh keeps the text now in the field as the filter and reloads page 1,
				// replacing the list.
				searchName = mEtSearch.getText().toString().trim();
				page = 1;
				loadServices(page, 10, false, false);
			}

			@Override
			public void onLoadMore()
			{
				// Example: 23 results give totalPages 3, so page 2 loads page 3, and at page 3 the
				// footer is told there is nothing more.
				if (page < totalPages)
				{
					// page is advanced before the call so onFailure can compare it with
					// currentPage to undo the step.
					loadServices(++page, 10, true, false);
				}
				else
				{
					mRecycler.loadComplete();
					mRecycler.setNoMore();
				}
			}
		});
	}

	public final void loadServices(int currentPage, int pageSize, boolean isLoadMore, boolean showDialog)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("name", searchName);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("page", "" + currentPage);
		params.put("pageSize", "" + pageSize);
		params.put("city", city);

		RequestUtil.getServiceList(serviceType, params, new MyObserver<ServiceListBean>(this, showDialog)
		{
			@Override
			public void onSuccess(ServiceListBean model)
			{
				if (isFinishing())
				{
					return;
				}
				mRecycler.loadComplete();
				int count = model.getResult().getTotalCount();
				// Ceiling division by the page size: 25 results give 2 + 1 = 3 pages, 30 give 3, 0
				// give 0.
				totalPages = count % 10 == 0 ? count / 10 : count / 10 + 1;
				// A refresh or search replaces the list, so old rows are dropped before the new
				// page is added.
				if (!isLoadMore && items.size() > 0)
				{
					items.clear();
				}
				if (count == 0)
				{
					mRlNoData.setVisibility(View.VISIBLE);
				}
				else
				{
					mRlNoData.setVisibility(View.GONE);
				}

				items.addAll(model.getResult().getItems());
				adapter.updateItems(items, searchName);

				//不足一页时不再加载更多
				if (count != 0 && count < 10)
				{
					mRecycler.setNoMore();
				}
			}

			@Override
			public void onFailure(Throwable e)
			{
				// Rolls back only if no newer load moved page meanwhile: page stepped from 2 to 3
				// and failed goes back to 2, so the next load-more retries page 3.
				if (isLoadMore && page == currentPage)
				{
					page = currentPage - 1;
				}
				mRecycler.loadComplete();
			}
		});
	}

	@Override
	public void onItemClick(final String providerId, final String providerName)
	{
		this.providerId = providerId;
		this.providerName = providerName;
	}

	public void onViewClicked(View view)
	{
		if (!Util.isClickAllowed())
		{
			return;
		}

		switch (view.getId())
		{
			case R.id.ll_back: // 返回
			{
				finish();
			}
			break;
			case R.id.tv_submit: // 提交
			{
				confirmSelection();
			}
			break;
			case R.id.tv_search: // 搜索
			{
				searchName = Util.getTrimmedText(mEtSearch);

				if (getCurrentFocus() != null)
				{
					((InputMethodManager) mEtSearch.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				page = 1;
				loadServices(page, 10, false, true);
				mRecycler.reset();
			}
			break;
			default:
		}
	}

	/**
	 * 确认选择服务商
	 */
	public final void confirmSelection()
	{
		// Submitting with no provider selected shows a toast and keeps the screen open.
		if (TextUtils.isEmpty(providerId))
		{
			ShowTipUtill.showToast(this, "请选择服务商", ShowTipUtill.duration);
			return;
		}

		// The caller receives the choice under the extras "ProviderId" and "ProviderName".
		Intent intent = new Intent();
		intent.putExtra("ProviderId", providerId);
		intent.putExtra("ProviderName", providerName);
		setResult(RESULT_OK, intent);
		finish();
	}
}
