/*
 * Shows a list of uploaded video URLs in a RecyclerView, either as a single collapsed tile or,
 * when showAll is set, as every video without delete buttons. Tapping a video opens it in
 * WebPageVideoActivity. In collapsed mode an empty list shows an add tile, which asks for media
 * permissions and then starts the recorder. Deletion is passed to a DeletePicListener, and new
 * paths arrive through addPictures, which appends to the same list the constructor received.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.junt.videorecorderlib.RecordConfig;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebPageVideoActivity;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传视频适配器
 */
public class UploadVideoAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Holds the caller's list itself, not a copy, so both the caller and addPictures change what
     * is shown.
     */
    private ArrayList<String> pictures;
    private LayoutInflater inflater;
    private final static int TYPE_ITEM = 0x02;
    private final static int TYPE_ADD = 0x01;
    /**
     * When true, every path becomes a video item; when false, exactly one tile is shown.
     */
    private boolean showAll;
    /**
     * Passed both to the recorder as the number of videos to record and back to the delete
     * listener.
     */
    private int maxCount;

    DeletePicListener deletePicListener;

    public UploadVideoAdapter(Context context, ArrayList<String> pictures, int maxCount) {
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        this.context = context;
        this.maxCount = maxCount;
        showAll = false;
    }

    @Override
    public int getItemCount() {
        // min(size + 1, 1) is 1 for any size of zero or more, so collapsed mode always has one
        // row: 0 paths gives 1 row, and 3 paths also gives 1 row.
        return showAll ? pictures.size() : Math.min(pictures.size() + 1, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // In collapsed mode the only position is 0, so an empty list (0 == size) gives the add
        // tile, while a list of 1 or more gives an item showing pictures.get(0).
        return showAll ? TYPE_ITEM : (position == pictures.size() && position != 1 ? TYPE_ADD : TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据到各个 Item 上
        if (getItemViewType(position) == TYPE_ITEM) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            final String path = pictures.get(position);
            // Only URL paths get a rounded thumbnail; any other path leaves the recycled view's
            // image as it was.
            if (Util.isUrl(path)) {
                GlideUtil.loadRoundImageLarge(context, path, viewHolder.thumbnail, DensityUtil.dp2px(5f));
            }
            // Clicks are throttled by Util.isClickAllowed, and paths that are not URLs are
            // ignored, so only URLs are opened in the web video page.
            viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    if (!Util.isUrl(path)){
                        return;
                    }
                    Intent intent = new Intent(context, WebPageVideoActivity.class);
                    intent.putExtra("SNOWING_WEB_LINK", path);
                    intent.putExtra("SNOWING_WEB_TITLE", "视频");
                    context.startActivity(intent);
                }
            });

            // Does the same as the thumbnail tap, so either view opens the video.
            viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    if (!Util.isUrl(path)){
                        return;
                    }
                    Intent intent = new Intent(context, WebPageVideoActivity.class);
                    intent.putExtra("SNOWING_WEB_LINK", path);
                    intent.putExtra("SNOWING_WEB_TITLE", "视频");
                    context.startActivity(intent);
                }
            });
            // Hidden in the expanded list, so removal is only offered on the collapsed tile.
            viewHolder.deleteButton.setVisibility(showAll ? View.INVISIBLE : View.VISIBLE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter removes nothing itself; the row changes only if the listener
                    // edits the shared list before notifyDataSetChanged rebinds.
                    deletePicture(position);
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == TYPE_ADD) {
            // Reached only in collapsed mode with an empty list.
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    PermissionHelper.requestMediaPermissions(new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onGranted() {
                            // Sets up the shared RecordConfig instance before startRecord, which
                            // runs only after permissions are granted.
                            RecordConfig config = RecordConfig.getInstance();
                            // The context must be a BaseActivity, or this cast throws
                            // ClassCastException.
                            config.with((BaseActivity) context);
                            //录制质量
                            config.setQuality(RecordConfig.Quality.HIGH);
                            config.setBitrate(2000000);
                            config.setFrameRate(20);
                            config.setMaxDuration(30000);
                            //对焦方式
                            config.setFocusMode(RecordConfig.FocusMode.AUTO);
                            //录制视频保存的前缀
                            config.setFilePrefix("Video_");
                            //录制视频的个数
                            config.startRecord(maxCount);
                        }
                    });
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADD:
                return new AddViewHolder(inflater.inflate(R.layout.item_upload_add, parent, false));
            case TYPE_ITEM:
                return new PictureViewHolder(inflater.inflate(R.layout.item_upload_video, parent, false));
        }
        // Not reached in practice, because getItemViewType returns only TYPE_ADD or TYPE_ITEM.
        return null;
    }

    private void deletePicture(int position) {
        // With no listener set, a delete tap does nothing except a refresh.
        if (deletePicListener != null) deletePicListener.onDeletePic(position, maxCount);
    }

    public void setDeletePicListener(DeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }

    public interface DeletePicListener {
        void onDeletePic(int position, int maxCount);
    }

    /**
     * 添加视频Item ViewHolder
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addButton;

        public AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.iv_add);
        }
    }

    /**
     * 视频Item ViewHolder
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail, playButton, deleteButton;
        private TextView title;

        public PictureViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_content);
            thumbnail = itemView.findViewById(R.id.img_pic);
            playButton = itemView.findViewById(R.id.img_play);
            deleteButton = itemView.findViewById(R.id.img_delete);
        }
    }

    /**
     * A null list only updates showAll; in every case the whole list is redrawn, so a call with
     * showAll true shows all the paths added so far.
     */
    public void addPictures(List<String> pictures, boolean showAll) {
        if (pictures != null) {
            this.pictures.addAll(pictures);
        }
        this.showAll = showAll;
        notifyDataSetChanged();
    }
}
