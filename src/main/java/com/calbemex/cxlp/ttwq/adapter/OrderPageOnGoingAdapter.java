/*
 * Lists ongoing orders in a RecyclerView from a list handed to the constructor. onCreateViewHolder
 * inflates item_order_go_on into an OrderViewHolder that caches its views; onBindViewHolder fills
 * them from the order at that position, picking the title background by serviceGoodsId, the
 * priority flag, the subscription label and a status label from the legworker status string.
 * Clicking a row sends the service id, that status string and the order id to the listener set
 * through setListener.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.OrderListInfo;

import java.text.DecimalFormat;
import java.util.List;

public class OrderPageOnGoingAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and count; a null list shows no rows.
     */
    public List<OrderListInfo.ResultBean.ItemsBean> items;

    public LayoutInflater inflater;
    public Context context;
    /**
     * Assigned from outside this class; when it is non-null, each bind sets its text to an empty
     * string.
     */
    public TextView emptyView;

    public OrderPageOnGoingAdapter(Context context,  List<OrderListInfo.ResultBean.ItemsBean> items) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);

        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (!(holder instanceof OrderViewHolder)) {
            return;
        }

        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        OrderListInfo.ResultBean.ItemsBean orderBean = items.get(position);

        String serviceId = orderBean.getServiceId();
        // Kept as a string, unlike the finished list, which reads an int accident status; the
        // checks below compare it with string equality.
        String legworkerStatus = orderBean.getLegworkerStatus();
        int id = orderBean.getId();
        int serviceGoodsId = orderBean.getServiceGoodsId();

        // Same mapping as the finished list: 65, 74, 80 and 81 share the drive background and
        // unlisted ids get the proxy background. Nothing later in this adapter replaces it.
        switch (serviceGoodsId) {
            case 66:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_lost);
                break;
            case 32:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_break);
                break;
            case 30:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_transportation);
                break;
            case 33:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_battery);
                break;
            case 31:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_water);
                break;
            case 150:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_tag_150);
                break;
            case 74:
            case 65:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_drive);
                break;
            case 80:
            case 81:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_drive);
                break;
            default:
                OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_proxy);
                break;
        }

        // Only the value 1 shows the priority flag; INVISIBLE, unlike GONE, keeps the flag's space
        // in the layout.
        if (orderBean.getIsPriority() == 1) {
            OrderViewHolder.getPriorityView(orderViewHolder).setVisibility(View.VISIBLE);
        } else {
            OrderViewHolder.getPriorityView(orderViewHolder).setVisibility(View.INVISIBLE);
        }

        OrderViewHolder.getTitleView(orderViewHolder).setText(orderBean.getTitle());
        OrderViewHolder.getNameView(orderViewHolder).setText(orderBean.getUserName());

        // The licence number takes precedence; the mobile number is shown only when the licence
        // number is null or empty.
        if (TextUtils.isEmpty(orderBean.getLicenseNumber())) {
            OrderViewHolder.getPhoneView(orderViewHolder).setText(orderBean.getMobile());
        } else {
            OrderViewHolder.getPhoneView(orderViewHolder).setText(orderBean.getLicenseNumber());
        }

        // Subscribe type 0 gets the immediate label and any other value gets the reservation
        // label; both branches show the service creation time.
        if (orderBean.getSubscribeType() == 0) {
            OrderViewHolder.getTimeView(orderViewHolder).setText(orderBean.getServiceCreateTime());
            OrderViewHolder.getSubscribeView(orderViewHolder).setText(context.getResources().getString(R.string.order_immediture));
        } else {
            OrderViewHolder.getSubscribeView(orderViewHolder).setText(context.getResources().getString(R.string.order_reservation));
            OrderViewHolder.getTimeView(orderViewHolder).setText(orderBean.getServiceCreateTime());
        }

        // Maps "0" to the awaiting-acceptance label, "1" and "2" to accepted, "6" to under review,
        // "7" to review failed and any other non-empty value to in progress. A null or empty
        // status writes nothing, so the row keeps the label it last showed.
        if (!TextUtils.isEmpty(legworkerStatus)) {
            if (legworkerStatus.equals("0")) {
                OrderViewHolder.getStatusView(orderViewHolder).setText("待接单");
            } else if (legworkerStatus.equals("1") || legworkerStatus.equals("2")) {
                OrderViewHolder.getStatusView(orderViewHolder).setText("已接单");
            } else if (legworkerStatus.equals("6")) {
                OrderViewHolder.getStatusView(orderViewHolder).setText("审核中");
            } else if (legworkerStatus.equals("7")) {
                OrderViewHolder.getStatusView(orderViewHolder).setText("审核未通过");
            } else {
                OrderViewHolder.getStatusView(orderViewHolder).setText("进行中");
            }
        }

        if (emptyView != null) {
            String name = "";

            emptyView.setText(name);
        }

        // Category and address are set without checks, so a null value from the bean clears the
        // field, because TextView shows null text as empty.
        OrderViewHolder.getCategoryView(orderViewHolder).setText(orderBean.getCardCategoryName());
        OrderViewHolder.getAddressView(orderViewHolder).setText(orderBean.getAddress());

        // A nonzero profit goes through DecimalFormat "0.00", e.g. 8 becomes "¥ 8.00" and 3.456
        // becomes "¥ 3.46"; exactly 0.0 gets the fixed "¥ 0.00".
        if (orderBean.getLegworkerProfit() != 0.0) {
            DecimalFormat df = new DecimalFormat("0.00");
            OrderViewHolder.getPriceView(orderViewHolder).setText("¥ " + df.format(orderBean.getLegworkerProfit()));
        } else {
            OrderViewHolder.getPriceView(orderViewHolder).setText("¥ 0.00");
        }

        // Captures serviceId, legworkerStatus and id at bind time; the listener field is read on
        // each click, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderClick(serviceId, legworkerStatus, id);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_go_on, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Looks up each row view once at creation; unlike the finished list's holder, it stores no
     * default colours because this adapter never recolours text.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView nameView;
        public TextView phoneView;
        public TextView categoryView;
        public TextView statusView;
        public TextView addressView;
        public TextView priceView;
        public TextView subscribeView;
        public TextView priorityView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_order_title);
            timeView = itemView.findViewById(R.id.tv_order_time);
            statusView = itemView.findViewById(R.id.tv_order_status);
            phoneView = itemView.findViewById(R.id.tv_order_phone);
            nameView = itemView.findViewById(R.id.tv_order_name);
            priceView = itemView.findViewById(R.id.tv_order_price);
            categoryView = itemView.findViewById(R.id.tv_order_category);
            addressView = itemView.findViewById(R.id.tv_order_address);
            subscribeView = itemView.findViewById(R.id.tv_order_subscribe_flag);
            priorityView = itemView.findViewById(R.id.tv_priority_subscribe_flag);
        }

        public static TextView getTitleView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.titleView;
        }

        public static TextView getPriorityView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.priorityView;
        }

        public static TextView getNameView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.nameView;
        }

        public static TextView getPhoneView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.phoneView;
        }

        public static TextView getTimeView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.timeView;
        }

        public static TextView getSubscribeView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.subscribeView;
        }

        public static TextView getStatusView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.statusView;
        }

        public static TextView getCategoryView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.categoryView;
        }

        public static TextView getAddressView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.addressView;
        }

        public static TextView getPriceView(OrderViewHolder orderViewHolder) {
            return orderViewHolder.priceView;
        }
    }

    /**
     * Null until setListener is called; row clicks do nothing while it is null.
     */
    public OnOrderListenClickListener listener;

    public void setListener(OnOrderListenClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the finished list, the second argument is the status string rather than the adapter
     * position.
     */
    public interface OnOrderListenClickListener {
        void onOrderClick(String serviceId, String status, int id);
    }

    public void clear() {
    }
}
