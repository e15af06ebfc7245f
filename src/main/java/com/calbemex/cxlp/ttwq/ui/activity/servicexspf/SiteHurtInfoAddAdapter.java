/*
 * Shows a list of SiteHurtInfo records as rows with patient name, phone and ID number, and
 * forwards delete taps and row taps to an ItemListener the caller registers. setItems keeps the
 * caller's list by reference, and removeItem changes that same list, so the caller sees each
 * removal. Until setItems runs, the adapter reports zero rows.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.SiteHurtInfo;

import java.util.List;

public class SiteHurtInfoAddAdapter extends RecyclerView.Adapter<SiteHurtInfoAddAdapter.viewHolder> {

    public final LayoutInflater inflater;
    /**
     * Held by reference, not copied; null until setItems.
     */
    public List<SiteHurtInfo> items;
    public ItemListener itemListener;

    public SiteHurtInfoAddAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // Each field is set only when the value is non-empty; otherwise the TextView is cleared.
        if (!TextUtils.isEmpty(items.get(position).getPatientName())) {
            // The else branches clear the text because holders are recycled; without them a row
            // could keep the previous record's values. Phone and ID number get a label prefix
            // through String.format, and the name is shown bare.
            holder.mTvName.setText(items.get(position).getPatientName());
        } else {
            holder.mTvName.setText("");
        }

        if (!TextUtils.isEmpty(items.get(position).getPatientMobile())) {
            holder.mTvPhone.setText(String.format("伤者手机号：%s", items.get(position).getPatientMobile()));
        } else {
            holder.mTvPhone.setText("");
        }

        if (!TextUtils.isEmpty(items.get(position).getPatientCertNum())) {
            holder.mTvIdCard.setText(String.format("伤者身份证：%s", items.get(position).getPatientCertNum()));
        } else {
            holder.mTvIdCard.setText("");
        }

        // Both handlers capture the position given to this bind, and they do nothing when no
        // listener is set.
        holder.mTvDelete.setOnClickListener(view -> {
            if (itemListener != null) itemListener.onItemDelete(position);
        });

        holder.mRlItem.setOnClickListener(view -> {
            if (itemListener != null) itemListener.onItemClick(position, items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setItems is called.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_hurt_person_add_item, parent, false);
        return new viewHolder(view);
    }

    public void setItems(List<SiteHurtInfo> items) {
        this.items = items;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Requires setItems to have run. Positions at or past the end are ignored; with three
        // items, removeItem(3) does nothing.
        if(position < items.size()){
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class viewHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;
        public TextView mTvPhone;
        public TextView mTvIdCard;
        public TextView mTvDelete;
        public RelativeLayout mRlItem;

        public viewHolder(View itemView) {
            super(itemView);
            // Fills the five fields through the generated viewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemListener {
        void onItemDelete(int position);
        void onItemClick(int position, SiteHurtInfo siteHurtInfo);
    }


}
