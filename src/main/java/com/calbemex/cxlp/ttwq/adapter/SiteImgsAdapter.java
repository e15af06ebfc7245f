/*
 * Shows picture thumbnails for one site, named by siteIndex, with optional captions and an add
 * tile, and opens a full-screen preview when a picture is tapped. Adding and deleting do not
 * happen here: the add tile and the delete buttons only call AddPicListener and DeletePicListener
 * with the position and siteIndex, and the owner changes the list. Bound image views are recorded
 * in imageViews by adapter position, so a tap can collect the screen bounds of every picture for
 * PhotosShowActivity. In readOnly mode there is no add tile and every item is a picture.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SiteImgsAdapter extends RecyclerView.Adapter {
    public ArrayList<String> pictures;
    public ArrayList<String> descriptions;
    public Context context;
    public LayoutInflater inflater;
    public boolean readOnly;

    /**
     * Passed back to both listeners so the owner can tell which site's list the request is for.
     */
    public int siteIndex;
    /**
     * Upper bound on the items shown while editing, add tile included.
     */
    public int maxCount = 20;

    /**
     * Entry i is the image view last bound to picture i, or null when no view is bound there; a
     * rebound view moves to its new position.
     */
    public ArrayList<ImageView> imageViews = new ArrayList();

    public SiteImgsAdapter(Context context, ArrayList<String> pictures, int siteIndex) {
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        this.context = context;
        this.siteIndex = siteIndex;
        this.readOnly = false;
    }

    public SiteImgsAdapter(Context context, ArrayList<String> pictures, ArrayList<String> descriptions, int siteIndex, int maxCount) {
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        this.descriptions = descriptions;
        this.context = context;
        this.siteIndex = siteIndex;
        this.maxCount = maxCount;
        this.readOnly = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.add_button2, parent, false);
                viewHolder = new AddViewHolder(view);
                break;
            case 2:
                View itemView = inflater.inflate(R.layout.picture_holder2, parent, false);
                viewHolder = new PictureViewHolder(itemView);
                break;
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // readOnly makes every position a picture. Otherwise the position just past the last
        // picture is the add tile, unless it equals maxCount; with maxCount 20 and 5 pictures,
        // position 5 is the add tile.
        return readOnly ? 2 : (position == pictures.size() && position != maxCount) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Example while editing with maxCount 20: 5 pictures give 6 items, and 20 pictures give
        // 20, so no add tile appears. In readOnly mode the count is exactly the number of
        // pictures.
        return readOnly ? pictures.size() : Math.min(pictures.size() + 1, maxCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            String path = pictures.get(position);
            // A URL is loaded as it is. Any other string is taken as a local file path and turned
            // into a file URI first. Both loads pass a 3 dp value converted to pixels.
            if (Util.isUrl(path)) {
                GlideUtil.loadThumbnail(this.context, path, pictureViewHolder.image, ScreenUtil.dp2px(context, 3f));
            } else {
                Uri uri = Uri.fromFile(new File(this.pictures.get(position)));
                GlideUtil.loadThumbnail(this.context, uri.toString(), pictureViewHolder.image, ScreenUtil.dp2px(context, 3f));
            }
            // A caption shows only when a description exists at the same index; otherwise the text
            // is made INVISIBLE, so it still keeps its space.
            if (this.descriptions != null && this.descriptions.size() > 0 && position < this.descriptions.size()) {
                pictureViewHolder.description.setVisibility(View.VISIBLE);
                pictureViewHolder.description.setText(this.descriptions.get(position));
            } else {
                pictureViewHolder.description.setVisibility(View.INVISIBLE);
            }
            // This list is kept by position here. The preview below pairs entry i of it with
            // picture i.
            int oldIndex = imageViews.indexOf(pictureViewHolder.image);
            // A recycled view may still be recorded at its old position; that slot is cleared so
            // one view never stands for two pictures.
            if (oldIndex >= 0) imageViews.set(oldIndex, null);
            while (imageViews.size() <= position) imageViews.add(null);
            imageViews.set(position, pictureViewHolder.image);
            pictureViewHolder.image.setOnClickListener(v -> {
                if (imageViews == null || imageViews.size() == 0) return;
                //打开预览
                ArrayList<ImgOptionEntity> datas = new ArrayList<>();
                int[] location = new int[2];
                // One image view is read for each picture; pictures without a bound view get
                // empty bounds.
                for (int i = 0; i < this.pictures.size(); i++) {
                    ImageView imageView = i < imageViews.size() ? imageViews.get(i) : null;
                    if (imageView == null) {
                        datas.add(new ImgOptionEntity(0, 0, 0, 0, pictures.get(i)));
                        continue;
                    }
                    //获取在整个屏幕内的绝对坐标
                    imageView.getLocationOnScreen(location);
                    datas.add(new ImgOptionEntity(location[0], location[1], imageView.getWidth(), imageView.getHeight(), pictures.get(i)));
                }
                Intent intent = new Intent(context, PhotosShowActivity.class);
                // The preview opens on the tapped index and gets one entry per picture under
                // "urls".
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("urls", datas);
                context.startActivity(intent);
            });
            pictureViewHolder.deleteButton.setOnClickListener(v -> {
                // Only asks the owner to delete; the list changes only if the listener removes the
                // entry itself, and then every row is rebound.
                this.deletePicAt(position);
                this.notifyDataSetChanged();
            });
        } else if (this.getItemViewType(position) == 1) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;

            addViewHolder.addButton.setOnClickListener((v) -> {
                // Does nothing when Util.isClickAllowed returns false.
                if (!Util.isClickAllowed()) {
                    return;
                }
                // The second argument is how many more pictures fit: maxCount 20 with 5 pictures
                // allows 15.
                this.addPicsAt(position, this.maxCount - this.pictures.size());
            });
        }
    }

    /**
     * Does nothing when no delete listener is set.
     */
    public final void deletePicAt(int position) {
        if (deletePicListener != null) {
            deletePicListener.onDeletePic(position, siteIndex);
        }
    }

    /**
     * The maxCount parameter here is the remaining room, not the field of the same name.
     */
    public final void addPicsAt(int position, int maxCount) {
        if (addPicListener != null) {
            addPicListener.onAddPics(position, siteIndex, maxCount);
        }
    }

    public SiteImgsAdapter.DeletePicListener deletePicListener;

    public SiteImgsAdapter.AddPicListener addPicListener;

    public void setDeletePicListener(SiteImgsAdapter.DeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }

    public void setAddPicListener(SiteImgsAdapter.AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    /**
     * Appends to the current list rather than replacing it, and a null list leaves the pictures as
     * they are. Descriptions and readOnly are replaced each time before a full rebind.
     */
    public void setPictures(final List<String> pictures, final ArrayList<String> descriptions, final boolean readOnly) {
        if (pictures != null) {
            this.pictures.addAll(pictures);
        }
        this.descriptions = descriptions;
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    /**
     * Receives the position to delete and this adapter's siteIndex.
     */
    public interface DeletePicListener {
        void onDeletePic(int position, int siteIndex);
    }

    /**
     * Receives the add tile's position, the siteIndex, and how many pictures may still be added.
     */
    public interface AddPicListener {
        void onAddPics(int position, int siteIndex, int maxCount);
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addButton;

        public AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }

    /**
     * Holds the thumbnail in image2, the delete button, and the caption text.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public TextView description;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image2);
            deleteButton = itemView.findViewById(R.id.delete_button);
            description = itemView.findViewById(R.id.description);
        }
    }
}
