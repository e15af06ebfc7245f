/*
 * Builds a bottom-anchored dialog listing route choices and shows it as soon as it is constructed.
 * Tapping an item opens a route from start to end through the app matching the item's Tag, passing
 * both address strings along, and then closes the dialog; the cancel text only closes it.
 * showDialog brings the same dialog back later without rebuilding the list.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.GuideMapAdapter;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppInstallUtil;

import java.util.List;

public class GuideDialogUtil {

    /**
     * Built and shown in the constructor; final, so showDialog always acts on that one instance.
     */
    public final Dialog dialog;

    public GuideDialogUtil(Context context,
                           List<CommentBean> list,
                           LatLng start, LatLng end,
                           String addressA, String addressB) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialogBottom);
        View view = View.inflate(context, R.layout.dialog_guide_map, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Shown here in the constructor, so creating the object is enough to display it; the
        // window settings below are applied to the showing window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);
        //设置dialog的width
        WindowManager.LayoutParams windowManager = window.getAttributes();
        // Full width from the value kept on TwqApplication, with height fitting the list.
        windowManager.width = TwqApplication.screenWidth;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(windowManager);

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = view.findViewById(R.id.rv_guide);
        GuideMapAdapter adapter = new GuideMapAdapter(context, list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        adapter.setOnItemClickListener(mapBean -> {
            String type = mapBean.Tag;
            // A Tag matching neither constant opens nothing but still closes the dialog below.
            if (TextUtils.equals(type, AppConstant.BAIDU_MAP)) {
                AppInstallUtil.openBaiduRoute(context, start, end, addressA, addressB);

            } else if (TextUtils.equals(type, AppConstant.GAODE_MAP)) {
                AppInstallUtil.openAmapRoute(context, start, end, addressA, addressB);
            }
            dialog.dismiss();
        });
    }

    public void showDialog() {
        // Skips show when already visible, so calling it right after the constructor's show does
        // nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
