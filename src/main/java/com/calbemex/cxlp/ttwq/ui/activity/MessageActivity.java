/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. fetchMessages
 * requests one page of ten, recomputes the total page count from the server's total, and either
 * replaces or extends the messages list that the adapter displays. The refresh and load-more
 * callbacks keep currentPage in step with what has been loaded, and an empty-state view appears
 * whenever the accumulated list is empty.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.MessageAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.MessageInfo;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    public LinearLayout backLayout;
    public XRecyclerView recyclerView;
    /**
     * This backing list is shared with MessageAdapter, which is notified after each change.
     */
    public List<MessageInfo.ResultBean> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /**
     * currentPage is the last page requested, counting from 1. totalPages is recomputed on every
     * successful response and stays 0 until the first one.
     */
    public int currentPage = 1;
    public int totalPages = 0;
    public FrameLayout emptyLayout;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.myTitle);
        backLayout = findViewById(R.id.back);

        titleTv.setText(getResources().getString(R.string.string_xiaoxi));

        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);

        // The first load neither clears the list nor counts as load-more. It is the only call that
        // passes true as the last argument, which goes to MyObserver.
        fetchMessages("1", false, false, true);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageActivity.this.finish();
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                //重置当前页
                currentPage = 1;
                // 刷新数据
                fetchMessages("1", true, false, false);
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                if (currentPage < totalPages) {
                    currentPage++;
                    //加载更多
                    fetchMessages(currentPage + "", false, true, false);
                } else {
                    //已经最后一页
                    recyclerView.loadComplete();
                }
            }
        });
    }

    /**
     * pageIndex is sent as text with a fixed page size of 10. isClear empties the list before
     * adding, for refresh. isLoadMore lets a failure undo the page increment, so the same page is
     * requested next time.
     */
    public final void fetchMessages(String pageIndex, boolean isClear, boolean isLoadMore, boolean hasNet) {
        RequestUtil.getMessageList(pageIndex, "10", new MyObserver<MessageInfo>(this, hasNet) {
            @Override
            public void onSuccess(MessageInfo messageInfo) {
                if (isFinishing()) {
                    return;
                }
                //总条数
                String count = messageInfo.getTotalCount();
                // This is ceiling division of the total count by the page size: 25 gives 3 pages,
                // 20 gives 2, and 0 gives 0.
                totalPages = Integer.valueOf(count) % 10 == 0 ? Integer.valueOf(count) / 10 : Integer.valueOf(count) / 10 + 1;

                //下拉刷新要先清除数据
                if (isClear) {
                    messages.clear();
                }
                List<MessageInfo.ResultBean> list = messageInfo.getResult();
                messages.addAll(list);
                // The empty view depends on the accumulated list, not on this page alone.
                if (messages.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // loadComplete ends the refresh or load-more indicator, and it is called on both
                // success and failure.
                recyclerView.loadComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
                if (isLoadMore) {
                    currentPage--;
                }
                recyclerView.loadComplete();
            }
        });
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
