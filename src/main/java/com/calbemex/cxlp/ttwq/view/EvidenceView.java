/*
 * Builds its four children in code, top to bottom: title, hint, sample strip and picture grid, and
 * forwards everything else to two adapters. Sample pictures go to EvidenceSimplePictureAdapter as
 * resource ids. Uploaded picture paths, the delete listener, the edit mode and the slot go to
 * EvidencePostPictureAdapter. setTag(int) keeps the type on the view, where getTag can read it
 * back, and also tells the grid adapter its slot.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.adapter.EvidencePostPictureAdapter;
import com.calbemex.cxlp.ttwq.adapter.EvidenceSimplePictureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One evidence section of FiledPhotoActivity: title, hint, a row of sample pictures and the grid
 * of uploaded pictures with its add tile. The view's tag is the section's picture type, handed to
 * the grid as its slot.
 */
public class EvidenceView extends LinearLayout {
    private final TextView titleView;
    private final TextView tipView;
    private final EvidenceSimplePictureAdapter simpleAdapter;
    private final EvidencePostPictureAdapter postAdapter;

    public EvidenceView(Context context) {
        // Delegates with null attributes so both constructors share one setup.
        this(context, null);
    }

    public EvidenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        tipView = new TextView(context);
        tipView.setTextSize(13);
        MaxRecyclerView simpleList = new MaxRecyclerView(context);
        simpleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        simpleAdapter = new EvidenceSimplePictureAdapter(context);
        simpleList.setAdapter(simpleAdapter);
        MaxRecyclerView postList = new MaxRecyclerView(context);
        // The uploaded pictures are laid out three per row.
        postList.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off, so the grid moves with the enclosing page instead of scrolling
        // on its own.
        postList.setNestedScrollingEnabled(false);
        postAdapter = new EvidencePostPictureAdapter(context);
        postList.setAdapter(postAdapter);
        addView(titleView);
        addView(tipView);
        addView(simpleList);
        addView(postList);
    }

    public void setDeletePicListener(EvidencePostPictureAdapter.DeletePicListener listener) {
        postAdapter.setDeleteListener(listener);
    }

    /**
     * The accident's edit mode; EvidencePostPictureAdapter.setMode says what each value allows.
     */
    public void setCanCelOrAdd(int editMode) {
        postAdapter.setMode(editMode);
        // A full refresh redraws every cell under the new mode.
        postAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentTip(String tip) {
        tipView.setText(tip);
    }

    public void setSimplePicSource(List<Integer> imageIds) {
        simpleAdapter.setImageIds(imageIds);
        simpleAdapter.notifyDataSetChanged();
    }

    public void setPostPicsSource(ArrayList<String> pics) {
        postAdapter.setPhotos(pics);
    }

    /**
     * This overloads View.setTag(Object) with an int parameter. A call passing an Integer object,
     * or made through a View reference, goes to View.setTag and skips setSlot.
     */
    public void setTag(int type) {
        super.setTag(type);
        postAdapter.setSlot(type);
    }
}
