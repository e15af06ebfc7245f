/*
 * Click handler that stores an order, a position, a label and four int codes when it is created,
 * then on each click forwards them unchanged with the clicked view to the controller's
 * service-action call.
 */
package order.detail.listener;

import android.view.View;

import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.ui.detail.OrderDetailController;

public final class OrderDetailClickListener implements View.OnClickListener {
    private final OrderDetailController controller;
    private final OrderDetailInfo orderInfo;
    private final int position;
    /**
     * This is the only non-int value passed alongside the order, and it goes through as given,
     * including null.
     */
    private final String label;
    private final int status;
    private final int typeCode;
    private final int subType;
    private final int extra;

    public OrderDetailClickListener(OrderDetailController controller, OrderDetailInfo orderInfo, int position, String label, int status, int typeCode, int subType, int extra) {
        this.controller = controller;
        this.orderInfo = orderInfo;
        this.position = position;
        this.label = label;
        this.status = status;
        this.typeCode = typeCode;
        this.subType = subType;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // openServiceAction receives seven stored values in declaration order plus the clicked
        // view; a change to its signature must be matched here.
        controller.openServiceAction(orderInfo, position, label, status, typeCode, subType, extra, view);
    }
}
