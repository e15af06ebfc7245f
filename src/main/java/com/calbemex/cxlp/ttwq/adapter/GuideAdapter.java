/*
 * Renders guide entries as cards showing each title; tapping a card whose external link is a URL
 * opens ActionActivity on that link. Taps pass through Util.isClickAllowed first, and a card whose
 * link is not a URL does nothing when tapped.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.GuideBean;
import com.calbemex.cxlp.ttwq.ui.activity.ActionActivity;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<GuideBean.ResultBean> items;

    public final LayoutInflater inflater;

    public GuideAdapter(Context context, List<GuideBean.ResultBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof GuideViewHolder) {
            GuideViewHolder holder = (GuideViewHolder) viewHolder;
            // The entry object is captured at bind time, so a later click uses the entry that was
            // shown.
            GuideBean.ResultBean guideBean = items.get(i);
            holder.title.setText(guideBean.getTitle());
            holder.card.setOnClickListener(v -> {
                // Returns early when Util.isClickAllowed rejects the tap, before any link check.
                if (!Util.isClickAllowed()) {
                    return;
                }
                if (Util.isUrl(guideBean.getExternalLink())) {
                    Intent intent = new Intent(context, ActionActivity.class);
                    // ActionActivity receives an empty top title, isUrl set to true, the id as a
                    // string and the link under "urls".
                    intent.putExtra("top_title", "");
                    intent.putExtra("isUrl", true);
                    // Appending an empty string turns the id into its string form.
                    intent.putExtra("id", guideBean.getId() + "");
                    intent.putExtra("urls", guideBean.getExternalLink());
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GuideViewHolder(
            inflater.inflate(R.layout.item_guide, viewGroup, false));
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CardView card;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.guide_title);
            card = itemView.findViewById(R.id.guide_card_view);
        }
    }

}
