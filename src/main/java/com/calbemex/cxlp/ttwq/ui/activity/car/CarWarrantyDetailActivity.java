/*
 * Displays a policy's documents either as a vertical list of images or as a PDF, chosen by the
 * type extra and fed by the urlList extra from CarWarrantyAdapter. Type 1 fills the scroll
 * container with one image row per URL, and any other type shows PDFView for the first URL only.
 * loadDocument resolves a cache file named after the URL's last path segment. It loads that file
 * directly when it is cached; otherwise it downloads a remote URL into the cache or treats the
 * string as a local path. loadPdf shows a wait dialog, which loadComplete or onStop dismisses.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.DownloadUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import java.io.File;
import java.util.List;

public class CarWarrantyDetailActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener {

    TextView mTvTitle;
    NestedScrollView mNdScroll;
    LinearLayout mContainer;
    RelativeLayout mRlRoot;
    PDFView mPdfView;

    private String currentUrl;
    private String cacheDir;
    private int contentType;
    private List<String> urlList;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_warranty_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_car_warranty_detail));

        if (getIntent() != null) {
            contentType = getIntent().getIntExtra("type", 0);
            urlList = getIntent().getStringArrayListExtra("urlList");
            // Visibility is switched before loading, so only one of the two viewers is shown.
            if (contentType == 1) {
                mNdScroll.setVisibility(View.VISIBLE);
                mPdfView.setVisibility(View.GONE);
                loadImages(urlList);
            } else {
                mNdScroll.setVisibility(View.GONE);
                mPdfView.setVisibility(View.VISIBLE);
                // In PDF mode only the first URL is displayed; the rest of the list is not used.
                if (urlList.size() > 0) {
                    currentUrl = urlList.get(0);
                    loadDocument(currentUrl);
                }
            }
        }
    }

    @Override
    public void bindListeners() {

    }

    public void llBack() {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }

    private void loadImages(List<String> list) {
        if (list == null) {
            return;
        }
        int size = list.size();
        if (size == 0) {
            return;
        }
        // Clearing first keeps rows from piling up if this runs again on the same screen.
        mContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_warranty_image, null);
            ImageView iv = view.findViewById(R.id.iv);
            // Each image loads through GlideUtil into its own inflated row, and rows are added in
            // list order.
            GlideUtil.loadRoundImageLarge(this, list.get(i), iv, 4);
            mContainer.addView(view);
        }
    }

    /**
     * 加载pdf文件
     */
    public void loadDocument(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Below Android 10 the cache sits under shared external storage; from Android 10 on, under
        // scoped storage, it uses the app-specific external files directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache/";
        } else {
            cacheDir = getExternalFilesDir("").getAbsolutePath() + "/PDFViewCache/";
        }

        // The substring keeps the leading slash: a URL ending in /docs/b.pdf yields "/b.pdf",
        // which File(parent, child) joins under cacheDir.
        String fileNameWithSuffix = url.substring(url.lastIndexOf("/"));
        File target = new File(cacheDir, fileNameWithSuffix);

        // A cached copy is matched by file name alone and skips the network entirely.
        if (target.exists()) {
            loadPdf(target);
        } else {
            if (Util.isUrl(url)) {
                DownloadUtil.getInstance().download(url, cacheDir, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // loadPdf touches views and shows a dialog, so it is posted to the UI
                        // thread.
                        runOnUiThread(() -> loadPdf(file));
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
            } else {
                // A string that is not a URL is treated as a local file path.
                File file = new File(url);
                loadPdf(file);
            }
        }
    }

    private void loadPdf(File mFile) {
        // Pressing back while the dialog shows dismisses it and returns true to consume the event.
        WaitDialog.show(this, "加载中...").setOnBackClickListener(() -> {
            TipDialog.dismiss();
            return true;
        });
        try {
            // Renders vertically from page 0 with annotations, a scroll handle and 10 spacing,
            // with this activity as both the load listener and the page-change listener; load()
            // starts rendering, and exceptions are only printed.
            PDFView.Configurator configurator = mPdfView.fromFile(mFile);
            configurator.defaultPage(0);
            configurator.onPageChange(this);
            configurator.swipeHorizontal(false);
            configurator.enableAnnotationRendering(true);
            configurator.onLoad(this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.spacing(10);
            configurator.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Rendering has finished, so the wait dialog opened by loadPdf is closed.
        TipDialog.dismiss();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from outliving the visible screen if loading is
        // still running.
        TipDialog.dismiss();
    }
}
