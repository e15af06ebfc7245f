/*
 * Covers the order as it reaches the agent outside the order screen: the pushed new-order page,
 * and the current-order card and detail that the home tab's CurrentOrderFragment shows on its map.
 * Tests set the order state with `call` before opening MainActivity, then tap views and read
 * legworkerStatus back through `svc`. Across them the status becomes 1 after accepting, 2 after
 * departing, 3 after arriving, 5 after refusing and 6 after submitting.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.NewOrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.CurrentOrderFragment;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: new-order push, opening an order from its notification, the current order on the home tab and its map actions. */
public class OrdersTest extends OrderTest {

    /**
     * The nested occurAddress object travels as an escaped JSON string, and its point 31.2304,
     * 121.4737 is the destination checked later in the route URI; createTime is in seconds since
     * the epoch.
     */
    static final String PUSH = "{\"service_id\":\"S1001\",\"pushType\":\"0\",\"total\":\"2\",\"mobile\":\"13900000001\",\"name\":\"李先生\","
            + "\"avatar\":\"\",\"subscribeTime\":\"\",\"createTime\":\"1716168600\",\"subscribeType\":0,\"vipMemberName\":\"无忧会员\","
            + "\"licenseNumber\":\"沪A12345\",\"serviceGoodsName\":\"搭电救援\",\"serviceGoodsTitleDetail\":\"电瓶亏电搭电\","
            + "\"occurAddress\":\"{\\\"address\\\":\\\"上海市黄浦区人民大道200号\\\",\\\"lat\\\":\\\"31.2304\\\",\\\"lng\\\":\\\"121.4737\\\"}\"}";

    /** The new-order screen a push opens (over the home screen). */
    NewOrderActivity pushedOrder() {
        openMain();
        // The push arrives while the home screen is open; the NewOrderActivity intent it starts is
        // then built into a live activity so its buttons can be tapped.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, PUSH);
        return Robolectric.buildActivity(NewOrderActivity.class, started(null, NewOrderActivity.class)).setup().get();
    }

    /** The home tab with the accepted order S1001 on its order map. */
    CurrentOrderFragment acceptedOnHome() {
        // Accepting before the home tab loads makes it show S1001 already accepted, which is why
        // the wait looks for guide_item rather than the accept button.
        assertEquals(0, call("POST", "b1/service/accept/S1001", "{}").get("code").getAsInt());
        CurrentOrderFragment f = openMain().currentOrderFragment;
        await(() -> f.mapOrderView != null && f.mapOrderView.findViewById(R.id.guide_item) != null);
        return f;
    }

    @Test
    public void newOrderPushIsAccepted() {
        NewOrderActivity n = pushedOrder();
        assertEquals("上海市黄浦区人民大道200号", ((TextView) n.findViewById(R.id.address)).getText().toString());
        assertEquals("沪A12345", ((TextView) n.findViewById(R.id.phone)).getText().toString());
        assertTrue(((TextView) n.findViewById(R.id.time)).getText().toString().startsWith("2024-05-20 "));
        tap(n.findViewById(R.id.accept));
        // The screen is finishing right after the tap, but MainActivity is only started once the
        // accept reply arrives, hence the wait; it must open on tab 0.
        assertTrue(n.isFinishing());
        await(() -> shadowOf(n).peekNextStartedActivity() != null);
        assertEquals(0, started(n, MainActivity.class).getIntExtra("MAIN_TAB", -1));
        assertEquals("1", svc("S1001").get("legworkerStatus").getAsString());
    }

    @Test
    public void newOrderPushIsRefused() {
        NewOrderActivity n = pushedOrder();
        tap(n.findViewById(R.id.refuse));
        await(() -> shadowOf(n).peekNextStartedActivity() != null);
        assertEquals("5", svc("S1001").get("legworkerStatus").getAsString());
    }


    @Test
    public void homeTabShowsTheNewOrderAndAcceptsIt() {
        CurrentOrderFragment f = openMain().currentOrderFragment;
        await(() -> f.mapController != null);
        assertEquals("李先生", f.mapController.nameText.getText().toString());
        assertEquals("上海市黄浦区人民大道200号", f.mapController.addressText.getText().toString());
        // the card, down to its buttons, stays above the agent panel even when it is expanded, which shows one header
        View accept = f.mapOrderView.findViewById(R.id.accept_order_td);
        // The panel is laid out at 1080 by 2340, and the button's rectangle is moved into panel
        // coordinates and must end above the header's strip at the bottom; with a 200 px header,
        // for example, its bottom must be at most 2140.
        lay(f.mLayoutPanel, 1080, 2340);
        Rect card = new Rect(0, 0, accept.getWidth(), accept.getHeight());
        f.mLayoutPanel.offsetDescendantRectToMyCoords(accept, card);
        assertTrue(card.bottom <= f.mLayoutPanel.getHeight() - f.mLlHeader.getMeasuredHeight());
        assertEquals(View.GONE, f.mLayoutHeader2.getVisibility());
        tap(accept);
        await(() -> f.mapOrderView.findViewById(R.id.call_item) != null);
        assertEquals("1", svc("S1001").get("legworkerStatus").getAsString());
        assertEquals(View.VISIBLE, f.mapController.actionButton.getVisibility());
    }

