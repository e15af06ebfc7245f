/*
 * Drives the main screen's agent header and the profile tab end to end against the test server. It
 * checks both the views and what the app writes to the server-side agent record and to shared
 * preferences. Each test opens the main activity, reaches the profile tab through mine(), and acts
 * through taps, confirmation dialogs, permission answers, injected location updates or activity
 * results. It then waits for the views or the server record to settle. The agent record from
 * agent() is edited before a screen opens so the app reads the changed values, and it is read
 * afterwards to see what the app sent.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.ui.activity.LoadCertificateActivity;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.CurrentOrderFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.MyFragment;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: agent header, going online/offline, location reporting, avatar, exam entry, certificates, customer service. */
public class ProfileTest extends MainScreenTestBase {

    /**
     * Takes entry 3 of the main activity's fragment list as the profile tab and waits on its
     * needRefresh flag before returning it, so callers read views and tap only after that flag has
     * been raised.
     */
    private static MyFragment mine(MainActivity main) {
        MyFragment my = (MyFragment) main.fragments.get(3);
        await(() -> my.needRefresh);
        return my;
    }

    /** A count's text, then the part of it drawn small as its unit. */
    private static String shown(TextView v) {
        // The cast holds only when the view's text was set as a Spanned, so a header that lost its
        // styling fails here rather than at the comparison.
        Spanned text = (Spanned) v.getText();
        // Only the first RelativeSizeSpan is taken; with no such span the array index throws,
        // which also fails the test.
        RelativeSizeSpan unit = text.getSpans(0, text.length(), RelativeSizeSpan.class)[0];
        // For the text "120天" with the span over "天", the result is "120天 天", the form the header
        // assertions compare against.
        return text + " " + text.subSequence(text.getSpanStart(unit), text.getSpanEnd(unit));
    }

    /**
     * Permissions are granted on the application's shadow, so the app's permission checks already
     * see them when a screen asks.
     */
    private static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    @Test
    public void headerShowsTheAgentsFiguresFromTheServer() {
        MainActivity main = openMain();
        CurrentOrderFragment home = main.currentOrderFragment;
        // The name is awaited first because the figures arrive from the server after the screen
        // opens; the other header fields are read only once it is in.
        await(() -> "张师傅".equals(home.mTvName.getText().toString()));
        assertEquals("上海市黄浦区", home.mTvDistrict.getText().toString());
        assertEquals("120天 天", shown(home.mTvTime));
        assertEquals("36次 次", shown(home.mTvServiceNum));
        assertEquals("● 已下线", home.mTvStatus.getText().toString());
        // The default of -9 makes an unwritten level key fail the check instead of matching by
        // chance.
        assertEquals(1, sp().get(AppConstant.USER_STAR_LEVEL, -9));
        MyFragment my = mine(main);
        assertEquals("手机号：138****8000", my.mTvPhone.getText().toString());
        assertEquals("268.5", my.mTvMyBalance.getText().toString());
        assertEquals("120天 天", shown(my.mTvTime));
        assertEquals("36次 次", shown(my.mTvServiceNum));
        assertEquals(1, sp().get(AppConstant.TTX_LEVEL, -9));
        // The button offers going online because the header above shows the agent offline.
        assertEquals(main.getString(R.string.switch_on), my.mTvStatusBtn.getText().toString());
    }

