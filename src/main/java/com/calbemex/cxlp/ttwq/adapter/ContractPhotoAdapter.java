/*
 * Shows contract photos followed by one add tile, with the item count capped at 200. Photo items
 * load a thumbnail either from a URL as is or from a local path turned into a file URI. Their
 * delete button passes the position to a DeletePicListener and then refreshes the whole list. The
 * add tile requests camera and storage permission, then opens a multi-image picker on the hosting
 * BaseActivity with request code CHOOSE_REQUEST. addPhotos appends the chosen paths to the same
 * list given to the constructor.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContractPhotoAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<String> photoPaths;

    public LayoutInflater inflater;

    public DeletePicListener deleteListener;

    public ContractPhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the add tile: 5 photos give 6 items, while 250 photos give
        // 251, capped to 200.
        int count = photoPaths.size() + 1;
        return count > 200 ? 200 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at the index equal to the photo count; with 199 photos it is item 199,
        // but with 200 or more the cap drops it and every item is a photo.
        return position == photoPaths.size() && position != 200 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new AddViewHolder(
                    inflater.inflate(R.layout.item_contract_add,
                        viewGroup,
                        false));
            case 2:
                return new PictureViewHolder(
                    inflater.inflate(R.layout.item_contract_picture,
                        viewGroup,
                        false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 2) {
            PictureViewHolder holder = (PictureViewHolder) viewHolder;
            String path = photoPaths.get(i);
            if (Util.isUrl(path)) {
                GlideUtil.loadThumbnail(
                    context,
                    path,
                    holder.image,
                    ScreenUtil.dp2px(context, 3));
            } else {
                Uri uri = Uri.fromFile(new File(photoPaths.get(i)));
                GlideUtil.loadThumbnail(
                    context,
                    uri.toString(),
                    holder.image,
                    ScreenUtil.dp2px(context, 3));
            }
            holder.deleteButton.setOnClickListener(v -> {
                // The adapter does not remove the photo itself; the refresh only shows whatever
                // the listener changed in photoPaths.
                deletePhoto(i);
                notifyDataSetChanged();
            });
        } else if (getItemViewType(i) == 1) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            // context must be a BaseActivity for this cast; the picker allows up to 9 images per
            // pick, however many photos are already listed.
            holder.image.setOnClickListener(v -> PermissionHelper
                .requestCameraAndStorage(() -> PictureSelector.create((BaseActivity) context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(9)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST)));
        }
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageView deleteButton;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cl_contract_picture);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }

    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.application_pictrue_add);
        }

    }

    /**
     * Does nothing when no listener is set.
     */
    public final void deletePhoto(int index) {
        if (deleteListener != null) {
            deleteListener.onDelete(index);
        }
    }

    public void setDeleteListener(DeletePicListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeletePicListener {

        void onDelete(int index);
    }

    public void addPhotos(List<String> photos) {
        // Mutates the list passed to the constructor, so the owner sees the added paths too.
        photoPaths.addAll(photos);
        notifyDataSetChanged();
    }
}
