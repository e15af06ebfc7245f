/*
 * Feeds a RecyclerView grid of chosen pictures followed by one add tile, capped at 20 cells.
 * Picture cells load a thumbnail from a URL or a local file path and carry a delete icon that
 * reports the index to a DeletePicListener. The add tile asks for camera and storage permission,
 * then opens PictureSelector for the free slots, with results returned under requestCode.
 * getItemCount and getItemViewType both use the full flag and the list size to decide whether the
 * add tile exists and where it sits. addPictures appends to the list and redraws.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiTypePhotoAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true the add tile is hidden and every cell is a picture; only addPictures changes it
     * after construction.
     */
    private boolean full;
    private ArrayList<String> pictures = new ArrayList<>();
    private DeletePicListener deleteListener;
    /**
     * Used as the picker's result code and passed to the delete listener, so one host can tell
     * several adapters apart.
     */
    private int requestCode;

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIcon;

        public AddViewHolder(View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.picture_add);
        }

        public static ImageView getAddIcon(MultiTypePhotoAdapter.AddViewHolder holder) {
            return holder.addIcon;
        }
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView deleteIcon;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picture);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }

        public static ImageView getImage(PictureViewHolder holder) {
            return holder.image;
        }

        public static ImageView getDeleteIcon(PictureViewHolder holder) {
            return holder.deleteIcon;
        }
    }

    public MultiTypePhotoAdapter(Context context, ArrayList<String> pictures, int requestCode) {
        inflater = LayoutInflater.from(context);
        // Stores the caller's list object itself, so the host and the adapter read and change the
        // same entries.
        this.pictures = pictures;
        this.context = context;
        this.requestCode = requestCode;
        full = false;
    }

    @Override
    public int getItemCount() {
        if (full) {
            return pictures.size();
        } else {
            // Adds one cell for the add tile, capped at 20. With 3 pictures this gives 4 cells;
            // with 20 pictures min(21, 20) = 20, so no add tile remains.
            return Math.min(pictures.size() + 1, 20);
        }
    }

    // 1: add button, 2: picture
    @Override
    public int getItemViewType(int position) {
        if (full) {
            return 2;
        }

        // The add tile is the cell just past the last picture. With 3 pictures, position 3 returns
        // 1 and positions 0–2 return 2.
        return (position == pictures.size() && position != 20) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            String path = pictures.get(position);
            if (Util.isUrl(path)) {
                GlideUtil.loadThumbnail(context, path, PictureViewHolder.getImage(pictureViewHolder),
                        ScreenUtil.dp2px(context, 3.0F));
            } else {
                Uri uri = Uri.fromFile(new File(pictures.get(position)));
                GlideUtil.loadThumbnail(context, uri.toString(), PictureViewHolder.getImage(pictureViewHolder),
                        ScreenUtil.dp2px(context, 3.0F));
            }

            // The adapter never removes the entry itself; it only forwards the index and redraws.
            // The listener must change the list for the cell to go, and with no listener set a tap
            // only redraws.
            PictureViewHolder.getDeleteIcon(pictureViewHolder).setOnClickListener(view -> {
                deletePic(position);
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == 1) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            AddViewHolder.getAddIcon(addViewHolder)
                    .setOnClickListener(view -> {
                        if (!Util.isClickAllowed()) {
                            return;
                        }
                        // The context is cast to BaseActivity, so the adapter must be built with
                        // one. maxSelectNum allows only the free slots: with 5 pictures, up to 15
                        // more can be picked.
                        PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create((BaseActivity) context)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCamera(true)
                                .maxSelectNum(20 - pictures.size())
                                .imageSpanCount(3)
                                .previewImage(true)
                                .isDragFrame(true)
                                .compress(true)
                                .minimumCompressSize(100)
                                .forResult(requestCode));
                    });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.add_picture_item, parent, false);
                return new MultiTypePhotoAdapter.AddViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.picture_item, parent, false);
                return new MultiTypePhotoAdapter.PictureViewHolder(view);
        }
        // getItemViewType only ever returns 1 or 2, so each cell gets one of the two cases above.
        return null;
    }

    private void deletePic(int position) {
        if (deleteListener == null) {
            return;
        }

        deleteListener.onPicDelete(position, requestCode);
    }

    public void setDeleteListener(DeletePicListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void addPictures(List<String> pictures, boolean full) {
        // Appends rather than replaces. Passing full=true hides the add tile from then on.
        this.pictures.addAll(pictures);
        this.full = full;
        notifyDataSetChanged();
    }

    public interface DeletePicListener {
        void onPicDelete(int position,int requestCode);
    }
}
