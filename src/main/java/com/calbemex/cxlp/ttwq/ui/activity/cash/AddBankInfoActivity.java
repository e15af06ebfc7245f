/*
 * Shows the user's bound bank card and lets them edit it or bind a new one. On start it requests
 * the card details and the supported-bank list. When the card has a reserved mobile number, the
 * filled fields are locked read-only. The confirm button either unlocks the fields or validates
 * them and submits the card. The bank picker dialog writes the chosen id into bankId, which
 * submission requires. When launched with the bindBank extra, a successful submit sets
 * isResultPending and re-fetches the details; that second fetch returns the new card's id, bank
 * name, number and icon to the caller and finishes.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.BankCardInfoBean;
import com.calbemex.cxlp.ttwq.model.BankListSupportBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.BankSupportAdapter;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 银行详情
 */
public class AddBankInfoActivity extends BaseActivity {

    // 页面顶部标题
    public TextView tvTitle;

    // 持卡人输入框
    public CleanableEditText mEtCardName;
    // 银行卡号输入框
    public CleanableEditText mEtCardCode;
    // 发卡银行选择区域
    public TextView mTvSelBank;
    // 预留手机号输入框
    public CleanableEditText mEtCardPhone;
    // 开户银行输入框
    public CleanableEditText mEtDepositBank;
    // 保存/修改按钮
    public TextView mTvConfirm;

    /**
     * 已有银行卡信息、当前为只读展示时为 true，点击按钮后进入编辑。
     */
    public boolean isEditMode;

    /**
     * 是否由绑卡流程进入，需要把绑定结果返回给调用方。
     */
    public boolean isBindMode;

    /**
     * 绑卡成功后等待回查详情，再返回结果。
     */
    public boolean isResultPending;

    /**
     * 已选银行的文字颜色，由视图绑定注入。
     */
    public int mBlack;

    /**
     * 支持的银行列表。
     */
    public List<BankListSupportBean.BankListBean> bankList = new ArrayList<>();

