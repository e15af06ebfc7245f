/*
 * Displays a scene's record as grids of pictures plus text fields. initView reads the scene id
 * from the AppConstant.SERVICE_ID extra, gives each of the seven grids a five-column layout and
 * its own adapter, and then calls loadData. loadData fetches the record through
 * RequestUtil.getSceneMess. On success, type 1 (no injury) hides the mLlSiteHurt section and fills
 * five grids through updateNoInjury; type 2 (injury) shows that section and fills seven grids, the
 * price and the payment type through updateInjury. Any other type, a null bean or a failed request
 * leaves the layout as inflated.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsCheckAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.SiteInfoCheckBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import java.util.List;

/**
 * Rows 1 to 7 each pair a title TextView with a MaxRecyclerView and one of the adapters below, in
 * the order set up in initView.
 */
@Deprecated
public class SiteInfoCheckActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvTypeHurt;
    public TextView mTvSite1;
    public ImageView mIvUploadSite1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvSite2;
    public ImageView mIvUploadSite2;
    public MaxRecyclerView mRecycler2;
    public TextView mTvSite3;
    public ImageView mIvUploadSite3;
    public MaxRecyclerView mRecycler3;
    public TextView mTvSite4;
    public ImageView mIvUploadSite4;
    public MaxRecyclerView mRecycler4;
    public TextView mTvDescribe;
    public TextView mTvCar;
    public TextView mTvPhone;
    public TextView mTvCard;
    public TextView mTvSite5;
    public ImageView mIvUpload5;
    public MaxRecyclerView mRecycler5;
    public TextView mTvSite6;
    public ImageView mIvUpload6;
    public MaxRecyclerView mRecycler6;
    public TextView mTvSite7;
    public ImageView mIvUpload7;
    public MaxRecyclerView mRecycler7;
    public TextView mTvAccount;
    public TextView mTvCompensatePrice;
    public TextView mTvAccountTitle;
    public TextView mTvSignature;
    public TextView mTvSignatureThree;
    public LinearLayout mLlSiteHurt;

    /**
     * One adapter per grid: actionImages feeds row 1, legworkCar row 2, carAppearance row 3,
     * carNum row 4, hurtImages row 5, carDamage row 6 and dutyImages row 7.
     */
    public SiteImgsCheckAdapter actionImagesAdapter;
    public SiteImgsCheckAdapter legworkCarAdapter;
    public SiteImgsCheckAdapter carAppearanceAdapter;
    public SiteImgsCheckAdapter carNumAdapter;
    public SiteImgsCheckAdapter hurtImagesAdapter;
    public SiteImgsCheckAdapter carDamageAdapter;
    public SiteImgsCheckAdapter dutyImagesAdapter;

    /**
     * Key sent to getSceneMess; it stays null when there is no intent or the extra is absent, and
     * is passed on unchanged.
     */
    public String sceneId;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_check;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.title_site_info));
        Intent intent = getIntent();
        if (intent != null) {
            sceneId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        // The adapters are created before loadData is called, so bindImages in the success
        // callback always has an adapter to write to.
        actionImagesAdapter = new SiteImgsCheckAdapter(this);
        legworkCarAdapter = new SiteImgsCheckAdapter(this);
        carAppearanceAdapter = new SiteImgsCheckAdapter(this);
        carNumAdapter = new SiteImgsCheckAdapter(this);
        hurtImagesAdapter = new SiteImgsCheckAdapter(this);
        carDamageAdapter = new SiteImgsCheckAdapter(this);
        dutyImagesAdapter = new SiteImgsCheckAdapter(this);
        setupRecycler(mRecycler1, actionImagesAdapter);
        setupRecycler(mRecycler2, legworkCarAdapter);
        setupRecycler(mRecycler3, carAppearanceAdapter);
        setupRecycler(mRecycler4, carNumAdapter);
        setupRecycler(mRecycler5, hurtImagesAdapter);
        setupRecycler(mRecycler6, carDamageAdapter);
        setupRecycler(mRecycler7, dutyImagesAdapter);

        // The request starts last, once every grid has its layout manager and adapter.
        loadData();
    }

    public final void loadData() {
        // MyObserver is built with this activity; the response arrives through onSuccess, or
        // through onFailure on error.
        RequestUtil.getSceneMess(sceneId, new MyObserver<SiteInfoCheckBean>(this) {
            @Override
            public void onSuccess(SiteInfoCheckBean siteInfoCheckBean) {
                if (siteInfoCheckBean != null) {
                    // The type value picks the path: 1 hides the injury section, 2 shows it. Only
                    // these two values change the screen.
                    if (siteInfoCheckBean.getType() == 1) {
                        mLlSiteHurt.setVisibility(View.GONE);
                        updateNoInjury(siteInfoCheckBean);
                    } else if (siteInfoCheckBean.getType() == 2) {
                        mLlSiteHurt.setVisibility(View.VISIBLE);
                        updateInjury(siteInfoCheckBean);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void onViewClicked() {
        if (!Util.isClickAllowed()) return;
        finish();
    }

    public final void setupRecycler(MaxRecyclerView recyclerView, SiteImgsCheckAdapter adapter) {
        // Five columns stacked vertically; for example, seven equal-height pictures fill one row
        // of five and a second row of two.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the grid, so it does not coordinate its scrolling with a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 无人伤
     */
    public final void updateNoInjury(SiteInfoCheckBean siteInfoCheckBean) {
        mTvTypeHurt.setText("无人伤");
        // On this path mTvAccount holds the provider name, whereas updateInjury puts the payment
        // type there, so the row title is switched to match.
        mTvAccountTitle.setText("选择服务商");
        // Each list is bound only when non-null, which meets bindImages' precondition; a null list
        // leaves that row's title and grid as they were. Rows 6 and 7 are never filled on this
        // path.
        if (siteInfoCheckBean.getAccidentImagesBack() != null) {
            if (siteInfoCheckBean.getAccidentImagesBack().getActionImages1() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getActionImages1(),
                        actionImagesAdapter, mTvSite1, "上传事故现场图");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getLegworkCarImages2() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getLegworkCarImages2(),
                        legworkCarAdapter, mTvSite2, "上传蓝鲸人车照");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getCarAppearanceImages3() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getCarAppearanceImages3(),
                        carAppearanceAdapter, mTvSite3, "上传本车外观及损失细节");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getCarNumImages4() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getCarNumImages4(),
                        carNumAdapter, mTvSite4, "上传本车车架号");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getHurtImages5() != null) {
                // Row 5 reads getHurtImages5 on both paths, but its title here refers to the third
                // party's vehicle damage, while updateInjury titles it as injury details.
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getHurtImages5(),
                        hurtImagesAdapter, mTvSite5, "三者车外观及损失细节");
            }
        }

        // An empty description leaves the layout's text in place, unlike the three fields below,
        // which fall back to "无" (none).
        if (!TextUtils.isEmpty(siteInfoCheckBean.getAccidentDescribe())) {
            mTvDescribe.setText(siteInfoCheckBean.getAccidentDescribe());
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getLicenseNumber())) {
            mTvCar.setText(siteInfoCheckBean.getLicenseNumber());
        } else {
            mTvCar.setText("无");
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getPatientPhone())) {
            mTvPhone.setText(siteInfoCheckBean.getPatientPhone());
        } else {
            mTvPhone.setText("无");
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getCertNum())) {
            mTvCard.setText(siteInfoCheckBean.getCertNum());
        } else {
            mTvCard.setText("无");
        }

        // There is no fallback for an empty provider name, so the layout's text stays in that
        // case.
        if (!TextUtils.isEmpty(siteInfoCheckBean.getProviderName())) {
            mTvAccount.setText(siteInfoCheckBean.getProviderName());
        }


        // The signed state depends only on whether the picture string has text: any text shows 已签
        // (signed), while null or empty shows 未签 (unsigned).
        if (!TextUtils.isEmpty(siteInfoCheckBean.getClientPics())) {
            mTvSignature.setText("已签");
        } else {
            mTvSignature.setText("未签");
        }

        // The same rule applies to the patient's signature, which is shown in mTvSignatureThree.
        if (!TextUtils.isEmpty(siteInfoCheckBean.getPatientPics())) {
            mTvSignatureThree.setText("已签");
        } else {
            mTvSignatureThree.setText("未签");
        }

    }

    /**
     * 绑定图片
     */
    public final void bindImages(List<String> pictures, SiteImgsCheckAdapter adapter, TextView textView, String title) {
        // Precondition: pictures is non-null, which every caller checks. The count comes from the list
        // size; an empty list shows "(0)".
        int count = pictures.size();
        // The adapter receives the caller's list object, which also supplies the count shown in
        // the title.
        adapter.setPictures(pictures);
        // Renders the title followed by a grey count; for example, three pictures under title T
        // render as T(3), with "(3)" in #9B9B9B.
        textView.setText(Html.fromHtml(title + "<font color=\"#9B9B9B\">(" + count + ")</font>"));
    }

    /**
     * 有人伤
     */
    public final void updateInjury(SiteInfoCheckBean siteInfoCheckBean) {
        mTvTypeHurt.setText("有人伤");
        // Here mTvAccount shows the payment type, so its row title differs from the no-injury
        // path.
        mTvAccountTitle.setText("收款方式");
        // Uses the same null guards as updateNoInjury, extended to rows 6 and 7, which only this
        // path fills.
        if (siteInfoCheckBean.getAccidentImagesBack() != null) {
            if (siteInfoCheckBean.getAccidentImagesBack().getActionImages1() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getActionImages1(),
                        actionImagesAdapter, mTvSite1, "上传事故现场图");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getLegworkCarImages2() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getLegworkCarImages2(),
                        legworkCarAdapter, mTvSite2, "上传蓝鲸人车照");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getCarAppearanceImages3() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getCarAppearanceImages3(),
                        carAppearanceAdapter, mTvSite3, "上传本车外观及损失细节");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getCarNumImages4() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getCarNumImages4(),
                        carNumAdapter, mTvSite4, "上传本车车架号");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getHurtImages5() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getHurtImages5(),
                        hurtImagesAdapter, mTvSite5, "上传人伤细节图");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getCarDamageImages6() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getCarDamageImages6(),
                        carDamageAdapter, mTvSite6, "上传物损细节图");
            }

            if (siteInfoCheckBean.getAccidentImagesBack().getDutyImages7() != null) {
                bindImages(siteInfoCheckBean.getAccidentImagesBack().getDutyImages7(),
                        dutyImagesAdapter, mTvSite7, "上传交警定责单");
            }
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getAccidentDescribe())) {
            mTvDescribe.setText(siteInfoCheckBean.getAccidentDescribe());
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getLicenseNumber())) {
            mTvCar.setText(siteInfoCheckBean.getLicenseNumber());
        } else {
            mTvCar.setText("无");
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getPatientPhone())) {
            mTvPhone.setText(siteInfoCheckBean.getPatientPhone());
        } else {
            mTvPhone.setText("无");
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getCertNum())) {
            mTvCard.setText(siteInfoCheckBean.getCertNum());
        } else {
            mTvCard.setText("无");
        }

        // The price string is prefixed with ¥ exactly as received, so "120.5" shows ¥120.5; a null
        // or empty price shows ¥0.
        if (!TextUtils.isEmpty(siteInfoCheckBean.getCompensatePrice())) {
            mTvCompensatePrice.setText("¥" + siteInfoCheckBean.getCompensatePrice());
        } else {
            mTvCompensatePrice.setText("¥0");
        }

        // Unlike the provider name in updateNoInjury, an empty payment type falls back to "无".
        if (!TextUtils.isEmpty(siteInfoCheckBean.getPaymentTypeName())) {
            mTvAccount.setText(siteInfoCheckBean.getPaymentTypeName());
        } else {
            mTvAccount.setText("无");
        }


        if (!TextUtils.isEmpty(siteInfoCheckBean.getClientPics())) {
            mTvSignature.setText("已签");
        } else {
            mTvSignature.setText("未签");
        }

        if (!TextUtils.isEmpty(siteInfoCheckBean.getPatientPics())) {
            mTvSignatureThree.setText("已签");
        } else {
            mTvSignatureThree.setText("未签");
        }
    }
}
