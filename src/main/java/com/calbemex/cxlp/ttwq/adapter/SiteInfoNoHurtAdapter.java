/*
 * Lists service providers by name, address and distance, each with a check box; a tap leaves only
 * the tapped provider checked. When updateItems sets a keyword, the first match in each name is
 * colored. Selection lives in the ItemsBean checked flags. A tap clears every flag, sets the
 * tapped one, reports the id and name to OnItemClickListener, and rebinds all rows. A list with a
 * single provider selects that provider each time its row is bound.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.ServiceListBean.ResultBean.ItemsBean;

import java.util.List;

public class SiteInfoNoHurtAdapter extends RecyclerView.Adapter<SiteInfoNoHurtAdapter.ServiceDetailViewHolder> {

    public List<ItemsBean> items;
    public final LayoutInflater inflater;

    /**
     * When empty or null, names are shown plain.
     */
    public String keyword;

    public SiteInfoNoHurtAdapter(Context context, List<ItemsBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(String id, String providerName);
    }

    public OnItemClickListener itemClickListener;


    @Override
    public ServiceDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_site_info_no_hurt, parent, false);
        return new ServiceDetailViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ServiceDetailViewHolder holder, final int position) {

        // An empty or missing name sets empty text, so a recycled row shows no old name.
        if (!TextUtils.isEmpty(items.get(position).getProviderName())) {
            String name = items.get(position).getProviderName();
            if (TextUtils.isEmpty(keyword)) {
                holder.mTvName.setText(items.get(position).getProviderName());
            } else {
                highlightKeyword(holder.mTvName, name, keyword);
            }
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(items.get(position).getAddress())) {
            if (!TextUtils.isEmpty(items.get(position).getDistanceString())) {
                // Joins address and distance with a tab; without a distance, only the address is
                // shown.
                holder.mTvAddress.setText(items.get(position).getAddress() + "\t" + items.get(position).getDistanceString());
            } else {
                holder.mTvAddress.setText(items.get(position).getAddress());
            }
        } else {
            holder.mTvAddress.setText("");
        }
        holder.mBtnCheck.setChecked(items.get(position).isChecked());

        // With one provider, binding also checks it and reports it to the listener, so this
        // happens again on every rebind of that row.
        if (items.size() == 1) {
            items.get(position).setChecked(true);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(position).getProviderId(), items.get(position).getProviderName());
            }
            holder.mBtnCheck.setChecked(true);
        }

        holder.itemView.setOnClickListener(view -> {
            // Every item's flag is cleared first, so only the tapped one stays checked after the
            // rebind.
            for (ItemsBean data : items) {
                data.setChecked(false);
            }
            items.get(position).setChecked(true);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(position).getProviderId(), items.get(position).getProviderName());
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static class ServiceDetailViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mBtnCheck;
        public TextView mTvName;
        public TextView mTvAddress;

        public ServiceDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 高亮显示搜索命中结果
     *
     * @param kw 搜索关键字
     */
    public final void highlightKeyword(TextView textView, String str, String kw) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int strLength = str.length();
        int kwLength = kw.length();
        // No match leaves plain text. Example: the name "North Clinic" with the keyword "Clinic"
        // gives start 6 and end 12.
        if (!str.contains(kw) || strLength < kwLength) {
            textView.setText(str);
            return;
        }

        // Only the first occurrence is colored.
        int start = str.indexOf(kw);
        int end = start + kwLength;
        //highlight keyword:
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(0xFFFF732D),
                start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Text after the match gets a second color; text before it keeps the view's own color.
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(0xFF1C1C1C),
                end,
                str.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the list reference and the keyword, then rebinds every row.
     */
    public void updateItems(List<ItemsBean> items,String keyword) {
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}
