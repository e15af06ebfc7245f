/*
 * Shows a grid of picked picture URLs followed by one add tile, and lets the user delete pictures
 * or open the gallery and camera picker to add more. getItemCount and getItemViewType together set
 * the layout: pictures fill positions 0 to n-1, and position n is the add tile while fewer than
 * six items are shown. onBindViewHolder loads each picture with rounded corners. It wires the
 * delete button to remove the entry from the shared list and report it through OnDeleteListener,
 * and it passes image taps to OnShowBigImageListener. The readOnly flag hides delete buttons and
 * turns add and delete taps into a no-permission toast.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

public class PostPictureAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference, so removals made here change the caller's list as
     * well.
     */
    public ArrayList<String> pictures;
    public Context context;
    public OnDeleteListener deleteListener;
    public LayoutInflater inflater;
    public PostPictureAdapter.OnShowBigImageListener showBigImageListener;
    /**
     * When true, delete buttons are hidden, and the add tile shows a no-permission toast instead
     * of opening the picker.
     */
    public boolean readOnly = false;


    public PostPictureAdapter(Context context, ArrayList<String> pictures) {
        this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Type 1 is the add tile and type 2 is a picture; getItemViewType yields only these two
        // values, so the null holder is never returned.
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.add_button, parent, false);
                viewHolder = new AddViewHolder(view);
                break;
            case 2:
                View itemView = inflater.inflate(R.layout.picture_holder, parent, false);
                viewHolder = new PictureViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits right after the last picture. Example: with 3 pictures, positions 0-2
        // are type 2 and position 3 is type 1. With 6 pictures getItemCount is 6, so position 6 is
        // never asked for and no add tile appears.
        if (position == pictures.size()&&position!=6) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile on top of the pictures, capped at six: 2 pictures give 3
        // items, 5 give 6, and 6 or more give 6.
        int count=pictures.size()+1;
        if(count>6){
            count=6;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            String url = pictures.get(position);
            RequestOptions options = RequestOptions
                    .bitmapTransform(new RoundedCorners(SystemUtil.dp2px(context,25f)));
            Glide.with(context).load(url).apply(options).into(pictureViewHolder.image);
            if (readOnly) {
                pictureViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            } else {
                pictureViewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            pictureViewHolder.deleteButton.setOnClickListener((view -> {

                // Removal happens only when a delete listener is set; without one, the tap does
                // nothing.
                if (deleteListener != null) {
                    if (readOnly) {
                        ShowTipUtill.showToast(context,context.getResources().getString(R.string.no_permision),ShowTipUtill.duration);
                    } else {
                        // Removes the entry from the shared list and then rebinds every row.
                        // Example: with 6 pictures, one removal leaves 5, so position 5 becomes
                        // the add tile again.
                        pictures.remove(position);
                        deleteListener.onPicturesChanged(pictures);
                        notifyDataSetChanged();
                    }

                }


            }));
            pictureViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showBigImageListener != null) {
                        ImageView imageView = (ImageView) v;
                        // getLocationOnScreen fills x and then y. Both are passed on with the
                        // view's width, its height and the picture URL.
                        int[] location = new int[2];
                        //获取在整个屏幕内的绝对坐标
                        imageView.getLocationOnScreen(location);
                        showBigImageListener.onBigImageShow(location[0], location[1], imageView.getWidth(), imageView.getHeight(), url);
                    }
                }
            });
        } else if (getItemViewType(position) == 1) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // Read once at bind time; the picker's limit is six minus this count, so 4 pictures
            // allow 2 more.
            int count =pictures.size();
            addViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The readOnly check runs only after camera and storage permissions have been
                    // granted.
                    PermissionHelper.requestCameraAndStorage(new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onGranted() {
                            if (readOnly) {
                                ShowTipUtill.showToast(context,context.getResources().getString(R.string.no_permision),ShowTipUtill.duration);
                            } else {
                                // The context is cast to BaseActivity, so this adapter must be
                                // built with a BaseActivity context. The picker result is
                                // requested with code 188.
                                PictureSelector.create((BaseActivity) context)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .isCamera(true)
                                        .maxSelectNum(6 - count)// 最大图片选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .previewImage(true)// 是否可预览图片
                                        .isDragFrame(true)
                                        .compress(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(188);
                            }

                        }
                    });
                }
            });
        }

    }

    /**
     * Called after each removal with the same list object the adapter holds.
     */
    public interface OnDeleteListener {
        void onPicturesChanged(ArrayList<String> pictures);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Holds one picture tile: its image and its delete button.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteButton;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }

    /**
     * Holds the add tile's button.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addButton;

        public AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }

    /**
     * Receives the tapped picture's on-screen x and y, its width and height, and its URL.
     */
    public interface OnShowBigImageListener {
        void onBigImageShow(int x, int y, int width, int height, String url);
    }
}
