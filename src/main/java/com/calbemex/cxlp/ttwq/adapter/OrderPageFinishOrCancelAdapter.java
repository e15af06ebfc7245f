/*
 * Lists finished or cancelled orders in a RecyclerView. onCreateViewHolder inflates
 * item_order_finish into an OrderViewHolder, which caches its views and their original text
 * colours; onBindViewHolder fills a row from the order at that position, choosing a title
 * background by serviceGoodsId, a label, time and colours by accident status, and a tag area built
 * from either the comment tags or a single status line. The cancelled branch and its else branch
 * both set visibility and colours, so a recycled row does not carry them over. A row click reports
 * the order's service id, position and id to the listener set through setListener.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.OrderListInfo;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.view.FluidLayout;

import java.text.DecimalFormat;
import java.util.List;

public class OrderPageFinishOrCancelAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and count; a null list shows no rows.
     */
    public List<OrderListInfo.ResultBean.ItemsBean> items;

    public LayoutInflater inflater;
    public Context context;

    public OrderPageFinishOrCancelAdapter(Context context, List<OrderListInfo.ResultBean.ItemsBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        new Handler();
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
        // Position comes from RecyclerView and lies within getItemCount, so no bounds check is
        // made.
        OrderListInfo.ResultBean.ItemsBean orderBean = items.get(position);
        OrderViewHolder.getNameView(orderViewHolder).setText(orderBean.getUserName());

        // The accident status read here selects the status label, time source and colours below;
        // the tag area reads it again from the bean.
        final int legworkerStatus = orderBean.getAccidentStatus();
        String serviceId = orderBean.getServiceId();
        int serviceGoodsId = orderBean.getServiceGoodsId();
        int id = orderBean.getId();

        // The phone view shows the licence number when one is present and falls back to the mobile
        // number when it is null or empty.
        if (TextUtils.isEmpty(orderBean.getLicenseNumber())) {
            OrderViewHolder.getPhoneView(orderViewHolder).setText(orderBean.getMobile());
        } else {
            OrderViewHolder.getPhoneView(orderViewHolder).setText(orderBean.getLicenseNumber());
        }

        // Each listed serviceGoodsId picks its own title background, with 65, 74, 80 and 81
        // sharing the drive background and every other id getting the proxy background; for status
        // 4 this choice is replaced further down.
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

        // Only statuses 2 and 3 write the completed label and finish time; for statuses outside 2,
        // 3 and 4 neither view is written in this bind.
        if (legworkerStatus == 3 || legworkerStatus == 2) {
            OrderViewHolder.getStatusView(orderViewHolder).setText("已完成");
            OrderViewHolder.getTimeView(orderViewHolder).setText(orderBean.getAccidentFinishTime());
        }
        // Status 4 shows the cancelled label with the update time, hides price and tags, and greys
        // the text. The else branch restores the visibility and the layout's default colours.
        if (legworkerStatus == 4) {
            OrderViewHolder.getStatusView(orderViewHolder).setText("已取消");
            OrderViewHolder.getTimeView(orderViewHolder).setText(orderBean.getServiceUpdateTime());
            OrderViewHolder.getPriceView(orderViewHolder).setVisibility(View.GONE);
            OrderViewHolder.getTagContainer(orderViewHolder).setVisibility(View.GONE);
            OrderViewHolder.getTitleView(orderViewHolder).setTextColor(context.getResources().getColor(R.color.white));
            OrderViewHolder.getAddressView(orderViewHolder).setTextColor(context.getResources().getColor(R.color.color_999999));
            OrderViewHolder.getTimeView(orderViewHolder).setTextColor(context.getResources().getColor(R.color.color_999999));
            OrderViewHolder.getNameView(orderViewHolder).setTextColor(context.getResources().getColor(R.color.color_999999));
            OrderViewHolder.getPhoneView(orderViewHolder).setTextColor(context.getResources().getColor(R.color.color_999999));
            // Runs after the switch, so a cancelled order loses its service background, while
            // every other status keeps the one the switch chose.
            OrderViewHolder.getTitleView(orderViewHolder).setBackgroundResource(R.drawable.bg_order_price);
        } else {
            OrderViewHolder.getPriceView(orderViewHolder).setVisibility(View.VISIBLE);
            OrderViewHolder.getTagContainer(orderViewHolder).setVisibility(View.VISIBLE);
            OrderViewHolder.getTitleView(orderViewHolder).setTextColor(orderViewHolder.titleColors);
            OrderViewHolder.getAddressView(orderViewHolder).setTextColor(orderViewHolder.addressColors);
            OrderViewHolder.getTimeView(orderViewHolder).setTextColor(orderViewHolder.timeColors);
            OrderViewHolder.getNameView(orderViewHolder).setTextColor(orderViewHolder.nameColors);
            OrderViewHolder.getPhoneView(orderViewHolder).setTextColor(orderViewHolder.phoneColors);
        }

        OrderViewHolder.getTitleView(orderViewHolder).setText(orderBean.getTitle());
        // getCommentTag must return a non-null list because its size is read directly; an empty
        // list falls back to a single status line instead of tags.
        int tagSize = orderBean.getCommentTag().size();
        // The container belongs to a recycled row, so it is emptied before adding new content or
        // it would keep the previous order's tags.
        OrderViewHolder.getTagContainer(orderViewHolder).removeAllViews();
        if (tagSize == 0) {
            addStatusView(OrderViewHolder.getTagContainer(orderViewHolder), orderBean.getAccidentStatus());
        } else {
            addCommentTags(OrderViewHolder.getTagContainer(orderViewHolder), orderBean.getScore(), orderBean.getCommentTag());
        }
        String address = orderBean.getAddress();
        // A null or empty address clears the text the recycled view already had.
        if (!TextUtils.isEmpty(address)) {
            OrderViewHolder.getAddressView(orderViewHolder).setText(address);
        } else {
            OrderViewHolder.getAddressView(orderViewHolder).setText("");
        }

        // A nonzero profit is formatted with two decimals, e.g. 12.5 becomes "¥ 12.50"; exactly
        // 0.0 shows the fixed "¥ 0.00".
        if (orderBean.getLegworkerProfit() != 0.0) {
            DecimalFormat df = new DecimalFormat("0.00");
            OrderViewHolder.getPriceView(orderViewHolder).setText("¥ " + df.format(orderBean.getLegworkerProfit()));
        } else {
            OrderViewHolder.getPriceView(orderViewHolder).setText("¥ 0.00");
        }

        // The lambda captures serviceId, position and id at bind time, while the listener field is
        // read at click time, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderClick(serviceId, position, id);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_finish, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Caches the row's views and, in its constructor, the text colours the layout gave them, so
     * onBindViewHolder can undo the grey colouring used for cancelled orders.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private ColorStateList titleColors;
        private ColorStateList addressColors;
        private ColorStateList timeColors;
        private ColorStateList nameColors;
        private ColorStateList phoneColors;

        public TextView titleView;
        public TextView timeView;
        public TextView nameView;
        public TextView phoneView;
        public LinearLayout tagContainer;
        public TextView statusView;
        public TextView addressView;
        public TextView priceView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_order_title);
            timeView = itemView.findViewById(R.id.tv_order_time);
            statusView = itemView.findViewById(R.id.tv_order_status);
            tagContainer = itemView.findViewById(R.id.ll_container);
            phoneView = itemView.findViewById(R.id.tv_order_phone);
            nameView = itemView.findViewById(R.id.tv_order_name);
            priceView = itemView.findViewById(R.id.tv_order_price);
            addressView = itemView.findViewById(R.id.tv_order_address);
            // Captured right after inflation, before any bind has changed colours, so these are
            // the layout defaults rather than a colour left by a cancelled order.
            titleColors = titleView.getTextColors();
            addressColors = addressView.getTextColors();
            timeColors = timeView.getTextColors();
            nameColors = nameView.getTextColors();
            phoneColors = phoneView.getTextColors();
        }

        /**
         * Static accessors used by onBindViewHolder; each returns a cached view without another
         * lookup.
         */
        public static TextView getNameView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.nameView;
        }

        public static TextView getPhoneView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.phoneView;
        }

        public static TextView getTitleView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.titleView;
        }

        public static TextView getStatusView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.statusView;
        }

        public static TextView getTimeView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.timeView;
        }

        public static TextView getPriceView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.priceView;
        }

        public static LinearLayout getTagContainer(OrderViewHolder orderViewHolder) {

            return orderViewHolder.tagContainer;
        }

        public static TextView getAddressView(OrderViewHolder orderViewHolder) {

            return orderViewHolder.addressView;
        }
    }

    /**
     * Builds one FluidLayout holding a TextView per comment tag and adds it at full width to the
     * container. Each tag is capped at 6 ems and uses the tags background, color_FF470B text, and
     * padding and margins passed through SystemUtil.dp2px (7 and 2 for padding; 2, 3, 7 and 0 for
     * margins).
     */
    public final void addCommentTags(LinearLayout tagContainer, int score, List<String> tags) {
        FluidLayout linearLayout = new FluidLayout(context);

        // An empty list would still add an empty FluidLayout, though onBindViewHolder calls this
        // only when there is at least one tag.
        for (int i = 0; i < tags.size(); i++) {
            final TextView tagView = new TextView(context);
            tagView.setText(tags.get(i));
            tagView.setMaxEms(6);
            tagView.setTextSize(SystemUtil.dp2px(context, 5.0F));
            tagView.setBackgroundResource(R.drawable.bg_order_tags);
            tagView.setTextColor(context.getResources().getColor(R.color.color_FF470B));
            tagView.setPadding(SystemUtil.dp2px(context, 7.0F), SystemUtil.dp2px(context, 2.0F), SystemUtil.dp2px(context, 7.0F), SystemUtil.dp2px(context, 2.0F));

            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(SystemUtil.dp2px(context, 2.0F), SystemUtil.dp2px(context, 3.0F), SystemUtil.dp2px(context, 7.0F), 0);
            linearLayout.addView(tagView, params);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagContainer.addView(linearLayout, params);
    }

    /**
     * Adds a single grey line sized by textsize_orderstatus. Status 4 uses orders_cancel and
     * statuses 2 and 3 use orders_wait_grab; any other status leaves the new view with no text.
     */
    public final void addStatusView(LinearLayout tagContainer, int status) {
        TextView statusView = new TextView(context);
        statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
        // getDimension already returns pixels, so the unit is given as PX to avoid scaling the
        // size a second time.
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textsize_orderstatus));
        if(status == 4){
            statusView.setText(context.getResources().getString(R.string.orders_cancel));
        } else if (status == 3 || status == 2){
            statusView.setText(context.getResources().getString(R.string.orders_wait_grab));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagContainer.addView(statusView, params);
    }

    /**
     * Null until setListener is called; row clicks do nothing while it is null.
     */
    public OnOrderListenClickListener listener;

    public void setListener(OnOrderListenClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked order's service id, its adapter position at bind time and its id.
     */
    public interface OnOrderListenClickListener {
        void onOrderClick(String serviceId, int position, int id);
    }
}
