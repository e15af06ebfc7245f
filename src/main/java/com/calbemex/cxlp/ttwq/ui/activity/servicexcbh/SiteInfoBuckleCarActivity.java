/*
 * Screen for recording whether a vehicle was detained during an on-site survey and, if so, a
 * written explanation, then submitting it and returning the answer to the caller. initView reads
 * the service id, a preset answer and the upload mode from the launching intent. The two radio
 * buttons drive hasDetain through onRadioCheck and show or hide the explanation container. Submit
 * validates the input, builds a parameter map and sends it through one of two upload requests; on
 * success the activity finishes with RESULT_OK and the chosen status and text as extras.
 * isSubmitting blocks repeated submits while a request is in flight.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.TTxDetainBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

import java.util.LinkedHashMap;

/**
 * 现场调查，扣车滞留情况
 */

public class SiteInfoBuckleCarActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvDescribe;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public RadioGroup mRgGroup;
    public CleanableEditText mEtTextExplain1;
    public LinearLayout mLlBuckleCarContainer;

    public String serviceId;
    /**
     * hasDetain, accidentFirst and isLossesUpload come from intent extras in initView and default
     * to false when absent; hasDetain then follows the radio selection.
     */
    public boolean hasDetain;
    public String[] describeTexts = new String[]{"* 请说明扣车情况"};
    public boolean accidentFirst;
    /**
     * True from the moment a request is sent until its success or failure callback runs;
     * onViewClicked ignores submit taps meanwhile.
     */
    public boolean isSubmitting = false;
    public boolean isLossesUpload;


    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.title_site_buckle_car));
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            hasDetain = intent.getBooleanExtra(AppConstant.ACCIDENT_STATUS, false);
            accidentFirst = intent.getBooleanExtra(AppConstant.ACCIDENT_SINGLE, false);
            isLossesUpload = intent.getBooleanExtra(AppConstant.ACCIDENT_XSPF, false);
            String describe = intent.getStringExtra(AppConstant.ACCIDENT_DESCRIBE);
            // A previously entered explanation is restored only when non-empty, leaving the field
            // as laid out otherwise.
            if (!TextUtils.isEmpty(describe)) {
                mEtTextExplain1.setText(describe);
            }
            // Only the detained case is preset here; with false, the radio buttons and container
            // keep whatever state the layout gives them.
            if (hasDetain) {
                mRbOne.setChecked(false);
                mRbTwo.setChecked(true);
                mLlBuckleCarContainer.setVisibility(View.VISIBLE);
            }
        }
        setHighlightedText(mTvDescribe, describeTexts[0]);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_buckle_car;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    public void onRadioCheck(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rbOne:
                // An unchecked event is ignored, so only the newly selected button changes
                // hasDetain and the container.
                if (checked) {
                    //无
                    mLlBuckleCarContainer.setVisibility(View.INVISIBLE);
                    hasDetain = false;
                }
                break;
            case R.id.rbTwo:
                if (checked) {
                    //有
                    mLlBuckleCarContainer.setVisibility(View.VISIBLE);
                    hasDetain = true;
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        // Applies to both the back and submit views; when Util.isClickAllowed reports false, the
        // tap is dropped entirely.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_submit:
                if (isSubmitting) {
                    return;
                }
                submitForm();
                break;
        }
    }

    public final void submitForm() {
        String detail = Util.getTrimmedText(mEtTextExplain1);
        // The explanation is required only when detention was chosen; with no detention an empty
        // detail is still sent.
        if (hasDetain && TextUtils.isEmpty(detail)) {
            ShowTipUtill.showToast(SiteInfoBuckleCarActivity.this, "请简单说明", ShowTipUtill.duration);
            return;
        }
        TTxDetainBean ttxDetainBean = new TTxDetainBean();
        ttxDetainBean.setDetainDetail(detail);
        // Detained sends type 1 and not detained sends type 2.
        ttxDetainBean.setDetainType(hasDetain ? 1 : 2);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        // accidentFirst true maps to "1" and false to "2", while secondType is always "2".
        params.put("accidentType", accidentFirst ? "1" : "2");
        params.put("secondType", "2");
        params.put("detainDetail", ttxDetainBean);
        // Set before the request is issued, so taps arriving before a callback are rejected.
        isSubmitting = true;
        // Both branches send the same map and handle results the same way; isLossesUpload only
        // chooses which upload request is used.
        if (isLossesUpload) {
            RequestUtil.lossesSecondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    // If the activity is already closing, the callback returns without touching
                    // state or setting a result.
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    // The caller reads the outcome from these two extras; detail is the trimmed
                    // text captured at submit time, while hasDetain is read when the response
                    // arrives.
                    intent.putExtra("SITE_BUCKLE_CAR_STATUS", hasDetain);
                    intent.putExtra("SITE_BUCKLE_CAR_DESCRIBE", detail);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    if (isFinishing()) {
                        return;
                    }
                    // Only the flag is reset on failure, which re-enables submit; the screen stays
                    // open with its input.
                    isSubmitting = false;
                }
            });
        } else {
            RequestUtil.secondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    intent.putExtra("SITE_BUCKLE_CAR_STATUS", hasDetain);
                    intent.putExtra("SITE_BUCKLE_CAR_DESCRIBE", detail);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                }
            });
        }

    }

    /**
     * 将 "*" 标为红色，其后文字标为深色
     */
    public final void setHighlightedText(TextView textView, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Example: for "* 请说明扣车情况" the index is 0, so the first span covers [0,1), the star, and
        // the second covers [1,9), the remaining eight characters; only the first star gets its
        // own span.
        if (text.contains("*")) {
            int index = text.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            spannableStringBuilder.setSpan(redSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF1C1C1C);
            spannableStringBuilder.setSpan(blackSpan, index + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableStringBuilder);

        } else {
            // Without a star the text is shown unstyled.
            textView.setText(text);
        }
    }
}
