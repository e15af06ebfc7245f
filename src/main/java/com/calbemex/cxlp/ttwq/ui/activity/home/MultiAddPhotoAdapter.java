/*
 * Shows thumbnails for the paths in photoPaths followed, while isFull is false, by one add-button
 * cell, with at most PHOTO_LIMIT cells in total. Adding and deleting are not done here. Taps on
 * the add cell or a delete icon only call AddPicListener or DeletePicListener, so a cell changes
 * only when that listener edits photoPaths or calls addPhotos. photoPaths is the very list the
 * constructor was given, and addPhotos appends to it, sets isFull and refreshes. Tapping a
 * thumbnail opens PhotosShowActivity with every path and the on-screen bounds of the recorded
 * image views.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiAddPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in; changes made on either side are seen by the other and
     * by getItemCount.
     */
    public ArrayList<String> photoPaths;
    /**
     * Grows by one entry on each bind of a photo cell; the thumbnail click handler pairs entry j
     * with photoPaths entry j by index.
     */
    public ArrayList<ImageView> imageViews=new  ArrayList<ImageView> ();

    /**
     * Only forwarded to the listeners; the number of cells is governed by PHOTO_LIMIT.
     */
    public int maxCount;

    public Context context;
    public LayoutInflater inflater;
    public DeletePicListener deleteListener;
    public AddPicListener addListener;
    /**
     * When true, the add cell is dropped and every path gets a photo cell, with no PHOTO_LIMIT
     * cap.
     */
    public boolean isFull;

    public interface DeletePicListener {
        void onDeletePic(int i, int maxPicNum);
    }

    public interface AddPicListener {
        void onAddPic(int i, int maxPicNum, int realReqNum);
    }

    public MultiAddPhotoAdapter(Context context, ArrayList<String> photos, int maxCount) {
        inflater = LayoutInflater.from(context);
        this.photoPaths = photos;
        this.context = context;
        this.maxCount = maxCount;
        isFull = false;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFull) {
            return PHOTO_ITEM;
        } else {
            // Example: with 3 paths there are 4 cells and position 3 is the add cell; with 20
            // paths getItemCount stops at 20, so no position equals 20 and no add cell appears.
            if (position == photoPaths.size() && position != PHOTO_LIMIT) {//最后一个且不是最大图片数量为添加按钮样式
                //最后一个的样式是添加按钮样式，其他的是图片样式
                return ADD_ITEM;
            }
            return PHOTO_ITEM;
        }
    }

    private final static int ADD_ITEM = 1;
    private final static int PHOTO_ITEM = 2;
    private final static int PHOTO_LIMIT = 20;


    @Override
    public int getItemCount() {
        if(isFull){
            return photoPaths.size();
        }else{
            // One extra cell for the add button, capped at PHOTO_LIMIT: 5 paths give 6 cells, 19
            // give 20, and 25 give 20, so only the first 20 paths show.
            return Math.min(photoPaths.size() + 1, PHOTO_LIMIT);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADD_ITEM:
                View addView = inflater.inflate(R.layout.item_add_photo_horizontal, parent, false);
                RecyclerView.ViewHolder addViewHolder = new AddViewHolder(addView);
                return addViewHolder;

            case PHOTO_ITEM:
                View photoView = inflater.inflate(R.layout.upimg_item_addrect, parent, false);
                RecyclerView.ViewHolder photoViewHolder = new MultiAddPhotoAdapter.PictureViewHolder(photoView);
                return photoViewHolder;
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        if (getItemViewType(i) == PHOTO_ITEM) {
            PictureViewHolder holder = (PictureViewHolder) viewHolder;
            String url = photoPaths.get(i);
            // Remote addresses go to Glide as they are, while local paths are turned into file
            // URIs first; both pass a 3dp value converted to pixels.
            if (Util.isUrl(url)) {
                GlideUtil.loadThumbnail(context, url, holder.getImageView(), ScreenUtil.dp2px(context,3));
            } else {
                Uri uri = Uri.fromFile(new File(photoPaths.get(i)));
                GlideUtil.loadThumbnail(context,uri.toString(), holder.getImageView(), ScreenUtil.dp2px(context,3));
            }
            imageViews.add(holder.getImageView());
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paths beyond the end of imageViews are sent with zero bounds, so the viewer
                    // still receives every path in order; the bind-time position i goes in the
                    // position extra.
                    if(imageViews!=null&& imageViews.size()!=0){
                        ArrayList<ImgOptionEntity> list = new ArrayList<>();
                        int[] location = new int[2];
                        for (int j = 0; j < photoPaths.size(); j++) {
                            if (j >= imageViews.size()) {
                                list.add(new ImgOptionEntity(0, 0, 0, 0, photoPaths.get(j)));
                                continue;
                            }
                            ImageView imageView = imageViews.get(j);
                            imageView.getLocationOnScreen(location);
                            ImgOptionEntity imgOptionEntity = new ImgOptionEntity(location[0], location[1], imageView.getWidth(), imageView.getHeight(), photoPaths.get(j));
                            list.add(imgOptionEntity);
                        }
                        Intent intent = new Intent(context, PhotosShowActivity.class);
                        intent.putExtra("position", i);
                        intent.putParcelableArrayListExtra("urls", list);
                        context.startActivity(intent);
                    }


                }
            });
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured at bind time; notifyDataSetChanged
                    // then rebinds every cell, so the captured positions match the list again.
                    deletePicAt(i);
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(i) == ADD_ITEM) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            holder.getAddImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Util.isClickAllowed()){
                        return ;
                    }
                    // Asks for the room left under PHOTO_LIMIT: with 3 paths, 20 - 3 = 17. Taps
                    // refused by Util.isClickAllowed are dropped.
                    requestAddPic(i, PHOTO_LIMIT - photoPaths.size());
                }
            });

        }

    }

    public final void deletePicAt(int num) {
        if (deleteListener != null) {
            deleteListener.onDeletePic(num, this.maxCount);
        }
    }

    public final void requestAddPic(int num, int realReqNumber) {
        if (addListener != null) {
            addListener.onAddPic(num, maxCount, realReqNumber);
        }
    }


    public void setDeletePicListener(DeletePicListener listener) {
        this.deleteListener = listener;
    }

    public void setAddPicListener(AddPicListener listener) {
        this.addListener = listener;
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;

        public PictureViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_view);
            deleteView = v.findViewById(R.id.iv_delete_icon);
        }

        ImageView getImageView() {
            return imageView;
        }

        ImageView getDeleteView() {
            return deleteView;
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addImageView;

        public AddViewHolder(View v) {
            super(v);
            addImageView = v.findViewById(R.id.iv_add_icon);
        }

        ImageView getAddImageView() {
            return addImageView;
        }
    }

    /**
     * Null adds nothing but still applies isFull and refreshes, so addPhotos(null, true) just
     * removes the add cell.
     */
    public void addPhotos(List<String> newAddPhotos, boolean isFull) {

        // 新添加的照片
        if (newAddPhotos != null) {
            photoPaths.addAll(newAddPhotos);
        }
        this.isFull = isFull;
        notifyDataSetChanged();
    }
}
