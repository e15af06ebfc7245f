/*
 * Shows invited users in a RecyclerView, one row per InviteListBean.InviteBean: avatar, phone, VIP
 * category title, registration date, a colored status badge and a reward line. updateData swaps in
 * the list and a mode flag together and refreshes the rows. On each bind, onBindViewHolder reads
 * the flag to decide whether the badge shows exam status or document check status. ButterKnife
 * finds each row's views when a holder is created, and onViewRecycled cancels any Glide load on
 * the avatar before the holder is reused.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class InviteSecListAdapter extends RecyclerView.Adapter<InviteSecListAdapter.viewHolder> {
    public List<InviteListBean.InviteBean> inviteList;
    public final LayoutInflater inflater;
    /**
     * Decides which status field drives the badge; it is set only through updateData, together
     * with the list.
     */
    public boolean examMode;
    public Context context;

    public InviteSecListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InviteSecListAdapter.viewHolder holder, int i) {
        // An empty or null avatar URL falls back to the default icon resource, which is also
        // passed to GlideUtil along with real URLs.
        if (!TextUtils.isEmpty(inviteList.get(i).getAvatar())) {
            GlideUtil.loadImage(context,inviteList.get(i).getAvatar(),holder.mIvAvatar,R.mipmap.avatar_icon);
        } else {
            holder.mIvAvatar.setImageResource(R.mipmap.avatar_icon);
        }

        // Empty text fields show "-", so a recycled row does not keep the previous user's value.
        if (!TextUtils.isEmpty(inviteList.get(i).getMobile())) {
            holder.mTvPhone.setText(inviteList.get(i).getMobile());
        } else {
            holder.mTvPhone.setText("-");
        }
        // temp is the earnings string as returned by Util.trimZeros and tempType the reward label;
        // both are used only for the reward line at the end.
        String temp = Util.trimZeros(inviteList.get(i).getEarnings());
        String tempType = inviteList.get(i).getOtherRewards();

        if (!TextUtils.isEmpty(inviteList.get(i).getVipCardCategoryTitle())) {
            holder.mTvVipName.setText(inviteList.get(i).getVipCardCategoryTitle());
        } else {
            holder.mTvVipName.setText("-");
        }

        if (!TextUtils.isEmpty(inviteList.get(i).getRegDate())) {
            holder.mTvTime.setText(inviteList.get(i).getRegDate());
        } else {
            holder.mTvTime.setText("-");
        }
        //  考试/证件审核状态
        if (examMode) {
            // Only exam statuses 0, 5 and 10 are handled; any other value leaves the badge with
            // the text and colors the view last had.
            switch (inviteList.get(i).getExamStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("未考试");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_re_alpha30_re1);
                    break;
                case 5:
                    holder.mTvCheckStatus.setText("考试已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_gr_alpha30_gr1);
                    break;
                case 10:
                    holder.mTvCheckStatus.setText("考试未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_or_alpha30_or1);
                    break;
            }
        } else {
            // Check statuses 0, 1 and 2 get red, orange and green badges; every other value goes
            // to the default gray badge.
            switch (inviteList.get(i).getCheckStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("证件未上传");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_re_alpha30_re1);
                    break;
                case 1:
                    holder.mTvCheckStatus.setText("证件已上传");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_or_alpha30_or1);
                    break;
                case 2:
                    holder.mTvCheckStatus.setText("证件已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_gr_alpha30_gr1);
                    break;
                default:
                    holder.mTvCheckStatus.setText("证件未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGray);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.shape_gray_alpha30_ecf2);
                    break;
            }
        }

        // With no earnings or earnings of "0", only the reward label is shown. Otherwise the
        // amount follows two tabs, e.g. label "A" and earnings "5" give "A\t\t+5元".
        if (TextUtils.isEmpty(temp) || temp.equals("") || temp.equals("0")) {
            holder.mTvType.setText(String.format("%s", tempType));
        } else {
            holder.mTvType.setText(String.format("%s\t\t+%s元", tempType, temp));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before updateData has supplied one.
        return inviteList == null ? 0 : inviteList.size();
    }

    @NonNull
    @Override
    public InviteSecListAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies layout params.
        View view = inflater.inflate(R.layout.item_invite_sec_list, viewGroup, false);
        return new viewHolder(view);
    }

    public static class viewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mIvAvatar;
        public TextView mTvPhone;
        public TextView mTvVipName;
        public TextView mTvType;
        public TextView mTvTime;
        public TextView mTvCheckStatus;

        public int mRed;
        public int mGreen;
        public int mOran;
        public int mGray;

        public viewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated InviteSecListAdapter$viewHolder_ViewBinding by name,
            // and its constructor fills the view fields and color ints.
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateData(List<InviteListBean.InviteBean> list, boolean examMode) {
        inviteList = list;
        this.examMode = examMode;
        // Every row is rebound because a change of mode alone changes each badge, even when the
        // list is the same.
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull InviteSecListAdapter.viewHolder holder) {
        super.onViewRecycled(holder);
        CircleImageView iv_avatar = holder.mIvAvatar;
        // Clearing the Glide request stops a late image load from landing in a holder that has
        // since been bound to another user.
        if (iv_avatar != null && context != null) {
            Glide.with(context).clear(iv_avatar);
        }
    }

}
