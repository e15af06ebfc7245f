/*
 * Shows a read-only list of pictures and opens PhotosShowActivity on the tapped one, passing the
 * screen bounds of each bound thumbnail. setPictures replaces the list and clears imageViews.
 * onBindViewHolder then records each bound image view at its position, so a tap can read where
 * every picture sits on screen. Starting the preview needs the context to be a
 * SiteInfoCheckActivity, because it is cast to that type to turn off the transition animation.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteInfoCheckActivity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SiteImgsCheckAdapter extends RecyclerView.Adapter<SiteImgsCheckAdapter.SiteImgsHolder>{
    /**
     * Starts empty, so getItemCount returns 0 until setPictures is called; a null list passed
     * there also gives 0.
     */
    public List<String> pictures = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Entry i holds the image view last bound to picture i, or null otherwise.
     */
    public ArrayList<ImageView> imageViews = new ArrayList();

    public SiteImgsCheckAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SiteImgsCheckAdapter.SiteImgsHolder holder, @SuppressLint("RecyclerView") int position) {
        String path = pictures.get(position);
        GlideUtil.loadImageNoPlaceholder(context, path, holder.mIvImgs);
        // Kept at the index of the bound position and cleared only in setPictures.
        int oldIndex = imageViews.indexOf(holder.mIvImgs);
        if (oldIndex >= 0) {
            // Clears the slot a recycled view held, so the view is recorded only at its new
            // position.
            imageViews.set(oldIndex, null);
        }
        while (imageViews.size() <= position) {
            imageViews.add(null);
        }
        imageViews.set(position, holder.mIvImgs);
        holder.mIvImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if (imageViews != null && imageViews.size() != 0) {
                    //打开预览
                    ArrayList<ImgOptionEntity> datas = new ArrayList<>();
                    int[] location = new int[2];
                    // Loops over imageViews, not pictures, so only pictures up to the highest
                    // position bound so far are sent, and unbound positions get zero bounds.
                    // Example: 10 pictures with positions 0-5 bound give six entries.
                    for (int i = 0; i < imageViews.size(); i++) {
                        ImageView imageView = imageViews.get(i);
                        if (imageView == null) {
                            datas.add(new ImgOptionEntity(0, 0, 0, 0, pictures.get(i)));
                            continue;
                        }
                        //获取在整个屏幕内的绝对坐标
                        imageView.getLocationOnScreen(location);
                        datas.add(new ImgOptionEntity(location[0], location[1], imageView.getWidth(), imageView.getHeight(), pictures.get(i)));
                    }
                    Intent intent = new Intent(context, PhotosShowActivity.class);
                    // Index of the tapped picture within the list that is sent.
                    intent.putExtra("position", position);
                    intent.putParcelableArrayListExtra("urls", datas);
                    context.startActivity(intent);
                    ((SiteInfoCheckActivity) context).overridePendingTransition(0,0);
                }
            }
        });
    }

    @NonNull
    @Override
    public SiteImgsCheckAdapter.SiteImgsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.check_image_item, parent, false);
        return new SiteImgsHolder(view);
    }

    /**
     * Clears the recorded views because their positions refer to the old list.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
        imageViews.clear();
        notifyDataSetChanged();
    }

    public static class SiteImgsHolder extends RecyclerView.ViewHolder {

        public ImageView mIvImgs;

        public SiteImgsHolder(View view) {
            super(view);
            // ButterKnife fills mIvImgs through SiteImgsCheckAdapter$SiteImgsHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
