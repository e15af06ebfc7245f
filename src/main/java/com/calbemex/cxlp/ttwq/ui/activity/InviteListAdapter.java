/*
 * Shows one row per invited user, with avatar, phone, card title, registration date, reward line
 * and a status badge. setData replaces the list and the mode together and redraws every row. The
 * mode decides whether the badge shows exam status or document check status. Tapping a row opens
 * InviteSecListActivity with that user's id and the same mode. When a row is recycled, its avatar
 * load is cleared through Glide, which cancels any pending request for that image view.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.InviteListBean;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.viewHolder> {

    /**
     * Its fields are filled by InviteListAdapter$viewHolder_ViewBinding through ButterKnife.bind.
     * The four colour ints are set there and are used for the badge text.
     */
    public static class viewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mIvAvatar;
        public TextView mTvPhone;
        public TextView mTvVipName;
        public TextView mTvType;
        public TextView mTvTime;
        public TextView mTvCheckStatus;
        public TextView mTvInvitePeople;

        public int mRed;
        public int mGreen;
        public int mOran;
        public int mGray;

        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This stays null until setData runs; getItemCount then reports 0, so no row is bound against
     * a null list.
     */
    public List<InviteListBean.InviteBean> inviteList;
    public Context context;
    /**
     * When true, badges show exam status and the rows open the next screen with "inviteTT" set to
     * true.
     */
    public boolean inviteMode;
    public final LayoutInflater inflater;

    public InviteListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        // For a null or empty avatar URL, the default head icon is set directly and no Glide load
        // starts.
        if (!TextUtils.isEmpty(inviteList.get(position).getAvatar())) {
            GlideUtil.loadImage(context, inviteList.get(position).getAvatar(),
                    holder.mIvAvatar, R.mipmap.js_head_icon);
        } else {
            holder.mIvAvatar.setImageResource(R.mipmap.js_head_icon);
        }
        // %d needs an integral count, for example 3 fills the number slot with "3".
        holder.mTvInvitePeople.setText(String.format("邀请用户：%d人", inviteList.get(position).getInviteCount()));
        if (!TextUtils.isEmpty(inviteList.get(position).getMobile())) {
            holder.mTvPhone.setText(inviteList.get(position).getMobile());
        } else {
            holder.mTvPhone.setText("-");
        }
        // This is computed up front because it decides, further down, whether a "+amount" part is
        // added to the reward text.
        String earnings = Util.trimZeros(inviteList.get(position).getEarnings());
        String otherRewards = inviteList.get(position).getOtherRewards();
        if (!TextUtils.isEmpty(inviteList.get(position).getVipCardCategoryTitle())) {
            holder.mTvVipName.setText(inviteList.get(position).getVipCardCategoryTitle());
        } else {
            holder.mTvVipName.setText("-");
        }
        if (!TextUtils.isEmpty(inviteList.get(position).getRegDate())) {
            holder.mTvTime.setText(inviteList.get(position).getRegDate());
        } else {
            holder.mTvTime.setText("-");
        }
        if (inviteMode) {
            // Only exam codes 0, 5 and 10 are handled. Any other value leaves the badge's text,
            // colour and background as this holder last had them.
            switch (inviteList.get(position).getExamStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("未考试");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn_dis);
                    break;
                case 5:
                    holder.mTvCheckStatus.setText("考试已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn);
                    break;
                case 10:
                    holder.mTvCheckStatus.setText("考试未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn_wait);
                    break;
            }
        } else {
            // Check codes 0, 1 and 2 each get their own style, and every other value falls to the
            // gray "wrong" style.
            switch (inviteList.get(position).getCheckStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("证件未上传");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn_dis);
                    break;
                case 1:
                    holder.mTvCheckStatus.setText("证件已上传");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn_wait);
                    break;
                case 2:
                    holder.mTvCheckStatus.setText("证件已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn);
                    break;
                default:
                    holder.mTvCheckStatus.setText("证件未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGray);
                    holder.mTvCheckStatus.setBackgroundResource(
                            R.drawable.bg_check_btn_wrong);
            }
        }
        // The earnings part is added only when it is non-empty and not "0". For example, rewards
        // "R" with earnings "5" gives "R\t\t+5元", while earnings "0" gives just "R".
        if (!TextUtils.isEmpty(earnings) && !earnings.equals("") && !earnings.equals("0")) {
            holder.mTvType.setText(String.format("%s\t\t+%s元", otherRewards, earnings));
        } else {
            holder.mTvType.setText(String.format("%s", otherRewards));
        }
        // The lambda looks up the entry at the position this row was bound with, and reads it
        // again at tap time. It returns early when Util.isClickAllowed returns false.
        holder.itemView.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            Intent intent = new Intent(context, InviteSecListActivity.class);
            // The id is turned into a String because InviteSecListActivity reads it back with
            // getStringExtra.
            intent.putExtra("uid", "" + inviteList.get(position).getId());
            intent.putExtra("inviteTT", inviteMode);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return inviteList == null ? 0 : inviteList.size();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_invite_list, parent, false);
        return new viewHolder(itemView);
    }

    /**
     * The list reference is kept as given, not copied. Setting list and mode together, then
     * calling notifyDataSetChanged, rebinds every row under the new mode.
     */
    public void setData(List<InviteListBean.InviteBean> inviteList, boolean isInviteTT) {
        this.inviteList = inviteList;
        this.inviteMode = isInviteTT;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull viewHolder holder) {
        super.onViewRecycled(holder);
        // Both null checks skip the Glide clear when either the image view or the context is
        // absent.
        if (holder.mIvAvatar != null) {
            if (context != null) {
                Glide.with(context).clear(holder.mIvAvatar);
            }
        }
    }
}
