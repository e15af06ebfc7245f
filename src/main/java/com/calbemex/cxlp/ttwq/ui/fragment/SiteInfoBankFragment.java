/*
 * Lets a user enter or correct bank-card payee details for a service record and send them to the
 * server. initView pre-fills the form from a SitePaymentInfo passed in the host activity's
 * "bundle" extra. initData fetches the list of banks that the picker offers, and onViewClicked
 * routes taps either to the bank picker or to submitBankInfo. Submitting checks the fields,
 * uploads them as a map through RequestUtil.lossesSecondUpload, and on success hands a new
 * SitePaymentInfo back to the calling activity before finishing it. The shared loading flag keeps
 * a second submit from starting while one request is in flight.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.BankListSupportBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.SitePaymentInfo;
import com.calbemex.cxlp.ttwq.model.TTxPaymentBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description：
 * 维护银行信息
 */
public class SiteInfoBankFragment extends BaseFragment {
    /**
     * These view fields are public and non-final because SiteInfoBankFragment_ViewBinding assigns
     * them after inflation and sets them back to null on unbind, so they are null outside that
     * window.
     */
    public TextView mTvSelBank;
    public CleanableEditText mEtInputBankName;
    public CleanableEditText mEtInputBankCode;
    public CleanableEditText mEtInputMobile;
    public CleanableEditText mEtInputNickName;
    /**
     * Read from the launch bundle in initView and sent unchanged as "serviceId" in the upload map;
     * it stays null when the activity was started without a bundle.
     */
    public String serviceId;
    /**
     * When true, initView leaves the form empty even if paymentInfo was supplied.
     */
    public boolean viewOnly;
    /**
     * Colour int that the view binding fills from R.color.black; it switches the bank label from
     * its prompt colour once a bank is chosen or pre-filled.
     */
    public int mBlack;
    /**
     * Filled only by loadSupportBanks and read by index from the picker's click handler, so the
     * adapter's positions must line up with this list.
     */
    public List<BankListSupportBean.BankListBean> bankList = new ArrayList<>();
    /**
     * True from the moment an upload starts until either callback runs with a live activity;
     * onViewClicked ignores the submit button while it is set.
     */
    public boolean loading = false;
    public SitePaymentInfo paymentInfo;


    public static SiteInfoBankFragment newInstance() {
        return new SiteInfoBankFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_bank;
    }

