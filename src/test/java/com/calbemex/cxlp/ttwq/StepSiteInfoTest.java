/*
 * Walks the scene reports of help-and-protect and small-loss orders, and the sub-forms their rows
 * open: injury, detained car, rescue, liability, mediation and payee account. A sub-form is taken
 * from the intent the report started with launched, then filled and submitted. Its result is
 * handed back with returnTo, and the test checks the row text on the report and the record on the
 * server. help and small read the two server records these screens write to. Validation is
 * exercised by submitting early, checking the toast, then supplying each missing piece in the
 * order the screen checks them.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.ui.activity.SiteAccountActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.AddBhHurtInfoActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoAccidentBothFragment;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoAccidentSingleFragment;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoBhActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoBuckleCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoDiffActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoHasHurtActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoMediationActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoMediationFalseFragment;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoMediationTrueFragment;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoRescueCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoMediationFalseXsFragment;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoMediationXsActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoUploadActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoXSFragment;
import com.calbemex.cxlp.ttwq.ui.fragment.SiteInfoBankFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The scene reports of help & protect and small-loss orders, with their sub-forms. */
public class StepSiteInfoTest extends StepTest {

    private JsonObject help(String id) { return get("b1/service/help/protect/getHelpProtect/" + id); }

    private JsonObject small(String id) { return get("b1/service/small/losses/getDetail/" + id); }

    /**
     * The help-and-protect report keeps the single-car form at fragment index 0 and the two-car
     * form at index 1. These casts depend on that order.
     */
    private static SiteInfoAccidentSingleFragment single(SiteInfoBhActivity a) { return (SiteInfoAccidentSingleFragment) a.fragments.get(0); }

    private static SiteInfoAccidentBothFragment both(SiteInfoBhActivity a) { return (SiteInfoAccidentBothFragment) a.fragments.get(1); }

    /**
     * The small-loss report's form is its fragment at index 0.
     */
    private static SiteInfoXSFragment xs(SiteInfoUploadActivity a) { return (SiteInfoXSFragment) a.fragments.get(0); }

    /**
     * Looks the id up in the fragment's view, so the fragment must already have created its view.
     */
    private static View row(androidx.fragment.app.Fragment f, int id) { return f.getView().findViewById(id); }

    /** Opens a sub-form from its row and submits it as it opens (the "no" answer). */
    private static void answerNo(Activity host, View row, Class<? extends Activity> form, int submit) {
        // Opens the sub-form for a result; launched then fails unless the row started exactly the
        // form class given.
        tap(row);
        Activity f = launched(host, form);
        // Submits with the form untouched, the state the report shows as 否.
        tap(f, submit);
        // The result must reach the host before the next row is tapped, or the next launched call
        // would take a stale request.
        returnTo(host, f);
    }

