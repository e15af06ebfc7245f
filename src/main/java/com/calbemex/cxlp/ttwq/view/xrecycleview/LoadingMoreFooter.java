/*
 * A list footer row whose text, spinner animation and visibility follow one of five numbered
 * states passed to setState. init inflates the row into this layout and starts the animation at
 * once, so a new footer looks like state 0 until setState is called; hide only sets it GONE.
 */
package com.calbemex.cxlp.ttwq.view.xrecycleview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;

/**
 * 尾巴
 */
public class LoadingMoreFooter extends LinearLayout {
    public TextView textView;

    public ImageView loadingImage;

    public AnimationDrawable loadingAnim;

    public LoadingMoreFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.listview_footer, this);
        textView = findViewById(R.id.recycle_footer_text);
        //默认为载入中状态
        loadingImage =  findViewById(R.id.recycle_footer_load_image);
        // Assumes the layout's image drawable is an AnimationDrawable; any other drawable throws
        // ClassCastException here.
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        if (!loadingAnim.isRunning()) {
            loadingAnim.start();
        }
        // Full list width, height fitting the row.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 根据状态切换尾部的文字、动画和可见性
     */
    public void setState(int State) {
        // Values outside 0 to 4 change nothing.
        switch (State) {
            case 0:
                if (!loadingAnim.isRunning()) {
                    loadingAnim.start();
                }
                // Brings the image back after state 2 or 3 hid it.
                loadingImage.setVisibility(View.VISIBLE);
                textView.setText(getContext().getText(R.string.list_view_loading));
                setVisibility(View.VISIBLE);

                break;
            // Loading finished: the animation stops and the whole footer hides, while the image
            // keeps whatever visibility it had.
            case 1:
                if (loadingAnim.isRunning()) {
                    loadingAnim.stop();
                }
                textView.setText(getContext().getText(R.string.list_view_loading));
                setVisibility(View.GONE);
                break;
            case 2:
                if (loadingAnim.isRunning()) {
                    loadingAnim.stop();
                }
                textView.setText(getContext().getText(R.string.list_view_network_error));
                loadingImage.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;

            case 3:
                if (loadingAnim.isRunning()) {
                    loadingAnim.stop();
                }
                textView.setText(getContext().getText(R.string.list_view_all_no_more));
                // Only states 3 and 4 set a text colour, and states 0 to 2 leave it as it was.
                textView.setTextColor(getContext().getResources().getColor(R.color.white_40));
                loadingImage.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            case 4:
                // State 4 leaves the animation and the image as the previous state left them.
                textView.setText(getContext().getText(R.string.list_view_release_loading));
                textView.setTextColor(getContext().getResources().getColor(R.color.white_40));
                setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same visibility as state 1, but the animation is left running.
     */
    public void hide() {
        setVisibility(View.GONE);
    }


}
