/*
 * Lists the balance records given to setData, using InviteEarningsAdapter's viewHolder and the
 * item_invite_earnings layout. Each bind fills in the type text, amount and creation time, and
 * writes the balance through Util.formatDecimal after the 收益 label. Only type 0 rows show the
 * arrow and respond to taps; a tap opens InviteOrderDetailActivity with the record id as the "id"
 * extra.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.BalanceRecordListBean;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.List;

/**
 * Rows of InviteAllEarningsFragment, drawn like InviteEarningsAdapter's (same row layout and
 * holder): type, amount, date and balance; type 0 rows open InviteOrderDetailActivity.
 */
public class InviteAllEarningsAdapter extends RecyclerView.Adapter<InviteEarningsAdapter.viewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private List<BalanceRecordListBean.ItemDetailBean> items;

    public InviteAllEarningsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BalanceRecordListBean.ItemDetailBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public InviteEarningsAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InviteEarningsAdapter.viewHolder(inflater.inflate(R.layout.item_invite_earnings, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InviteEarningsAdapter.viewHolder holder, int position) {
        BalanceRecordListBean.ItemDetailBean item = items.get(position);
        // A missing value is set to the empty string rather than skipped, because holders are
        // reused and would otherwise keep the previous row's text.
        if (!TextUtils.isEmpty(item.getTypeText())) {
            holder.mTvName.setText(item.getTypeText());
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getIncomeExpenses())) {
            holder.mTvMoney.setText(item.getIncomeExpenses());
        } else {
            holder.mTvMoney.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.mTvDate.setText(item.getCreateTime());
        } else {
            holder.mTvDate.setText("");
        }
        holder.mTvRecord.setText(String.format("收益 %s", Util.formatDecimal(item.getBalance())));
        // The arrow's visibility is reset on every bind for the same reuse reason, so a recycled
        // type 0 row does not leave it showing.
        holder.mIvSkip.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
        holder.mLayout.setOnClickListener(v -> {
            // The listener covers the whole row even when the arrow is hidden, so the tap repeats
            // the type check.
            if (item.getType() != 0) {
                return;
            }
            Intent intent = new Intent(context, InviteOrderDetailActivity.class);
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        });
    }
}
