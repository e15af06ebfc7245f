/*
 * Shows one PDF in a PDFView. initView reads a title, a path or url and a "local" flag from the
 * intent and passes the path to openPdf. openPdf loads a local file directly. For a remote file it
 * uses a cached copy under PDFViewCache or downloads one first. loadPdf then configures the
 * viewer, with this activity as both its page-change and load-complete listener.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.DownloadUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * PDF文件预览
 */
public class PDFPreViewActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.pdf_view)
    public PDFView mPdfView;

    /**
     * Either a file path or a url, depending on isLocalFile.
     */
    public String pdfUrl;
    public boolean isLocalFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfview;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            pdfUrl = intent.getStringExtra("pdfUrl");
            // PDFSearchActivity sends true here; without the extra the path is treated as remote.
            isLocalFile = intent.getBooleanExtra("local", false);
            mTvTitle.setText(title);
        }
        openPdf(pdfUrl);
    }

    @Override
    public void bindListeners() {
    }

    public void openPdf(String pdfUrl) {
        // With no intent or no pdfUrl extra, nothing is loaded.
        if (TextUtils.isEmpty(pdfUrl)) return;
        if (isLocalFile) {
            loadPdf(new File(pdfUrl));
        } else {
            String rootFile;
            // Before Android Q the cache sits under the shared storage root; from Q on it sits in
            // this app's external files directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                rootFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache/";
            } else {
                rootFile = getExternalFilesDir("").getAbsolutePath() + "/PDFViewCache/";
            }
            //获取下载文件路径
            String fileName = pdfUrl.substring(Math.max(0, pdfUrl.lastIndexOf("/")));
            File file = new File(rootFile, fileName);
            // A cached copy is loaded without downloading it again.
            if (file.exists()) {//PDF文件已存在
                loadPdf(file);
            } else if (Util.isUrl(pdfUrl)) {
                DownloadUtil.getInstance().download(pdfUrl, rootFile, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // loadPdf runs on the UI thread because it shows a dialog and configures
                        // the view.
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
                // A remote string that is neither cached nor a url is opened as a plain file path.
                loadPdf(new File(pdfUrl));
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Called once the document has loaded. Together with onStop, this is where TipDialog.dismiss()
        // runs after loadPdf.
        TipDialog.dismiss();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public final void loadPdf(File file) {
        // Paired with TipDialog.dismiss() in loadComplete and onStop.
        WaitDialog.show(this, "加载中...");
        try {
            PDFView.Configurator configurator = mPdfView.fromFile(file);
            // Opens on the first page, scrolls vertically, renders annotations, shows a scroll
            // handle and puts 10 units of spacing between pages.
            configurator.defaultPage(0);
            configurator.onPageChange((OnPageChangeListener) this);
            configurator.swipeHorizontal(false);
            configurator.enableAnnotationRendering(true);
            configurator.onLoad((OnLoadCompleteListener) this);
            DefaultScrollHandle scrollHandle = new DefaultScrollHandle(this);
            configurator.scrollHandle(scrollHandle);
            configurator.spacing(10);
            configurator.load();
        } catch (Exception e) {
            // A failure while configuring the view is only printed. loadComplete then never fires,
            // and onStop still reaches TipDialog.dismiss().
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TipDialog.dismiss();
    }
}
