/*
 * Lists earning records for InviteEarningActivity. setItems swaps in a new list and redraws
 * everything, getItemCount reports zero while the list is null, and onBindViewHolder fills one row
 * from the item at its position. Rows of type 0 show the mIvSkip icon and open
 * InviteOrderDetailActivity with the item's id when tapped. Rows of other types hide the icon and
 * ignore taps. Holders inflate item_invite_earnings and bind their views with ButterKnife.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.InitWithDrawBean;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.List;

public class InviteEarningsAdapter extends RecyclerView.Adapter<InviteEarningsAdapter.viewHolder> {
    public final LayoutInflater inflater;
    public Context context;
    /**
     * Holds the caller's list by reference; it is null until setItems is first called.
     */
    public List<InitWithDrawBean.PageBean.ItemDetailBean> items;

    public InviteEarningsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        // An empty value clears the TextView.
        if (!TextUtils.isEmpty(items.get(position).getTypeText())) {
            holder.mTvName.setText(items.get(position).getTypeText());
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(items.get(position).getIncomeExpenses())) {
            holder.mTvMoney.setText(items.get(position).getIncomeExpenses());
        } else {
            holder.mTvMoney.setText("");
        }
        if (!TextUtils.isEmpty(items.get(position).getCreateTime())) {
            holder.mTvDate.setText(items.get(position).getCreateTime());
        } else {
            holder.mTvDate.setText("");
        }
        // getBalance() is turned into a string with %s before Util.trimZeros, so any value type is
        // accepted and a null becomes the text "null". The result is prefixed with the fixed
        // label.
        holder.mTvRecord.setText(String.format("收益 %s", Util.trimZeros(String.format("%s", items.get(position).getBalance()))));
        // Type 0 marks a record whose row shows the mIvSkip icon and whose click, below, is acted
        // on.
        if (items.get(position).getType() == 0) {
            holder.mIvSkip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSkip.setVisibility(View.GONE);
        }
        // Each bind sets a new listener, replacing the one left by the row's previous item. The
        // type is read again when the click happens.
        holder.mLayout.setOnClickListener(v -> {
            if (items.get(position).getType() != 0) {
                return;
            }
            Intent intent = new Intent(context, InviteOrderDetailActivity.class);
            intent.putExtra("id", items.get(position).getId());
            context.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invite_earnings, parent, false);

        return new viewHolder(view);
    }

    public void setItems(List<InitWithDrawBean.PageBean.ItemDetailBean> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();

    }


    public static class viewHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;
        public TextView mTvMoney;
        public TextView mTvDate;
        public ImageView mIvSkip;
        public TextView mTvRecord;
        public ConstraintLayout mLayout;

        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
