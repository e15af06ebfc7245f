/*
 * Shows, for one accident service record, a checklist of documents, each row marked 已完成 or 未完成
 * depending on whether the server returned that document's field. initView reads the service id, a
 * numeric type and an optional title from the launching Intent. It then builds the list and
 * pull-to-refresh views and calls loadData. loadData sends serviceId and type to
 * RequestUtil.getAccidentAgencyDetail. On success, the type picks which bean getters are checked
 * and which title and hint arrays label the rows. The rows are collected in the shared items list
 * and handed to the adapter, whose empty layout shows when no rows were built.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AccidentAgencyDetailBean;
import com.calbemex.cxlp.ttwq.model.ServiceSgCheckBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen state is kept in public fields: the intent values fixed once in initView, and items and
 * statusList, which each successful load of a known type clears and refills.
 */
public class ServiceSgCheckActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Row beans for the adapter. Each matched case clears this one list object and refills it in
     * place, and the same object is passed to setNewData again.
     */
    public ArrayList<ServiceSgCheckBean> items = new ArrayList<>();
    public ServiceSgCheckAdapter adapter;
    /**
     * Read once in initView and sent unchanged with every request, including each refresh.
     */
    public String serviceId;
    /**
     * Defaults to 0 when the extra is absent. Only values 1 to 8 match a case in onSuccess, and
     * type never changes after initView, so any other value builds no rows at all.
     */
    public int type;

    /**
     * Row labels for type 1. Index i labels the status at the same position in statusList, so the
     * order here must follow the getter order in the matching case.
     */
    public String[] titles1 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "定损照片",
            "定损单","当事车辆行驶证","当事人驾驶证、身份证","现场调解协议书（需当事人签字）"
    };
    /**
     * Used by types 2 and 3, which check the same seven fields and differ only in the hint on row
     * 3.
     */
    public String[] titles2 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "定损照片",
            "定损单","当事车辆行驶证","当事人驾驶证、身份证","三方鉴定机构定损单"
    };
    /**
     * Used by types 4 and 5, with eight entries matching the eight checks in those cases.
     */
    public String[] titles3 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "定损照片",
            "定损单","当事车辆行驶证","当事人驾驶证、身份证","司法鉴定报告","索赔证明"
    };
    /**
     * Used by type 6, the only list whose positions 2 to 4 name injury documents instead of loss
     * photos and the loss order.
     */
    public String[] titles4 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "人伤照片",
            "受伤人员身份证",
            "人伤定损资料","当事车辆行驶证","当事人驾驶证、身份证","司法鉴定报告","索赔证明"
    };
    /**
     * Used by type 7. The last entry is paired with getTrafficAccidentConciliation.
     */
    public String[] titles5 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "定损照片",
            "定损单","当事车辆行驶证","当事人驾驶证、身份证","三方鉴定机构定损单","交通事故调解书"
    };
    /**
     * Used by type 8. The last entry is paired with getJudgment.
     */
    public String[] titles6 = new String[]{
            "现场照片",
            "交警责任认定书或事故证明",
            "定损照片",
            "定损单","当事车辆行驶证","当事人驾驶证、身份证","司法鉴定报告","判决书"
    };
    /**
     * Sub-captions picked by index in onSuccess. hints[0] goes on row 3 of types 2 and 4, and
     * hints[1] on row 3 of types 3 and 5. hints[2] goes on row 4 of type 6, and hints[3] on rows 3
     * and 6 of types 7 and 8. Every other row gets an empty hint.
     */
    public String[] hints = new String[] {
            "包含修理厂或4s店和保险公司等",
            "包含物损方索赔清单、保险公司定损单等",
            "人伤案件处理所需的所有资料",
            "包含车损、物损、人伤"
    };
    /**
     * Scratch list of per-document status strings, cleared at the start of each matched case. Its
     * size sets how many rows that case builds.
     */
    public List<String> statusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_sg_check;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            // A missing extra gives 0, which later yields an empty list.
            type = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
            String services = intent.getStringExtra(AppConstant.SERVICE_TITLE);
            // Without a non-empty title extra, the title view keeps whatever text the layout gives
            // it.
            if (!TextUtils.isEmpty(services)) {
                mTvTitle.setText(services);
            }
        }
        // Views must be set up before loadData, because onSuccess writes into adapter, which only
        // setupRecycler creates.
        setupViews();
        loadData();
    }

    @Override
    public void bindListeners() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the screen without setting a result.
        finish();
    }

    public final void setupViews() {
        setupRecycler();
        setupRefresh();
    }

    public final void setupRecycler() {
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Rows arrive only through setNewData once a request succeeds.
        adapter = new ServiceSgCheckAdapter(null);
        mRecycler.setAdapter(adapter);
        // Shown while the adapter holds no rows, for example before the first response or for a
        // type outside 1 to 8.
        adapter.setEmptyView(emptyView);
        // Only pull-down refresh is enabled. All rows come from a single request, so there is
        // nothing to page.
        mSrlRefresh.setEnableLoadMore(false);
    }

    public final void setupRefresh() {
        // Each pull reissues the request and then calls refreshLayout.finishRefresh() straight away, without
        // waiting for the response.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            loadData();
            refreshLayout.finishRefresh();
        });
    }

    /**
     * Both the first load and each pull-to-refresh run this method, so the rows follow the latest
     * successful response for the current serviceId and type.
     */
    public final void loadData() {
        showLoading();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        // type is sent as its decimal string, so 6 becomes "6".
        map.put("type", type+"");
        RequestUtil.getAccidentAgencyDetail(map, new MyObserver<AccidentAgencyDetailBean>(this) {
            @Override
            public void onSuccess(AccidentAgencyDetailBean accidentAgencyDetailBean) {
                // The result is dropped once the screen is finishing, so the adapter is not
                // touched after the activity starts closing.
                if (isFinishing()) return;
                // A null body leaves the rows from any earlier load in place.
                if (accidentAgencyDetailBean == null) return;
                dismissLoading();
                // Each service type has its own list of required documents
                switch (type) {
                    // Type 1 runs seven checks ending with the on-site mediation agreement. Its
                    // rows are labelled from titles1 and carry no hints.
                    case 1:
                        statusList.clear();
                        items.clear();
                        // TextUtils.isEmpty treats both null and "" as missing. A missing field
                        // gives 未完成; any other value gives 已完成.
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getOnSiteMediationAgreement()) ?
                                "未完成" : "已完成");

                        // Builds one row per status. For example, a response with only
                        // getSitePhotos set gives seven rows: the first is marked 已完成 and the
                        // other six 未完成.
                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            // The bound check would leave a row untitled if there were more
                            // statuses than titles. In every case shown the counts match: 7, 7, 7,
                            // 8, 8, 9, 8 and 8 for types 1 to 8.
                            if (i < titles1.length) {
                                bean.setTitle(titles1[i]);
                            }
                            // Every row of this type gets an empty hint rather than an unset one,
                            // as in the else branches of the other cases.
                            bean.setTitleHint("");
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 2 runs the same first six checks as type 1, but its seventh is the
                    // third-party loss order instead of the mediation agreement.
                    case 2:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getThirdPartyLossOrder()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles2.length) {
                                bean.setTitle(titles2[i]);
                            }
                            // Row 3 is the loss order row, the only one in this type with a
                            // caption.
                            if (i == 3) {
                                bean.setTitleHint(hints[0]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 3 repeats type 2's checks and its titles2 labels. Only the caption on
                    // row 3 differs, taken from hints[1].
                    case 3:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getThirdPartyLossOrder()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles2.length) {
                                bean.setTitle(titles2[i]);
                            }
                            if (i == 3) {
                                bean.setTitleHint(hints[1]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 4 checks the judicial expertise report and the proof of claim in place
                    // of the third-party order. That gives eight rows, labelled from titles3.
                    case 4:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens()) ? "未完成" : "已完成");
                        // Positions 6 and 7 pair with the last two entries of titles3.
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getJudicialExpertiseReport()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getProofOfClaim()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles3.length) {
                                bean.setTitle(titles3[i]);
                            }
                            if (i == 3) {
                                bean.setTitleHint(hints[0]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 5 runs the same eight checks and labels as type 4. Only row 3's caption
                    // changes, to hints[1].
                    case 5:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens() )? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getJudicialExpertiseReport()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getProofOfClaim()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles3.length) {
                                bean.setTitle(titles3[i]);
                            }
                            if (i == 3) {
                                bean.setTitleHint(hints[1]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 6 replaces the loss photos and loss order with three injury fields.
                    // That yields nine rows, the longest list of any type.
                    case 6:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        // Positions 2, 3 and 4 must stay in step with the injury entries at the
                        // same indexes in titles4.
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getInjuredPersonnel()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getInjuredPersonnelId()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getInjuryLossAssessmentData()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens() )? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getJudicialExpertiseReport()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getProofOfClaim()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles4.length) {
                                bean.setTitle(titles4[i]);
                            }
                            // Row 4 is the injury loss data row. For example, with all nine fields
                            // set, row 4 shows 已完成 with hints[2] and every other row has an empty
                            // hint.
                            if (i == 4) {
                                bean.setTitleHint(hints[2]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 7 runs type 2's seven checks plus the traffic accident conciliation
                    // document as row 7, giving eight rows.
                    case 7:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos())? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens() )? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getThirdPartyLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty( accidentAgencyDetailBean.getTrafficAccidentConciliation()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles5.length) {
                                bean.setTitle(titles5[i]);
                            }
                            // The loss order row and the third-party loss order row share the same
                            // caption, hints[3].
                            if (i == 3 || i == 6) {
                                bean.setTitleHint(hints[3]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;
                    // Type 8 runs the first seven checks of type 4 but ends with the judgment
                    // document instead of the proof of claim.
                    case 8:
                        statusList.clear();
                        items.clear();
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getSitePhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getResponsibilityConfirmation()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossAssessmentPhotos()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getLossOrder()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleLicense()) ? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getVehicleDriversLicens() )? "未完成" : "已完成");
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getJudicialExpertiseReport()) ? "未完成" : "已完成");
                        // The judgment field pairs with the last entry of titles6.
                        statusList.add(TextUtils.isEmpty(accidentAgencyDetailBean.getJudgment()) ? "未完成" : "已完成");

                        for (int i = 0; i < statusList.size(); i++) {
                            ServiceSgCheckBean bean = new ServiceSgCheckBean();
                            if (i < titles6.length) {
                                bean.setTitle(titles6[i]);
                            }
                            // Rows 3 and 6 get hints[3], as in type 7, though here row 6 is the
                            // judicial expertise report.
                            if (i == 3 || i == 6) {
                                bean.setTitleHint(hints[3]);
                            } else {
                                bean.setTitleHint("");
                            }
                            bean.setStatus(statusList.get(i));
                            items.add(bean);
                        }
                        break;

                }
                // Runs after the switch for every type. For a type outside 1 to 8 no case touches
                // items, so it stays empty and the empty view appears.
                adapter.setNewData(items);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only the loading indicator is hidden, and any rows already shown stay
                // as they were.
                dismissLoading();
            }
        });
    }
}
