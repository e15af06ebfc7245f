/*
 * Fills a ShareCodeAdapter.viewHolder from its item view. Each of the seven views is looked up by
 * id and cast to its field's type. Four color ints are then resolved from the item view's context,
 * and the adapter uses them to style the check-status badge. There are no click listeners, so
 * unbind only nulls the holder's view fields and leaves the color ints as they are.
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

public class ShareCodeAdapter$viewHolder_ViewBinding implements Unbinder {
  public ShareCodeAdapter.viewHolder target;

  @UiThread
  public ShareCodeAdapter$viewHolder_ViewBinding(ShareCodeAdapter.viewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_share_code lacks the id or if the view there has a different
    // type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    target.mTvInvitePeople = Utils.findRequiredViewAsType(source, R.id.tv_invite_people, "field 'mTvInvitePeople'", TextView.class);

    Context context = source.getContext();
    target.mRed = ContextCompat.getColor(context, R.color.color_ff5c5c);
    target.mGreen = ContextCompat.getColor(context, R.color.color_56c965);
    target.mOran = ContextCompat.getColor(context, R.color.color_ffc83e);
    target.mGray = ContextCompat.getColor(context, R.color.color_999);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCodeAdapter.viewHolder target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
