/*
 * Shows a list of invited users in a RecyclerView. Each row has an avatar, phone, card title,
 * registration date, invite count, a reward line and a colored status badge. setData supplies the
 * list and a mode flag, and the flag decides whether the badge shows exam status or certificate
 * check status. Row views are inflated from item_share_code and bound through ButterKnife into
 * viewHolder, whose color fields give the badge its text colors. Tapping a row opens
 * InviteSecListActivity for that user's id in the same mode.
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

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.InviteCodeBean;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShareCodeAdapter extends RecyclerView.Adapter<ShareCodeAdapter.viewHolder> {
    public Context mContext;
    public final LayoutInflater mInflater;
    /**
     * Held by reference from setData, not copied, and null until setData is called.
     */
    public List<InviteCodeBean.InviteListBean> mInviteList;
    /**
     * When true, the badge shows exam status; the flag is also passed on to the next screen.
     */
    public boolean mIsExam;

    public ShareCodeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Runs only for positions below getItemCount, so mInviteList is non-null here; each text
        // field falls back to a default image or a dash when empty.
        if (!TextUtils.isEmpty(mInviteList.get(position).getAvatar())) {

            GlideUtil.loadImage(mContext, mInviteList.get(position).getAvatar(), holder.mIvAvatar, R.mipmap.icon_user_default);
        } else {
            holder.mIvAvatar.setImageResource(R.mipmap.icon_user_default);
        }
        // %d needs getInviteCount to return an integer type; for example, 3 gives 邀请用户：3人.
        holder.mTvInvitePeople.setText(String.format("邀请用户：%d人", mInviteList.get(position).getInviteCount()));
        if (!TextUtils.isEmpty(mInviteList.get(position).getMobile())) {
            holder.mTvPhone.setText(mInviteList.get(position).getMobile());
        } else {
            holder.mTvPhone.setText("-");
        }
        String money = Util.trimZeros(mInviteList.get(position).getEarnings());
        String str = mInviteList.get(position).getOtherRewards();
        if (!TextUtils.isEmpty(mInviteList.get(position).getVipCardCategoryTitle())) {
            holder.mTvVipName.setText(mInviteList.get(position).getVipCardCategoryTitle());
        } else {
            holder.mTvVipName.setText("-");
        }
        if (!TextUtils.isEmpty(mInviteList.get(position).getRegDate())) {
            holder.mTvTime.setText(mInviteList.get(position).getRegDate());
        } else {
            holder.mTvTime.setText("-");
        }
        // Exam codes 0, 5 and 10 get red, green and orange styling.
        if (mIsExam) {
            switch (mInviteList.get(position).getExamStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("未考试");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_de22f);
                    break;
                case 5:
                    holder.mTvCheckStatus.setText("考试已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_55cd5);
                    break;
                case 10:
                    holder.mTvCheckStatus.setText("考试未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_edcf9);
                    break;

            }
        } else {
            // Certificate codes 0, 1 and 2 get red, orange and green; any other value, including
            // negatives, falls to the gray default.
            switch (mInviteList.get(position).getCheckStatus()) {
                case 0:
                    holder.mTvCheckStatus.setText("证件未上传");
                    holder.mTvCheckStatus.setTextColor(holder.mRed);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_de22f);
                    break;
                case 1:
                    holder.mTvCheckStatus.setText("证件已上传");
                    holder.mTvCheckStatus.setTextColor(holder.mOran);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_edcf9);
                    break;
                case 2:
                    holder.mTvCheckStatus.setText("证件已通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGreen);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_55cd5);
                    break;
                default:
                    holder.mTvCheckStatus.setText("证件未通过");
                    holder.mTvCheckStatus.setTextColor(holder.mGray);
                    holder.mTvCheckStatus.setBackgroundResource(R.drawable.bg_f0f0f0);

                    break;
            }
        }

        // The amount is appended only when the trimmed string is non-empty and not exactly "0".
        // For example, money "12" with str "奖励" shows 奖励, two tabs and +12元, while money "0" shows
        // 奖励 alone.
        if (!TextUtils.isEmpty(money) && !money.equals("") && !money.equals("0")) {
            holder.mTvType.setText(String.format("%s\t\t+%s元", str, money));
        } else {
            holder.mTvType.setText(String.format("%s", str));
        }
        // The listener is set again on every bind; when Util.isClickAllowed reports false, it
        // returns before building any intent.
        holder.itemView.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            Intent intent = new Intent(mContext, InviteSecListActivity.class);
            // The id is sent as a String under uid, built by concatenation, so the receiver reads
            // it with getStringExtra.
            intent.putExtra("uid", "" + mInviteList.get(position).getId());
            intent.putExtra("inviteTT", mIsExam);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData, which keeps onBindViewHolder from running against a null
        // list.
        return mInviteList == null ? 0 : mInviteList.size();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_share_code, parent, false);
        return new viewHolder(view);
    }

    /**
     * notifyDataSetChanged rebinds every row, so a mode change restyles all badges at once.
     */
    public void setData(List<InviteCodeBean.InviteListBean> list, boolean isExam) {
        this.mInviteList = list;
        this.mIsExam = isExam;
        notifyDataSetChanged();
    }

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
            // Binding fills the view fields and the four color ints before the adapter binds any
            // data to this holder.
            ButterKnife.bind(this, itemView);
        }

    }
}