    /**
     * 当前选择的银行 id。
     */
    public String bankId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_info;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // bindBank defaults to false, so a plain launch just finishes after a successful save
        // instead of returning a result.
        tvTitle.setText(getResources().getString(R.string.title_bank_info));
        if (getIntent() != null) {
            isBindMode = getIntent().getBooleanExtra("bindBank", false);
        }
        // The two requests are independent. The picker shows whatever banks have arrived when it
        // opens, and bankList stays empty if the supported-bank request fails or has not returned
        // yet.
        loadBankInfo();
        loadSupportBanks();
    }

    @Override
    public void bindListeners() {
    }

    /**
     * The confirm button is a two-state toggle driven by isEditMode. While true, the fields are
     * read-only and a click only unlocks them and relabels the button. While false, a click
     * validates and submits.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sel_bank) {
            showBankPicker();
        } else if (id == R.id.tv_confirm) {
            if (isFinishing()) {
                return;
            }
            if (!isEditMode) {
                submitBankInfo();
            } else {
                applyFieldsEnabled(true);
                isEditMode = false;
                mTvConfirm.setText("保存");
            }
        }
    }

    /**
     * Editable fields also show their clear buttons and the selector's down arrow.
     * setCompoundDrawables draws only drawables whose bounds are set, which is why the arrow's
     * bounds are sized from its minimum width and height first.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyFieldsEnabled(boolean enabled) {
        // 所有字段一起切换可编辑状态，并同步清除按钮显示。
        mTvSelBank.setEnabled(enabled);
        mEtCardName.setEnabled(enabled);
        mEtCardCode.setEnabled(enabled);
        mEtCardPhone.setEnabled(enabled);
        mEtDepositBank.setEnabled(enabled);
        mEtCardName.setClearDrawableVisible(enabled);
        mEtCardCode.setClearDrawableVisible(enabled);
        mEtCardPhone.setClearDrawableVisible(enabled);
        mEtDepositBank.setClearDrawableVisible(enabled);
        if (enabled) {
            Drawable drawable = getResources().getDrawable(R.mipmap.down_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSelBank.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvSelBank.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Returns early when Util.isClickAllowed() is false; otherwise it closes the page without
     * setting a result.
     */
    public void llBack() {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }

    /**
     * 拉取当前用户已绑定银行卡详情。
     */
    public final void loadBankInfo() {
        // Called from initView and again after a bind-mode submit. Each field is overwritten only
        // with a non-empty server value, so empty values leave the field's current text. The
        // read-only lock depends solely on the mobile number being non-empty.
        RequestUtil.getBankInfo(new MyObserver<BankCardInfoBean>(this) {
            @Override
            public void onSuccess(BankCardInfoBean bean) {
                if (isFinishing()) {
                    return;
                }
                // With no bound card the fields stay as they are and isEditMode stays false, so
                // confirm submits directly. This early return also skips the bind-mode result
                // branch below.
                if (bean.getBankCard() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getBankCard().getName())) {
                    mEtCardName.setText(bean.getBankCard().getName());
                }
                if (!TextUtils.isEmpty(bean.getBankCard().getCardNumber())) {
                    mEtCardCode.setText(bean.getBankCard().getCardNumber());
                }
                if (!TextUtils.isEmpty(bean.getBankCard().getBankName())) {
                    mTvSelBank.setText(bean.getBankCard().getBankName());
                    mTvSelBank.setTextColor(mBlack);
                }
                if (!TextUtils.isEmpty(bean.getBankCard().getBankBranch())) {
                    mEtDepositBank.setText(bean.getBankCard().getBankBranch());
                }
                if (!TextUtils.isEmpty(bean.getBankCard().getMobile())) {
                    mEtCardPhone.setText(bean.getBankCard().getMobile());
                    // The cursor is moved to the end only for values up to 11 characters. For
                    // example, an 11-digit number puts the cursor at index 11.
                    if (bean.getBankCard().getMobile().length() <= 11) {
                        mEtCardPhone.setSelection(bean.getBankCard().getMobile().length());
                    }
                    isEditMode = true;
                    mTvConfirm.setText("修改信息");
                    applyFieldsEnabled(false);
                } else {
                    isEditMode = false;
                }
                // String concatenation turns the card's bank id into text. A value of 0 becomes
                // "0", which submitBankInfo rejects as no bank selected.
                bankId = bean.getBankCard().getBankId() + "";

                // This branch is reached only on the re-fetch triggered by a successful bind-mode
                // submit. The flag is cleared before finishing.
                if (isBindMode && isResultPending) {
                    // 绑定成功后把新卡信息作为结果返回。
                    isResultPending = false;
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getBankCard().getId() + "");
                    intent.putExtra("name", bean.getBankCard().getBankName());
                    intent.putExtra("code", bean.getBankCard().getCardNumber());
                    intent.putExtra("icon", bean.getBankCard().getIcon());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            // Failures are ignored here, leaving the form empty and in submit mode.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 拉取当前支持绑定的银行列表。
     */
    public final void loadSupportBanks() {
        // Results are appended to bankList, the same list instance the picker adapter receives.
        RequestUtil.getSupportBank(new MyObserver<BankListSupportBean>(this) {
            @Override
            public void onSuccess(BankListSupportBean bean) {
                if (isFinishing()) {
                    return;
                }
                if (bean.getWithdrawBankList() == null) {
                    return;
                }
                bankList.addAll(bean.getWithdrawBankList());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 弹出底部支持银行选择框。
     */
    public final void showBankPicker() {
        // A new dialog and adapter are built on every tap. The window is then anchored to the
        // bottom of the screen, set to full width and sized to wrap its content.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.item_bank_select_dialog, null);
        builder.setCancelable(true);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        RecyclerView mRecycler = view.findViewById(R.id.recycler);
        TextView tvClose = view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> dialog.dismiss());

        BankSupportAdapter adapter = new BankSupportAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        adapter.setBanks(bankList);
        // The position indexes directly into bankList, the list passed to setBanks above. Choosing
        // a bank replaces bankId with that entry's id.
        adapter.setClickListener(position -> {
            // 选择后同步展示银行名称和文字颜色。
            mTvSelBank.setText(bankList.get(position).getBankName());
            // R.color.black is the same resource the binding class resolves into mBlack.
            mTvSelBank.setTextColor(getResources().getColor(R.color.black));
            bankId = bankList.get(position).getId();
            bankList.get(position).getIcon();
            dialog.dismiss();
        });
    }

    /**
     * 校验并提交银行卡绑定。
     */
    public final void submitBankInfo() {
        if (bankList == null) {
            return;
        }
        // Fields are checked in the order name, card number, bank, branch, mobile. The first empty
        // one shows a toast and stops the submit.
        String userName = Util.getTrimmedText(mEtCardName);
        String cardNumber = Util.getTrimmedText(mEtCardCode);
        String mobile = Util.getTrimmedText(mEtCardPhone);
        String bankBranch = Util.getTrimmedText(mEtDepositBank);
        if (TextUtils.isEmpty(userName)) {
            ShowTipUtill.showToast(this, "请填写持卡人姓名", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ShowTipUtill.showToast(this, "请填写银行卡号", ShowTipUtill.duration);
            return;
        }
        // Both "0" and an empty string mean no bank is chosen. bankId starts empty, and a loaded
        // card whose bank id is 0 yields "0".
        if (bankId.equals("0") || TextUtils.isEmpty(bankId)) {
            ShowTipUtill.showToast(this, "请选择发卡银行", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(bankBranch)) {
            ShowTipUtill.showToast(this, "请填写开户银行", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ShowTipUtill.showToast(this, "请填写预留手机号", ShowTipUtill.duration);
            return;
        }
        // These keys are the request fields sent to AddBank. The LinkedHashMap keeps them in
        // insertion order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("name", userName);
        map.put("bankId", bankId);
        map.put("cardNumber", cardNumber);
        map.put("bankBranch", bankBranch);

        RequestUtil.AddBank(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (isFinishing()) {
                    return;
                }
                ShowTipUtill.showToast(AddBankInfoActivity.this, "绑定成功", ShowTipUtill.duration);
                // In bind mode the result is built from freshly fetched card details, so finishing
                // happens inside loadBankInfo rather than here.
                if (isBindMode) {
                    // 绑定成功后再回查一次详情，拿到新卡信息后返回结果。
                    isResultPending = true;
                    loadBankInfo();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only ApiException shows its message, using the application context. Other
                // failures show nothing here.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    ShowTipUtill.showToast(TwqApplication.application, apiException.getMsg(), ShowTipUtill.duration);
                }
            }
        });
    }

}