    @Test
    public void homeTabWithoutAnOrderShowsThePlainMapQuietly() {
        // Cancelling each of these orders leaves none to show as current; the replies are not
        // checked.
        for (String id : new String[]{"S1001", "S1002", "S1003", "S1004", "S1005", "S1010", "S1011"}) call("POST", "b1/service/cancel/" + id, "{}");
        CurrentOrderFragment f = openMain().currentOrderFragment;
        await(() -> f.mapLayout != null && f.mapLayout.getParent() != null);
        // With no order the map waits for a location and shows no toast.
        assertTrue(f.locationPending);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingOnHomeBringsUpTheNextOrder() {
        CurrentOrderFragment f = openMain().currentOrderFragment;
        await(() -> f.mapOrderView != null && f.mapOrderView.findViewById(R.id.refuse_order_td) != null);
        tap(f.mapOrderView.findViewById(R.id.refuse_order_td));
        // Refusing S1001 lets the next order, S1002, take its place in the detail view.
        await(() -> f.detailController != null && f.detailView.getParent() != null);
        assertEquals("5", svc("S1001").get("legworkerStatus").getAsString());
        assertEquals("S1002", f.detailController.orderDetailInfo.getService().getServiceId());
    }

    @Test
    public void callTheCarOwner() {
        CurrentOrderFragment f = acceptedOnHome();
        tap(f.mapOrderView.findViewById(R.id.call_item));
        assertEquals("13900000001", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        inDialog(R.id.btn_sure).performClick();
        Intent dial = shadowOf(f.getActivity()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; nothing places the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void departOpensTheRouteInTheMapApp() {
        installAmap();
        CurrentOrderFragment f = acceptedOnHome();
        f.mapController.onLocationChanged(fix(31.2350, 121.4800));
        tap(f.mapOrderView.findViewById(R.id.guide_item));
        await(() -> "2".equals(svc("S1001").get("legworkerStatus").getAsString()));
        String route = routeFromGuideDialog(f.getActivity());
        // 31.2350 and 121.4800 appear as 31.235 and 121.48 because the doubles print without
        // trailing zeros.
        assertTrue(route, route.startsWith("amapuri://route/plan/?sid=BGVIS1&slat=31.235&slon=121.48&") && route.contains("dlat=31.2304&dlon=121.4737"));
    }

    @Test
    public void arrivalNeedsAFixWithinOneKilometre() {
        CurrentOrderFragment f = acceptedOnHome();
        View arrive = f.mapController.actionButton;
        // Without any fix the tap only shows the location toast.
        tap(arrive);
        assertEquals("请开启定位功能,以便于服务车主", ShadowToast.getTextOfLatestToast());
        // 31.30 is 0.0696 degrees of latitude north of the order at 31.2304, about 7.7 km, so only
        // a notice without tv_cancel appears.
        f.mapController.onLocationChanged(fix(31.30, 121.4737));
        tap(arrive);
        assertNull("too far: only a notice", ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // 31.2310, 121.4740 is about 72 m from the order, so the confirm dialog appears, and
        // cancelling it leaves the status at 1.
        f.mapController.onLocationChanged(fix(31.2310, 121.4740));
        tap(arrive);
        tap(inDialog(R.id.tv_cancel));
        assertEquals("1", svc("S1001").get("legworkerStatus").getAsString());
        // level 3 agents may confirm from anywhere
        sp().put(AppConstant.TTX_LEVEL, 3);
        f.mapController.onLocationChanged(fix(31.30, 121.4737));
        tap(arrive);
        tap(inDialog(R.id.tv_sure));
        // Once arrival is recorded, the home tab swaps the map card for the detail view.
        await(() -> f.detailController != null && f.detailView.getParent() != null);
        assertEquals("3", svc("S1001").get("legworkerStatus").getAsString());
    }

    @Test
    public void submitTheOrderFromHome() {
        // Refusing S1001 first makes S1002 the current order; submitting it moves the detail to
        // S1003 and records legworkerStatus 6 with accidentStatus 2 for S1002.
        assertEquals(0, call("POST", "b1/service/refuse/S1001", "{}").get("code").getAsInt());
        CurrentOrderFragment f = openMain().currentOrderFragment;
        await(() -> f.detailController != null);
        tap(f.detailView.findViewById(R.id.tv_commit));
        await(() -> "S1003".equals(f.detailController.orderDetailInfo.getService().getServiceId()));
        assertEquals("6", svc("S1002").get("legworkerStatus").getAsString());
        assertEquals(2, svc("S1002").get("accidentStatus").getAsInt());
    }
}