    @Override
    public void initView(View view) {
        // getActivity() is dereferenced directly, so this must run while the fragment is attached.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                serviceId = bundle.getString(AppConstant.SERVICE_ID);
                viewOnly = bundle.getBoolean(AppConstant.ACCIDENT_STATUS, false);
                paymentInfo = bundle.getParcelable("paymentInfo");
            }
            // Pre-fill applies only to editable forms: the bank name goes straight onto the label,
            // and the four text fields go through setTextAndSelection.
            if (paymentInfo != null && !viewOnly) {
                mTvSelBank.setText(paymentInfo.getBankName());
                mTvSelBank.setTextColor(mBlack);
                setTextAndSelection(paymentInfo.getBankBranch(), mEtInputBankName);
                setTextAndSelection(paymentInfo.getCardNumber(), mEtInputBankCode);
                setTextAndSelection(paymentInfo.getMobile(), mEtInputMobile);
                setTextAndSelection(paymentInfo.getName(), mEtInputNickName);
            }

        }

    }

    /**
     * Puts text into the field and moves the cursor to its end; for example "6222" has length 4,
     * so the cursor sits after the fourth character. Null or empty text leaves the field
     * untouched, so a missing value never clears something already typed.
     */
    public final void setTextAndSelection(String text, EditText editText) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            int length = text.length();
            if (length > 0) {
                editText.setSelection(length);
            }
        }
    }

    @Override
    public void initData() {
        loadSupportBanks();
    }

    /**
     * Appends the server's withdraw bank list to bankList; each successful call adds its entries
     * again, so calling it twice duplicates them. Failures are dropped and the list stays as it
     * was, so the picker shows whatever was loaded before, possibly nothing.
     */
    public final void loadSupportBanks() {
        RequestUtil.getSupportBank(new MyObserver<BankListSupportBean>(getActivity()) {
            @Override
            public void onSuccess(BankListSupportBean bankListSupportBean) {
                // The response can arrive after the user has left the screen; both checks keep the
                // list from being touched for a detached fragment or a finishing activity.
                if (SiteInfoBankFragment.this.getActivity() == null) {
                    return;
                }

                if (SiteInfoBankFragment.this.getActivity().isFinishing()) {
                    return;
                }
                if (bankListSupportBean.getWithdrawBankList() != null) {
                    bankList.addAll(bankListSupportBean.getWithdrawBankList());
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 提交银行信息
     */
    public final void submitBankInfo() {
        if (bankList == null) {
            return;
        }
        // All five values are trimmed reads of the views; the bank label still holds its prompt
        // text when no bank has been picked.
        String bankName = Util.getTrimmedText(mTvSelBank);
        String branchBankName = Util.getTrimmedText(mEtInputBankName);
        String bankCode = Util.getTrimmedText(mEtInputBankCode);
        String mobile = Util.getTrimmedText(mEtInputMobile);
        String nickName = Util.getTrimmedText(mEtInputNickName);
        // Checks run in form order and stop at the first failure with a matching toast. The bank
        // label is rejected only when it still equals the prompt, so an empty label passes here.
        if (!TextUtils.isEmpty(bankName) && bankName.equals("请选择发卡行")) {
            ShowTipUtill.showToast(getActivity(), "请选择发卡行", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(branchBankName)) {
            ShowTipUtill.showToast(getActivity(), "请填写开户行", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(bankCode)) {
            ShowTipUtill.showToast(getActivity(), "请输入银行卡号", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ShowTipUtill.showToast(getActivity(), "请填写银行预留手机号", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ShowTipUtill.showToast(getActivity(), "请输入持卡人姓名", ShowTipUtill.duration);
            return;
        }
        // Two copies of the same values are built: sitePaymentInfo goes back to the caller on
        // success, and paymentBean is what the server receives.
        SitePaymentInfo sitePaymentInfo = new SitePaymentInfo();
        sitePaymentInfo.setName(nickName);
        sitePaymentInfo.setMobile(mobile);
        sitePaymentInfo.setBankName(bankName);
        sitePaymentInfo.setBankBranch(branchBankName);
        sitePaymentInfo.setCardNumber(bankCode);
        TTxPaymentBean paymentBean = new TTxPaymentBean();
        TTxPaymentBean.bankBean bankBean = new TTxPaymentBean.bankBean();

        // paymentType 2 here and secondType "5" below are fixed for this screen; nothing in it
        // varies them.
        paymentBean.setPaymentType(2);
        bankBean.setName(nickName);
        bankBean.setMobile(mobile);
        bankBean.setBankName(bankName);
        bankBean.setBankBranch(branchBankName);
        bankBean.setCardNumber(bankCode);
        paymentBean.setBank(bankBean);

        // LinkedHashMap keeps the keys in insertion order: serviceId, secondType, then
        // paymentDetail.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("secondType", "5");
        map.put("paymentDetail", paymentBean);
        // Set before the request so that a tap arriving before any response is ignored by
        // onViewClicked.
        loading = true;
        RequestUtil.lossesSecondUpload(map, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean baseResponse) {
                if (SiteInfoBankFragment.this.getActivity() == null) {
                    return;
                }
                if (SiteInfoBankFragment.this.getActivity().isFinishing()) {
                    return;
                }
                // loading is reset only after the liveness checks, so it stays true if the
                // activity is gone by then.
                loading = false;
                // The result uses the same "bundle" key and "paymentInfo" entry that initView
                // reads, so the caller can pass this object straight back into a later launch.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("paymentInfo", sitePaymentInfo);
                bundle.putBoolean("SITE_PAYMENT_STATUS", false);
                intent.putExtra("bundle", bundle);
                SiteInfoBankFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                SiteInfoBankFragment.this.getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (SiteInfoBankFragment.this.getActivity() == null) {
                    return;
                }
                if (SiteInfoBankFragment.this.getActivity().isFinishing()) {
                    return;
                }
                loading = false;
            }
        });

    }

    /**
     * 选择发卡行
     */
    public final void showBankPicker() {
        // Shows the picker as a bottom panel: full width, content height, anchored to the bottom,
        // with the menu animation.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View v = View.inflate(getActivity(), R.layout.item_dialog_bank, null);
        builder.setCancelable(true);
        builder.setView(v);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Window settings are applied after show(), once the dialog's window exists.
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);
        RecyclerView recycler = v.findViewById(R.id.recycler_pos);
        TextView mCTvConfirm = v.findViewById(R.id.tv_confirm);

        // The confirm button only closes the dialog; choosing a bank happens in the item click
        // handler below.
        mCTvConfirm.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        BankSupportAdapter bankSupportAdapter = new BankSupportAdapter(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(bankSupportAdapter);
        bankSupportAdapter.setBanks(bankList);
        bankSupportAdapter.setClickListener(new BankSupportAdapter.ClickBankListener() {
            @Override
            public void onItemClick(int position) {
                // Writes the chosen bank's name into the label and turns it black; this replaces
                // the prompt text that submitBankInfo rejects.
                mTvSelBank.setText(bankList.get(position).getBankName());
                mTvSelBank.setTextColor(mBlack);
                bankList.get(position).getId();
                dialog.dismiss();
            }
        });
    }


    /**
     * Click entry point that the view binding wires to both the bank label and the submit button.
     * Util.isClickAllowed gates every tap first, then a submit tap is dropped while loading is
     * true.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                if (!loading) {
                    submitBankInfo();
                }
                break;
            case R.id.tv_selBank:
                showBankPicker();
                break;
        }
    }
}
