// Stand-in for Kongzue DialogV3's back-key callback; returns true when it handled the back press.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
