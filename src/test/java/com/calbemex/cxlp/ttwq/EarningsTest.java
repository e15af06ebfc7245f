/*
 * Drives the earnings, withdrawal and bank-card screens against the fake backend as a logged-in
 * agent, starting from a balance of 268.5. Every test runs after login() in the @Before. The small
 * helpers first wait for each screen's asynchronous load before touching it. Some steps that a
 * device does itself are done by hand here: a sub-screen's result is fed back with receiveResult,
 * and onResume is re-run with pause().resume(). Several tests change the backend through
 * withdraw(...), and the screens they build afterwards show its effects.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calbemex.cxlp.ttwq.model.BalanceRecordListBean;
import com.calbemex.cxlp.ttwq.ui.activity.cash.AddBankInfoActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteAllEarningsActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteAllEarningsFragment;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteCashActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteCashResultActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteEarningActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteOrderDetailActivity;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs: my earnings, all earnings records, one record, withdrawal, binding a bank card. */
public class EarningsTest extends AppTest {

    @Before
    public void logIn() throws Exception { login(); }

    /**
     * Returns the earnings screen only once its data field is non-null, so the balance and record
     * views read by the caller are already filled.
     */
    private static InviteEarningActivity earnings(ActivityController<InviteEarningActivity> c) {
        InviteEarningActivity a = c.get();
        await(() -> a.data != null);
        return a;
    }

    /**
     * Only fills the two text fields; choosing a bank is a separate step in pickBank, so tests can
     * check the validation message that sits between the two.
     */
    private static void fillCard(AddBankInfoActivity a, String name, String number) {
        a.mEtCardName.setText(name);
        a.mEtCardCode.setText(number);
    }

    /**
     * The bank chooser is tapped only after bankList has loaded; the dialog it opens is then
     * searched for the wanted bank's text.
     */
    private static void pickBank(AddBankInfoActivity a, String bank) {
        await(() -> !a.bankList.isEmpty());
        tap(a.mTvSelBank);
        tapText(dialog(), bank);
    }

