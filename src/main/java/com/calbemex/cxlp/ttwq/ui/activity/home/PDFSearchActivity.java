/*
 * Finds PDF files in device storage, lists them, and returns the path of the selected file as the
 * "pdfFile" result. initView starts a media scan of the storage root; below Android R it needs no
 * check, from R on it needs all-files access, and without that access it shows a dialog that sends
 * the user to settings. The scan callback starts a thread that queries MediaStore into pdfFiles
 * and then posts message 1. messageHandler handles that message on the main thread by calling
 * showFileList, which sorts the list, builds the adapter and wires selection and preview. pdfFiles
 * and selectedFilePath are the state these steps share.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.model.PDFFileInfo;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.PDFUtil;
import com.calbemex.cxlp.ttwq.util.TimestampUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * PDF文件搜索展示
 */
public class PDFSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_extension)
    public TextView mTvExtension;
    @BindView(R.id.rv_pdf)
    public RecyclerView mRvPdf;

    public PDFAdapter pdfAdapter;//pdf文件列表
    public ArrayList<PDFFileInfo> pdfFiles = new ArrayList<>();
    /**
     * Set by the item-click listener in showFileList and returned when the user presses "确定".
     */
    public String selectedFilePath;//当前选中的文件

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfsearch;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.pdf_find));
        mTvExtension.setText("确定");
        // Below Android R the scan starts without a permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            showLoadingDialog();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                Environment.isExternalStorageLegacy();
            }
            // MediaScannerConnection calls its listener once for each scanned path; with one path
            // given, one scan thread is started.
            MediaScannerConnection.scanFile(this,
                    new String[]{new File(Environment.getExternalStorageDirectory().toString()).getAbsolutePath()},
                    new String[]{"application/pdf"}, (path, uri) -> startScanThread());//指定类型进行扫描
        } else {
            // From Android R on, reading other apps' files needs all-files access, so without it
            // the permission dialog is shown instead of scanning.
            if (Environment.isExternalStorageManager()) {
                showLoadingDialog();
                MediaScannerConnection.scanFile(this,
                        new String[]{new File(Environment.getStorageDirectory().toString()).getAbsolutePath()},
                        new String[]{"application/pdf"}, (path, uri) -> startScanThread());//指定类型进行扫描
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void bindListeners() {
    }

    public final void startScanThread() {
        // The MediaStore query runs off the main thread, and its result returns to the main thread
        // through messageHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                scanPdfFiles();
            }
        }.start();
    }

    public final void showLoadingDialog() {
        // Pressing back while the wait dialog is up closes the dialog through TipDialog.dismiss
        // and returns true.
        WaitDialog.show(this, "数据加载中...").setOnBackClickListener(() -> {
            TipDialog.dismiss();
            return true;
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View tipMsg = View.inflate(this, R.layout.dialog_tip_msg, null);
        builder.setCancelable(true);
        builder.setView(tipMsg);
        Dialog accuseDialog = builder.create();
        accuseDialog.setCanceledOnTouchOutside(true);
        accuseDialog.show();
        WindowManager.LayoutParams lp = accuseDialog.getWindow().getAttributes();
        // The dialog is four fifths of the screen width, for example 864 on a 1080 wide screen,
        // and as tall as its content.
        lp.width = TwqApplication.screenWidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        accuseDialog.getWindow().setAttributes(lp);
        TextView tip_msg_txt = tipMsg.findViewById(R.id.tip_msg_txt);
        TextView tip_msg_cancel = tipMsg.findViewById(R.id.tip_msg_cancel);
        TextView tip_msg_confirm = tipMsg.findViewById(R.id.tv_confirm);
        tip_msg_txt.setText("查找本地pdf文件需要文件管理权限\n是否前往开启?");
        // Both buttons close this screen, so the user has to open it again after granting access
        // before a scan starts.
        tip_msg_cancel.setOnClickListener(view -> {
            finish();
            accuseDialog.dismiss();
        });
        tip_msg_confirm.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
            finish();
            accuseDialog.dismiss();
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_extension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_extension://选中的pdf文件
                // With nothing selected the screen closes without setResult, so the caller gets
                // the default cancelled result.
                if (TextUtils.isEmpty(selectedFilePath)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("pdfFile", selectedFilePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    //显示列表
    @SuppressLint("NewApi")
    public final void showFileList() {
        if (isFinishing()) return;
        if (!pdfFiles.isEmpty()) {
            // Newest first: if o1 maps to 200 and o2 to 100, compare returns 100 - 200 = -100, so
            // o1 comes first.
            Collections.sort(pdfFiles, new Comparator<PDFFileInfo>() {//降序排序
                @Override
                public int compare(PDFFileInfo o1, PDFFileInfo o2) {
                    return getTimestamp(o2) - getTimestamp(o1);
                }

                public int getTimestamp(PDFFileInfo pdfFileInfo) {
                    return (int) TimestampUtil.toTimestamp(pdfFileInfo.getTime());
                }
            });
        }
        pdfAdapter = new PDFAdapter(null);
        LayoutInflater inflater = getLayoutInflater();
        // The empty view is inflated against the list's parent but not attached; the adapter shows
        // it only when there is no data.
        View visibleView = inflater.inflate(R.layout.empty_view, (ViewGroup) mRvPdf.getParent(), false);
        mRvPdf.setLayoutManager(new LinearLayoutManager(this));
        mRvPdf.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener((adapter, view, position) -> {//item选中
            // Every row's flag is cleared and only the tapped row's flag is set, so at most one
            // file is selected and its path is kept.
            for (int i = 0; i < pdfFiles.size(); i++) {
                if (pdfFiles.get(i).isSelect()) {
                    pdfFiles.get(i).setSelect(false);
                }
                if (i == position) {
                    pdfFiles.get(i).setSelect(true);
                    selectedFilePath = Objects.requireNonNull(pdfAdapter.getItem(position)).getFilePath();
                }
            }
            // Redrawing all rows lets convert move the selection marker to the new row.
            adapter.notifyDataSetChanged();
        });
        pdfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_check:
                // Both the check icon and the file image open the file in PDFPreViewActivity as a
                // local file.
                case R.id.iv_pdf_img://预览本地pdf文件
                    String pdfUrl = Objects.requireNonNull(pdfAdapter.getItem(position)).getFilePath();
                    String title = Objects.requireNonNull(pdfAdapter.getItem(position)).getFileName();
                    Intent intent = new Intent(this, PDFPreViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("pdfUrl", pdfUrl);
                    intent.putExtra("local", true);
                    startActivity(intent);//local true->查本地文件，false->查远程文件
                    break;
            }
        });
        if (pdfFiles != null && pdfFiles.size() > 0) {
            // Flags are reset before the list is shown, so no row starts out selected.
            for (int i = 0; i < pdfFiles.size(); i++) {
                pdfFiles.get(i).setSelect(false);
            }
            pdfAdapter.setNewData(pdfFiles);
        } else {
            if (pdfAdapter != null) {
                pdfAdapter.getData().clear();
                pdfAdapter.setEmptyView(visibleView);
                pdfAdapter.notifyDataSetChanged();
            }
        }
        // Fires on every row attach, so TipDialog.dismiss() first runs when rows appear. An empty list
        // attaches no rows.
        mRvPdf.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                TipDialog.dismiss();
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is the one scanPdfFiles sends once the query has finished.
                case 1:
                    showFileList();
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // All open dialogs from the dialog library are dropped when the screen stops, including
        // when a preview is opened over it.
        BaseDialog.unloadAllDialog();
    }

    //查询pdf文件
    public void queryPdfFiles() {
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA};
        // Matches rows whose MIME type equals the one MimeTypeMap gives for the "pdf" extension.
        String selectionMimeType = MediaStore.Files.FileColumns.MIME_TYPE
                + " = ?";
        String selectionPdfType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String[] selectionArgsPdf = new String[]{selectionPdfType};
        Uri queryUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            queryUri = MediaStore.Files.getContentUri("external");
        }
        Cursor cursor;
        // From Android R on, every matching file is returned unordered. Earlier versions add "DESC
        // LIMIT 15" to the sort order, so only the 15 newest added files come back. In both cases
        // showFileList sorts the list again by time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cursor = getContentResolver().query(queryUri, projection,
                    selectionMimeType, selectionArgsPdf, null);
        } else {
            cursor = getContentResolver().query(queryUri, projection,
                    selectionMimeType, selectionArgsPdf, MediaStore.Files.FileColumns.DATE_ADDED + " DESC LIMIT 15");
        }
        // The DATA column holds each file's path, and every path becomes one PDFFileInfo added to
        // pdfFiles.
        int dataColumn = 0;
        if (cursor != null) {
            dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        // A null cursor leaves pdfFiles unchanged, and showFileList then shows the empty view.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                PDFFileInfo pdfFileInfo = PDFUtil.getFileInfo(new File(path));
                pdfFiles.add(pdfFileInfo);
            }
            cursor.close();
        }
    }

    public void scanPdfFiles() {
        queryPdfFiles();
        // This runs on the scan thread, so the list is shown by posting message 1 instead of
        // calling showFileList directly.
        messageHandler.sendEmptyMessage(1);//代表使用扫描方法成功
    }
}
