package com.calbemex.cxlp.ttwq.view.WheelPicker;

import android.content.Context;

/**
 * Look of a DataPicker sheet. Sizes, spacing and padding are in pixels; colours are ARGB; the
 * drawables are resource ids (0 = none).
 */
public class PickOption {
    int visibleItemCount = 5;
    int itemTextSize;
    int itemSpace;
    int itemHeight;
    int itemPaddingHorizontal;
    int itemPaddingVertical;
    int titleTextSize;
    int itemTextColor = 0xFF999999;
    int selectedItemTextColor = 0xFF000000;
    int titleTextColor = 0xFF000000;
    int cancelTextColor = 0xFF999999;
    int confirmTextColor = 0xFF1D52FF;
    int dividerColor = 0xFFE5E5E5;
    int dividerDrawableRes;
    int backgroundRes;
    String titleText = "";
    String cancelText = "取消";
    String confirmText = "确定";

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final PickOption option = new PickOption();

        Builder(Context context) {
            float scaled = context.getResources().getDisplayMetrics().scaledDensity;
            option.itemTextSize = Math.round(16 * scaled);
            option.titleTextSize = Math.round(16 * scaled);
            option.itemSpace = Math.round(12 * context.getResources().getDisplayMetrics().density);
        }

        public Builder setVisibleItemCount(int count) {
            option.visibleItemCount = count;
            return this;
        }

        public Builder setItemTextSize(int px) {
            option.itemTextSize = px;
            return this;
        }

        /**
         * Extra vertical room between two rows.
         */
        public Builder setItemSpace(int px) {
            option.itemSpace = px;
            return this;
        }

        /**
         * Fixed row height; it replaces the height made of text size, space and vertical padding.
         */
        public Builder setItemHeight(int px) {
            option.itemHeight = px;
            return this;
        }

        public Builder setItemPadding(int px) {
            option.itemPaddingHorizontal = px;
            option.itemPaddingVertical = px;
            return this;
        }

        public Builder setItemHorizontalPadding(int px) {
            option.itemPaddingHorizontal = px;
            return this;
        }

        public Builder setItemVerticalPadding(int px) {
            option.itemPaddingVertical = px;
            return this;
        }

        public Builder setTitleTextSize(int px) {
            option.titleTextSize = px;
            return this;
        }

        public Builder setItemTextColor(int color) {
            option.itemTextColor = color;
            return this;
        }

        public Builder setSelectedItemTextColor(int color) {
            option.selectedItemTextColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            option.titleTextColor = color;
            return this;
        }

        public Builder setCancelTextColor(int color) {
            option.cancelTextColor = color;
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            option.confirmTextColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            option.dividerColor = color;
            return this;
        }

        /**
         * Drawable for the lines around the selected row, in place of the divider colour.
         */
        public Builder setDividerDrawableRes(int res) {
            option.dividerDrawableRes = res;
            return this;
        }

        /**
         * Background of the whole sheet.
         */
        public Builder setBackgroundRes(int res) {
            option.backgroundRes = res;
            return this;
        }

        public Builder setTitleText(String text) {
            option.titleText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            option.cancelText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            option.confirmText = text;
            return this;
        }

        public PickOption build() {
            return option;
        }
    }
}
