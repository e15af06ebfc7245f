/*
 * Connects an InviteSecListAdapter.viewHolder to its row layout. The constructor looks up each
 * required child view by id, casts it to the field's type and stores it in the holder, then turns
 * four color resources into plain ints on the holder. unbind later releases the view references
 * and works once per binding.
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

public class InviteSecListAdapter$viewHolder_ViewBinding implements Unbinder {
  public InviteSecListAdapter.viewHolder target;

  @UiThread
  public InviteSecListAdapter$viewHolder_ViewBinding(InviteSecListAdapter.viewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // row layout or has another view type, so the ids here must match the layout.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    // Colors are resolved once per holder, so onBindViewHolder can use the stored ints without
    // looking anything up.
    Context context = source.getContext();
    target.mRed = ContextCompat.getColor(context, R.color.text_red);
    target.mGreen = ContextCompat.getColor(context, R.color.text_green);
    target.mOran = ContextCompat.getColor(context, R.color.text_orange);
    target.mGray = ContextCompat.getColor(context, R.color.c_999999);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSecListAdapter.viewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color ints stay on the holder.
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvVipName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvCheckStatus = null;
  }
}
