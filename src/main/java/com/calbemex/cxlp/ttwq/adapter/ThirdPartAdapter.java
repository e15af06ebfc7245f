/*
 * Lists the involved staff of an order's detail as rows of name and mobile number, and passes the
 * tapped staff entry to OnItemClickListener when one is set. ThirdPartViewHolder finds its two
 * text views with findViewById. inflater, items and listener are plain public fields, and nothing
 * in this class assigns them.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;

import java.util.List;

public class ThirdPartAdapter extends RecyclerView.Adapter {

    public List<OrderDetailInfo.InvolvedStaffsBean> items;
    public LayoutInflater inflater;
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_third_part, parent, false);
        return new ThirdPartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ThirdPartViewHolder, and any other holder type is left
        // unbound.
        if (holder instanceof ThirdPartViewHolder) {
            ThirdPartViewHolder viewHolder = (ThirdPartViewHolder) holder;
            // item is captured per bind, so a click reports the staff this row showed when it was
            // last bound.
            OrderDetailInfo.InvolvedStaffsBean item = items.get(position);
            viewHolder.nameView.setText(item.getName());
            viewHolder.mobileView.setText(item.getMobile());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStaffClick(item);
                    }
                }
            });
        }
    }

    public static class ThirdPartViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView mobileView;

        public ThirdPartViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the id is missing from item_third_part, and binding
            // would then throw at setText.
            nameView = itemView.findViewById(R.id.tv_name);
            mobileView = itemView.findViewById(R.id.tv_phone);
        }
    }

    public interface OnItemClickListener {
        void onStaffClick(OrderDetailInfo.InvolvedStaffsBean staff);
    }
}
