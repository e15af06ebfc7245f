/*
 * Screen for choosing a service provider for one service. It pages a provider list from the
 * server, filtered by a search keyword and by a city and location stored in SpManager. Tapping a
 * list item records its provider id, and submit sends serviceId and providerId to the server. The
 * extension button confirms, then sends providerId "0" to detach the current provider. page and
 * totalPages are shared between the loading listener, the search actions and the response
 * callbacks. After a successful submit, serviceMode 2 moves on to SiteInfoGetSendCarActivity;
 * other modes return the id as a result and finish.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.SiteInfoNoHurtAdapter;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.ServiceListBean;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoGetSendCarActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.SimplePaddingTopIndexItemDecoration;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择服务商
 */
public class ServiceShopActivity extends BaseActivity implements SiteInfoNoHurtAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    public CleanableEditText mEtSearch;
    /**
     * One-based index of the last requested page; totalPages is recomputed from totalCount on
     * every successful response.
     */
    private int page = 1;
    private int totalPages = 0;
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.tv_tigle)
    public TextView mTvTitle;
    @BindView(R.id.tv_extension)
    public TextView mTvExtension;
    @BindView(R.id.recycler)
    public XRecyclerView mRecycler;
    @BindView(R.id.tv_submit)
    public TextView mTvPost;
    @BindView(R.id.rl_noData)
    public RelativeLayout mRlNoData;
    /**
     * Empty defaults so the request parameters still carry a value when no location is stored.
     */
    private String latitude = "";
    private String longitude = "";
    private String city = "";
    private SiteInfoNoHurtAdapter adapter;
    private List<ServiceListBean.ResultBean.ItemsBean> items = new ArrayList<>();
    private String searchKeyword = "";
    /**
     * Read from the intent: mode 1 hides the cancel-provider button, and mode 2 opens
     * SiteInfoGetSendCarActivity after a successful submit.
     */
    private String serviceId;
    private int serviceMode;

    private String providerId;
    /**
     * Blocks a second submit while one request is pending; it is cleared on both success and
     * failure.
     */
    private boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_shop;
    }


    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.order_service_shop));

        Intent intent = getIntent();
        // With no intent, serviceId stays null and the mode stays 0.
        if (intent == null){
            return;
        }
        serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        serviceMode = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);

        if (serviceMode == 1){
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            mTvExtension.setVisibility(View.INVISIBLE);
            mTvExtension.setText("");
        }else {
            mTvExtension.setVisibility(View.VISIBLE);
            mTvExtension.setText("取消引入");
        }
    }

    @Override
    public void bindListeners() {

        // Starts without data; updateItems fills it after each response.
        adapter = new SiteInfoNoHurtAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SimplePaddingTopIndexItemDecoration(10, 10));
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(true);

        initLoadListener();

        // The stored location is "latitude,longitude", e.g. "31.2,121.4" gives latitude "31.2" and
        // longitude "121.4".
        city = (String) SpManager.getInstance(this).get("location_city", "");
        String location = (String) SpManager.getInstance(this).get("location_location", "");
        if (!TextUtils.isEmpty(location)) {
            latitude = location.split(",")[0];
            longitude = location.split(",")[1];
        }

        // First page with no loading dialog, using an empty keyword.
        loadServiceList(1, 10, false, false);


        // Tapping the search field clears the keyword and reloads the unfiltered first page with a
        // dialog, then resets the list's loading state.
        mEtSearch.setOnClickListener(v -> {
            if (ServiceShopActivity.this.isFinishing()) {
                return;
            }
            searchKeyword = "";
            //关闭软键盘
            if (ServiceShopActivity.this.getCurrentFocus() != null) {
                ((InputMethodManager) mEtSearch.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(ServiceShopActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
            page = 1;
            loadServiceList(1, 10, false, true);
            mRecycler.reset();
        });


    }

    private void initLoadListener() {
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // With totalCount 23, totalPages is 3, so loads continue through page 3 and the
                // next pull marks the list as having no more.
                if (page < totalPages) {
                    page++;
                    loadServiceList(page, 10, true, false);
                } else {
                    mRecycler.loadComplete();
                    mRecycler.setNoMore();
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh picks up whatever is currently typed as the keyword.
                searchKeyword = mEtSearch.getText().toString().trim();
                page = 1;
                loadServiceList(page, 10, false, false);
            }
        });
    }

    /**
     * The keyword is taken on every call but a reload only happens for the search action;
     * returning false leaves the event to the editor's own handling.
     */
    public boolean onSearch(TextView v, int actionId, KeyEvent event) {
        searchKeyword = mEtSearch.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) mEtSearch.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            loadServiceList(page, 10, false, true);
            mRecycler.reset();
        }
        return false;
    }

    /**
     * The page argument shadows the field; loadMore true appends the response to items, otherwise
     * it replaces them, and showDialog is passed on to MyObserver.
     */
    private void loadServiceList(int page, int pageSize, boolean loadMore, boolean showDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", searchKeyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("page", page+"");
        params.put("pageSize", pageSize+"");
        params.put("city",city);

        RequestUtil.getServiceList(serviceId, params, new MyObserver<ServiceListBean>(this, showDialog) {
            @Override
            public void onSuccess(ServiceListBean bean) {
                if (ServiceShopActivity.this.isFinishing()) {
                    return;
                }
                mRecycler.loadComplete();
                int totalCount = bean.getResult().getTotalCount();

                // Ceiling division by the page size of 10: 20 gives 2, 23 gives 3, 0 gives 0.
                if (totalCount % 10 == 0) {
                    totalPages = totalCount / 10;
                } else {
                    totalPages = totalCount / 10 + 1;
                }
                if (!loadMore) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                }
                if (totalCount == 0) {
                    mRlNoData.setVisibility(View.VISIBLE);
                } else {
                    mRlNoData.setVisibility(View.GONE);
                }
                // The adapter always receives the whole accumulated list plus the current keyword.
                items.addAll(bean.getResult().getItems());
                adapter.updateItems(items, searchKeyword);
                if (totalCount != 0) {
                    // Fewer than 10 results all fit on the first page, so further loading is
                    // turned off at once.
                    if (totalCount < 10) {
                        mRecycler.setNoMore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (ServiceShopActivity.this.isFinishing()) {
                    return;
                }
                // Rolls back the increment from onLoadMore only if no later request has changed
                // page; e.g. 2 to 3 failing sets it back to 2, so the next pull retries page 3.
                if (loadMore && ServiceShopActivity.this.page == page) {
                    ServiceShopActivity.this.page = page - 1;
                }
                mRecycler.loadComplete();
            }
        });
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    @OnClick({R.id.ll_back, R.id.tv_extension, R.id.tv_submit,R.id.tv_search})
    public void onViewClicked(View view) {
        // A click is ignored whenever Util.isClickAllowed returns false.
        if (!Util.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_extension:
                //解除本服务的服务商
                showCancelDialog();
                break;
            case R.id.tv_submit:
                //提交
                if (!submitting) {
                    submitProvider();
                }
                break;
            case R.id.tv_search:
                // The search button filters by the trimmed text and reloads from the first page
                // with a dialog.
                searchKeyword = Util.getTrimmedText(mEtSearch);
                //关闭软键盘
                if (ServiceShopActivity.this.getCurrentFocus() != null) {
                    ((InputMethodManager) mEtSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(ServiceShopActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                page = 1;
                loadServiceList(page, 10, false, true);
                mRecycler.reset();
                break;
        }
    }

    /**
     * 解除本服务的服务商
     */
    private void unbindProvider() {

        // A providerId of "0" is what this screen sends to detach the provider; on success it
        // posts REFRESH_ORDER_DETAIL and closes.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("providerId", "0");
        RequestUtil.submitProviderMess(params, new MyObserver<CommentBean>(this, true) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (isFinishing()) {
                    return;
                }
                ServiceShopActivity.this.dismissLoading();
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                ServiceShopActivity.this.dismissLoading();
            }
        });

    }

    /**
     * 解除绑定的一些操作
     */
    private void showCancelDialog() {
        // Non-cancellable confirm dialog; its size is set after show(), at four fifths of the
        // screen width, e.g. 1080 px gives 864.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_post_cancel, null);
        dialog.setCancelable(false);
        dialog.setView(view);
        AlertDialog ad = dialog.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        lp.width = TwqApplication.screenWidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ad.getWindow().setAttributes(lp);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvTitle.setText("确定取消引入当前服务商?");

        tvCancel.setOnClickListener(v -> {
            ad.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            // The dialog closes at once; the outcome is handled in the unbindProvider callback.
            unbindProvider();
            ad.dismiss();
        });

    }


    /**
     * 提交选择的服务商结果
     */
    private void submitProvider() {
        // providerId stays null until a list item is clicked, so submitting earlier only shows a
        // toast.
        if (TextUtils.isEmpty(providerId)){
            ShowTipUtill.showToast(this, "请选择服务商", ShowTipUtill.duration);
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("providerId", providerId);

        submitting = true;
        RequestUtil.submitProviderMess(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                // Stores the ORDER_XS flag as true before the order-detail refresh event is
                // posted.
                SpManager.getInstance(ServiceShopActivity.this).put(ApiConfig.ORDER_XS, true);
                submitting = false;
                ServiceShopActivity.this.dismissLoading();
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));

                // Mode 2 opens the next screen without finishing this one; other modes hand
                // "ProviderId" back with RESULT_OK.
                if (serviceMode == 2){
                    Intent intent = new Intent(ServiceShopActivity.this, SiteInfoGetSendCarActivity.class);
                    intent.putExtra(AppConstant.SERVICE_ID,serviceId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("ProviderId", providerId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                submitting = false;
                ServiceShopActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(String providerId, String name) {
        //选择服务商的ID
        this.providerId = providerId;
    }
}
