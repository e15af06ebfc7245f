/*
 * Shows the injured-person records as RecyclerView rows and reports row taps and delete taps to an
 * ItemListener. It keeps the caller's list reference rather than a copy, so setHurtInfos and
 * removeItem work on the caller's data, each followed by a full notifyDataSetChanged. Each row
 * shows the name, the explanation and a status label hidden when isFull is 1.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.SiteHasHurtInfo;

import java.util.List;

public class SiteInfoHasHurtAddAdapter extends RecyclerView.Adapter<SiteInfoHasHurtAddAdapter.viewHolder> {

  public ItemListener itemListener;
  /**
   * Null until setHurtInfos; getItemCount counts null as zero rows, so no bind happens before
   * then.
   */
  public List<SiteHasHurtInfo> hurtInfos;

  public final LayoutInflater inflater;

  public SiteInfoHasHurtAddAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull viewHolder holder, int position) {
    // An empty name or explanation clears the view, so a recycled row shows no text from an
    // earlier bind.
    if (!TextUtils.isEmpty(hurtInfos.get(position).getPatientName())) {
      holder.mTvName.setText(hurtInfos.get(position).getPatientName());
    } else {
      holder.mTvName.setText("");
    }

    if (!TextUtils.isEmpty(hurtInfos.get(position).getPatientExplain())) {
      holder.mTvDescribe.setText(hurtInfos.get(position).getPatientExplain());
    } else {
      holder.mTvDescribe.setText("");
    }

    int fullType = hurtInfos.get(position).getIsFull();

    // Any isFull other than 1, e.g. 2, shows the label; INVISIBLE keeps its space in the row.
    holder.mTvFullStatus.setVisibility(fullType==1?View.INVISIBLE:View.VISIBLE);

    // Listeners are set again on every bind and capture this bind's position, so a recycled row
    // reports the index it now shows.
    holder.mIvDelete.setOnClickListener(view -> {
      if (itemListener != null) {
        itemListener.onItemDelete(position);
      }
    });

    holder.itemView.setOnClickListener(view -> {
      if (itemListener != null) {
        itemListener.onItemEdit(position, hurtInfos.get(position));
      }
    });
  }

  @Override
  public int getItemCount() {
    return hurtInfos == null ? 0 : hurtInfos.size();
  }

  @NonNull
  @Override
  public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_has_hurt_add, parent, false);
    return new viewHolder(view);
  }

  public void setHurtInfos(List<SiteHasHurtInfo> hurtInfos) {
    this.hurtInfos = hurtInfos;
    notifyDataSetChanged();
  }

  public void removeItem(int position) {
    // An index past the end is ignored instead of throwing; e.g. with 2 rows, position 2 does
    // nothing.
    if (position < hurtInfos.size()) {
      hurtInfos.remove(position);
      notifyDataSetChanged();
    }
  }

  public void setItemListener(ItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public static class viewHolder extends RecyclerView.ViewHolder {
    public TextView mTvName;
    public TextView mTvFullStatus;
    public TextView mTvDescribe;
    public ImageView mIvDelete;

    public viewHolder(View view) {
      super(view);
      // Fills the four fields through SiteInfoHasHurtAddAdapter$viewHolder_ViewBinding.
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Implemented by SiteInfoHasHurtActivity; positions are indices into the list passed to
   * setHurtInfos.
   */
  public interface ItemListener {
    void onItemEdit(int position, SiteHasHurtInfo hurtInfo);
    void onItemDelete(int position);
  }
}
