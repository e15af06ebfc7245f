/*
 * Exercises the per-step service screens against the test server: car photos, rescue evidence,
 * provider and shop choice, the pre-service and pick-up sheets, the signature pad and the finish
 * sheet. Each test opens a screen for a service id with extras given as key and value pairs. It
 * fills the screen through taps, picked photos, drawn signatures and returned activity results,
 * then reads back what the server stored through get(). Upload checks compare the bytes behind
 * each stored URL with the bytes of the picked file. Validation toasts are read right after the
 * tap, since those checks happen before any request.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarRequiresActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.IntroduceProviderRequiresActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.OrderConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServicePreConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoGetSendCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.OrderSignConfirmActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Report-car photos, provider choice, pre-service sheet, signatures, finish sheet. */
public class StepScreensTest extends StepTest {

    /**
     * Reads the car information the server holds for one service id; tests poll it until the field
     * they need appears.
     */
    private JsonObject car(String id) { return get("b1/accident/carInformation/show?serviceId=" + id); }

    @Test
    public void carInformationPhotosUploadAndConfirmChecksEachGroup() throws Exception {
        ConfirmReportCarActivity a = open(ConfirmReportCarActivity.class, "S1002", AppConstant.PARENT_ID, 48, AppConstant.SUBJECT_ID, 48);
        addPhotos(a, a.mRecycler2, "whole");
        // the uploads of one pick start together (the io tasks wait for the next tenth of a second)
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(r -> new Thread(() -> {
            // Each task sleeps until the next multiple of 100 ms of wall time. At 12,345 ms it
            // sleeps 55 ms, so every upload of the pick starts in the same tenth. An interrupt
            // drops the task rather than running it.
            try { Thread.sleep(100 - System.currentTimeMillis() % 100); } catch (InterruptedException e) { return; }
            r.run();
        }).start()));
        String[] group = {"car", "side", "front"};
        addPhotos(a, a.mRecycler1, group);
        // A null handler restores the default io scheduler, so later uploads are not aligned.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The group list is read only after the server record gains licenseNumberPicsList.
        await(() -> car("S1002").has("licenseNumberPicsList"));
        List<String> urls = new ArrayList<>();
        Set<String> bytes = new HashSet<>();
        car("S1002").getAsJsonArray("ttxCarGroupPhotoList").forEach(u -> urls.add(u.getAsString()));
        // Each URL's uploaded bytes become a string so the sets compare contents. Equal sets mean
        // every photo got its own key, with no two sharing one.
        urls.forEach(u -> bytes.add(Arrays.toString(uploaded(u))));
        Set<String> picked = new HashSet<>();
        for (String name : group) picked.add(Arrays.toString(Files.readAllBytes(photo(name).toPath())));
        assertEquals("one pick, a key for each photo, holding its bytes", picked, bytes);
        // A second screen for the same service must load the stored URLs back in the same order,
        // with a drawable in each image view.
        ConfirmReportCarActivity again = open(ConfirmReportCarActivity.class, "S1002", AppConstant.PARENT_ID, 48, AppConstant.SUBJECT_ID, 48);
        await(() -> again.adapter1.photoPaths.equals(urls) && again.adapter1.imageViews.size() >= urls.size()
                && again.adapter1.imageViews.stream().allMatch(v -> v.getDrawable() != null)); // each loaded back from its URL
        // Next is refused while the vin group is still empty.
        tap(a, R.id.btn_next);
        assertEquals("请拍摄车架号照片!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        addPhotos(a, a.mRecycler3, "vin");
        await(() -> car("S1002").has("carNumberPicsList"));
        String url = car("S1002").getAsJsonArray("ttxCarGroupPhotoList").get(0).getAsString();
        assertTrue(url, url.contains("multi/"));
        assertNotNull(uploaded(url));
        // Deleting the first photo of group 1 takes the server list from 3 to 2, and adding one
        // brings it back to 3.
        tap(a.mRecycler1.findViewById(R.id.iv_delete_icon));
        await(() -> car("S1002").getAsJsonArray("ttxCarGroupPhotoList").size() == 2);
        addPhotos(a, a.mRecycler1, "group2");
        await(() -> car("S1002").getAsJsonArray("ttxCarGroupPhotoList").size() == 3);
        // With every group filled, next finishes the screen.
        tap(a, R.id.btn_next);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rescueEvidenceVideoAndNoProviderChoice() throws Exception {
        ConfirmReportCarRequiresActivity a = open(ConfirmReportCarRequiresActivity.class, "S1009", AppConstant.PARENT_ID, 47, AppConstant.SERVICE_TYPE, 2);
        tap(a.findViewById(R.id.recycler3).findViewById(R.id.iv_add));
        File video = new File(a.getFilesDir(), "start.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The pick result carries a file URI holding a few header bytes and is delivered to the
        // request the add button started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        await(() -> car("S1009").has("reportVideoList"));
        String url = car("S1009").getAsJsonArray("reportVideoList").get(0).getAsString();
        // The video is stored under ttx/service/S1009/ with an .mp4 ending.
        assertTrue(url, url.contains("ttx/service/S1009/") && url.endsWith(".mp4"));
        // Choosing rb_two stores providerFlag 1, whereas picking a shop later stores 2.
        tap(a, R.id.rb_two);
        await(() -> car("S1009").has("providerFlag"));
        assertEquals(1, car("S1009").get("providerFlag").getAsInt());
        tap(a, R.id.btn_next);
        // Next is still refused, because the group photo with the car is missing.
        assertEquals("请拍摄替替侠和车辆合影照片!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void introduceProviderPicksAndUnbindsTheShop() {
        // The screen is opened with service type 3, yet the provider screen it starts is asserted
        // below to carry type 2.
        ConfirmReportCarRequiresActivity r = open(ConfirmReportCarRequiresActivity.class, "S1001", AppConstant.PARENT_ID, 46, AppConstant.SERVICE_TYPE, 3);
        tap(r, R.id.provider_requires);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(2, next.getIntExtra(AppConstant.SERVICE_TYPE, 0));
        IntroduceProviderRequiresActivity a = Robolectric.buildActivity(IntroduceProviderRequiresActivity.class, next).setup().get();
        settle();
        tap(a, R.id.btn_next);
        assertEquals("请先去选择服务商", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_sel_provider);
        // The shop screen is the one the provider screen started.
        ServiceShopActivity shop = launched(a, ServiceShopActivity.class);
        await(() -> find(shop.mRecycler, "黄浦汽修中心") != null);
        tapText(shop.mRecycler, "黄浦汽修中心");
        tap(shop, R.id.tv_submit);
        // The chosen shop is handed back to the provider screen, which then shows its address and
        // marks the choice.
        returnTo(a, shop);
        await(() -> a.mTvShopAddress.getText().toString().contains("西藏中路"));
        assertEquals("已选择", a.mTvProviderRight.getText().toString());
        assertEquals(2, car("S1001").get("providerFlag").getAsInt());
        // The extension row's dialog, once confirmed, unbinds the shop: the screen finishes and
        // the service's providerName becomes empty.
        tap(a, R.id.tv_extension);
        tap(dialog().findViewById(R.id.tv_sure));
        await(a::isFinishing);
        assertEquals("", get("b1/service/S1001").getAsJsonObject("service").get("providerName").getAsString());
    }

    @Test
    public void shopChoiceInSendCarModeOpensPickUpAndSearchFilters() {
        // Opened with service type 2, the shop screen goes on to the pick-up and send-car screen
        // after a shop is submitted.
        ServiceShopActivity a = open(ServiceShopActivity.class, "S1003", AppConstant.SERVICE_TYPE, 2);
        tap(a, R.id.tv_submit);
        assertEquals("请选择服务商", ShadowToast.getTextOfLatestToast());
        a.mEtSearch.setText("静安");
        tap(a, R.id.tv_search);
        // The wait requires the match present and a non-matching shop gone, so the filtered list,
        // not the initial one, is tapped.
        await(() -> find(a.mRecycler, "静安快修") != null && find(a.mRecycler, "黄浦汽修中心") == null);
        tapText(a.mRecycler, "静安快修");
        tap(a, R.id.tv_submit);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SiteInfoGetSendCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1003", next.getStringExtra(AppConstant.SERVICE_ID));
        assertEquals("静安快修", get("b1/service/S1003").getAsJsonObject("service").get("providerName").getAsString());
    }

    @Test
    public void preServiceSheetWithDamageAndTwoSignatures() {
        ServicePreConfirmActivity a = open(ServicePreConfirmActivity.class, "S1002");
        // Fields are read only after the service project has loaded from the server.
        await(() -> a.mEtServiceProject.length() > 0);
        assertEquals("代办年检", a.mEtServiceProject.getText().toString());
        // rb_two marks damage, so confirm first requires a marked part.
        tap(a, R.id.rb_two);
        tap(a, R.id.tv_confirm);
        assertEquals("请在有缺陷部位做标识！", ShadowToast.getTextOfLatestToast());
        // Part 3 is marked and is later stored as "3" in damagedPicsList.
        tap(a, R.id.cb_3);
        addPhotos(a, a.mRecycler1, "dent");
        await(() -> a.damageImages.size() == 1);
        a.mEtTextExplain1.setText("左前门凹陷");
        tap(a, R.id.tv_confirm);
        assertEquals("请完成客户签字！", ShadowToast.getTextOfLatestToast());
        // The customer signature URL is kept to compare with patientPics.
        String customer = sign(a, R.id.ll_signature);
        sign(a, R.id.ll_signature_tt);
        assertEquals("已签", a.mTvSignature.getText().toString());
        tap(a, R.id.tv_confirm);
        await(a::isFinishing);
        JsonObject pre = get("b1/service/affirm/getInfo?serviceId=S1002");
        assertEquals(2, pre.get("damageType").getAsInt());
        assertEquals("3", pre.getAsJsonArray("damagedPicsList").get(0).getAsString());
        assertEquals(a.damageImages.get(0), pre.getAsJsonArray("damageImgList").get(0).getAsString());
        assertEquals(customer, pre.get("patientPics").getAsString());
        // Confirming also sets the service's affirm flag to 1.
        assertEquals(1, get("b1/service/accomplishDetail/S1002").get("affirm").getAsInt());
    }

    @Test
    public void pickUpSheetSendsOnlyTheTypeUnlessTheCarIsDelivered() {
        SiteInfoGetSendCarActivity a = open(SiteInfoGetSendCarActivity.class, "S1003");
        // Submitting untouched sends only the type, stored as "1".
        tap(a, R.id.tv_complete);
        await(a::isFinishing);
        assertEquals("1", get("b1/service/affirm/getInfo?serviceId=S1003").get("getSendCarType").getAsString());
        SiteInfoGetSendCarActivity b = open(SiteInfoGetSendCarActivity.class, "S1003");
        // rb_yes switches the sheet to type "2", which also carries the damage, photos and both
        // signatures.
        tap(b, R.id.rb_yes);
        tap(b, R.id.rb_two);
        tap(b, R.id.cb_1);
        addPhotos(b, b.findViewById(R.id.recycler_1), "scratch");
        ((TextView) b.findViewById(R.id.et_text_explain_1)).setText("右后门划痕");
        tap(b, R.id.tv_complete);
        assertEquals("请完成客户签字！", ShadowToast.getTextOfLatestToast());
        sign(b, R.id.tv_signature);
        sign(b, R.id.tv_signature_tt);
        tap(b, R.id.tv_complete);
        await(b::isFinishing);
        JsonObject pre = get("b1/service/affirm/getInfo?serviceId=S1003");
        assertEquals("2", pre.get("getSendCarType").getAsString());
        assertEquals(2, pre.get("damageType").getAsInt());
        assertEquals("1", pre.getAsJsonArray("damagedPicsList").get(0).getAsString());
        assertEquals(1, pre.getAsJsonArray("damageImgList").size());
        // The agent's signature is stored as an uploaded URL under sign/.
        assertTrue(pre.get("legWorkerPics").getAsString().contains("sign/"));
    }

    @Test
    public void confirmSheetOpensWithADecimalAmount() {
        // The price arrives as the string "12.5" and is shown unchanged.
        OrderSignConfirmActivity a = open(OrderSignConfirmActivity.class, "S1004", AppConstant.SERVICE_PRICE, "12.5", "sign1", "a.png", "sign2", "b.png");
        assertEquals("12.5", a.mEtMoney.getText().toString());
    }

    @Test
    public void signaturePadRefusesAnEmptySignatureAndUploadsADrawnOne() {
        SiteSignActivity s = open(SiteSignActivity.class, null, "title", "客户签字");
        assertEquals("客户签字", s.mTvTitle.getText().toString());
        tap(s, R.id.tv_submit);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        // A signature drawn and then cleared counts as empty, so that submit leaves the pad open.
        draw(s.mVSignature);
        tap(s, R.id.tv_clear);
        tap(s, R.id.tv_submit);
        assertFalse(s.isFinishing());
        // signPath must be set before a drawn signature is submitted; the next test waits for it
        // right after opening.
        await(() -> s.signPath != null);
        draw(s.mVSignature);
        tap(s, R.id.tv_submit);
        await(s::isFinishing);
        // The upload's URL comes back in the result intent's "sign" extra.
        String url = shadowOf(s).getResultIntent().getStringExtra("sign");
        assertTrue(url, url.contains("sign/") && uploaded(url) != null);
    }

    @Test
    public void signaturePadCanBeSubmittedAgainAfterAFailedUpload() {
        SiteSignActivity s = open(SiteSignActivity.class, null, "title", "客户签字");
        await(() -> s.signPath != null);
        // Clearing the server's issued upload tokens makes the next upload fail.
        ReflectionHelpers.<Set<String>>getField(server, "upTokens").clear(); // the upload token has expired
        draw(s.mVSignature);
        tap(s, R.id.tv_submit);
        // After the failure, submitting is reset and the loading dialog is closed, leaving the pad
        // open for another submit.
        await(() -> !s.submitting);
        assertFalse(s.loadingDialog.isShowing());
        assertFalse(s.isFinishing());
    }

    @Test
    public void finishSheetNeedsBothSignaturesAndIsStored() {
        OrderConfirmActivity a = open(OrderConfirmActivity.class, "S1005");
        // The checks run in order: the customer signature is required before the agent's.
        tap(a, R.id.tv_confirm);
        assertEquals("请完成客户签字！", ShadowToast.getTextOfLatestToast());
        String customer = sign(a, R.id.rl_signature);
        tap(a, R.id.tv_confirm);
        assertEquals("请完成替替侠签字！", ShadowToast.getTextOfLatestToast());
        String agent = sign(a, R.id.rl_signature_tt);
        tap(a, R.id.tv_confirm);
        await(a::isFinishing);
        JsonObject f = get("b1/accident/getAffirmMessFinish/S1005");
        assertEquals(customer, f.get("patientPics").getAsString());
        assertEquals(agent, f.get("legworkerPics").getAsString());
        // Confirming also sets affirmMessFinish to 1 on the service.
        assertEquals(1, get("b1/service/accomplishDetail/S1005").get("affirmMessFinish").getAsInt());
    }
}
