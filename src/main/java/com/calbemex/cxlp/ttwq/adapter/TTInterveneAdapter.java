/*
 * Shows TTInterveneBean.ItemsBean entries as rows with a title and a check box, and makes the list
 * a single choice. Tapping a row unchecks every item, checks the tapped one, reports the checked
 * titles to the listener and redraws all rows. The checked state is stored on the item objects
 * themselves, so the list the caller passes in is shared and changed in place. setItems swaps in
 * another list and redraws.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.TTInterveneBean;

import java.util.List;

public class TTInterveneAdapter extends RecyclerView.Adapter<TTInterveneAdapter.ServiceDetailViewHolder> {

    /**
     * Created once from the constructor's context and used for every row that onCreateViewHolder
     * inflates.
     */
    public final LayoutInflater inflater;

    public OnItemClickListener listener;

    public List<TTInterveneBean.ItemsBean> items;

    public interface OnItemClickListener {
        void onItemClick(String titles);
    }

    public TTInterveneAdapter(Context context, List<TTInterveneBean.ItemsBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ServiceDetailViewHolder holder, int position) {
        // The title is set only when it is non-empty; otherwise the text view keeps whatever it
        // last showed.
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            holder.mTvName.setText(items.get(position).getTitle());
        }
        holder.mBtnCheck.setChecked(items.get(position).isChecked());

        // position is captured when the row is bound, and the notifyDataSetChanged after each tap
        // rebinds every row. For example, tapping B in A, B, C leaves only B checked and the
        // listener receives "B,".
        holder.layoutItem.setOnClickListener(v -> {
            for (TTInterveneBean.ItemsBean datum : items) {
                datum.setChecked(false);
            }
            items.get(position).setChecked(true);
            if (listener != null) {
                listener.onItemClick(getCheckedTitles());
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ServiceDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing attachToRoot false lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_service_detail, viewGroup, false);
        return new ServiceDetailViewHolder(itemView);
    }

    public static class ServiceDetailViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mBtnCheck;
        public TextView mTvName;
        public RelativeLayout layoutItem;

        public ServiceDetailViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Joins the titles of checked items in list order, putting a comma after each, then trims
     * whitespace, so the trailing comma stays. For example, A (checked), B, C (checked) gives
     * "A,C,". An empty list gives "", and a null list throws at size().
     */
    public final String getCheckedTitles() {
        StringBuilder str = new StringBuilder();
        boolean emptyState = false;
        if (items.size() == 0) {
            return str.toString().trim();
        }
        for (TTInterveneBean.ItemsBean answerBean : items) {
            if (answerBean.isChecked()) {
                str.append(answerBean.getTitle()).append(",");
                emptyState = true;
            }
            if (!emptyState) {
                str.append("");
            }
        }
        return str.toString().trim();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setItems(List<TTInterveneBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
