/*
 * Shows the evidence photos of one slot followed by an add tile, and gates adding and deleting on
 * a mode value. The owner supplies the slot, mode, delete listener and photo list through setters.
 * The slot travels back with each deletion and is written to AppConstant.evidenceSlot when the add
 * tile is tapped. Only mode 1 lets the add tile open the image picker and the delete button reach
 * the listener. Any other mode shows the order_cancel_or_finish toast instead, and modes above 1
 * also hide the delete button.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

/**
 * 证据上传，添加证据图片。
 */
public class EvidencePostPictureAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Stays -1 until setSlot is called, and that is the value deletions and add-tile taps report.
     */
    public int slot = -1;

    /**
     * Starts empty, so a fresh adapter shows only the add tile.
     */
    public ArrayList<String> photos = new ArrayList<>();

    public LayoutInflater inflater;

    public DeletePicListener deleteListener;

    /**
     * Starts at -1, which shows delete buttons but makes every tap show the toast until
     * setMode(1).
     */
    public int mode = -1;

    public EvidencePostPictureAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override public int getItemCount() {
        // The add tile is always present, so 0 photos still give one item.
        return photos.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        return position == photos.size() ? 1 : 2;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new AddViewHolder(
                        inflater.inflate(R.layout.item_evidence_add,
                                viewGroup,
                                false));
            case 2:
                return new PictureViewHolder(
                        inflater.inflate(R.layout.item_evidence_picture,
                                viewGroup,
                                false));
            default:
                return null;
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (getItemViewType(i) == 2) {
            PictureViewHolder holder = (PictureViewHolder) viewHolder;
            String path = photos.get(i);
            // The corner radius is 25 dp converted to pixels.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(
                    SystemUtil.dp2px(context, 25)));
            Glide.with(context).load(path).apply(requestOptions).into(holder.image);
            // Modes above 1 hide the button; modes below 1 keep it visible, but taps still only
            // show the toast.
            if (mode > 1) {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mode == 1) {
                        deletePhoto(i);
                    } else {
                        ShowTipUtill.showToast(context,
                                context.getResources().getString(R.string.order_cancel_or_finish),
                                ShowTipUtill.duration);
                    }
                }
            });
        } else if (getItemViewType(i) == 1) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            // Captured at bind time; the picker limit is 6 minus this count, so 4 photos allow 2
            // more.
            final int index = photos.size();
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Recorded before the mode check, so even a tap that only shows the toast
                    // updates the shared slot.
                    AppConstant.evidenceSlot = slot;
                    if (mode == 1) {
                        PictureSelector.create((BaseActivity) context)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCamera(true)
                                .maxSelectNum(6 - index)
                                .imageSpanCount(3)
                                .previewImage(true)
                                .isDragFrame(true)
                                .compress(true)
                                .minimumCompressSize(100)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        ShowTipUtill.showToast(context,
                                context.getResources().getString(R.string.order_cancel_or_finish),
                                ShowTipUtill.duration);
                    }
                }
            });
        }
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageView deleteButton;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.application_pictrue);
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

    public void setMode(int modeStatus) {
        mode = modeStatus;
    }

    public void setSlot(int index) {
        slot = index;
    }

    /**
     * Reports the slot and position but neither removes the photo nor refreshes; the listener side
     * has to update the list, for example through setPhotos.
     */
    public final void deletePhoto(int index) {
        if (deleteListener != null) {
            deleteListener.onDelete(slot, index);
        }
    }

    public void setDeleteListener(DeletePicListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPhotos(ArrayList<String> photos) {
        // Replaces the list reference; getItemCount needs it to be non-null.
        this.photos = photos;
        notifyDataSetChanged();
    }

    public interface DeletePicListener {
        void onDelete(int slot, int index);
    }
}
