/*
 * Shows image URLs as circular thumbnails. A tap opens PhotosShowActivity with every image's URL
 * and on-screen bounds plus the tapped position. Next to imageUrls it keeps imageViews, indexed
 * the same way, which records the bound view showing each URL so the click handler can measure the
 * visible ones. setImageUrls replaces the URLs and clears those view slots. The context must be a
 * TTSiteInfoActivity, because the click handler casts it.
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
import com.calbemex.cxlp.ttwq.ui.activity.TTSiteInfoActivity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TTSiteImgsCheckAdapter extends RecyclerView.Adapter<TTSiteImgsCheckAdapter.SiteImgsHolder> {
    /**
     * Starts empty. setImageUrls may replace it with null, which getItemCount treats as zero rows.
     */
    public List<String> imageUrls = new ArrayList<>();
    public ArrayList<ImageView> imageViews = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;

    public TTSiteImgsCheckAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SiteImgsHolder holder, @SuppressLint("RecyclerView") int position) {
        String url = imageUrls.get(position);
        GlideUtil.loadImageNoPlaceholder(context, url, holder.mIvImgs);
        // Every bind stores this view at its position, dropping any older slot it held. The click
        // handler pairs entry i of imageViews with imageUrls.get(i). This list is cleared only in
        // setImageUrls.
        int previous = imageViews.indexOf(holder.mIvImgs);
        if (previous >= 0) imageViews.set(previous, null);
        while (imageViews.size() <= position) imageViews.add(null);
        imageViews.set(position, holder.mIvImgs);

        holder.mIvImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.isClickAllowed()) return;
                // The list sent covers only indices up to the highest position bound since the
                // last setImageUrls. URLs past that, which have never been bound, are left out.
                if (imageViews == null || imageViews.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> datas = new ArrayList<>();
                int[] screenLocation = new int[2];
                //获取所有图片在屏幕中的位置及尺寸
                for (int i = 0; i < imageViews.size(); i++) {
                    ImageView imageView = imageViews.get(i);
                    // A slot without a view, either never bound or taken over by another position,
                    // gets zero bounds with its URL, so indices still line up with imageUrls.
                    if (imageView == null) {
                        datas.add(new ImgOptionEntity(0, 0, 0, 0, imageUrls.get(i)));
                        continue;
                    }

                    // Writes x and y into the reused array. Width and height are the view's
                    // current laid-out size.
                    imageView.getLocationOnScreen(screenLocation);
                    datas.add(new ImgOptionEntity(screenLocation[0], screenLocation[1],
                            imageView.getWidth(), imageView.getHeight(), imageUrls.get(i)));
                }

                Intent photosShowIntent = new Intent(context, PhotosShowActivity.class);
                // This is the index captured at bind time, and it points into the "urls" list
                // built above.
                photosShowIntent.putExtra("position", position);
                photosShowIntent.putParcelableArrayListExtra("urls", datas);
                context.startActivity(photosShowIntent);
                ((TTSiteInfoActivity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @NonNull
    @Override
    public SiteImgsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_img_circular, parent, false);
        return new SiteImgsHolder(inflate);
    }

    /**
     * Keeps the passed list itself rather than a copy. Clearing imageViews drops the view slots of
     * the old URLs before every row rebinds.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        imageViews.clear();
        notifyDataSetChanged();
    }

    public static class SiteImgsHolder extends RecyclerView.ViewHolder {
        public ImageView mIvImgs;

        public SiteImgsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
