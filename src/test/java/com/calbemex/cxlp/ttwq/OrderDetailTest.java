/*
 * Drives the order screens through an order's life, using the order records that `call` changes
 * and `svc` reads back. order builds OrderActivity for one service id and waits for a view that
 * marks the layout the screen has reached. Each test changes data with `call`, reopens or resumes
 * the screen, and then checks texts, visibility and the intents that taps start. The step-routing
 * tests check which activity and which extras each step opens, and that the home tab's detail
 * controller routes the same way.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShowMapActivity;
import com.calbemex.cxlp.ttwq.ui.activity.TTInterveneActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.car.CarWarrantyActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiPicPdfActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.OrderConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServicePreConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceSgCheckActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceXsUploadActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicewy.CarefreeDetailActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoBhActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoTransferCheckActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.NoConformXsActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoUploadActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.CurrentOrderFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.AccidentFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.OrderFragmentCancel;
import com.calbemex.cxlp.ttwq.ui.fragment.OrderFragmentCheck;
import com.calbemex.cxlp.ttwq.ui.fragment.OrderFragmentFinish;
import com.calbemex.cxlp.ttwq.ui.fragment.OrderFragmentOnGoing;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import com.google.gson.JsonArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs: order lists and paging, one order's detail by status, step badges, submit and review, the pop-up, step routing (§3). */
public class OrderDetailTest extends OrderTest {

