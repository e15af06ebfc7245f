/*
 * Shows the user's bank cards in rows built in code. Each row is a SwipeItemLayout holding the
 * card content followed by a delete label. setData replaces the list and redraws every row. Each
 * bind wires the delete tap to the listener with the card id. In select mode only, it also wires
 * the content tap to return the card as RESULT_OK extras and finish the host. In select mode the
 * context must therefore be that Activity, because it is cast for setResult and finish.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.model.BankListBean;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.view.SwipeItemLayout;

import java.util.List;

/**
 * The user's bank cards. Each row swipes left to show a delete button, reported through
 * ClickBankListener. In select mode a tap on a card returns it to the caller the way
 * AddBankInfoActivity returns a new card ("id", "name", "code", "icon") and closes the screen.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankHolder> {
    /**
     * Passed to every holder and to GlideUtil; in select mode it is also cast to Activity.
     */
    private final Context context;
    private final boolean isSelectMode;
    private List<BankListBean.BankCardBean> cards;
    /**
     * May be null, in which case a delete tap does nothing.
     */
    private ClickBankListener listener;

    public interface ClickBankListener {
        void onBankDelete(String bankId);
    }

    public BankListAdapter(Context context, boolean isSelectMode) {
        this.context = context;
        this.isSelectMode = isSelectMode;
    }

    public void setOnClickBankListener(ClickBankListener listener) {
        this.listener = listener;
    }

    /**
     * null empties the list.
     */
    public void setData(List<BankListBean.BankCardBean> cards) {
        // The list is kept by reference, so later changes the caller makes to it appear only after
        // another notify call.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        // The listeners below capture this card, so a tap reports the card bound at that moment;
        // when a recycled holder is bound again, both listeners are replaced.
        BankListBean.BankCardBean card = cards.get(position);
        GlideUtil.loadImageDefault(context, card.getIcon(), holder.icon);
        holder.name.setText(card.getBankName());
        holder.number.setText(card.getCardNumber());
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBankDelete(card.getId());
            }
        });
        // Passing null outside select mode clears any listener left from an earlier binding, so
        // content taps do nothing.
        holder.content.setOnClickListener(isSelectMode ? v -> {
            Intent intent = new Intent();
            intent.putExtra("id", card.getId());
            intent.putExtra("name", card.getBankName());
            intent.putExtra("code", card.getCardNumber());
            intent.putExtra("icon", card.getIcon());
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        } : null);
    }

    public static class BankHolder extends RecyclerView.ViewHolder {
        final LinearLayout content;
        final ImageView icon;
        final TextView name;
        final TextView number;
        final TextView delete;

        BankHolder(Context context) {
            super(new SwipeItemLayout(context));
            // Sizes are converted from dp using the screen density. For example, at density 3 the
            // padding is round(16*3)=48 px and the icon is 120 by 120 px.
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(16 * dp);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            content.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            number = new TextView(context);
            number.setTextSize(14);
            texts.addView(name);
            texts.addView(number);
            content.addView(texts);
            delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0xFFFF4D4F);
            delete.setGravity(Gravity.CENTER);
            delete.setPadding(pad * 2, 0, pad * 2, 0);
            // itemView is the SwipeItemLayout created in the super call. It is sized to the list's
            // full width and wraps its height; content is added first and delete second.
            ViewGroup row = (ViewGroup) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(content);
            row.addView(delete);
        }
    }
}
