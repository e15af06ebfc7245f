/*
 * Drives the per-service step screens against the test server. Each test opens a screen with the
 * extras its starter passes, then acts through taps, photo picks, dialogs, activity results or a
 * push message. It checks both the screen and what the server then holds for the service id. The
 * asserted addresses, checklist sizes and statuses are whatever the server holds for each id
 * (S1002, S1005 and so on). Uploads finish after the tap that starts them, so tests poll the
 * server records with await before they assert on them.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.TTInterveneActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebPageVideoActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarRequiresActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiPicPdfActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.PDFSearchActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceSgCheckActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceXsUploadActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicewy.CarefreeDetailActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicewy.TireLossPicActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoTransferCheckActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The other per-service step screens. */
public class StepServicesTest extends StepTest {

    /**
     * Reads the car-information record of one service. Inside an await lambda it is called on
     * every evaluation, so each poll reads the server again rather than an object fetched once.
     */
    private JsonObject car(String id) { return get("b1/accident/carInformation/show?serviceId=" + id); }

    @Test
    public void annualInspectionPhotosAndPdfReport() throws Exception {
        // SERVICE_TYPE 1 opens the layout whose uploads land in annualInspectionPics and
        // annualInspectionPdf. examplePhotosAndVideosOpenFullScreen opens the same screen with 2.
        MultiPicPdfActivity a = open(MultiPicPdfActivity.class, "S1002", AppConstant.SERVICE_TYPE, 1);
        addPhotos(a, a.findViewById(R.id.recycler1), "stamp");
        // Waits until the photos are on the server, so the finish check that follows can fail only
        // for the missing PDF in recycler2.
        await(() -> car("S1002").has("ttxProgressData"));
        tap(a, R.id.btn_job_statement_finish);
        // The first finish is refused: recycler1 has a photo but recycler2 has no file yet, so the
        // toast is the invoice prompt.
        assertEquals("请上传检测发票!", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.recycler2).findViewById(R.id.iv_add_icon));
        // The lt_79 option of the add dialog starts PDFSearchActivity for a result instead of a
        // photo picker.
        tapText(dialog(), a.getString(R.string.lt_79));
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PDFSearchActivity.class.getName(), search.getComponent().getClassName());
        File pdf = new File(a.getFilesDir(), "report.pdf");
        // Only a PDF header and end marker are written, giving the upload real bytes; nothing
        // reads the content as a document.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // Answers the picker the way it would: RESULT_OK with the written file's path in the
        // pdfFile extra.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("pdfFile", pdf.getPath()));
        // Completion is judged by a non-empty annualInspectionPdf, not by the key merely being
        // present.
        await(() -> !car("S1002").getAsJsonObject("ttxProgressData").get("annualInspectionPdf").getAsString().isEmpty());
        JsonObject p = car("S1002").getAsJsonObject("ttxProgressData");
        assertTrue(p.get("annualInspectionPdf").getAsString().contains("multi/pdf/"));
        assertEquals(1, p.getAsJsonArray("annualInspectionPics").size());
        // accomplishDetail marks annualInspection done (1) once both the photos and the PDF are
        // stored.
        assertEquals(1, get("b1/service/accomplishDetail/S1002").get("annualInspection").getAsInt());
        // With photos and PDF stored, the second finish passes its checks and closes the screen.
        tap(a, R.id.btn_job_statement_finish);
        assertTrue(a.isFinishing());
    }

    @Test
    public void annualInspectionScreenClosesWhenItsStoredFilesCannotBeLoaded() {
        server.stop(); // no network: an upload from empty lists would overwrite what the server holds
        MultiPicPdfActivity a = open(MultiPicPdfActivity.class, "S1002", AppConstant.SERVICE_TYPE, 1);
        // With nothing to load, the screen must finish on its own rather than stay open over empty
        // lists.
        await(a::isFinishing);
    }

    @Test
    public void tyreLossPhotosAndText() {
        TireLossPicActivity a = open(TireLossPicActivity.class, "S1006");
        // Submitting with an empty grid is refused before anything is sent.
        tap(a, R.id.btn_submit);
        assertEquals("请拍摄磨损部位照片!", ShadowToast.getTextOfLatestToast());
        addPhotos(a, a.mRecycler1, "tyre");
        // Waits for tyreLossData to exist, so the picture list is on the server before the text is
        // submitted.
        await(() -> car("S1006").has("tyreLossData"));
        a.mEtTextExplain.setText("胎侧鼓包");
        tap(a, R.id.btn_submit);
        assertTrue(a.isFinishing());
        // The text is sent by the submit that closes the screen, so the wait needs both that
        // tyreLossText exists and that it matches the typed value.
        await(() -> car("S1006").getAsJsonObject("tyreLossData").has("tyreLossText")
                && "胎侧鼓包".equals(car("S1006").getAsJsonObject("tyreLossData").get("tyreLossText").getAsString()));
        // The first stored picture equals the screen's own picUrls entry, so the server list is
        // exactly what the grid uploaded.
        assertEquals(a.picUrls.get(0), car("S1006").getAsJsonObject("tyreLossData").getAsJsonArray("tyreLossPics").get(0).getAsString());
        assertEquals(1, get("b1/service/accomplishDetail/S1006").get("tireLoss").getAsInt());
    }

    @Test
    public void carefreeServiceCodeAndTheSucceededPush() {
        CarefreeDetailActivity a = open(CarefreeDetailActivity.class, "S1005");
        assertEquals("处理中", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The code line joins its label and the service id with a tab.
        assertEquals("洗车码\tS1005", ((TextView) a.findViewById(R.id.tv_code_number)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_hint).getVisibility());
        assertEquals("上海市黄浦区人民大道200号", ((TextView) a.findViewById(R.id.tv_service_address)).getText().toString());
        // The code image is built asynchronously; a BitmapDrawable in iv_code means it has been
        // drawn.
        await(() -> ((ImageView) a.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        // Delivers a JPush message-received broadcast for the open service. The servicePrice of 35
        // is what the dialog shows as the amount.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"serviceGoodsId\":\"66\",\"servicePrice\":\"35\",\"service_id\":\"S1005\"}");
        // Picks the dialog that contains tv_time, which the push opened.
        Dialog d = dialogWith(R.id.tv_time);
        assertEquals("您已洗车成功，请核实!", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("金额：35元", ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void carefreeNavigationWithoutAStoredLocationDoesNothing() {
        // Stores a provider for S1005 before the screen opens.
        api("POST", "b1/accident/submitProviderMess", "{\"serviceId\":\"S1005\",\"providerId\":\"11\"}");
        CarefreeDetailActivity a = open(CarefreeDetailActivity.class, "S1005");
        // Precondition of the test: no location_location is saved in preferences.
        assertEquals("", sp().get("location_location", ""));
        tap(a, R.id.tv_cf_location);
        // Without a saved location, the tap starts no activity and leaves the screen open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void agencyChecklistShowsWhatTheServerHas() {
        // SERVICE_TYPE 1 with its title gives a seven-item checklist. The second screen below,
        // type 6, gives nine items with a different third item.
        ServiceSgCheckActivity a = open(ServiceSgCheckActivity.class, "S1007", AppConstant.SERVICE_TYPE, 1, AppConstant.SERVICE_TITLE, "现场代办定损理赔");
        assertEquals("现场代办定损理赔", a.mTvTitle.getText().toString());
        assertEquals(7, a.items.size());
        // Statuses come from the server record of S1007: the first item is done and the second is
        // not.
        assertEquals("已完成", a.items.get(0).getStatus());
        assertEquals("未完成", a.items.get(1).getStatus());
        assertNotNull(find(a.mRecycler, "交警责任认定书或事故证明"));
        ServiceSgCheckActivity injury = open(ServiceSgCheckActivity.class, "S1007", AppConstant.SERVICE_TYPE, 6, AppConstant.SERVICE_TITLE, "代办人伤司法鉴定与索赔");
        assertEquals(9, injury.items.size());
        assertEquals("人伤照片", injury.items.get(2).getTitle());
    }

    @Test
    public void smallLossEvidenceGroupsAreStoredAndShownAgain() {
        ServiceXsUploadActivity a = open(ServiceXsUploadActivity.class, "S1010");
        tap(a, R.id.btn_submit);
        // Validation reports the first group that is missing, starting with the recycler2 photos.
        assertEquals("请拍摄多方损失部位照片!", ShadowToast.getTextOfLatestToast());
        addPhotos(a, a.findViewById(R.id.recycler2), "third");
        addPhotos(a, a.findViewById(R.id.recycler3), "report");
        tap(a, R.id.btn_submit);
        // With recycler2 and recycler3 filled, the next missing group is the receipt in recycler4.
        assertEquals("请上传支付凭证或收据!", ShadowToast.getTextOfLatestToast());
        addPhotos(a, a.findViewById(R.id.recycler4), "receipt");
        // The receipt group is the last one uploaded, so its arrival in the small-loss record
        // means the earlier groups were sent too.
        await(() -> get("b1/service/small/losses/getDetail/S1010").has("paymentReceiptList"));
        JsonObject small = get("b1/service/small/losses/getDetail/S1010");
        // thirdCollisionPics is stored as a string that embeds an imagesList, while
        // liabilityReportList is stored as a plain array.
        assertTrue(small.get("thirdCollisionPics").getAsString().contains("imagesList"));
        assertEquals(1, small.getAsJsonArray("liabilityReportList").size());
        tap(a, R.id.btn_submit);
        assertTrue(a.isFinishing());
        // A second screen for the same id must show the stored photos again: delete icons in
        // recycler2 and recycler4 prove both groups were reloaded.
        ServiceXsUploadActivity again = open(ServiceXsUploadActivity.class, "S1010");
        assertNotNull(again.findViewById(R.id.recycler2).findViewById(R.id.iv_delete_icon));
        assertNotNull(again.findViewById(R.id.recycler4).findViewById(R.id.iv_delete_icon));
    }

    @Test
    public void transferCheckListShowsTypeAndItems() {
        SiteInfoTransferCheckActivity a = open(SiteInfoTransferCheckActivity.class, "S1011");
        // Both the type title and the five entries come from the server record of S1011.
        assertEquals("住院", a.mTvTypeTitle.getText().toString());
        assertEquals(5, a.entries.size());
        // The leading asterisk belongs to the expected header text of the first entry.
        assertEquals("* 住院病历", a.entries.get(0).header);
        assertEquals("费用清单", a.entries.get(3).header);
        assertNotNull(find(a.mRecycler, "入院记录"));
        assertNotNull(find(a.mRecycler, "已完成"));
    }

    @Test
    public void examplePhotosAndVideosOpenFullScreen() {
        // Type 2 shows example tiles in fl_example1. Tapping the second one opens the photo viewer
        // on index 1, so the counter reads 2/2.
        MultiPicPdfActivity a = open(MultiPicPdfActivity.class, "S1002", AppConstant.SERVICE_TYPE, 2);
        ViewGroup examples = a.findViewById(R.id.fl_example1);
        tap(examples.getChildAt(1).findViewById(R.id.iv_icPhoto));
        Intent show = shadowOf(a).getNextStartedActivity();
        PhotosShowActivity photos = Robolectric.buildActivity(PhotosShowActivity.class, show).setup().get();
        assertEquals("2/2", photos.imageNumTv.getText().toString());
        assertEquals(1, photos.imgListVp.getCurrentItem());
        ConfirmReportCarRequiresActivity r = open(ConfirmReportCarRequiresActivity.class, "S1009", AppConstant.SERVICE_TYPE, 2);
        // A tap on the first tile in fl_example3 starts WebPageVideoActivity. The test checks that
        // its web view loads the example video address.
        tap(((ViewGroup) r.findViewById(R.id.fl_example3)).getChildAt(0).findViewById(R.id.img_thumbnail));
        WebPageVideoActivity v = Robolectric.buildActivity(WebPageVideoActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        assertEquals("https://cdn.app.example/ttx/example/v2/ddcq/ddsp.mp4", shadowOf(v.webSnowing).getLastLoadedUrl());
    }

    @Test
    public void interveneNeedsAChoiceAndSendsIt() {
        TTInterveneActivity a = open(TTInterveneActivity.class, "S1003");
        // Posting opens a confirm dialog first. Only after confirming is the missing choice
        // reported.
        tap(a, R.id.mTvPost);
        tap(dialog().findViewById(R.id.mTvConfirm));
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        // Choosing an item in the list makes the second post succeed and close the screen.
        tapText(a.findViewById(R.id.mRecycler), "人伤处理");
        tap(a, R.id.mTvPost);
        tap(dialog().findViewById(R.id.mTvConfirm));
        assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
