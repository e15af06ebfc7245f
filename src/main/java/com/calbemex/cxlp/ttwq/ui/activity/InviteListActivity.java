/*
 * Shows a paged list of invite records fetched from the server; an intent extra chooses the record
 * type. The first load and pull-to-refresh request page 1 and replace the list, while load-more
 * requests the next page and appends it. The page, isLoadingMore and pageCount fields carry this
 * state between the XRecyclerView callbacks and the response handler. After any response has
 * arrived, returning to the screen reloads page 1.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.InviteListBean;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InviteListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecycler)
    XRecyclerView mRecycler;

    @BindView(R.id.mRlNoData)
    RelativeLayout mRlNoData;

    private int page = 1;
    /**
     * True while the request in flight is a load-more; it tells the success handler to append
     * rather than replace, and the failure handler to roll the page back.
     */
    private boolean isLoadingMore;
    private int pageSize = 10;
    /**
     * Number of pages computed from the last response's totalCount; 0 means there are no records.
     */
    private int pageCount = 0;
    /**
     * Stays false until the first response arrives, so the onResume that follows creation does not
     * issue a duplicate first load.
     */
    private boolean needRefresh = false;

    private List<InviteListBean.InviteBean> inviteList = new ArrayList<>();
    private InviteListAdapter adapter;

    private boolean isTtInvite;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_list_8021;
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

        tvTitle.setText(getResources().getString(R.string.tab_invite));
        if(getIntent()!=null){
            // With the inviteTT extra set, requests send userType "2"; otherwise they send "1".
            isTtInvite  = getIntent().getBooleanExtra("inviteTT", false);
        }

        adapter = new InviteListAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(true);
        initLoadingListener();

        page = 1;
        isLoadingMore = false;
        loadInviteList(page,pageSize);

    }
    /**
     * Back handler bound by the generated view binding; it returns without finishing when
     * Util.isClickAllowed reports false.
     */
    public void  llBack(){
        if (!Util.isClickAllowed()) return;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needRefresh){
            page=1;
            isLoadingMore = false;
            mRecycler.reset();
            loadInviteList(page,pageSize);
        }
    }

    private void loadInviteList(int page,int pageSize) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page",""+page);
        map.put("pageSize",""+pageSize);
        map.put("userType",isTtInvite?"2":"1");
        RequestUtil.getInviteList(map, new MyObserver<InviteListBean>(this) {
            @Override
            public void onSuccess(InviteListBean res) {
                // Responses that arrive after the activity has started finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                needRefresh=true;
                if(res.getItems()==null){
                    return;
                }
                int totalCount = res.getTotalCount();

                // The page count uses a fixed divisor of 10: for totalCount 25, 25 % 10 is 5, so
                // pageCount is 25/10 + 1 = 3; for 20 it is exactly 2.
                pageCount = totalCount%10==0?totalCount/10:totalCount/10+1;

                if(pageCount==0){

                    if(mRlNoData!=null){

                        mRlNoData.setVisibility(View.VISIBLE);
                        mRecycler.setNoMore();
                    }

                    // With no pages the list is still replaced by whatever items came back, and
                    // the no-data view is shown.
                    if(inviteList.size()>0){
                        inviteList.clear();
                    }
                    inviteList.addAll(res.getItems());
                    adapter.setData(inviteList,isTtInvite);

                }else{
                    if(mRlNoData!=null){
                        mRlNoData.setVisibility(View.GONE);
                    }
                    // Only a refresh or the first load clears the existing items; a load-more
                    // appends the new page after them.
                    if(!isLoadingMore){
                        if(inviteList.size()>0){
                            inviteList.clear();
                        }
                    }
                    inviteList.addAll(res.getItems());
                    adapter.setData(inviteList,isTtInvite);
                    // Fewer than 10 records fit on one page, so load-more is turned off at once.
                    if(totalCount<10){
                        mRecycler.setNoMore();
                    }
                }
                mRecycler.loadComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                needRefresh=true;
                if (isLoadingMore) {
                    // The parameter page shadows the field, so the field is set to one less than
                    // the failed page. Example: a failed request for page 3 leaves the field at 2,
                    // and the next load-more asks for page 3 again.
                    InviteListActivity.this.page = page - 1;
                }
                mRecycler.loadComplete();
            }
        });
    }

    private void initLoadingListener() {
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page=1;
                isLoadingMore=false;
                loadInviteList(page,pageSize);
            }

            @Override
            public void onLoadMore() {
                // Advances only while pages remain. At the last page it just ends the loading
                // indicator; with an empty list it returns without doing either.
                if(page<pageCount){
                    page++;
                    isLoadingMore = true;
                    loadInviteList(page,pageSize);
                }else{
                    if(pageCount==0){
                        return;
                    }
                    mRecycler.loadComplete();
                }
            }
        });
    }

}
