/*
 * Lists comment entries by name and reports the tapped entry to an optional OnItemClickListener.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.CommentBean;

import java.util.List;

public class GuideMapAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference; a null list shows no items.
   */
  public List<CommentBean> comments;

  public final LayoutInflater inflater;

  public OnItemClickListener listener;

  public GuideMapAdapter(Context context, List<CommentBean> comments) {
    this.comments = comments;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return comments == null ? 0 : comments.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    if (viewHolder instanceof GuideViewHolder) {
      GuideViewHolder holder = (GuideViewHolder) viewHolder;
      // Each row shows only the entry's name field.
      holder.title.setText(comments.get(i).name);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            // Looks up the entry at click time using the position captured at bind, and reads the
            // listener field then too, so a listener set after binding still receives clicks.
            listener.onItemClick(comments.get(i));
          }
        }
      });
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new GuideViewHolder(
        inflater.inflate(R.layout.item_guide_map, viewGroup, false));
  }

  /**
   * Passing null turns clicks into no-ops.
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public static class GuideViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public GuideViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.guide_map_title);
    }
  }

  /**
   * Receives the whole CommentBean of the tapped row.
   */
  public interface OnItemClickListener {
    void onItemClick(CommentBean comment);
  }

}
