/*
 * Shows the details of one site record, identified by the service id in the launching intent.
 * initView creates ten image adapters, puts each in a five-column staggered grid, then requests
 * the record. On success, up to four sections (intervention, protect, agency, compensate) are
 * revealed, each only when its sub-object and key field are present. Each section is filled
 * through a static bind helper that forwards to an instance fill method; those methods write text
 * only for non-empty values, with fallbacks for some fields, and hand image URL lists to the
 * adapters. The mobile number stored while filling the intervention section is later used by the
 * phone tap, which asks for call permission, then shows a confirmation dialog, then opens the
 * dialer.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.TTSiteImgsCheckAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.TTSiteInfoBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Deprecated
public class TTSiteInfoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.ll_jc_site)
    public LinearLayout mLlJcSite;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_apply_phone)
    public TextView mTvApplyPhone;
    @BindView(R.id.ll_xc_site)
    public LinearLayout mLlXcSite;
    @BindView(R.id.ll_dc_site)
    public LinearLayout mLlDcSite;
    @BindView(R.id.ll_xs_site)
    public LinearLayout mLlXsSite;
    @BindView(R.id.ll_site_no_hurt)
    public LinearLayout mLlSiteNoHurt;
    @BindView(R.id.tv_signature)
   public TextView mTvSignature;
    @BindView(R.id.tv_signature_three)
   public TextView mTvSignatureThree;
    @BindView(R.id.tv_site7)
    public TextView mTvSite7;
    @BindView(R.id.tv_site6)
    public TextView mTvSite6;
    @BindView(R.id.tv_site5)
    public TextView mTvSite5;
    @BindView(R.id.tv_site4)
    public TextView mTvSite4;
    @BindView(R.id.tv_site3)
    public TextView mTvSite3;
    @BindView(R.id.tv_site2)
    public TextView mTvSite2;
    @BindView(R.id.tv_site1)
    public TextView mTvSite1;
    @BindView(R.id.tv_site_xc2)
    public TextView mTvSiteXc2;
    @BindView(R.id.tv_site_xc1)
    public TextView mTvSiteXc1;
    @BindView(R.id.tv_site_dc)
    public TextView mTvSiteDc;
    @BindView(R.id.tv_xsy_phone)
    public TextView mTvXsyPhone;
    @BindView(R.id.tv_xsy_card)
    public TextView mTvXsyCard;
    @BindView(R.id.tv_xsy_car)
    public TextView mTvXsyCar;
    @BindView(R.id.tv_xsy_describe)
    public TextView mTvXsyDescribe;
    @BindView(R.id.tv_xsy_site)
    public TextView mTvXsySite;
    @BindView(R.id.tv_xsy_account)
    public TextView mTvXsyAccount;
    @BindView(R.id.tv_xsy_type)
    public TextView mTvXsyType;
    @BindView(R.id.tv_xc_money)
    public TextView mTvXcMoney;
    @BindView(R.id.tv_xc_service)
    public TextView mTvXcService;
    @BindView(R.id.tv_xc_time)
    public TextView mTvXcTime;
    @BindView(R.id.tv_xc_type)
    public TextView mTvXcType;
    @BindView(R.id.tv_dc_time)
    public TextView mTvDcTime;
    @BindView(R.id.tv_dc_type)
    public TextView mTvDcType;
    @BindView(R.id.tv_xs_time)
    public TextView mTvXsTime;
    @BindView(R.id.tv_apply_time)
    public TextView mTvApplyTime;
    @BindView(R.id.tv_apply_reason)
    public TextView mTvApplyReason;
    @BindView(R.id.tv_apply_name)
    public TextView mTvApplyName;
    @BindView(R.id.recycler_dc)
    public MaxRecyclerView mRecyclerDc;
    @BindView(R.id.recycler_xsy1)
    public MaxRecyclerView mRecyclerXsy1;
    @BindView(R.id.recycler_xsy2)
    public MaxRecyclerView mRecyclerXsy2;
    @BindView(R.id.recycler_xsy3)
    public MaxRecyclerView mRecyclerXsy3;
    @BindView(R.id.recycler_xsy4)
    public MaxRecyclerView mRecyclerXsy4;
    @BindView(R.id.recycler_xsy5)
    public MaxRecyclerView mRecyclerXsy5;
    @BindView(R.id.recycler_xsy6)
    public MaxRecyclerView mRecyclerXsy6;
    @BindView(R.id.recycler_xsy7)
    public MaxRecyclerView mRecyclerXsy7;
    @BindView(R.id.recycler_xc1)
    public MaxRecyclerView mRecyclerXc1;
    @BindView(R.id.recycler_xc2)
    public MaxRecyclerView mRecyclerXc2;
    @BindView(R.id.tv_xsy_title)
    public TextView mTvXsyTitle;
    @BindView(R.id.tv_xsy_compensate)
    public TextView mTvXsyCompensate;
    @BindView(R.id.tv_site_money)
    public TextView mTvSiteMoney;

    /**
     * One adapter per image grid: seven for the compensate section, one for agency and two for
     * protect; all are created in initView before the request is sent.
     */
    public TTSiteImgsCheckAdapter adapterXsy1;
    public TTSiteImgsCheckAdapter adapterXsy2;
    public TTSiteImgsCheckAdapter adapterXsy3;
    public TTSiteImgsCheckAdapter adapterXsy4;
    public TTSiteImgsCheckAdapter adapterXsy5;
    public TTSiteImgsCheckAdapter adapterXsy6;
    public TTSiteImgsCheckAdapter adapterXsy7;
    public TTSiteImgsCheckAdapter adapterDc;
    public TTSiteImgsCheckAdapter adapterXc1;
    public TTSiteImgsCheckAdapter adapterXc2;

    /**
     * Read from the intent extra in initView and passed unchanged to the info request; stays null
     * when the intent or extra is absent.
     */
    public String siteId;
    /**
     * Set only by fillInterventionDetail, so it stays null when the response has no intervention
     * detail, and callPhone then does nothing.
     */
    public String legworkMobile;
    /**
     * Created lazily on the first callPhone and reused for later taps.
     */
    public CommonDialog commonDialog;
    /**
     * Header for the fifth compensate image grid; chosen by the branch in fillCompensateDetail and
     * read again when that grid's list is applied.
     */
    public String currentImageTitle;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tts_site_info;
    }

    /**
     * Order matters: the adapters must exist and be attached before loadSiteInfo, because the
     * response callbacks push image lists straight into them.
     */
    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.tt_title_site));
        Intent intent = getIntent();
        if (intent != null) {
            siteId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        adapterXsy1=new TTSiteImgsCheckAdapter(this);
        adapterXsy2=new TTSiteImgsCheckAdapter(this);
        adapterXsy3=new TTSiteImgsCheckAdapter(this);
        adapterXsy4=new TTSiteImgsCheckAdapter(this);
        adapterXsy5=new TTSiteImgsCheckAdapter(this);
        adapterXsy6=new TTSiteImgsCheckAdapter(this);
        adapterXsy7=new TTSiteImgsCheckAdapter(this);
        adapterDc=new TTSiteImgsCheckAdapter(this);
        adapterXc1=new TTSiteImgsCheckAdapter(this);
        adapterXc2=new TTSiteImgsCheckAdapter(this);
        setupRecycler(mRecyclerXsy1, adapterXsy1);
        setupRecycler(mRecyclerXsy2, adapterXsy2);
        setupRecycler(mRecyclerXsy3, adapterXsy3);
        setupRecycler(mRecyclerXsy4, adapterXsy4);
        setupRecycler(mRecyclerXsy5, adapterXsy5);
        setupRecycler(mRecyclerXsy6, adapterXsy6);
        setupRecycler(mRecyclerXsy7, adapterXsy7);
        setupRecycler(mRecyclerDc, adapterDc);
        setupRecycler(mRecyclerXc1, adapterXc1);
        setupRecycler(mRecyclerXc2, adapterXc2);
        loadSiteInfo();
    }

    /**
     * The parameters shadow the field names but are just the grid and adapter being wired; each
     * grid gets five columns, and nested scrolling is disabled so the grids do not scroll on their
     * own inside the page.
     */
    public final void setupRecycler(MaxRecyclerView mRecyclerXsy1,TTSiteImgsCheckAdapter adapterXsy1) {
        mRecyclerXsy1.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        mRecyclerXsy1.setAdapter(adapterXsy1);
        mRecyclerXsy1.setNestedScrollingEnabled(false);
    }

    public final void loadSiteInfo() {
        // The response is handled by an observer bound to this activity; each section is shown and
        // filled independently, so any mix of sections can appear.
        RequestUtil.getTTSiteInfo(siteId,new MyObserver<TTSiteInfoBean>(this) {
            @Override
            public void onSuccess(TTSiteInfoBean ttSiteInfoBean) {
                if (ttSiteInfoBean.getInterventionDetail()!=null){
                    mLlJcSite.setVisibility(View.VISIBLE);
                    bindInterventionDetail(TTSiteInfoActivity.this, ttSiteInfoBean.getInterventionDetail());
                }
                // The pictures list is required here because fillProtectDetail hands it straight
                // to setImageList, which calls size() on it.
                if (ttSiteInfoBean.getProtectDetail()!=null&&ttSiteInfoBean.getProtectDetail().getScenePicsList()!=null){
                    mLlXcSite.setVisibility(View.VISIBLE);
                    bindProtectDetail(TTSiteInfoActivity.this,ttSiteInfoBean);
                }
                // Same guard for the agency section: fillAgencyDetail passes the certificate list
                // to setImageList without a null check.
                if (ttSiteInfoBean.getAgencyDetail()!=null&&ttSiteInfoBean.getAgencyDetail().getUserCertificateDetail()!=null){
                    mLlDcSite.setVisibility(View.VISIBLE);
                    bindAgencyDetail(TTSiteInfoActivity.this,ttSiteInfoBean);
                }
                // The type must be non-null because fillCompensateDetail starts by calling
                // contains() on it.
                if (ttSiteInfoBean.getCompensateDetail()!=null&& ttSiteInfoBean.getCompensateDetail().getType()!=null){
                    mLlXsSite.setVisibility(View.VISIBLE);
                    bindCompensateDetail(TTSiteInfoActivity.this, ttSiteInfoBean);
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_apply_phone})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped by the shared click throttle before any action runs.
        if (!Util.isClickAllowed()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_apply_phone:
                // The number is read when the permission callback runs, not when the tap happens;
                // a null or empty value makes callPhone return without a dialog.
                PermissionHelper.requestCallPermission(() -> callPhone(legworkMobile));
                break;
        }
    }

    /**
     * Each call resets the dialog's title to the number, its texts and its confirm action, so the
     * reused dialog always reflects the current number.
     */
    public final void callPhone(String num) {
        if (TextUtils.isEmpty(num)) {
            return;
        }
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setContentVisible(true);
        commonDialog.setContent(getResources().getString(R.string.tt_tip_call_phone));
        commonDialog.setTitle(num);
        commonDialog.setCancelText(getResources().getString(R.string.tt_btn_cancel));
        commonDialog.setSureText(getResources().getString(R.string.tt_btn_call));
        commonDialog.show();
        commonDialog.setOnSureClickListener(() -> {
            Intent intent = new Intent();
            // The DIAL action opens the dialer with the number filled in rather than placing the
            // call; for example, "13800000000" becomes the URI "tel:13800000000".
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + num));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void bindListeners() {

    }

    /**
     * The four static bind helpers only forward to the matching instance fill method on the given
     * activity.
     */
    public static void bindInterventionDetail(TTSiteInfoActivity activity, TTSiteInfoBean.InterventionDetailBean item) {
      activity.fillInterventionDetail(item);
    }

    public static void bindAgencyDetail(TTSiteInfoActivity activity, TTSiteInfoBean item) {
        activity.fillAgencyDetail(item);
    }

    public static void bindProtectDetail(TTSiteInfoActivity activity, TTSiteInfoBean item) {
        activity.fillProtectDetail(item);
    }

    public static void bindCompensateDetail(TTSiteInfoActivity activity, TTSiteInfoBean item) {
        activity.fillCompensateDetail(item);
    }


      /**
       * Empty values leave the layout's existing text in place, while the mobile number is stored
       * even when it is null or empty.
       */
      public final void fillInterventionDetail(TTSiteInfoBean.InterventionDetailBean item) {
        if (!TextUtils.isEmpty(item.getLegworkName()))
            mTvApplyName.setText(item.getLegworkName());
        if (!TextUtils.isEmpty(item.getProposerGoods()))
            mTvApplyReason.setText(item.getProposerGoods());
        if (!TextUtils.isEmpty(item.getProposerTime()))
            mTvApplyTime.setText(item.getProposerTime());
        legworkMobile = item.getLegworkMobile();
    }

    /**
     * The caller has already checked that the certificate list is non-null; the service type and
     * time are shown only when accident detail exists.
     */
    public final void fillAgencyDetail(TTSiteInfoBean item) {
        setImageList(item.getAgencyDetail().getUserCertificateDetail(), adapterDc, mTvSiteDc,"用户信息");
        if (item.getAccidentDetail() != null) {
            if (!TextUtils.isEmpty(item.getAccidentDetail().getServiceType()))
                mTvDcType.setText(item.getAccidentDetail().getServiceType());
            if (!TextUtils.isEmpty(item.getAccidentDetail().getSubscribeTime()))
                mTvDcTime.setText(item.getAccidentDetail().getSubscribeTime());
        }
    }

       /**
        * The scene pictures list is guaranteed by the caller, but the certificate list is optional
        * and its grid stays empty when it is missing.
        */
       public final void fillProtectDetail(TTSiteInfoBean item) {
        setImageList(item.getProtectDetail().getScenePicsList(), adapterXc1, mTvSiteXc1,"现场图片");
        if (item.getProtectDetail().getUserCertificateDetail() != null)
            setImageList(item.getProtectDetail().getUserCertificateDetail(), adapterXc2, mTvSiteXc2,"用户信息");
        if (item.getAccidentDetail() != null) {
            if (!TextUtils.isEmpty(item.getAccidentDetail().getServiceType()))
                mTvXcType.setText(item.getAccidentDetail().getServiceType());
            if (!TextUtils.isEmpty(item.getAccidentDetail().getSubscribeTime()))
                mTvXcTime.setText(item.getAccidentDetail().getSubscribeTime());
            // Missing provider name or price fall back to a placeholder and "¥0"; a price is
            // appended as given, so "120" is shown as "¥120".
            if (!TextUtils.isEmpty(item.getAccidentDetail().getProviderName())) {
                mTvXcService.setText(item.getAccidentDetail().getProviderName());
            }else mTvXcService.setText("无");
            if (!TextUtils.isEmpty(item.getAccidentDetail().getProviderPrice())) {
                mTvXcMoney.setText("¥" + item.getAccidentDetail().getProviderPrice());
            }else mTvXcMoney.setText("¥0");
        }
    }

    /**
     * Labels and money fields depend on whether the compensate type text contains the checked
     * marker; image grids and common fields are filled afterwards for both branches.
     */
    @SuppressLint("SetTextI18n")
    public final void fillCompensateDetail(TTSiteInfoBean item) {
        // In this branch the extra section is shown, the account line shows the payment type name,
        // and the money line shows the compensate price.
        if (item.getCompensateDetail().getType().contains("有人伤")){
            mLlSiteNoHurt.setVisibility(View.VISIBLE);
            mTvXsyTitle.setText("收款方式");
            mTvXsyCompensate.setText("赔付金额");
            // The title is also written to the fifth header right away, so the header is correct
            // even when no fifth image list arrives later.
            currentImageTitle = "人伤细节照";
            mTvSite5.setText(currentImageTitle);
            if (!TextUtils.isEmpty(item.getCompensateDetail().getPaymentTypeName())){
                mTvXsyAccount.setText(item.getCompensateDetail().getPaymentTypeName());
            }else mTvXsyAccount.setText("无");
            if (!TextUtils.isEmpty(item.getCompensateDetail().getCompensatePrice())){
                mTvSiteMoney.setText("¥"+item.getCompensateDetail().getCompensatePrice());
            }else  mTvSiteMoney.setText("¥0");
        }else {
            // In this branch the extra section is hidden and the account and money lines come from
            // accident detail instead.
            mLlSiteNoHurt.setVisibility(View.GONE);
            mTvXsyTitle.setText("引流服务商");
            mTvXsyCompensate.setText("定损金额");
            currentImageTitle = "三者车外观及损失细节";
            mTvSite5.setText(currentImageTitle);
            if (item.getAccidentDetail() != null && !TextUtils.isEmpty(item.getAccidentDetail().getProviderName())) {
                mTvXsyAccount.setText(item.getAccidentDetail().getProviderName());
            } else mTvXsyAccount.setText("无");

            // When accident detail is null, the money line is left untouched instead of being set
            // to "¥0".
            if (item.getAccidentDetail() != null) {
                if (!TextUtils.isEmpty(item.getAccidentDetail().getProviderPrice()))
                    mTvSiteMoney.setText("¥" + item.getAccidentDetail().getProviderPrice());
                else mTvSiteMoney.setText("¥0");
            }
        }
        // Each of the seven image lists is optional; a missing list leaves its grid empty and its
        // header without a count.
        if (item.getCompensateDetail().getAccidentImagesBack() != null) {
                if (item.getCompensateDetail().getAccidentImagesBack().getActionImages1() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getActionImages1(), adapterXsy1, mTvSite1,"事故现场图");
                if (item.getCompensateDetail().getAccidentImagesBack().getLegworkCarImages2() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getLegworkCarImages2(), adapterXsy2, mTvSite2,"替替侠人车照");
                if (item.getCompensateDetail().getAccidentImagesBack().getCarAppearanceImages3() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getCarAppearanceImages3(), adapterXsy3, mTvSite3,"本车外观及损失细节");
                if (item.getCompensateDetail().getAccidentImagesBack().getCarNumImages4() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getCarNumImages4(), adapterXsy4, mTvSite4,"本车车架号");
                if (item.getCompensateDetail().getAccidentImagesBack().getHurtImages5() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getHurtImages5(), adapterXsy5, mTvSite5,currentImageTitle);
                if (item.getCompensateDetail().getAccidentImagesBack().getCarDamageImages6() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getCarDamageImages6(), adapterXsy6, mTvSite6,"物损细节照");
                if (item.getCompensateDetail().getAccidentImagesBack().getDutyImages7() != null)
                    setImageList(item.getCompensateDetail().getAccidentImagesBack().getDutyImages7(), adapterXsy7, mTvSite7,"交警定责单");

        }

        // The service type and time come from accident detail, not compensate detail, and are
        // skipped when it is absent.
        if (item.getAccidentDetail() != null) {
            if (!TextUtils.isEmpty(item.getAccidentDetail().getServiceType()))
                mTvXsyType.setText(item.getAccidentDetail().getServiceType());
            if (!TextUtils.isEmpty(item.getAccidentDetail().getSubscribeTime()))
                mTvXsTime.setText(item.getAccidentDetail().getSubscribeTime());
        }
        // The type is known to be non-null here, but it is written only when non-empty.
        if (!TextUtils.isEmpty(item.getCompensateDetail().getType()))
            mTvXsySite.setText(item.getCompensateDetail().getType());
        if (!TextUtils.isEmpty(item.getCompensateDetail().getAccidentDescribe()))
            mTvXsyDescribe.setText(item.getCompensateDetail().getAccidentDescribe());
        if (!TextUtils.isEmpty(item.getCompensateDetail().getLicenseNumber()))
            mTvXsyCar.setText(item.getCompensateDetail().getLicenseNumber());
        else mTvXsyCar.setText("无");
        if (!TextUtils.isEmpty(item.getCompensateDetail().getPatientPhone()))
            mTvXsyPhone.setText(item.getCompensateDetail().getPatientPhone());
        else mTvXsyPhone.setText("无");
        if (!TextUtils.isEmpty(item.getCompensateDetail().getCertNum()))
            mTvXsyCard.setText(item.getCompensateDetail().getCertNum());
        else mTvXsyCard.setText("无");
        // Both signature lines are shown as signed or unsigned only according to whether the
        // picture string is empty; the picture itself is not shown.
        if (!TextUtils.isEmpty(item.getCompensateDetail().getClientPics())) {
            mTvSignature.setText("已签");
        }else mTvSignature.setText("未签");
        if (!TextUtils.isEmpty(item.getCompensateDetail().getPatientPics())) {
            mTvSignatureThree.setText("已签");
        }else mTvSignatureThree.setText("未签");
    }

    /**
     * picList must be non-null, since its size is read first; every caller checks for null before
     * calling.
     */
    public final void setImageList(List<String> picList,TTSiteImgsCheckAdapter adapter, TextView textView,String title) {
        int length = picList.size();
        adapter.setImageUrls(picList);
        // The count is appended in grey after the title, so a title "A" with four URLs is shown as
        // "A(4)" with "(4)" in #9B9B9B.
        textView.setText(Html.fromHtml(title + "<font color=\"#9B9B9B\">(" +length + ")</font>"));
    }
}
