/*
 * Covers the settings hub and the credential screens against the BackendServer. Every test logs in
 * and grants camera and storage permissions first. A test either edits the agent's cred object in
 * the server db before opening a screen, or reads it afterwards to see what the screen submitted.
 * Photos are made by photo(), handed over through pick(), and compared byte for byte with what the
 * upload URL serves.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.AddBankInfoActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.AboutActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SettingActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SuggestionActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.UploadIdentityCardActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.UploadJobCertificateActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.UploadLicenceActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.VersionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs: the settings hub, about, feedback, ID card, driving / vehicle licences, vocational certificates. */
public class CredentialsTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        login();
        // Granted up front so the screens go straight to the picker without a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View item(RecyclerView rv, int position, int id) {
        // Waits until the RecyclerView has bound a holder at that position, which can happen only
        // after its data arrives.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The agent's cred object in the server db. Edits made here before a screen opens are what
     * that screen loads.
     */
    private JsonObject cred() throws Exception {
        return agent().getAsJsonObject("cred");
    }

    private void assertUploaded(File photo, String url) throws Exception {
        // The bytes served at the uploaded URL must equal the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded(url));
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Rows and expected screens are paired by index, so both arrays must keep the same order
        // and length.
        int[] rows = {R.id.title_fujin, R.id.title_zhengjian, R.id.title_zhaopian, R.id.title_gongsi, R.id.title_gongzuo, R.id.title_xingqing, R.id.title_dingdan};
        Class<?>[] screens = {AboutActivity.class, SuggestionActivity.class, UploadJobCertificateActivity.class, UploadIdentityCardActivity.class,
                UploadLicenceActivity.class, AddBankInfoActivity.class, VersionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(s.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsThePageTheServerNames() throws Exception {
        // The page URL is changed in the db before the screen opens, so the test proves it is
        // fetched rather than fixed in the app.
        db().getAsJsonObject("pages").addProperty("customer_about", "https://h5.example/app/about-2");
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        await(() -> shadowOf(a.webPage).getLastLoadedUrl() != null);
        assertEquals("https://h5.example/app/about-2", shadowOf(a.webPage).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        a.contentEdit.setText("导航定位偏差较大");
        // 492 is 500 minus the 8 characters just typed.
        assertEquals("492", a.remainingText.getText().toString());
        tap(item(a.recyclerView, 0, R.id.add_button));
        File photo = photo("feedback");
        pick(a, photo);
        // Two items once one photo has been picked.
        assertEquals(2, a.adapter.getItemCount());
        tap(a.submitCard);
        await(a::isFinishing);
        assertEquals(a.getString(R.string.suggestion_post_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = db().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("导航定位偏差较大", sent.get("content").getAsString());
        // The stored feedback holds the text, and its first image URL serves exactly the picked
        // photo.
        assertUploaded(photo, sent.getAsJsonArray("images").get(0).getAsString());
    }

    @Test
    public void feedbackTextIsCheckedBeforeItIsSent() throws Exception {
        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Submitting with no text shows one prompt; 500 characters shows another. In neither case
        // is feedback stored or the screen closed.
        tap(a.submitCard);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.suggestion_tip), ShadowToast.getTextOfLatestToast());
        // A char[500] starts as 500 NUL characters, and replacing them builds a 500-character
        // string.
        a.contentEdit.setText(new String(new char[500]).replace('\0', '字'));
        tap(a.submitCard);
        await(() -> a.getString(R.string.suggestion_content_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(db().get("feedback"));
    }

    @Test
    public void idCardSideIsReplacedByANewPhoto() throws Exception {
        UploadIdentityCardActivity a = Robolectric.buildActivity(UploadIdentityCardActivity.class).setup().get();
        // Waits for the upload token and for the back side already on the server.
        await(() -> a.qiniuToken != null && a.idImagePaths[1] != null);
        tap(a.mIvIdentificationFront);
        File photo = photo("id-front");
        pick(a, photo);
        // The front path changes once the new photo is uploaded under the certificate folder.
        await(() -> a.idImagePaths[0].contains("ttx/user/certificate/"));
        tap(a.mTvPost);
        await(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertUploaded(photo, cred().get("identityCard1").getAsString());
        // The back side was not re-picked, so the URL the server already had is kept.
        assertEquals("https://files.uploads.example/cred/id2.jpg", cred().get("identityCard2").getAsString());
    }

    /**
     * Slot 0 is the licence's first side and slot 1 its second. The wait ends only when the path
     * is set and no upload is still running.
     */
    private void pickInto(UploadLicenceActivity a, View side, int slot, String name) throws Exception {
        tap(side);
        File photo = photo(name);
        pick(a, photo);
        await(() -> a.photoPaths[slot] != null && !a.uploading);
        assertUploaded(photo, a.photoPaths[slot]);
    }

    @Test
    public void drivingLicenceGoesToReview() throws Exception {
        UploadLicenceActivity a = Robolectric.buildActivity(UploadLicenceActivity.class).setup().get();
        await(() -> a.qnToken != null && a.mTvImgUpload1.getVisibility() == View.VISIBLE);
        pickInto(a, a.mIvDriveH, 0, "drive-1");
        pickInto(a, a.mIvDriveS, 1, "drive-2");
        tap(a.mTvImgUpload1);
        await(() -> a.mTvImgUpload1.getVisibility() == View.GONE);
        assertEquals(a.photoPaths[0], cred().get("drivingLicence1").getAsString());
        assertEquals(a.photoPaths[1], cred().get("drivingLicence2").getAsString());
        // After submission the server holds both new URLs and review status 5, and the screen
        // switches to its under-review text.
        assertEquals(5, cred().get("drivingCheckStatus").getAsInt());
        assertEquals(a.getString(R.string.text_card_drive), a.mTvTitle1.getText().toString());
        assertEquals(a.getString(R.string.text_certificate_hint2), a.mTvHint.getText().toString());
        assertTrue(a.drivingVerified);
    }

    @Test
    public void licenceRulesFollowTheReviewStatus() throws Exception {
        JsonObject c = cred();
        // Status 15 with a remark for the driving licence, status 10 with both photos for the
        // vehicle licence. The screen loads these on setup.
        c.addProperty("drivingCheckStatus", 15);
        c.addProperty("drivingCheckRemark", "照片模糊");
        c.addProperty("runCheckStatus", 10);
        c.addProperty("runLicence1", "https://files.uploads.example/cred/run1.jpg");
        c.addProperty("runLicence2", "https://files.uploads.example/cred/run2.jpg");
        UploadLicenceActivity a = Robolectric.buildActivity(UploadLicenceActivity.class).setup().get();
        await(() -> a.runVerified);
        // The rejection hint includes the remark text from the server.
        assertEquals("您的证件审核已被驳回，驳回原因：照片模糊请重新上传！", a.mTvHint.getText().toString());
        assertEquals(View.VISIBLE, a.mTvImgUpload1.getVisibility());
        // Submitting without new photos only shows a toast.
        tap(a.mTvImgUpload1);
        assertEquals("请上传驾驶证主页", ShadowToast.getTextOfLatestToast());
        tap(a.mIvTravelS);
        // Tapping a side of the licence marked 10 opens the photo viewer instead of the picker.
        assertEquals(PhotosShowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Nothing was submitted, so the server's status stays 15.
        assertEquals(15, cred().get("drivingCheckStatus").getAsInt());
    }

    @Test
    public void rejectedVocationalCertificatesAreResubmitted() throws Exception {
        // One existing certificate with a rejection remark, so the grid's position 1 is the add
        // cell.
        JsonObject c = cred();
        JsonArray had = new JsonArray();
        had.add("https://files.uploads.example/cred/mechanic.jpg");
        c.add("maintenanceMechanic", had);
        c.addProperty("vocationalCheckStatus", 15);
        c.addProperty("vocationalCheckRemark", "证书过期");
        UploadJobCertificateActivity a = Robolectric.buildActivity(UploadJobCertificateActivity.class).setup().get();
        await(() -> a.mQnToken != null && a.mMaintenancePics.size() == 1);
        assertEquals("审核未通过：证书过期", a.mTvHint.getText().toString());
        // The add cell sits at position 1, right after the one existing certificate.
        tap(item(a.mRecycler1, 1, R.id.iv_add_icon));
        File photo = photo("mechanic-2");
        pick(a, photo);
        await(() -> a.mMaintenancePics.size() == 2);
        tap(a.mTvImgUpload);
        await(() -> a.mTvImgUpload.getVisibility() == View.INVISIBLE);
        // The resubmitted list keeps the old URL first and appends the new upload, and the status
        // becomes 5.
        JsonArray sent = cred().getAsJsonArray("maintenanceMechanic");
        assertEquals(2, sent.size());
        assertEquals("https://files.uploads.example/cred/mechanic.jpg", sent.get(0).getAsString());
        assertUploaded(photo, sent.get(1).getAsString());
        assertEquals(5, cred().get("vocationalCheckStatus").getAsInt());
        assertEquals(a.getString(R.string.text_job_certificate_hint2), a.mTvHint.getText().toString());
    }

    @Test
    public void withoutCertificatesTheGridOffersNoUpload() throws Exception {
        UploadJobCertificateActivity a = Robolectric.buildActivity(UploadJobCertificateActivity.class).setup().get();
        // With no certificates on the server, each grid holds a single cell.
        await(() -> a.mInsurancePics.size() == 1);
        assertEquals(1, a.mMaintenanceAdapter.getItemCount());
        tap(item(a.mRecycler1, 0, R.id.iv_view));
        // Tapping it shows a toast and opens no picker.
        assertEquals("暂不能添加,请联系客服!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
