/*
 * Screen for getting a user's certificate images. On start it fetches the certificate data, hands
 * its picture list to a LoadCertificateAdapter for display, and switches between the download
 * control and an empty state. Tapping the download control requests storage permission, then
 * starts one background download per image URL and, after a short delay, calls showSavedSnackbar.
 * The fetched bean is kept in certificateBean so the click handler can reach the URLs later; it
 * stays null until a fetch returns data.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.LoadCertificateAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoadCertificateBean;
import com.calbemex.cxlp.ttwq.server.DownLoadImageService;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SnackbarUtils;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;

import java.util.List;

public class LoadCertificateActivity extends BaseActivity {
    public RecyclerView mRecycler;
    public FrameLayout mLlNoDataContainer;
    public LinearLayout mFlLoad;
    public LinearLayout mLlBack;
    public TextView mTvTitle;
    public LoadCertificateAdapter adapter;

    /**
     * Null until a fetch returns a bean; the download click checks it before reading the picture
     * list.
     */
    public LoadCertificateBean certificateBean;
    @Override
    public void bindListeners() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_certificate;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.load_certificate));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoadCertificateAdapter(this);
        mRecycler.setAdapter(adapter);

        // The fetch starts only after the adapter is set, since onSuccess passes the URLs straight
        // to it.
        loadData();

    }

    public final void loadData() {
        RequestUtil.getCertificate(new MyObserver<LoadCertificateBean>(this) {
            @Override
            public void onSuccess(LoadCertificateBean bean) {
                // Responses that arrive after the activity began finishing are dropped, so the
                // views of a closing screen are not touched.
                if (isFinishing()) {
                    return;
                }
                if (bean != null) {
                    mFlLoad.setVisibility(View.VISIBLE);
                    mLlNoDataContainer.setVisibility(View.GONE);
                    certificateBean = bean;
                    adapter.setCertificateUrls(bean.getCertificatePictureList());
                } else {
                    // A null bean hides the download control but leaves the empty-state container
                    // as it was.
                    mFlLoad.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                // On failure the empty state is shown and the download control hidden; INVISIBLE
                // keeps its space in the layout.
                mLlNoDataContainer.setVisibility(View.VISIBLE);
                mFlLoad.setVisibility(View.INVISIBLE);
            }
        });

    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.fl_load:
                PermissionHelper.requestStorage(() -> {
                    // Without a fetched bean or picture list, the user gets a toast instead of a
                    // download.
                    if (certificateBean == null ||certificateBean.getCertificatePictureList() == null) {
                        ShowTipUtill.showToast(this,"尚未获得证书，请先参加考试",ShowTipUtill.duration);
                        return;
                    }
                    List<String> imgUrls = certificateBean.getCertificatePictureList();
                    for (String url : imgUrls) {
                        downloadImage(url);
                    }
                    // The 500 ms delay does not wait for the download threads, which run on their
                    // own.
                    new Handler().postDelayed(this::showSavedSnackbar, 500L);

                });
                break;
        }
    }

    public final void downloadImage(String url) {
        DownLoadImageService service = new DownLoadImageService(this, url);
        // Each URL gets its own plain thread running DownLoadImageService, so several images
        // download in parallel.
        new Thread(service).start();
    }

    /**
     * Builds a snackbar on the window's decor view with fixed colors, centered text, a 4 dp corner
     * radius, 6 dp side margins and a 25 dp top margin; ScreenUtil.dp2px converts each dp value to
     * pixels.
     */
    public final void showSavedSnackbar() {
        SnackbarUtils snackbarUtils = SnackbarUtils.make(getWindow().getDecorView(), "证书已保存");
        snackbarUtils.setBackgroundColor(Color.parseColor("#FFF4E7"));
        snackbarUtils.setTextColor(Color.parseColor("#222222"));
        snackbarUtils.centerText();
        snackbarUtils.setCornerRadius(ScreenUtil.dp2px(this, 4.0F));
        snackbarUtils.setMargins(
                ScreenUtil.dp2px(this, 6.0F),
                ScreenUtil.dp2px(this, 25.0F),
                ScreenUtil.dp2px(this, 6.0F), 0);
        snackbarUtils.dismiss();
    }
}
