/*
 * Displays a list of drawable resource ids as sample evidence images, one Glide-loaded image per
 * item, with no click handling.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calbemex.cxlp.ttwq.R;

import java.util.List;

/**
 * 证据示例图片。
 */
public class EvidenceSimplePictureAdapter extends RecyclerView.Adapter {

    public List<Integer> imageIds;

    public Context context;

    public LayoutInflater inflater;

    public EvidenceSimplePictureAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setImageIds(List<Integer> imageIds) {
        // Does not notify the adapter, so ids set after the list is shown appear only after a
        // separate refresh.
        this.imageIds = imageIds;
    }

    @Override public int getItemCount() {
        // A null list, which is the state before setImageIds is called, counts as empty.
        return imageIds == null ? 0 : imageIds.size();
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Always true, because onCreateViewHolder creates only this holder type.
        if (viewHolder instanceof EvidencePictureViewHolder) {
            EvidencePictureViewHolder holder = (EvidencePictureViewHolder) viewHolder;
            Integer imgId = imageIds.get(i);
            // Glide loads the Integer as a resource id.
            Glide.with(context).load(imgId).into(holder.image);
        }
    }

    /**
     * The view type is ignored because every item uses the same layout.
     */
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EvidencePictureViewHolder(
                inflater.inflate(R.layout.item_evidence_simple_picture,
                        viewGroup,
                        false));
    }

    public static class EvidencePictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public EvidencePictureViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ea_evidence_picture_item);
        }
    }
}
