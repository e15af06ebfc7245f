/*
 * Collects the injured-person records for one service and uploads them. initView reads the service
 * id, flags and any earlier list from the launching intent's "bundle" extra, then builds the
 * recycler. The adapter is later given this very hurtInfos list, so edits and deletions made
 * through either side are seen by both. Adding or editing a row starts AddBhHurtInfoActivity with
 * request code 6, and onActivityResult writes the returned record back into the list. submit turns
 * the list into a TTxPatientBean and sends it through one of two upload calls. On success it
 * returns the list, the has-hurt flag and a combined status to the caller and finishes.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.SiteHasHurtInfo;
import com.calbemex.cxlp.ttwq.model.TTxPatientBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.DrawableTextView;
import com.calbemex.cxlp.ttwq.view.HFLinePaddingVerComDecoration;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Also the adapter's ItemListener, so row taps and delete icons call back into onItemEdit and
 * onItemDelete.
 */
public class SiteInfoHasHurtActivity extends BaseActivity implements SiteInfoHasHurtAddAdapter.ItemListener {

    /**
     * Assigned by SiteInfoHasHurtActivity_ViewBinding and set back to null by its unbind, so these
     * are only usable between the two.
     */
    public TextView mTvTitle;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public RadioGroup mRgGroup;
    public MaxRecyclerView mRecyclerHurt;
    public View mHurtBotLine;
    public DrawableTextView mTvAddHurtInfo;
    public LinearLayout mLlHasHurtContainer;

    public SiteInfoHasHurtAddAdapter adapter;
    /**
     * Passed to AddBhHurtInfoActivity for new records and sent as "serviceId" in the upload; stays
     * null when the launch bundle is absent.
     */
    public String serviceId;

    //是否有伤员
    public boolean hasHurt = false;
    /**
     * Turns into "1" or "2" for the uploaded accidentType and is passed along when adding a
     * record.
     */
    public boolean accidentFlag;
    /**
     * Chooses lossesSecondUpload instead of secondUpload in submit.
     */
    public boolean lossesSecond;