    @Test
    public void withdrawingMovesTheWholeBalanceToANewlyBoundCard() {
        ActivityController<InviteEarningActivity> ec = Robolectric.buildActivity(InviteEarningActivity.class).setup();
        InviteEarningActivity earn = earnings(ec);
        // The earnings screen shows the balance unpadded as 268.5, while the withdrawal screen
        // below shows it with two decimals as 268.50.
        assertEquals("268.5", earn.mTvNewBalance.getText().toString());
        tap(earn.findViewById(R.id.tv_cash_out));
        InviteCashActivity cash = follow(earn, InviteCashActivity.class);
        assertEquals("268.50", cash.mTvMoney.getText().toString());

        tap(cash.findViewById(R.id.ll_add_bank));
        // The request is peeked rather than taken, so that follow can still consume it, and it is
        // kept so the bind result can be delivered back to the cash screen by hand.
        Intent bindRequest = shadowOf(cash).peekNextStartedActivityForResult().intent;
        AddBankInfoActivity bank = follow(cash, AddBankInfoActivity.class);
        fillCard(bank, "张三", "6225880112345678");
        pickBank(bank, "招商银行");
        bank.mEtDepositBank.setText("徐汇支行");
        bank.mEtCardPhone.setText(MOBILE);
        tap(bank.mTvConfirm);
        await(bank::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        // Robolectric does not pass one activity's result to another, so the bank screen's result
        // intent is handed to the cash screen here, as Android would on return.
        shadowOf(cash).receiveResult(bindRequest, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        // The card number 6225880112345678 is shown masked, with its first four digits (6225) and
        // last four (5678) kept.
        assertEquals("招商银行 6225 **** **** 5678", cash.mTvBankName.getText().toString());

        tap(cash.findViewById(R.id.tv_submit));
        await(cash::isFinishing);
        InviteCashResultActivity result = follow(cash, InviteCashResultActivity.class);
        assertEquals("268.50", result.mTvMoney.getText().toString());
        assertEquals("提现至 招商银行 尾号5678", result.mTvName.getText().toString());

        // Pausing and resuming re-runs the earnings screen's resume path, which must reload the
        // balance; it goes from 268.5 to 0, and the newest record is the -268.50 withdrawal.
        ec.pause().resume();
        await(() -> earn.mTvNewBalance.getText().toString().equals("0"));
        assertEquals("-268.50", earn.data.getPage().getItems().get(0).getIncomeExpenses());
        // Checks the same zero balance from the server side, formatted as 0.00.
        assertEquals("0.00", api("POST", "b1/withdrawal/initWithdrawalPage", "{}").get("newBalance").getAsString());
    }

    @Test
    public void withdrawalIsRefusedWithoutACardOrBalance() {
        InviteEarningActivity earn = earnings(Robolectric.buildActivity(InviteEarningActivity.class).setup());
        tap(earn.findViewById(R.id.tv_cash_out));
        InviteCashActivity cash = follow(earn, InviteCashActivity.class);
        tap(cash.findViewById(R.id.tv_submit));
        // With no card bound, the submit is turned down locally by a toast.
        assertEquals("请添加银行卡账户", ShadowToast.getTextOfLatestToast());

        // The balance is emptied through the backend helper, so the fresh screen below sees 0 and
        // the server refuses the submit.
        withdraw("268.50");
        earn = earnings(Robolectric.buildActivity(InviteEarningActivity.class).setup());
        tap(earn.findViewById(R.id.tv_cash_out));
        InviteCashActivity again = follow(earn, InviteCashActivity.class);
        tap(again.findViewById(R.id.tv_submit));
        await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the submitting flag must be reset and the screen must neither close
        // nor open the result page, so the user can retry.
        assertFalse(again.submitting);
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withdrawalRecordOpensItsDetail() {
        withdraw("268.50");
        InviteEarningActivity earn = earnings(Robolectric.buildActivity(InviteEarningActivity.class).setup());
        tapText(earn.mRecycler, "-268.50");
        InviteOrderDetailActivity d = follow(earn, InviteOrderDetailActivity.class);
        // The detail loads asynchronously, so the wait is on the bank line; the line shows the
        // card used by the withdraw helper, ending 1234.
        await(() -> d.mTvName.getText().toString().equals("中国工商银行 尾号1234"));
        assertEquals("268.50", d.mTvMoney.getText().toString());
        assertEquals("银行处理中", d.mTvStepHint2.getText().toString());
        // The third step's time stays empty while the withdrawal is still in the bank-processing
        // step.
        assertEquals("", d.mTvTime3.getText().toString());
        // The +88.00 row is an income record, and only withdrawal rows open a detail page.
        tapText(earn.mRecycler, "+88.00");
        assertNull("income rows open nothing", shadowOf(earn).getNextStartedActivity());
    }

    @Test
    public void allEarningsPagesShowAllIncomeAndWithdrawals() {
        api("POST", "stub/review/S1006", "{\"pass\":\"1\"}");
        withdraw("268.50");
        InviteEarningActivity earn = earnings(Robolectric.buildActivity(InviteEarningActivity.class).setup());
        tap(earn.findViewById(R.id.ll_all_earnings));
        InviteAllEarningsActivity all = follow(earn, InviteAllEarningsActivity.class);
        // Indexed by each page's claimType, parsed as 0, 1 or 2. Each entry is the concatenated
        // type of that page's records, in list order.
        String[] kinds = new String[3];
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof InviteAllEarningsFragment)) continue;
            InviteAllEarningsFragment page = (InviteAllEarningsFragment) f;
            // Each page loads on its own, so each one is waited on before its items are read.
            await(() -> page.loaded);
            StringBuilder types = new StringBuilder();
            for (BalanceRecordListBean.ItemDetailBean r : page.items) types.append(r.getType());
            kinds[Integer.parseInt(page.claimType)] = types.toString();
        }
        // Page 0 holds all three records, with types 0, 1, 1; page 1 holds only the two type-1
        // records and page 2 only the type-0 one.
        assertEquals("011", kinds[0]);
        assertEquals("11", kinds[1]);
        assertEquals("0", kinds[2]);
    }

    @Test
    public void bankCardIsCheckedSavedAndThenShownLocked() {
        AddBankInfoActivity bank = Robolectric.buildActivity(AddBankInfoActivity.class).setup().get();
        // With every field empty, the first check to fail is the cardholder name.
        tap(bank.mTvConfirm);
        assertEquals("请填写持卡人姓名", ShadowToast.getTextOfLatestToast());
        fillCard(bank, "张三", "6225880112345678");
        tap(bank.mTvConfirm);
        // With name and number filled but no bank picked, the next check to fail is the bank.
        assertEquals("请选择发卡银行", ShadowToast.getTextOfLatestToast());
        pickBank(bank, "中国建设银行");
        bank.mEtDepositBank.setText("徐汇支行");
        bank.mEtCardPhone.setText(MOBILE);
        tap(bank.mTvConfirm);
        await(bank::isFinishing);
        // The saved bank is read back from the server, not from the screen, to prove the save
        // reached the backend.
        assertEquals("中国建设银行", get("b1/bank/card/getBankCard").getAsJsonObject("bankCard").get("bankName").getAsString());

        AddBankInfoActivity shown = Robolectric.buildActivity(AddBankInfoActivity.class).setup().get();
        // A second screen loads the stored card asynchronously and enters edit mode with the
        // fields filled and locked.
        await(() -> shown.isEditMode);
        assertEquals("6225880112345678", shown.mEtCardCode.getText().toString());
        assertEquals("中国建设银行", shown.mTvSelBank.getText().toString());
        assertFalse(shown.mEtCardName.isEnabled());
        // On a locked card the confirm button first unlocks the fields and relabels itself, rather
        // than saving.
        tap(shown.mTvConfirm);
        assertTrue(shown.mEtCardName.isEnabled());
        assertEquals("保存", shown.mTvConfirm.getText().toString());
    }
}