    /**
     * awaitId picks the layout to wait for: btn_receipt or btn_ignore for a new order, ll_guide
     * once accepted, fl_step1 for the step list and fl_step8 for a finished order.
     */
    static ActivityController<OrderActivity> order(String serviceId, int awaitId) {
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra(AppConstant.SERVICE_ID, serviceId)).setup();
        // The awaited view exists only once the screen has built its layout for the order, so
        // waiting on it instead of a fixed delay keeps later findViewById calls from returning
        // null.
        await(() -> c.get().findViewById(awaitId) != null);
        return c;
    }

    /**
     * open waits only until fl_step1 is in the view tree, visible or not, so it also serves orders
     * whose step list is hidden, such as S1009.
     */
    static OrderActivity open(String serviceId) { return order(serviceId, R.id.fl_step1).get(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Only the view's own flag is read, not its parents' as View.isShown does, and an id missing
     * from the layout throws NullPointerException.
     */
    static boolean shown(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }

    /** Taps a row and returns the screen it opened. */
    static Intent opens(Activity a, int id, Class<?> cls) {
        tap(a.findViewById(id));
        return started(a, cls);
    }

    @Test
    public void orderListsByKindWithPaging() {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_accident).performClick();
        // The accident tab is fragment 1 of MainActivity, and its pager holds
        // OrderFragmentOnGoing, OrderFragmentCheck, OrderFragmentFinish and OrderFragmentCancel at
        // indices 0 to 3.
        AccidentFragment tab = (AccidentFragment) main.fragments.get(1);
        OrderFragmentOnGoing ongoing = (OrderFragmentOnGoing) tab.fragments.get(0);
        await(() -> ongoing.items.size() == 7);
        tab.viewPager.setCurrentItem(1);
        OrderFragmentCheck check = (OrderFragmentCheck) tab.fragments.get(1);
        await(() -> check.items.size() == 2);
        tab.viewPager.setCurrentItem(2);
        OrderFragmentFinish finished = (OrderFragmentFinish) tab.fragments.get(2);
        await(() -> finished.items.size() == 1);
        // Rows exist only after layout, so the list is given a 1000 by 2000 size before its texts
        // are searched.
        lay(finished.recyclerView, 1000, 2000);
        assertTrue(find(finished.recyclerView, "现场帮护").isShown() && find(finished.recyclerView, "满意").isShown());
        tab.viewPager.setCurrentItem(3);
        OrderFragmentCancel cancelled = (OrderFragmentCancel) tab.fragments.get(3);
        await(() -> cancelled.items.size() == 10);
        assertEquals(View.GONE, cancelled.emptyView.getVisibility());
        RecyclerView list = cancelled.recyclerView;
        lay(list, 1000, 2000);
        assertTrue(find(list, "已取消").isShown());
        // Scrolling to the last row and reporting an idle scroll loads the next page: the first
        // page brought 10 cancelled orders and the second adds S1009 as the 11th.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> cancelled.items.size() == 11);
        assertEquals("S1009", cancelled.items.get(10).getServiceId());
        // Position itemCount - 2 is the row holding item 10, S1009, and tapping it opens that
        // order.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView.performClick();
        assertEquals("S1009", started(main, OrderActivity.class).getStringExtra(AppConstant.SERVICE_ID));
    }

    @Test
    public void orderDetailShowsTheMapForANewOrderAndAcceptsIt() {
        // A new order waits on btn_receipt; accepting it switches to the layout with ll_call and
        // sets legworkerStatus to 1.
        OrderActivity a = order("S1001", R.id.btn_receipt).get();
        assertEquals("李先生", text(a, R.id.tv_name));
        assertEquals("沪A12345", text(a, R.id.tv_live_num));
        tap(a.findViewById(R.id.btn_receipt));
        await(() -> a.findViewById(R.id.ll_call) != null);
        assertEquals("1", svc("S1001").get("legworkerStatus").getAsString());
    }

    @Test
    public void orderScreenCallsDepartsAndArrives() {
        // Accepting through `call` first makes the screen open in the accepted layout with the
        // call and guide rows.
        assertEquals(0, call("POST", "b1/service/accept/S1001", "{}").get("code").getAsInt());
        installAmap();
        OrderActivity a = order("S1001", R.id.ll_guide).get();
        tap(a.findViewById(R.id.ll_call));
        inDialog(R.id.btn_sure).performClick();
        assertEquals("tel:13900000001", shadowOf(a).getNextStartedActivity().getDataString());
        // The private mapController field is the screen's AMap location listener, so a fix is fed
        // to it directly.
        AMapLocationListener sdk = ReflectionHelpers.getField(a, "mapController");
        sdk.onLocationChanged(fix(31.2310, 121.4740));
        tap(a.findViewById(R.id.ll_guide));
        // Tapping guide marks the agent as departed (status 2), and the route's start is the last
        // fix, 31.2310 printed as 31.231.
        await(() -> "2".equals(svc("S1001").get("legworkerStatus").getAsString()));
        assertTrue(routeFromGuideDialog(a).contains("slat=31.231&slon=121.474&"));
        // btn_action followed by the confirm button records arrival (status 3) and brings up the
        // step list.
        tap(a.findViewById(R.id.btn_action));
        tap(inDialog(R.id.btn_sure));
        await(() -> a.findViewById(R.id.fl_step1) != null);
        assertEquals("3", svc("S1001").get("legworkerStatus").getAsString());
    }

    @Test
    public void guideOpenedAgainRoutesFromTheNewPosition() {
        assertEquals(0, call("POST", "b1/service/accept/S1001", "{}").get("code").getAsInt());
        installAmap();
        OrderActivity a = order("S1001", R.id.ll_guide).get();
        AMapLocationListener sdk = ReflectionHelpers.getField(a, "mapController");
        sdk.onLocationChanged(fix(31.2310, 121.4740));
        tap(a.findViewById(R.id.ll_guide));
        assertTrue(routeFromGuideDialog(a).contains("slat=31.231&slon=121.474&"));
        // The second fix must replace the first as the route start, so a start point kept from the
        // first tap would fail the next assertion.
        sdk.onLocationChanged(fix(31.2400, 121.4800));
        tap(a.findViewById(R.id.ll_guide));
        assertTrue(routeFromGuideDialog(a).contains("slat=31.24&slon=121.48&"));
    }

    @Test
    public void providerRowWithoutAStoredLocationOpensNoRoute() {
        // The provider is bound but no location is saved in preferences in this test, unlike the
        // badge test, so confirming the provider dialog starts nothing.
        assertEquals(0, call("POST", "b1/accident/submitProviderMess", "{\"serviceId\":\"S1002\",\"providerId\":\"11\"}").get("code").getAsInt());
        installAmap();
        OrderActivity a = open("S1002");
        tap(a.findViewById(R.id.ll_provider));
        inDialog(R.id.tv_text_reject).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void refusedFinishedAndCancelledOrdersShowTheirState() {
        OrderActivity a = order("S1001", R.id.btn_ignore).get();
        // Ignoring the new order removes btn_ignore, retitles the screen and stores
        // legworkerStatus 5.
        tap(a.findViewById(R.id.btn_ignore));
        await(() -> a.findViewById(R.id.btn_ignore) == null);
        assertEquals(a.getString(R.string.not_enough_search_order), text(a, R.id.toolbar_title));
        assertEquals("5", svc("S1001").get("legworkerStatus").getAsString());
        OrderActivity done = order("S1008", R.id.fl_step8).get();
        assertEquals("订单已完成", text(done, R.id.tv_text_allow));
        assertTrue(shown(done, R.id.ll_satisfied) && !shown(done, R.id.fl_step1) && !shown(done, R.id.tv_text_refuse));
        // The first child of fl_tags is a row holding two tags for S1008.
        assertEquals(2, ((ViewGroup) ((ViewGroup) done.findViewById(R.id.fl_tags)).getChildAt(0)).getChildCount());
        OrderActivity cancelled = open("S1009");
        // A cancelled order hides both step rows and the submit button.
        assertTrue(!shown(cancelled, R.id.fl_step1) && !shown(cancelled, R.id.fl_step8) && !shown(cancelled, R.id.tv_text_refuse));
    }

    @Test
    public void submitReviewRejectResubmitPass() {
        OrderActivity a = open("S1005");
        assertTrue(a.findViewById(R.id.tv_text_allow).isShown() && a.findViewById(R.id.tv_profit).isShown() && a.findViewById(R.id.tv_text_refuse).isShown());
        // On this screen the view with id tv_text_refuse is the submit button: tapping it closes
        // the screen and stores legworkerStatus 6.
        tap(a.findViewById(R.id.tv_text_refuse));
        await(a::isFinishing);
        assertEquals("6", svc("S1005").get("legworkerStatus").getAsString());
        OrderActivity review = open("S1005");
        assertEquals("订单审核中", text(review, R.id.tv_text_allow));
        assertTrue(!shown(review, R.id.fl_step1) && !shown(review, R.id.tv_text_refuse));
        // pass 0 with a remark rejects the review; the screen then prefixes the remark with its
        // rejection text and shows the steps and the submit button again.
        assertEquals(0, call("POST", "stub/review/S1005", "{\"pass\":\"0\",\"remark\":\"照片不清晰\"}").get("code").getAsInt());
        OrderActivity rejected = open("S1005");
        assertEquals("审核未通过：照片不清晰", text(rejected, R.id.tv_remark));
        assertTrue(shown(rejected, R.id.fl_step1) && shown(rejected, R.id.tv_text_refuse));
        tap(rejected.findViewById(R.id.tv_text_refuse));
        await(rejected::isFinishing);
        // Resubmitting keeps status 6, and only pass 1 moves the order to the finished layout.
        assertEquals("6", svc("S1005").get("legworkerStatus").getAsString());
        assertEquals(0, call("POST", "stub/review/S1005", "{\"pass\":\"1\"}").get("code").getAsInt());
        assertEquals("订单已完成", text(order("S1005", R.id.fl_step8).get(), R.id.tv_text_allow));
    }

    @Test
    public void stepBadgesFollowTheServerAndTheProviderRowNavigates() {
        ActivityController<OrderActivity> c = order("S1002", R.id.fl_step1);
        // Step 3's badge reads 如有需要 while no provider is bound; after submitProviderMess, pausing
        // and resuming the same screen is enough for it to show 已完成.
        await(() -> text(c.get(), R.id.tv_detail_status3).equals("如有需要"));
        assertEquals("未完成", text(c.get(), R.id.tv_detail_status1));
        assertTrue(!shown(c.get(), R.id.ll_provider));
        // the shop screen binds a provider
        assertEquals(0, call("POST", "b1/accident/submitProviderMess", "{\"serviceId\":\"S1002\",\"providerId\":\"11\"}").get("code").getAsInt());
        c.pause().resume();
        await(() -> text(c.get(), R.id.tv_detail_status3).equals("已完成"));
        installAmap();
        // The saved location and address become the route's start (slat, slon, sname), while the
        // destination part belongs to the bound provider.
        sp().put("location_location", "31.2310,121.4740");
        sp().put("location_address", "上海市黄浦区南京东路1号");
        OrderActivity a = open("S1002");
        assertEquals("黄浦汽修中心", text(a, R.id.tv_provider_name));
        tap(a.findViewById(R.id.ll_provider));
        inDialog(R.id.tv_text_reject).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().contains("slat=31.231&slon=121.474&sname=上海市黄浦区南京东路1号&did=BGVIS2&dlat=31.2336&dlon=121.476&dname=上海市黄浦区西藏中路100号"));
    }

    @Test
    public void popUpIsAnsweredOrSentToTheNonConformingScreen() {
        // On S1004 tv_text_accept sends the agent to NoConformXsActivity and leaves popFlag at 1,
        // so the pop-up is there again on the next opening.
        OrderActivity a = open("S1004");
        inDialog(R.id.tv_text_accept).performClick();
        assertEquals("S1004", started(a, NoConformXsActivity.class).getStringExtra(AppConstant.SERVICE_ID));
        assertEquals(1, svc("S1004").get("popFlag").getAsInt());
        open("S1004");
        inDialog(R.id.tv_text_reject).performClick();
        // Answering with tv_text_reject clears popFlag and stores popType 1.
        await(() -> svc("S1004").get("popFlag").getAsInt() == 0);
        assertEquals("1", svc("S1004").get("popType").getAsString());
    }

    @Test
    public void homeTabPopUpAsksWhetherTheOrderConforms() {
        // Orders are removed straight from the backing JSON array, always at index 0, so the first
        // three entries go.
        JsonArray orders = db().getAsJsonArray("orders");
        for (int i = 0; i < 3; i++) orders.remove(0); // S1004, waiting for the choice, is the current order
        openMain();
        Dialog d = dialogWith(R.id.confirm_tv);
        assertNotNull(find(d.getWindow().getDecorView(), "该订单是否符合服务条件？"));
        assertEquals("不符合", ((TextView) d.findViewById(R.id.cancel_tv)).getText().toString());
        assertEquals("符合", ((TextView) d.findViewById(R.id.confirm_tv)).getText().toString());
        // Confirming on the home pop-up gives the same result as tv_text_reject on the order
        // screen: popFlag 0 and popType 1.
        tap(d.findViewById(R.id.confirm_tv));
        await(() -> svc("S1004").get("popFlag").getAsInt() == 0);
        assertEquals("1", svc("S1004").get("popType").getAsString());
    }

    @Test
    public void stepRoutingBySubject() {
        OrderActivity a = open("S1002"); // annual inspection, VIP 38
        // Step 1 passes SUBJECT_ID 48 and step 4 passes SERVICE_TYPE 1; for step 3, -1 is the
        // default given to getIntExtra, so S1002 passes no SERVICE_TYPE there.
        assertEquals(48, opens(a, R.id.fl_step1, ConfirmReportCarActivity.class).getIntExtra(AppConstant.SUBJECT_ID, 0));
        opens(a, R.id.fl_step2, ServicePreConfirmActivity.class);
        assertEquals(-1, opens(a, R.id.fl_step3, ServiceShopActivity.class).getIntExtra(AppConstant.SERVICE_TYPE, -1));
        assertEquals(1, opens(a, R.id.fl_step4, MultiPicPdfActivity.class).getIntExtra(AppConstant.SERVICE_TYPE, 0));
        opens(a, R.id.fl_step8, OrderConfirmActivity.class);
        a = open("S1003"); // help & protect
        opens(a, R.id.fl_step2, SiteInfoBhActivity.class);
        // For S1003 the same step 3 target receives SERVICE_TYPE 2, and the warranty button passes
        // userId 501.
        assertEquals(2, opens(a, R.id.fl_step3, ServiceShopActivity.class).getIntExtra(AppConstant.SERVICE_TYPE, 0));
        assertEquals(501, opens(a, R.id.btn_car_warranty, CarWarrantyActivity.class).getIntExtra("userId", 0));
        assertEquals("S1003", opens(a, R.id.ll_intervene, TTInterveneActivity.class).getStringExtra(AppConstant.SERVICE_ID));
        opens(a, R.id.rl_address, ShowMapActivity.class);
        a = open("S1004"); // small-loss payout
        opens(a, R.id.fl_step3, SiteInfoUploadActivity.class);
        opens(a, R.id.fl_step4, ServiceShopActivity.class);
        opens(open("S1005"), R.id.fl_step3, CarefreeDetailActivity.class); // worry-free
        a = open("S1007"); // accident agency (parent 31): every step is its own agency check
        int[] steps = {R.id.fl_step1, R.id.fl_step2, R.id.fl_step3, R.id.fl_step4, R.id.fl_step5, R.id.fl_step6, R.id.fl_step7, R.id.fl_step8};
        // Step n, counting from 1, must open ServiceSgCheckActivity with SERVICE_TYPE n; for
        // example fl_step5 gives 5.
        for (int n = 0; n < steps.length; n++) assertEquals(n + 1, opens(a, steps[n], ServiceSgCheckActivity.class).getIntExtra(AppConstant.SERVICE_TYPE, 0));
        a = open("S1010"); // small-loss simple: only the bottom step
        assertTrue(!shown(a, R.id.fl_step1) && !shown(a, R.id.fl_step4));
        opens(a, R.id.fl_step8, ServiceXsUploadActivity.class);
        // the home tab's controller follows the same rules
        assertEquals(0, call("POST", "b1/service/refuse/S1001", "{}").get("code").getAsInt());
        MainActivity main = openMain();
        CurrentOrderFragment f = main.currentOrderFragment;
        await(() -> f.detailController != null && "如有需要".equals(f.detailController.statusText3.getText().toString()));
        assertEquals(48, opens(main, R.id.step_frame_1, ConfirmReportCarActivity.class).getIntExtra(AppConstant.SUBJECT_ID, 0));
        assertEquals(1, opens(main, R.id.step_frame_4, MultiPicPdfActivity.class).getIntExtra(AppConstant.SERVICE_TYPE, 0));
        opens(main, R.id.step_frame_8, OrderConfirmActivity.class);
    }

    @Test
    public void levelThreeTransferOrderGoesToTheTransferSteps() {
        // The agent is set to TTX_LEVEL 3 before the screen opens, and S1011 then shows no step 2
        // and no intervene row.
        sp().put(AppConstant.TTX_LEVEL, 3);
        OrderActivity a = open("S1011");
        assertTrue(!shown(a, R.id.fl_step2) && !shown(a, R.id.ll_intervene));
        assertEquals("https://h5.example/app/fault-invert", opens(a, R.id.fl_step1, WebViewActivity.class).getStringExtra("urls"));
        opens(a, R.id.fl_step8, SiteInfoTransferCheckActivity.class);
        // Submitting here also closes the screen and stores status 6.
        tap(a.findViewById(R.id.tv_text_refuse));
        await(a::isFinishing);
        assertEquals("6", svc("S1011").get("legworkerStatus").getAsString());
    }
}