    /**
     * The list the adapter also displays and changes: setHurtInfos keeps this reference, so
     * adapter.removeItem shrinks this list directly.
     */
    public List<SiteHasHurtInfo> hurtInfos = new ArrayList<>();
    /**
     * Rebuilt from hurtInfos on each submit and cleared first, so a retry after a failed upload
     * does not duplicate entries.
     */
    public List<TTxPatientBean.patientDetailBean> patientDetails = new ArrayList<>();
    /**
     * Set before a request and cleared in both callbacks, so the submit button does nothing while
     * an upload is pending.
     */
    public boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_has_hurt;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_upload_site_info_has_hurt));
        Bundle bundleExtra;
        Intent intent = getIntent();
        // The assignment inside the condition reads the bundle once; when it is missing every
        // field keeps its default, e.g. hasHurt false.
        if (intent != null && (bundleExtra = intent.getBundleExtra("bundle")) != null) {
            serviceId = bundleExtra.getString(AppConstant.SERVICE_ID);
            hasHurt = bundleExtra.getBoolean(AppConstant.ACCIDENT_STATUS, false);
            accidentFlag = bundleExtra.getBoolean(AppConstant.ACCIDENT_SINGLE, false);
            lossesSecond = bundleExtra.getBoolean(AppConstant.ACCIDENT_XSPF, false);
            // A passed-in list replaces the contents, not the reference, so hurtInfos stays the
            // same object that is later handed to the adapter.
            ArrayList<SiteHasHurtInfo> hurtList = bundleExtra.getParcelableArrayList("hurtList");
            if (hurtList != null) {
                hurtInfos.clear();
                hurtInfos.addAll(hurtList);
            }
        }
        // The adapter must exist before the check below, which gives it the list only when there
        // is at least one record; otherwise it has no list, shows zero rows and first gets the
        // list in onActivityResult.
        initRecycler();
        if (adapter != null && hurtInfos.size() > 0) {
            if (hasHurt) {
                // Checking rb_two also fires onRadioCheck through the binding's listener, which
                // sets hasHurt and shows the container again.
                mRbOne.setChecked(false);
                mRbTwo.setChecked(true);
                mLlHasHurtContainer.setVisibility(View.VISIBLE);
            }
            adapter.setHurtInfos(hurtInfos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 6 is used by both the add and the edit launches.
            if (requestCode == 6 && data != null) {
                SiteHasHurtInfo hurtInfo = data.getParcelableExtra("SITE_HURT_INFO");
                int hurtItem = data.getIntExtra("SITE_HURT_ITEM", 0);
                boolean modify = data.getBooleanExtra("SITE_HURT_MODIFY", false);
                // An edit replaces the row at its original index; a new record, or an index no
                // longer in range, is appended. E.g. with 3 rows and modify true, item 1 replaces
                // row 1 while item 5 appends a fourth row.
                if (modify && hurtItem < hurtInfos.size()) {
                    hurtInfos.set(hurtItem, hurtInfo);
                }else {
                    hurtInfos.add(hurtInfo);
                }

                // Passing the same list again is what triggers the refresh, and the first time it
                // also gives the adapter its list.
                if (adapter != null) {
                    adapter.setHurtInfos(hurtInfos);
                }
                if (mHurtBotLine != null && hurtInfos.size() > 0) {
                    mHurtBotLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Both radio buttons call this; only the newly checked side acts, so the other button's
     * uncheck event changes nothing. INVISIBLE keeps the container's space in the layout.
     */
    public void onRadioCheck(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rb_one: {
                if (checked) {
                    mLlHasHurtContainer.setVisibility(View.INVISIBLE);
                    hasHurt = false;
                }
            }
            break;
            case R.id.rb_two: {
                if (checked) {
                    mLlHasHurtContainer.setVisibility(View.VISIBLE);
                    hasHurt = true;
                }
            }
            break;
        }
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
            }
            break;
            // SITE_HURT_MODIFY false makes onActivityResult append the returned record.
            case R.id.tv_add_hurt_info: {
                Intent intent = new Intent(SiteInfoHasHurtActivity.this, AddBhHurtInfoActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent.putExtra("SITE_HURT_MODIFY", false);
                intent.putExtra(AppConstant.ACCIDENT_SINGLE, accidentFlag);
                startActivityForResult(intent, 6);
            }
            break;
            case R.id.tv_submit: {
                // Blocks a second upload while the first is still pending.
                if (!submitting) {
                    submit();
                }
            }
            break;
        }
    }

    /**
     * Sends the record and its row index so the result is written back to the same position;
     * serviceId and the accident flag are not sent on this path.
     */
    @Override
    public void onItemEdit(int position, SiteHasHurtInfo hurtInfo) {
        Intent intent = new Intent(SiteInfoHasHurtActivity.this, AddBhHurtInfoActivity.class);
        intent.putExtra("SITE_HURT_INFO", hurtInfo);
        intent.putExtra("SITE_HURT_ITEM", position);
        intent.putExtra("SITE_HURT_MODIFY", true);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onItemDelete(int position) {
        showDeleteDialog(position);
    }

    /**
     * The dialog can be closed only by its two buttons, not by back or an outside touch, and the
     * row is removed only on commit.
     */
    public final void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View root = View.inflate(this, R.layout.dialog_call_delete, null);
        builder.setCancelable(false);
        builder.setView(root);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The size is set after show(); the width is 4/5 of the screen, e.g. 864 px on a 1080 px
        // screen.
        Window window = dialog.getWindow();
        //noinspection ConstantConditions
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView mTvTitle = root.findViewById(R.id.tv_dialog_title);
        TextView mTvCancel = root.findViewById(R.id.tv_cancel);
        TextView mTvComit = root.findViewById(R.id.tv_commit);

        mTvTitle.setText("确定删除此伤者数据吗?");

        mTvCancel.setOnClickListener(v -> dialog.dismiss());
        mTvComit.setOnClickListener(v -> {
            // removeItem changes the shared hurtInfos list, so the deletion also affects what
            // submit sends.
            if (adapter != null) {
                adapter.removeItem(position);
            }
            dialog.dismiss();
        });
    }

    /**
     * Creates the adapter without a list; the caller supplies hurtInfos afterwards.
     */
    public final void initRecycler() {
        adapter = new SiteInfoHasHurtAddAdapter(this);
        mRecyclerHurt.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerHurt.addItemDecoration(new HFLinePaddingVerComDecoration(10, true));
        mRecyclerHurt.setAdapter(adapter);
        adapter.setItemListener(this);
    }

    public final void submit() {
        // A has-hurt answer with no records stops here with a toast and no request.
        if (hasHurt && hurtInfos != null && hurtInfos.size() == 0) {
            ShowTipUtill.showToast(this, "请添加伤者信息", ShowTipUtill.duration);
            return;
        }

        TTxPatientBean patientBean = new TTxPatientBean();
        // Starts at 1 and becomes 2 if any record has isFull 2; e.g. records with isFull 1, 2, 1
        // give 2. It stays 1 when there are no injuries.
        int patientFullStatus = 1;
        if (hasHurt) {
            if (hurtInfos != null) {
                patientDetails.clear();
                for (SiteHasHurtInfo hurtInfo : hurtInfos) {
                    TTxPatientBean.patientDetailBean patientDetail = new TTxPatientBean.patientDetailBean();
                    if (hurtInfo.getIsFull() == 2) {
                        patientFullStatus = 2;
                    }
                    patientDetail.setIsFull(hurtInfo.getIsFull());
                    patientDetail.setPatientCertNumPic(hurtInfo.getPatientCertNumPic());
                    patientDetail.setPatientDetailPic(hurtInfo.getPatientDetailPic());
                    patientDetail.setTracePic(hurtInfo.getTracePic());
                    patientDetail.setPatientName(hurtInfo.getPatientName());
                    patientDetail.setPatientExplain(hurtInfo.getPatientExplain());
                    patientDetails.add(patientDetail);
                }
            }
        }
        patientBean.setIsFull(patientFullStatus);
        // Type 1 with the detail list when injured, type 2 with a null list otherwise.
        patientBean.setPatientType(hasHurt ? 1 : 2);
        patientBean.setPatientDetailHelpProtectList(hasHurt ? patientDetails : null);


        // LinkedHashMap keeps the keys in the order they are put.
        LinkedHashMap<String, Object> treeMap = new LinkedHashMap<>();
        treeMap.put("serviceId", serviceId);
        treeMap.put("accidentType", accidentFlag ? "1" : "2");
        treeMap.put("secondType", "1");
        treeMap.put("patientDetail", patientBean);

        submitting = true;

        // Copied into an effectively final local so the anonymous observers can read it.
        int finalPatientFullStatus = patientFullStatus;
        if (lossesSecond) {
            RequestUtil.lossesSecondUpload(treeMap, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    // A finishing activity ignores the response and leaves submitting as it is.
                    if (isFinishing()){
                        return;
                    }
                    submitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller gets the current list, the has-hurt flag under
                    // SITE_BUCKLE_CAR_STATUS and the combined status under SITE_FULL_STATUS, in a
                    // "bundle" extra of the same shape that initView reads.
                    bundle.putParcelableArrayList("hurtList", (ArrayList<? extends Parcelable>) hurtInfos);
                    bundle.putBoolean("SITE_BUCKLE_CAR_STATUS", hasHurt);
                    bundle.putInt("SITE_FULL_STATUS", finalPatientFullStatus);
                    intent.putExtra("bundle", bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (isFinishing()){
                        return;
                    }
                    // A failure only clears the flag, which lets the user submit again.
                    submitting = false;
                }
            });
        } else {
            // Same result handling as the branch above; only the upload call differs.
            RequestUtil.secondUpload(treeMap, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    if (isFinishing()){
                        return;
                    }
                    submitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("hurtList", (ArrayList<? extends Parcelable>) hurtInfos);
                    bundle.putBoolean("SITE_BUCKLE_CAR_STATUS", hasHurt);
                    bundle.putInt("SITE_FULL_STATUS", finalPatientFullStatus);
                    intent.putExtra("bundle", bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (isFinishing()){
                        return;
                    }
                    submitting = false;
                }
            });
        }
    }
}
