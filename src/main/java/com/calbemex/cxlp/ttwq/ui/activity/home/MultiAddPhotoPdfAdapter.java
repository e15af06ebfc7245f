/*
 * Shows the same thumbnail-plus-add-cell list with PHOTO_LIMIT set to 1, so unless isFull is set
 * there is a single cell: the add button when photoPaths is empty, otherwise the first path.
 * Remote paths containing ".pdf" get a placeholder thumbnail, and tapping them opens
 * PDFPreViewActivity rather than the photo viewer. imageViews is kept by adapter position, with
 * slot i holding the view currently bound at position i. From it the photo viewer gets real bounds
 * for bound cells and zero bounds for the rest. Adding and deleting go to the listeners, which
 * must change photoPaths for the list to change.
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

public class MultiAddPhotoPdfAdapter extends RecyclerView.Adapter {

    public ArrayList<String> photoPaths;// 已经拍摄的照片
    /**
     * Indexed by adapter position; a slot is null when no bound view currently belongs to it.
     */
    public ArrayList<ImageView> imageViews=new  ArrayList<ImageView> ();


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

    public MultiAddPhotoPdfAdapter(Context context, ArrayList<String> photos, int maxCount) {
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
            // With PHOTO_LIMIT 1 only position 0 exists: it is the add cell when photoPaths is
            // empty (0 == 0 and 0 != 1), and a photo cell otherwise.
            if (position == photoPaths.size() && position != PHOTO_LIMIT) {//最后一个且不是最大图片数量为添加按钮样式
                //最后一个的样式是添加按钮样式，其他的是图片样式
                return ADD_ITEM;
            }
            return PHOTO_ITEM;
        }
    }

    private final static int ADD_ITEM = 1;
    private final static int PHOTO_ITEM = 2;
    private final static int PHOTO_LIMIT = 1;


    @Override
    public int getItemCount() {
        if(isFull){
            return photoPaths.size();
        }else{
            // min(size + 1, 1) is 1 for any size, so while not full one cell shows; with 3 paths
            // only the first is displayed.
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
                RecyclerView.ViewHolder photoViewHolder = new MultiAddPhotoPdfAdapter.PictureViewHolder(photoView);
                return photoViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        if (getItemViewType(i) == PHOTO_ITEM) {
            PictureViewHolder holder = (PictureViewHolder) viewHolder;
            String url = photoPaths.get(i);

            if (Util.isUrl(url)) {
                // PDF files are shown with a placeholder logo
                String thumbUrl = url;
                // The test matches ".pdf" anywhere in the address, not only at the end; local PDF
                // paths skip this branch and are handed to Glide as files.
                if(url.contains(".pdf")){
                    thumbUrl="https://static.example/assets/pdf_logo.png";
                }
                GlideUtil.loadThumbnail(context, thumbUrl, holder.getImageView(), ScreenUtil.dp2px(context,3));
            } else {
                Uri uri = Uri.fromFile(new File(photoPaths.get(i)));
                GlideUtil.loadThumbnail(context,uri.toString(), holder.getImageView(), ScreenUtil.dp2px(context,3));
            }
            // A recycled holder may still occupy the slot of its old position; clearing it keeps
            // each ImageView in at most one slot. Example: a view bound at 0 and rebound at 3
            // leaves slot 0 null, pads the list to size 4 and fills slot 3.
            int oldIndex = imageViews.indexOf(holder.getImageView());
            if (oldIndex >= 0) imageViews.set(oldIndex, null);
            while (imageViews.size() <= i) imageViews.add(null);
            imageViews.set(i, holder.getImageView());
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PDF entries do not reach the photo viewer: remote ones open
                    // PDFPreViewActivity with a fixed title and the address, and tapping a local
                    // one does nothing.
                    if(url.contains(".pdf")){
                        if(Util.isUrl(url)){
                            Intent intent = new Intent(context, PDFPreViewActivity.class);
                            intent.putExtra("title", "发票详情");
                            intent.putExtra("pdfUrl", url);
                            context.startActivity(intent);
                        }
                        return;

                    }
                    if(imageViews!=null&& imageViews.size()!=0){
                        ArrayList<ImgOptionEntity> list = new ArrayList<>();
                        int[] location = new int[2];
                        for (int j = 0; j < photoPaths.size(); j++) {
                            // Positions with no slot or an empty slot are sent with zero bounds,
                            // so the viewer still gets every path in order.
                            ImageView imageView = j < imageViews.size() ? imageViews.get(j) : null;
                            if (imageView == null) {
                                list.add(new ImgOptionEntity(0, 0, 0, 0, photoPaths.get(j)));
                                continue;
                            }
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
                    // The captured position is passed on; the refresh rebinds all cells, so later
                    // taps use current positions.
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
                    // This cell exists only while photoPaths is empty, so 1 - 0 requests exactly
                    // one item.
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
     * Null adds nothing but still updates isFull and refreshes; setting isFull true lifts the
     * one-cell cap and shows every path.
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