    @Test
    public void singleCarSceneReportWithTaggedPhotosIsSubmitted() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        // The single-car radio starts checked, so fragment 0 is the visible form.
        assertTrue(a.mRbOne.isChecked());
        SiteInfoAccidentSingleFragment f = single(a);
        addPhotos(a, f.mRecycler1, "near");
        await(() -> help("S1003").has("collidingPartsPics"));
        // collidingPartsPics holds a JSON string with parallel tagList and imagesList arrays: the
        // tag chosen in the dialog is stored beside each image URL.
        JsonObject pics = JsonParser.parseString(help("S1003").get("collidingPartsPics").getAsString()).getAsJsonObject();
        assertEquals("近景", pics.getAsJsonArray("tagList").get(0).getAsString());
        // Stored image URLs carry a watermark text parameter.
        assertTrue(pics.getAsJsonArray("imagesList").get(0).getAsString().contains("&watermark/2/text/"));
        tap(f.getView().findViewById(R.id.tv_submit));
        // The injury question is the first check when nothing has been answered.
        assertEquals("请选择是否有人伤!", ShadowToast.getTextOfLatestToast());
        answerNo(a, row(f, R.id.tv_get_hurt), SiteInfoHasHurtActivity.class, R.id.tv_submit);
        answerNo(a, row(f, R.id.tv_buckle_car), SiteInfoBuckleCarActivity.class, R.id.tv_submit);
        answerNo(a, row(f, R.id.tv_rescue_car), SiteInfoRescueCarActivity.class, R.id.tv_commit);
        // The detained-car answer shows on its row only after the result has been handed back.
        assertEquals("否", f.mTvBuckleCar.getText().toString());
        tap(f.getView().findViewById(R.id.tv_submit));
        await(a::isFinishing);
        // accidentType 1 records a single-car report, and accomplishDetail marks helpProtect as
        // done.
        assertEquals(1, help("S1003").get("submitted").getAsInt());
        assertEquals(1, help("S1003").get("accidentType").getAsInt());
        assertEquals(1, get("b1/service/accomplishDetail/S1003").get("helpProtect").getAsInt());
    }

    @Test
    public void failedTaggedUploadLeavesNoTagBehind() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        SiteInfoAccidentSingleFragment f = single(a);
        // Plants "expired" as the upload token so the first upload fails. The wait ends once the
        // stored token has changed from that value.
        sp().put(ApiConfig.QN_TOKEN, "expired");
        addPhotos(a, f.mRecycler1, "near");
        await(() -> !"expired".equals(sp().get(ApiConfig.QN_TOKEN, "")));
        // This upload runs with the new token and succeeds.
        addPhotos(a, f.mRecycler1, "far");
        await(() -> help("S1003").has("collidingPartsPics"));
        JsonObject pics = JsonParser.parseString(help("S1003").get("collidingPartsPics").getAsString()).getAsJsonObject();
        // Both arrays hold one entry, so the failed photo left no tag behind and tags stay aligned
        // with images.
        assertEquals(1, pics.getAsJsonArray("imagesList").size());
        assertEquals(1, pics.getAsJsonArray("tagList").size());
    }

    @Test
    public void bothCarsReportNeedsEveryAnswerAndSendsTheNegotiation() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        // The two-car radio moves the pager to page 1, the two-car form.
        tap(a.mRbTwo);
        assertEquals(1, a.mVp.getCurrentItem());
        SiteInfoAccidentBothFragment f = both(a);
        View root = f.getView();
        tap(root.findViewById(R.id.tv_submit));
        // On the two-car form, the liability report question is checked first.
        assertEquals("请选择是否有责任认定书!", ShadowToast.getTextOfLatestToast());
        answerNo(a, row(f, R.id.tv_differentiates), SiteInfoDiffActivity.class, R.id.tv_submit);
        answerNo(a, row(f, R.id.tv_get_hurt), SiteInfoHasHurtActivity.class, R.id.tv_submit);
        tap(root.findViewById(R.id.tv_submit));
        // With liability and injury answered, the mediation question is next.
        assertEquals("请选择是否现场人伤调解!", ShadowToast.getTextOfLatestToast());
        tap(row(f, R.id.tv_hurt_mediation));
        SiteInfoMediationActivity m = launched(a, SiteInfoMediationActivity.class);
        // Fragment 0 of the mediation screen is the no-agreement side, which still requires a
        // hospital proof photo.
        SiteInfoMediationFalseFragment no = (SiteInfoMediationFalseFragment) m.fragments.get(0);
        tap(no.getView().findViewById(R.id.tv_submit));
        assertEquals("请上传上传医院证明!", ShadowToast.getTextOfLatestToast());
        addPhotos(m, no.mRecycler1, "hospital");
        // Submitting before hospitalProvePaths is filled would hit the missing-proof toast again.
        await(() -> no.hospitalProvePaths.size() == 1);
        tap(no.getView().findViewById(R.id.tv_submit));
        returnTo(a, m);
        assertEquals("否", f.mTvHurtMediation.getText().toString());
        answerNo(a, row(f, R.id.tv_buckle_car), SiteInfoBuckleCarActivity.class, R.id.tv_submit);
        answerNo(a, row(f, R.id.tv_rescue_car), SiteInfoRescueCarActivity.class, R.id.tv_commit);
        // rb_two on the two-car form is the negotiation answer, which the server stores as
        // consultWithType 1.
        tap(root.findViewById(R.id.rb_two));
        tap(root.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        JsonObject h = help("S1003");
        // Each sub-form answered with no is stored as type 2 in its detail object.
        assertEquals(2, h.get("accidentType").getAsInt());
        assertEquals(1, h.get("consultWithType").getAsInt());
        assertEquals(2, h.getAsJsonObject("liabilityReportDetail").get("liabilityReportType").getAsInt());
        assertEquals(2, h.getAsJsonObject("mediateDetail").get("mediateType").getAsInt());
    }

    @Test
    public void injuredPersonFormNeedsEachPieceAndIsStoredWithTheReport() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        tap(row(single(a), R.id.tv_get_hurt));
        SiteInfoHasHurtActivity h = launched(a, SiteInfoHasHurtActivity.class);
        // rb_two answers that someone was hurt, which needs at least one injured-person entry.
        tap(h, R.id.rb_two);
        tap(h, R.id.tv_submit);
        assertEquals("请添加伤者信息", ShadowToast.getTextOfLatestToast());
        tap(h, R.id.tv_add_hurt_info);
        // The person form is started by the injury form, not by the report, so results go back in
        // two steps: first to h, then to a.
        AddBhHurtInfoActivity p = launched(h, AddBhHurtInfoActivity.class);
        tap(p, R.id.tv_submit);
        assertEquals("请上传受伤人员照片", ShadowToast.getTextOfLatestToast());
        addPhotos(p, p.mRecycler1, "injured");
        addPhotos(p, p.mRecycler2, "idcard");
        addPhotos(p, p.mRecycler3, "trace");
        // The trace photos are the last group uploaded; once they are back, the earlier groups
        // have already been sent.
        await(() -> p.tracePics.size() == 1);
        p.mEtHurtName.setText("王五");
        p.mEtTextExplain1.setText("左臂擦伤");
        tap(p, R.id.tv_submit);
        returnTo(h, p);
        // Handing the person form's result to h appends one entry to hurtInfos.
        assertEquals(1, h.hurtInfos.size());
        tap(h, R.id.tv_submit);
        returnTo(a, h);
        assertEquals("是", single(a).mTvGetHurt.getText().toString());
        JsonObject patient = help("S1003").getAsJsonObject("patientDetail");
        // The answer chosen with rb_two is stored as patientType 1, with the person list beside
        // it.
        assertEquals(1, patient.get("patientType").getAsInt());
        JsonObject person = patient.getAsJsonArray("patientDetailHelpProtectList").get(0).getAsJsonObject();
        assertEquals("王五", person.get("patientName").getAsString());
        assertEquals(1, person.getAsJsonArray("tracePic").size());
    }

    @Test
    public void buckleCarFormPostsToTheReportOfItsStarter() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        tap(row(both(a), R.id.tv_buckle_car));
        SiteInfoBuckleCarActivity b = launched(a, SiteInfoBuckleCarActivity.class);
        // rbTwo answers that the car was detained, which needs a short explanation.
        tap(b, R.id.rbTwo);
        tap(b, R.id.tv_submit);
        assertEquals("请简单说明", ShadowToast.getTextOfLatestToast());
        b.mEtTextExplain1.setText("交警暂扣");
        tap(b, R.id.tv_submit);
        returnTo(a, b);
        assertEquals("是", both(a).mTvBuckleCar.getText().toString());
        assertEquals("交警暂扣", help("S1003").getAsJsonObject("detainDetail").get("detainDetail").getAsString());
        // The form was started from the two-car fragment, so the detail lands on the help record
        // and accidentType becomes 2.
        assertEquals(2, help("S1003").get("accidentType").getAsInt());
        SiteInfoUploadActivity u = open(SiteInfoUploadActivity.class, "S1004");
        // The same form started from the small-loss report writes to the small-loss record
        // instead: there the no answer is stored as detainType 2.
        answerNo(u, row(xs(u), R.id.tv_buckle_car), SiteInfoBuckleCarActivity.class, R.id.tv_submit);
        assertEquals("否", xs(u).mTvBuckleCar.getText().toString());
        assertEquals(2, small("S1004").getAsJsonObject("detainDetail").get("detainType").getAsInt());
    }

    @Test
    public void rescueFormSavesAnIncompleteAnswerAsSuch() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        tap(row(single(a), R.id.tv_rescue_car));
        SiteInfoRescueCarActivity r = launched(a, SiteInfoRescueCarActivity.class);
        // rb_two answers that a rescue happened, which needs a photo.
        tap(r, R.id.rb_two);
        tap(r, R.id.tv_commit);
        assertEquals("请上传请拍摄车辆施救照片", ShadowToast.getTextOfLatestToast());
        addPhotos(r, r.mRecycler1, "tow");
        await(() -> r.rescuePics.size() == 1);
        // tv_extension hands back the answer without the full set, which is saved as isFull 2.
        tap(r, R.id.tv_extension);
        returnTo(a, r);
        assertEquals("是", single(a).mTvRescueCar.getText().toString());
        // An incomplete rescue makes mTvFullRescueCar visible on the report.
        assertEquals(View.VISIBLE, single(a).mTvFullRescueCar.getVisibility());
        JsonObject rescue = help("S1003").getAsJsonObject("rescueDetail");
        assertEquals(2, rescue.get("isFull").getAsInt());
        // The stored picture list equals the form's rescuePics.
        assertEquals(r.rescuePics.get(0), rescue.getAsJsonObject("rescue").getAsJsonArray("rescuePicsList").get(0).getAsString());
    }

    @Test
    public void liabilityFormNeedsTheReportPhotoWhenThereIsOne() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        tap(row(both(a), R.id.tv_differentiates));
        SiteInfoDiffActivity d = launched(a, SiteInfoDiffActivity.class);
        // rb_two answers that a liability report exists, which needs its photo.
        tap(d, R.id.rb_two);
        tap(d, R.id.tv_submit);
        assertEquals("请上传交通事故认定书", ShadowToast.getTextOfLatestToast());
        addPhotos(d, d.mRecycler1, "report");
        await(() -> d.diffImageList.size() == 1);
        tap(d, R.id.tv_submit);
        returnTo(a, d);
        assertEquals("是", both(a).mTvDifferentiates.getText().toString());
        JsonObject report = help("S1003").getAsJsonObject("liabilityReportDetail");
        // The yes answer is stored as liabilityReportType 1, together with the uploaded image.
        assertEquals(1, report.get("liabilityReportType").getAsInt());
        assertEquals(d.diffImageList.get(0), report.getAsJsonArray("liabilityReportDetailList").get(0).getAsString());
    }

    @Test
    public void injuryMediationAgreementIsStored() {
        SiteInfoBhActivity a = open(SiteInfoBhActivity.class, "S1003");
        tap(row(both(a), R.id.tv_hurt_mediation));
        SiteInfoMediationActivity m = launched(a, SiteInfoMediationActivity.class);
        // mRbTwo switches the mediation screen to fragment 1, the agreement side.
        tap(m.mRbTwo);
        SiteInfoMediationTrueFragment t = (SiteInfoMediationTrueFragment) m.fragments.get(1);
        tap(t.getView().findViewById(R.id.tv_submit));
        assertEquals("请上传小额人伤调解协议书", ShadowToast.getTextOfLatestToast());
        addPhotos(m, t.mRecycler1, "agreement");
        await(() -> t.pictures.size() == 1);
        tap(t.getView().findViewById(R.id.tv_submit));
        returnTo(a, m);
        assertEquals("是", both(a).mTvHurtMediation.getText().toString());
        JsonObject mediate = help("S1003").getAsJsonObject("mediateDetail");
        // An agreement is stored as mediateType 1, with its pictures under
        // mediate.smallMediateAgreement.
        assertEquals(1, mediate.get("mediateType").getAsInt());
        assertEquals(t.pictures.get(0), mediate.getAsJsonObject("mediate").getAsJsonArray("smallMediateAgreement").get(0).getAsString());
    }

    @Test
    public void payeeAccountByAlipayThenByBankCard() {
        SiteInfoUploadActivity u = open(SiteInfoUploadActivity.class, "S1004");
        tap(row(xs(u), R.id.tv_account));
        SiteAccountActivity s = launched(u, SiteAccountActivity.class);
        // With no account stored, the pager starts on page 1. Once the Alipay account is saved, it
        // reopens on page 0.
        assertEquals(1, s.mVp.getCurrentItem());
        // mRbTrue shows fragment 0, the Alipay form.
        tap(s.mRbTrue);
        View alipay = s.fragments.get(0).getView();
        tap(alipay.findViewById(R.id.tv_submit));
        // The name is checked before the account.
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) alipay.findViewById(R.id.et_name)).setText("李先生");
        ((TextView) alipay.findViewById(R.id.et_alipay_account)).setText("li@example.com");
        tap(alipay.findViewById(R.id.tv_submit));
        returnTo(u, s);
        assertEquals("支付宝", xs(u).mTvAccount.getText().toString());
        assertEquals("li@example.com", small("S1004").getAsJsonObject("paymentDetail").getAsJsonObject("alipay").get("alipayAccount").getAsString());
        tap(row(xs(u), R.id.tv_account));
        SiteAccountActivity s2 = launched(u, SiteAccountActivity.class);
        // The pager reopens on page 0, the Alipay page, because that account is now stored.
        assertEquals(0, s2.mVp.getCurrentItem());
        tap(s2.mRbFalse);
        SiteInfoBankFragment bank = (SiteInfoBankFragment) s2.fragments.get(1);
        tap(bank.getView().findViewById(R.id.tv_submit));
        // The bank form checks the issuing bank first.
        assertEquals("请选择发卡行", ShadowToast.getTextOfLatestToast());
        tap(bank.mTvSelBank);
        // The bank list dialog is found by its recycler_pos list. Tapping a bank name writes it
        // into mTvSelBank.
        tapText(dialogWith(R.id.recycler_pos).getWindow().getDecorView(), "招商银行");
        assertEquals("招商银行", bank.mTvSelBank.getText().toString());
        bank.mEtInputBankName.setText("上海分行");
        bank.mEtInputBankCode.setText("6225880000001234");
        bank.mEtInputMobile.setText("13900000001");
        bank.mEtInputNickName.setText("李先生");
        tap(bank.getView().findViewById(R.id.tv_submit));
        returnTo(u, s2);
        assertEquals("银行卡", xs(u).mTvAccount.getText().toString());
        JsonObject pay = small("S1004").getAsJsonObject("paymentDetail");
        // A bank card is stored as paymentType 2, with the card data under bank.
        assertEquals(2, pay.get("paymentType").getAsInt());
        assertEquals("6225880000001234", pay.getAsJsonObject("bank").get("cardNumber").getAsString());
    }

    @Test
    public void smallLossSceneReportIsCheckedAndSubmitted() {
        SiteInfoUploadActivity u = open(SiteInfoUploadActivity.class, "S1004");
        SiteInfoXSFragment f = xs(u);
        addPhotos(u, f.mRecycler1, "far");
        // The far photo only starts the record; validation still stops at the missing liability
        // photo.
        await(() -> small("S1004").has("collidingPartsPics"));
        tap(f.getView().findViewById(R.id.tv_submit));
        assertEquals("请上传交通事故责任认定书或事故证明!", ShadowToast.getTextOfLatestToast());
        addPhotos(u, f.mRecycler8, "liability");
        // Waits for the liability photos to reach the record before the next submit.
        await(() -> small("S1004").has("liabilityReportList"));
        tap(f.getView().findViewById(R.id.tv_submit));
        assertEquals("请选择是否有人伤!", ShadowToast.getTextOfLatestToast());
        answerNo(u, row(f, R.id.tv_get_hurt), SiteInfoHasHurtActivity.class, R.id.tv_submit);
        tap(row(f, R.id.tv_hurt_mediation));
        SiteInfoMediationXsActivity m = launched(u, SiteInfoMediationXsActivity.class);
        SiteInfoMediationFalseXsFragment no = (SiteInfoMediationFalseXsFragment) m.fragments.get(0);
        tap(no.getView().findViewById(R.id.btn_commit));
        assertEquals("请上传上传医院证明!", ShadowToast.getTextOfLatestToast());
        addPhotos(m, no.mRecycler1, "hospital");
        // Waits for the hospital proof upload before committing the no-agreement form.
        await(() -> no.hospitalProveImgs.size() == 1);
        tap(no.getView().findViewById(R.id.btn_commit));
        returnTo(u, m);
        assertEquals("否", f.mTvHurtMediation.getText().toString());
        answerNo(u, row(f, R.id.tv_buckle_car), SiteInfoBuckleCarActivity.class, R.id.tv_submit);
        answerNo(u, row(f, R.id.tv_rescue_car), SiteInfoRescueCarActivity.class, R.id.tv_commit);
        tap(f.getView().findViewById(R.id.tv_submit));
        // With every row answered, the last check is the compensation amount.
        assertEquals("请输入赔付金额!", ShadowToast.getTextOfLatestToast());
        ((TextView) f.getView().findViewById(R.id.et_compensate_price)).setText("800");
        tap(f.getView().findViewById(R.id.tv_submit));
        await(u::isFinishing);
        JsonObject s = small("S1004");
        assertEquals("800", s.get("compensatePrice").getAsString());
        assertEquals(2, s.get("consultWithType").getAsInt());
        // A successful submit closes the screen and marks smallLosses as done in accomplishDetail.
        assertEquals(1, get("b1/service/accomplishDetail/S1004").get("smallLosses").getAsInt());
        // The hospital proof from the no-agreement form is stored under
        // mediateDetail.mediate.hospitalProve.
        assertEquals(1, s.getAsJsonObject("mediateDetail").getAsJsonObject("mediate").getAsJsonArray("hospitalProve").size());
    }
}
