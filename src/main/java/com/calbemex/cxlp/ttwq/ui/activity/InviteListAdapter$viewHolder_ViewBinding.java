/*
 * Fills a row holder's view fields and colour values from its inflated item view, and later drops
 * the view references. The constructor looks up seven required views by id and casts each one to
 * its declared type. It then resolves four colours through the source view's context. unbind
 * clears only the view fields; the four colour ints stay on the holder. It can run once per
 * binding.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteListAdapter$viewHolder_ViewBinding implements Unbinder {
    public InviteListAdapter.viewHolder target;

    @UiThread
    public InviteListAdapter$viewHolder_ViewBinding(InviteListAdapter.viewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // row layout or the view has another type, so layout and holder fields must stay in step.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
        target.mTvInvitePeople = Utils.findRequiredViewAsType(source, R.id.tv_invite_people, "field 'mTvInvitePeople'", TextView.class);
        // Colours are resolved once per holder here, so onBindViewHolder only reads plain ints
        // when it styles the status badge.
        Context context = source.getContext();
        target.mRed = ContextCompat.getColor(context, R.color.red);
        target.mGreen = ContextCompat.getColor(context, R.color.color_green);
        target.mOran = ContextCompat.getColor(context, R.color.color_orange);
        target.mGray = ContextCompat.getColor(context, R.color.gray_wait);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteListAdapter.viewHolder target = this.target;
        // A second unbind throws instead of doing nothing, because target has already been set to
        // null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvPhone = null;
        target.mTvVipName = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvCheckStatus = null;
        target.mTvInvitePeople = null;
    }
}
