/*
 * Click handler that captures an order and five int values when it is built, then on each click
 * passes them with the clicked view to the controller's report-page call.
 */
package order.detail.listener;

import android.view.View;

import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.ui.detail.CurrentOrderDetailController;

public final class CurrentOrderClickListener implements View.OnClickListener {
    private final CurrentOrderDetailController controller;
    private final OrderDetailInfo orderInfo;
    /**
     * These final fields are fixed at construction, so a listener reused across adapter rows keeps
     * its original values.
     */
    private final int position;
    private final int type;
    private final int status;
    private final int index;

    public CurrentOrderClickListener(CurrentOrderDetailController controller, OrderDetailInfo orderInfo, int position, int type, int status, int index) {
        this.controller = controller;
        this.orderInfo = orderInfo;
        this.position = position;
        this.type = type;
        this.status = status;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Arguments are passed in the exact order openReportPage declares, with the clicked view
        // appended last.
        controller.openReportPage(orderInfo, position, type, status, index, view);
    }
}
