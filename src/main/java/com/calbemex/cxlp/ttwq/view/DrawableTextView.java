/*
 * A plain AppCompatTextView subclass that adds no behaviour; it only provides the code and XML
 * constructors so it can be inflated from layouts.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for rows with a compound drawable.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
