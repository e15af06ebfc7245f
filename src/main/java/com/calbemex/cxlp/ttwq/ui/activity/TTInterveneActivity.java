/*
 * Shows a list of service items fetched from the server, lets the user pick one, and after a
 * confirmation dialog submits the chosen item together with the service id passed in the launching
 * intent. The view fields are filled by the companion binding class, which also routes close and
 * post clicks into onViewClicked. Data flows from loadData into the adapter, back through
 * onItemClick into proposerGoods, and out through submitTransfer. The submitting flag links the
 * dialog and the request so that only one submission is sent at a time.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.TTInterveneAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.TTInterveneBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 替他介入选择服务项目界面
 */
public class TTInterveneActivity extends BaseActivity implements TTInterveneAdapter.OnItemClickListener {
    public ImageView mIvClose;
    public MaxRecyclerView mRecycler;
    public TextView mTvPost;

    /**
     * Read once in initView and sent unchanged as the "serviceId" parameter; it stays null if the
     * intent lacks the extra.
     */
    private String serviceId;
    /**
     * Only ever appended to, so each loadData call would add rows after the ones already shown.
     */
    private List<TTInterveneBean.ItemsBean> items = new ArrayList<>();
    /**
     * True from the moment the transfer request is sent until either callback runs; the confirm
     * button checks it.
     */
    private boolean submitting = false;
    /**
     * Holds the string last passed to onItemClick; each click replaces it rather than adding to
     * it.
     */
    private String proposerGoods;
    private TTInterveneAdapter adapter;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tt_intervene;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        // The adapter starts with no items and is filled once the list request answers.
        adapter = new TTInterveneAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        // Called last so the adapter is attached before a response can arrive.
        loadData();
    }

    @Override
    public void bindListeners() {

    }

    /**
     * 获取替他维权列表
     */
    public final void loadData() {
        RequestUtil.getTTIntervene(new MyObserver<TTInterveneBean>(this) {
            @Override
            public void onSuccess(TTInterveneBean data) {
                // A response arriving after the screen is closing is dropped instead of updating a
                // dead view.
                if (isFinishing()) {
                    return;
                }
                if (data != null) {
                    items.addAll(data.getServiceGoodsList());
                    adapter.setItems(items);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    public void onViewClicked(View view) {
        // Rejected clicks do nothing at all, on top of the debouncing the binding class applies.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIvClose:
                finish();
                break;
            case R.id.mTvPost:
                showConfirmDialog();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoTitleDialog);
        View view = View.inflate(this, R.layout.dialog_post_confirm, null);
        builder.setCancelable(true);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The dialog is shown first, then resized to 4/5 of the screen width, e.g. 1080 px gives
        // 864 px, with height fitting its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView mTv = view.findViewById(R.id.mTvCancel);
        TextView mBtnConfirm = view.findViewById(R.id.mTvConfirm);
        TextView mTvMsg = view.findViewById(R.id.mTvMsg);
        mTvMsg.setText("请确定是否提交?");

        mTv.setOnClickListener(v -> dialog.dismiss());
        mBtnConfirm.setOnClickListener(v -> {
            // A confirm tap during a running request only closes the dialog.
            if (!submitting) {
                submitTransfer();
            }
            dialog.dismiss();
        });
    }

    public final void submitTransfer() {
        // TextUtils.isEmpty covers both no selection yet (null) and an empty string.
        if (TextUtils.isEmpty(proposerGoods)) {
            ShowTipUtill.showToast(TTInterveneActivity.this, "请选择服务项目", ShowTipUtill.duration);
            return;
        }
        // For a selection of length 4 only its first 3 characters are sent; a one-character
        // selection is sent as an empty string.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        // drop the trailing separator of the selected items
        params.put("proposerGoods", proposerGoods.substring(0, proposerGoods.length() - 1));
        showLoading();
        // Set only after validation passes, so a rejected selection never blocks later submits.
        submitting = true;
        RequestUtil.serviceTransfer(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean data) {
                submitting = false;
                dismissLoading();
                ShowTipUtill.showToast(TTInterveneActivity.this, "申请成功!", ShowTipUtill.duration);
                // On success the screen closes, returning to the previous one.
                finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the screen stays open with the same selection so the user can submit
                // again.
                submitting = false;
                dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(String title) {
        proposerGoods = title;
    }
}
