/*
 * Shows the result of a withdrawal from invite earnings. initView sets the screen title, installs
 * the toolbar as the action bar with its own title hidden, and copies up to four strings (amount,
 * step1, step2, info) from the launching intent's "bundle" extra into their TextViews. The view
 * fields are filled by InviteCashResultActivity_ViewBinding before they are used. Both the menu's
 * back text and the bound close view finish the activity, and each first checks
 * Util.isClickAllowed().
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.Objects;

/**
 * Shows the outcome of a withdrawal from the invite earnings.
 */
public class InviteCashResultActivity extends BaseActivity {
    public TextView mTvTitle;
    public Toolbar mToolbar;
    public TextView mTvStep2;
    public TextView mTvStep1;
    public TextView mTvMoney;
    public TextView mTvName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_cash_result;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_invite_cash_result));
        setSupportActionBar(mToolbar);
        // requireNonNull makes a missing action bar fail at once. The action bar's own title is
        // hidden because mTvTitle shows the title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String amount = bundle.getString("amount");
                String step1 = bundle.getString("step1");
                String step2 = bundle.getString("step2");
                String info = bundle.getString("info");
                // Each value is applied only when it is non-empty, so a missing key or an empty
                // string keeps the text already in the layout.
                if (!TextUtils.isEmpty(step2)) {
                    mTvStep2.setText(step2);
                }
                if (!TextUtils.isEmpty(step1)) {
                    mTvStep1.setText(step1);
                }
                if (!TextUtils.isEmpty(amount)) {
                    mTvMoney.setText(amount);
                }
                if (!TextUtils.isEmpty(info)) {
                    mTvName.setText(info);
                }
            }
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cash_result, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_back);
        // The back entry is a custom action view, so its listener goes on the tv_back TextView
        // inside it rather than through onOptionsItemSelected.
        TextView mTvBack = menuItem.getActionView().findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            finish();
        });
        return true;
    }

    /**
     * Called by the close view's listener in the binding class. It ignores the view argument.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }
}
