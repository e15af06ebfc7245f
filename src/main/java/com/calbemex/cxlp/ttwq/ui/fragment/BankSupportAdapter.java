/*
 * Shows a list of banks in a RecyclerView, each row with a logo loaded through GlideUtil and a
 * name, and reports row taps to a ClickBankListener by position. setBanks swaps in the whole list
 * and redraws every row. Until it is called, the list has no items.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.BankListSupportBean;
import com.calbemex.cxlp.ttwq.util.GlideUtil;

import java.util.List;

public class BankSupportAdapter extends RecyclerView.Adapter<BankSupportAdapter.BanksHolder> {

    public Context context;

    public final LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never reached with a
     * null list.
     */
    public List<BankListSupportBean.BankListBean> banks;
    public ClickBankListener clickListener;

    public BankSupportAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BankSupportAdapter.BanksHolder holder, final int position) {
        // An empty icon skips the update, so a recycled row keeps whatever logo that view last
        // showed. An empty name clears the text.
        if (!TextUtils.isEmpty(banks.get(position).getIcon())) {
            GlideUtil.loadImageDefault(context, banks.get(position).getIcon(), holder.mIvBankLogo);
        }

        if (!TextUtils.isEmpty(banks.get(position).getBankName())) {
            holder.mTvBankName.setText(banks.get(position).getBankName());
        } else {
            holder.mTvBankName.setText("");
        }

        // position is captured when the row is bound, so the listener receives the index into
        // banks as of that bind; with no listener set, taps are ignored.
        holder.mLayoutItem.setOnClickListener(view -> {
            if(clickListener != null){
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return banks==null?0:banks.size();
    }

    @NonNull
    @Override
    public BankSupportAdapter.BanksHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_banks, parent, false);
        return new BankSupportAdapter.BanksHolder(view);
    }

    public static class BanksHolder extends RecyclerView.ViewHolder {
        public ImageView mIvBankLogo;
        public TextView mTvBankName;
        public LinearLayout mLayoutItem;

        /**
         * ButterKnife.bind fills the three view fields from the row view.
         */
        public BanksHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setBanks(List<BankListSupportBean.BankListBean> banks){
        this.banks = banks;
        notifyDataSetChanged();
    }

    public void setClickListener(ClickBankListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * index is the adapter position of the tapped row, usable as an index into the list passed to
     * setBanks.
     */
    public interface ClickBankListener {
        void onItemClick(int index);
    }


}
