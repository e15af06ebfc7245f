/*
 * init picks the icon and registers a TextWatcher. updateClearIcon then reruns after every text
 * change, focus change and setClearDrawableVisible call, putting the icon in the right slot or
 * removing it while keeping the other three compound drawables. onTouchEvent treats an ACTION_UP
 * inside the right padding area as a tap on the icon whenever the icon is showing.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear (×) icon at its end, shown while it has focus and text. A tap on the icon
 * empties the field. The icon is the end drawable from XML, or a framework one.
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private boolean clearEnabled = true;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right compound drawable. A right drawable set in XML is picked up here
        // because the super constructor has already applied the attributes.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is a square one line high, so it does not grow the field.
            // setBounds is required because setCompoundDrawables uses the drawable's bounds as
            // they are.
            int size = getLineHeight();
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    /**
     * false hides the icon for good (read-only forms); true lets it follow focus and text again.
     */
    public void setClearDrawableVisible(boolean visible) {
        clearEnabled = visible;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // All four conditions must hold: a focused but empty field shows nothing, and typing one
        // character shows the icon.
        boolean show = clearEnabled && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width and its padding, so the hit area runs
        // from the icon column to the right edge. Requiring a visible drawable means taps there
        // behave normally while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing the text fires afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