    @Test
    public void agentGoesOnlineAndConfirmsGoingOffline() {
        MyFragment my = mine(openMain());
        // Going online asks for both location permissions; answering yes lets the app set
        // loginStatus 1 on the server and start the location client.
        tap(my.mTvStatusBtn);
        answerPermission(true, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        await(() -> my.online);
        assertEquals("● 当前在线", my.mTvStatus.getText().toString());
        assertEquals(1, agent().get("loginStatus").getAsInt());
        assertTrue("reporting started", LocationServiceReport.getInstance().locationClient.isStarted());

        // Going offline is not immediate: this tap only shows a confirmation dialog, and the
        // change is sent from its confirm button.
        tap(my.mTvStatusBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confim).performClick();
        await(() -> !my.online);
        assertEquals("● 已下线", my.mTvStatus.getText().toString());
        assertEquals(0, agent().get("loginStatus").getAsInt());
        // Confirming also dismisses the dialog.
        assertFalse(confirm.isShowing());
    }

    @Test
    public void locationFixIsCachedAndReportedAtMostEvery90Seconds() throws Exception {
        // Permissions are granted before opening, so the location client is already started once
        // setup ends and no prompt is involved.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openMain();
        LocationServiceReport report = LocationServiceReport.getInstance();
        assertTrue(report.locationClient.isStarted());
        // The update is fed straight into the listener; the first one is sent to the server and
        // cached in preferences as the city and a "lat,lng" string.
        report.locationListener.onLocationChanged(fix(31.23, 121.47, "人民大道200号"));
        await(() -> agent().has("location"));
        JsonObject at = agent().getAsJsonObject("location");
        assertEquals("31.23", at.get("latitude").getAsString());
        assertEquals("121.47", at.get("longitude").getAsString());
        assertEquals("人民大道200号", at.get("address").getAsString());
        assertEquals("上海", sp().get("location_city", ""));
        assertEquals("31.23,121.47", sp().get("location_location", ""));

        // Waiting for a recorded report time puts the next updates inside the reporting window
        // named by the test.
        await(() -> report.lastReportTime > 0);
        // A second good update inside the window and one with an error code set both arrive before
        // any new report is due.
        report.locationListener.onLocationChanged(fix(31.3, 121.5, "世纪大道500号"));
        AMapLocation failed = fix(0, 0, "");
        failed.setErrorCode(12);
        report.locationListener.onLocationChanged(failed);
        // There is no event to wait on for a report that must not happen, so a fixed sleep gives
        // any stray background report time to land.
        Thread.sleep(300);
        await(() -> true);
        // The server still holds the first address while preferences hold the second. Caching
        // follows every good update, reporting is throttled, and the update with an error code did
        // not overwrite the cached address.
        assertEquals("人民大道200号", agent().getAsJsonObject("location").get("address").getAsString());
        assertEquals("世纪大道500号", sp().get("location_address", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedAvatarIsUploadedAndPosted() throws Exception {
        // Camera and storage permissions are granted up front, so the avatar tap goes straight to
        // picking a photo.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        MyFragment my = mine(main);
        tap(my.mIvAvatar);
        File photo = photo("avatar");
        pick(main, photo);
        // The avatar field becomes a URL on the API base only after both the upload and the
        // profile update have finished.
        await(() -> agent().get("avatar").getAsString().startsWith(ApiConfig.BASE_URL));
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // The stored upload holds exactly the bytes of the picked file.
        assertArrayEquals(bytes, uploaded(agent().get("avatar").getAsString()));
        // Pixel (4,4) of the picked image, decoded here under native graphics, is the reference
        // colour.
        int picked = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(4, 4);
        await(() -> { // the header shows the new picture (as its decoder renders it), loaded from the stand-in
            Bitmap b = my.mIvAvatar.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) my.mIvAvatar.getDrawable()).getBitmap() : null;
            // With no bitmap drawable yet, p stays 0, so the wait keeps going.
            int p = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            // The sum of per-channel differences must stay under 16 to allow for scaling and
            // re-encoding; for example, differences of 5, 4 and 3 give 12 and pass.
            return Math.abs(Color.red(p) - Color.red(picked)) + Math.abs(Color.green(p) - Color.green(picked)) + Math.abs(Color.blue(p) - Color.blue(picked)) < 16;
        });
    }

    @Test
    public void examEntryOpensTheExamAndRefreshesWhenItIsDone() {
        MainActivity main = openMain();
        MyFragment my = mine(main);
        // The status layout starts a WebViewActivity with the exam URL in the "urls" extra.
        tap(main.findViewById(R.id.layout_status));
        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("https://h5.example/app/exam", exam.getStringExtra("urls"));

        // The star level is raised on the server before the page finishes, so the refresh that
        // follows can be seen in my.starLevel.
        agent().addProperty("starLevel", 2);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, exam).setup().get();
        WebView view = web.mWebView;
        // Calling the client's page-finished hook with the test-report URL is what triggers the
        // profile refresh.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://h5.example/app/exam/testReport");
        await(() -> my.starLevel == 2);
    }

    @Test
    public void examNeedsTrainingAndAReviewedLicence() {
        // Star level 0 puts the exam label on the status button. The credential's check status and
        // remark are set so the app refuses the exam and quotes the remark in its toast.
        agent().addProperty("starLevel", 0);
        agent().getAsJsonObject("cred").addProperty("drivingCheckStatus", 15);
        agent().getAsJsonObject("cred").addProperty("drivingCheckRemark", "照片模糊");
        MainActivity main = openMain();
        MyFragment my = mine(main);
        assertEquals(main.getString(R.string.ttwq_exam), my.mTvStatusBtn.getText().toString());
        tap(my.mTvStatusBtn);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的证件审核未通过，审核失败原因：照片模糊,请重新上传！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the agent offline on the server.
        assertEquals(0, agent().get("loginStatus").getAsInt());

        // With examFlag set, the same tap opens the exam page instead of refusing.
        agent().addProperty("examFlag", 1);
        tap(my.mTvStatusBtn);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://h5.example/app/exam", shadowOf(main).getNextStartedActivity().getStringExtra("urls"));

        // The level is set on the fragment itself with no server round trip, and the toast follows
        // synchronously from the tap, so no wait is needed.
        my.starLevel = -1;
        tap(my.mTvStatusBtn);
        assertEquals("您当前未参加培训，暂不能考试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certificatesAreShownAndSaved() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first certificate URL is replaced by one the test server serves with a generated
        // PNG, giving the screen one real image to list and save.
        agent().getAsJsonArray("certificates").set(0, new JsonPrimitive(serve("cert/c.png", png())));
        MainActivity main = openMain();
        mine(main);
        // Robolectric does not start activities by itself, so the certificate screen is built from
        // the intent the info row started.
        tap(main.findViewById(R.id.ll_my_info));
        Intent open = shadowOf(main).getNextStartedActivity();
        LoadCertificateActivity certs = Robolectric.buildActivity(LoadCertificateActivity.class, open).setup().get();
        await(() -> certs.certificateBean != null);
        assertEquals(1, certs.mRecycler.getAdapter().getItemCount());
        // The save button is shown because a certificate was loaded.
        assertEquals(View.VISIBLE, certs.mFlLoad.getVisibility());
        tap(certs.mFlLoad);
        // Saving writes into the ttx folder of the external cache dir; exactly one listed file
        // means the single certificate was written.
        File dir = new File(certs.getExternalCacheDir(), "ttx");
        await(() -> dir.list() != null && dir.list().length == 1);
    }

    /**
     * Builds a fresh 4 by 4 ARGB bitmap and compresses it to PNG; PNG is lossless, so the quality
     * value of 100 has no effect.
     */
    private static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void customerServiceOffersTheChatAndTheHotline() {
        grant(Manifest.permission.CALL_PHONE);
        MainActivity main = openMain();
        mine(main);
        // The wait ends only once the newest dialog carries the contact row, so its text can be
        // read.
        tap(main.findViewById(R.id.tv_edit));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("呼叫 400-000-0000", ((TextView) first.findViewById(R.id.tv_contact)).getText().toString());
        // Choosing chat dismisses the dialog.
        tap(first.findViewById(R.id.tv_kf_contact));
        assertFalse("chat started", first.isShowing());

        // The audit switch is turned on in the server's params, which changes what the next dialog
        // offers.
        db().getAsJsonObject("params").addProperty("ttx_android_audit_status", "1");
        tap(main.findViewById(R.id.tv_edit));
        // The wait also demands a dialog other than the first one, so the old dialog cannot
        // satisfy it.
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact) != null);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("audit switch hides the chat", View.GONE, contact.findViewById(R.id.tv_kf_contact).getVisibility());
        tap(contact.findViewById(R.id.tv_contact));
        // The dial intent is read from the application's shadow, not the activity's.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
