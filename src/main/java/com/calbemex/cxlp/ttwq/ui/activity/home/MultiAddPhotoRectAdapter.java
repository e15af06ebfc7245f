/*
 * Shows the same thumbnail list as the other photo adapters, with rounded image loading and
 * different cell layouts. While isFull is false it holds up to PHOTO_LIMIT (20) cells, the last of
 * which is an add cell. When isFull is true the add cell and the delete icons are gone, so photos
 * can only be viewed. imageViews is kept by adapter position, each slot holding the view bound
 * there or null. The thumbnail click handler uses it to pass every path with its on-screen bounds
 * to PhotosShowActivity. Adds and deletes only reach the listeners; photoPaths changes only
 * through them or addPhotos.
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
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiAddPhotoRectAdapter extends RecyclerView.Adapter {

    public ArrayList<String> photoPaths;// 已经拍摄的照片
    /**
     * Slot i holds the ImageView bound at position i, or null when none is.
     */
    public ArrayList<ImageView> imageViews=new  ArrayList<ImageView> ();

    /**
     * Passed through to the listeners only; display limits come from PHOTO_LIMIT.
     */
    public int maxCount;

    public Context context;
    public LayoutInflater inflater;
    public DeletePicListener deleteListener;
    public AddPicListener addListener;
    public boolean isFull; // 是否不能再展示添加
    public interface DeletePicListener {
        void onDeletePic(int i, int maxPicNum);
    }

    public interface AddPicListener {
        void onAddPic(int i, int maxPicNum, int realReqNum);
    }

    public MultiAddPhotoRectAdapter(Context context, ArrayList<String> photos, int maxCount) {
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
            // Example: 4 paths give 5 cells with the add cell at position 4; 20 paths give 20
            // photo cells and no add cell.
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
            // 25 paths while not full give 20 cells, all of them photos, so the last 5 paths are
            // not shown.
            return Math.min(photoPaths.size() + 1, PHOTO_LIMIT);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADD_ITEM:
                View addView = inflater.inflate(R.layout.item_add_photo_rect, parent, false);
                RecyclerView.ViewHolder addViewHolder = new AddViewHolder(addView);
                return addViewHolder;

            case PHOTO_ITEM:
                View photoView = inflater.inflate(R.layout.upimg_item_addcurrect, parent, false);
                RecyclerView.ViewHolder photoViewHolder = new MultiAddPhotoRectAdapter.PictureViewHolder(photoView);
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
            if (Util.isUrl(url)) {
                // Both branches load a rounded image with a 3dp value converted to pixels; local
                // paths are turned into file URIs first.
                GlideUtil.loadRoundImageWrapper(context, url, holder.getImageView(),0, ScreenUtil.dp2px(context,3));
            } else {
                Uri uri = Uri.fromFile(new File(photoPaths.get(i)));
                GlideUtil.loadRoundImageWrapper(context,uri.toString(), holder.getImageView(),0, ScreenUtil.dp2px(context,3));
            }

            // Clearing the recycled view's previous slot before padding and storing at i keeps
            // each ImageView in at most one slot, so a cell moved from position 1 to 6 reports
            // bounds only for 6.
            int oldIndex = imageViews.indexOf(holder.getImageView());
            if (oldIndex >= 0) {
                imageViews.set(oldIndex, null);
            }
            while (imageViews.size() <= i) {
                imageViews.add(null);
            }
            imageViews.set(i, holder.getImageView());
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A path containing this fixed image address shows a toast saying adding is
                    // not possible for now and opens nothing.
                    if(url.contains("https://images.example/app_style/ic_rect_add.png")){
                        ShowTipUtill.showToast(context, "暂不能添加,请联系客服!", ShowTipUtill.duration);
                        return;
                    }
                    if(imageViews!=null&& imageViews.size()!=0){
                        ArrayList<ImgOptionEntity> list = new ArrayList<>();
                        int[] location = new int[2];
                        for (int j = 0; j < photoPaths.size(); j++) {
                            // For a missing or null slot, location is reset to zero and width and
                            // height are sent as zero, so every path is still passed in order,
                            // with i as the position extra.
                            ImageView imageView = j < imageViews.size() ? imageViews.get(j) : null;
                            if (imageView != null) {
                                imageView.getLocationOnScreen(location);
                            } else {
                                location[0] = 0;
                                location[1] = 0;
                            }
                            ImgOptionEntity imgOptionEntity = new ImgOptionEntity(location[0], location[1], imageView != null ? imageView.getWidth() : 0, imageView != null ? imageView.getHeight() : 0, photoPaths.get(j));
                            list.add(imgOptionEntity);
                        }
                        Intent intent = new Intent(context, PhotosShowActivity.class);
                        intent.putExtra("position", i);
                        intent.putParcelableArrayListExtra("urls", list);
                        context.startActivity(intent);
                    }


                }
            });
            // Hidden while isFull, so deleting is unavailable once the list is marked full; set
            // back to visible otherwise because recycled holders keep their last visibility.
            holder.getDeleteView().setVisibility(isFull?View.GONE:View.VISIBLE);
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the bind-time position; the refresh rebinds all cells, so
                    // later taps use current positions.
                    deletePicAt(i);
                    notifyDataSetChanged();
                }
            });
        }  else if (getItemViewType(i) == ADD_ITEM) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            holder.getAddImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Util.isClickAllowed()){
                        return ;
                    }
                    // Requests the room left: with 4 paths, 20 - 4 = 16. Taps refused by
                    // Util.isClickAllowed are ignored.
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
     * Null just updates isFull and refreshes; passing true drops the add cell and hides the delete
     * icons.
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
