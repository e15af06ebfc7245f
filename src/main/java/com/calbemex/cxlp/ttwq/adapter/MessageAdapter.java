/*
 * Renders message entries in a RecyclerView from a list handed to the constructor.
 * onCreateViewHolder inflates item_message into a MessageViewHolder that looks up its title,
 * content and time views once, and onBindViewHolder copies the title, creation time and message
 * content of the entry at that position into those views through the holder's static getters.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.MessageInfo;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    public List<MessageInfo.ResultBean> messages;

    public final LayoutInflater inflater;

    public MessageAdapter(Context context,  List<MessageInfo.ResultBean> messages ) {
        this.inflater  = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives and
        // onBindViewHolder is then not called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holders of any other type are left untouched; onCreateViewHolder here only ever creates
        // MessageViewHolder rows.
        if (!(holder instanceof MessageViewHolder)) {
            return;
        }
        MessageViewHolder myViewHolder = (MessageViewHolder) holder;
        MessageInfo.ResultBean messageBean = messages.get(i);
        messageBean.getServiceGoodsId();

        MessageViewHolder.getTitleView(myViewHolder).setText(messageBean.getTitle());
        MessageViewHolder.getTimeView(myViewHolder).setText(messageBean.getCreateTime());
        MessageViewHolder.getContentView(myViewHolder).setText(messageBean.getMessageContent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    public static class  MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView timeView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            // Views are found once per inflated row and reused on every rebind, which is why
            // binding only has to set text.
            titleView = itemView.findViewById(R.id.tv_message_title);
            contentView = itemView.findViewById(R.id.tv_message_content);
            timeView = itemView.findViewById(R.id.tv_message_time);
        }

        public static TextView getTitleView(MessageViewHolder messageViewHolder) {
            return messageViewHolder.titleView;
        }

        public static TextView getTimeView(MessageViewHolder messageViewHolder) {
            return messageViewHolder.timeView;
        }

        public static TextView getContentView(MessageViewHolder messageViewHolder) {
            return messageViewHolder.contentView;
        }
    }
}
