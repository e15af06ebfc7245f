/*
 * Shows the detail of one service order, fetched by the id passed in the launching intent, and
 * keeps it current. initView reads the id and calls loadDetail, whose success callback maps the
 * status codes and the service type onto view visibility, titles and code labels. The same
 * callback stores the coordinates, address and phone numbers that the click handlers read later.
 * drawQrCode turns the service id into a QR bitmap off the main thread. While the activity is
 * registered on the event bus, an event with code 101 shows a confirmation dialog with an amount
 * and then reloads the detail.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.amap.api.maps.model.LatLng;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.help.InfoEvent;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CarefreeDetailBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppInstallUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarefreeDetailActivity extends BaseActivity {


    @BindView(R.id.iv_cf_avatar)
    CircleImageView mIvCfAvatar;
    @BindView(R.id.tv_cf_name)
    TextView mTvCfName;
    @BindView(R.id.tv_cf_address)
    TextView mTvCfAddress;
    @BindView(R.id.tv_cf_call)
    TextView mTvCfCall;
    @BindView(R.id.rl_cf)
    RelativeLayout mRlCf;

    @BindView(R.id.iv_use)
    ImageView mIvUse;
    @BindView(R.id.tv_code_title)
    TextView mTvCodeTitle;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_code_number)
    TextView mTvCodeNumber;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.ll_pic)
    LinearLayout mLlPic;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_service_shop)
    TextView mTvServiceShop;
    @BindView(R.id.tv_cf_location)
    TextView mTvCfLocation;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.fl_bot)
    FrameLayout mFlBot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.fl_subscribe)
    FrameLayout mFlSubscribe;
    @BindView(R.id.tv_subscribe_time)
    TextView mTvSubscribeTime;

    /**
     * service_id
     */
    private String orderId;

    /**
     * 服务类型
     */
    private int serviceType;

    /**
     * Target coordinates and shop address, all filled by onSuccess. The empty defaults make
     * openNavigation return before any parsing when no detail has loaded yet.
     */
    private String latitude = "", longitude = "", address = "";

    //返回的订单详情电话
    private String realMobile = "";
    //返回的接单确认电话
    private String mobile;


    //当前定位经纬度
    private String myLatitude = "", myLongitude = "";

    //发生地点
    private String occurLocation;

    /**
     * Created on the first callPhone and then reused, so later calls reconfigure this one dialog
     * rather than building a new one.
     */
    private CommonDialog commonDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carefree_detail;
    }

    @Override
    public boolean isImmersionEnabled() {
        // Returns false, and initView applies ImmersionBarUtil.setImmersionBar itself instead.
        return false;
    }


    @Override
    public void initView() {
        ImmersionBarUtil.setImmersionBar(this);

        Intent intent = getIntent();
        // Without the extra, orderId stays null and that null is what loadDetail sends in the
        // request.
        if (intent != null) {
            orderId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        loadDetail();
    }

    private void loadDetail() {
        // Each call issues a fresh request, and the success callback overwrites only the fields it
        // has data for. Values from an earlier load survive wherever the new response is empty.
        RequestUtil.carefreeDetail(orderId, new MyObserver<CarefreeDetailBean>(this) {

            @Override
            public void onSuccess(CarefreeDetailBean carefreeDetailBean) {
                // The response can arrive after the user has left the screen. Returning here keeps
                // the callback from touching the views of a finishing activity.
                if (isFinishing()) return;
                if (carefreeDetailBean == null) return;

                /*
                 * 状态：1处理中，3已完成，4已取消
                 */
                int accidentStatus = carefreeDetailBean.getAccidentStatus();
                //跑腿确认状态：3为已核销
                int servicStatus = carefreeDetailBean.getServicStatus();
                //接单状态
                int legworkerStatus = carefreeDetailBean.getLegworkerStatus();

                // Although default is written first, Java still matches cases 1, 3 and 4 before
                // it. Any other status shows both cards and shows the bottom bar only when
                // legworkerStatus is 7. That branch changes neither the title nor the code's faded
                // state.
                switch (accidentStatus) {
                    default:
                        mRlCf.setVisibility(View.VISIBLE);
                        mRlCode.setVisibility(View.VISIBLE);
                        if (legworkerStatus == 7) {
                            //接单状态为7时显示底部栏
                            mFlBot.setVisibility(View.VISIBLE);
                        } else {
                            mFlBot.setVisibility(View.GONE);
                        }
                        break;
                    // Status 1 always shows the bottom bar. A servicStatus of 3 then replaces the
                    // title and fades the code through updateUsedState(true).
                    case 1:
                        mTvTitle.setText("处理中");
                        mRlCf.setVisibility(View.VISIBLE);
                        mRlCode.setVisibility(View.VISIBLE);
                        mFlBot.setVisibility(View.VISIBLE);

                        //如果服务人员点了核销
                        if (servicStatus == 3) {
                            mTvTitle.setText("已核销");
                            updateUsedState(true);
                        } else {
                            updateUsedState(false);
                        }
                        break;
                    case 3:
                        mTvTitle.setText("已完成");
                        mRlCf.setVisibility(View.VISIBLE);
                        mRlCode.setVisibility(View.VISIBLE);
                        mFlBot.setVisibility(View.GONE);
                        updateUsedState(true);
                        break;
                    // A cancelled order hides the provider card, the code card and the bottom bar.
                    // updateUsedState is not called, so the code keeps whatever opacity an earlier
                    // load gave it.
                    case 4:
                        mTvTitle.setText("已取消");
                        mRlCf.setVisibility(View.GONE);
                        mRlCode.setVisibility(View.GONE);
                        mFlBot.setVisibility(View.GONE);
                        break;
                }

                // Each of these checks leaves the layout's existing text or image in place when
                // the field is empty, instead of writing a blank.
                if (!TextUtils.isEmpty(carefreeDetailBean.getAvatar())) {
                    GlideUtil.loadImage(CarefreeDetailActivity.this, carefreeDetailBean.getAvatar(), mIvCfAvatar, R.mipmap.ic_default_icon);
                }
                if (!TextUtils.isEmpty(carefreeDetailBean.getProviderName())) {
                    mTvCfName.setText(carefreeDetailBean.getProviderName());
                }

                // The stored address doubles as the destination label in openNavigation. If the
                // response has none, the field keeps its earlier value, which starts as "", and
                // navigation will not start.
                if (!TextUtils.isEmpty(carefreeDetailBean.getAddress())) {
                    mTvCfAddress.setText(carefreeDetailBean.getAddress());
                    mTvServiceShop.setText(carefreeDetailBean.getAddress());
                    address = carefreeDetailBean.getAddress();
                }

                serviceType = carefreeDetailBean.getType();
                // serviceType is kept in a field so showSuccessDialog can later pick matching
                // wording. Types 3 and 5 share one branch. Types 2 to 5 set the hint visible only
                // while accidentStatus is 1 and servicStatus is 0, and these branches never set it
                // back to GONE. Type 1 always hides it.
                switch (serviceType) {
                    case 1:
                        mTvCodeTitle.setText("请出示加油码给服务人员");
                        if (!TextUtils.isEmpty(carefreeDetailBean.getServiceId())) {
                            // The label, a tab and the raw id are joined. For example, id "A1"
                            // gives "加油码\tA1".
                            mTvCodeNumber.setText(String.format("加油码\t%s", carefreeDetailBean.getServiceId()));
                        }

                        mTvOrder.setText("加油金额照片");
                        mLlHint.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTvCodeTitle.setText("请出示洗车码给服务人员");
                        if (!TextUtils.isEmpty(carefreeDetailBean.getServiceId())) {
                            mTvCodeNumber.setText(String.format("洗车码\t%s", carefreeDetailBean.getServiceId()));
                        }
                        mTvOrder.setText("清洗车辆照片");
                        if (accidentStatus == 1 && servicStatus == 0) {
                            mLlHint.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                    case 5:
                        mTvCodeTitle.setText("请出示订单码给服务人员");
                        if (!TextUtils.isEmpty(carefreeDetailBean.getServiceId())) {
                            mTvCodeNumber.setText(String.format("订单码\t%s", carefreeDetailBean.getServiceId()));
                        }
                        mTvOrder.setText("维修单");
                        if (accidentStatus == 1 && servicStatus == 0) {
                            mLlHint.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        mTvCodeTitle.setText("请出示订单码给服务人员");
                        if (!TextUtils.isEmpty(carefreeDetailBean.getServiceId())) {
                            mTvCodeNumber.setText(String.format("订单码\t%s", carefreeDetailBean.getServiceId()));
                        }
                        mTvOrder.setText("保养单");
                        if (accidentStatus == 1 && servicStatus == 0) {
                            mLlHint.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // The QR code encodes the same raw service id that is shown as text under it.
                if (!TextUtils.isEmpty(carefreeDetailBean.getServiceId())) {
                    drawQrCode(carefreeDetailBean.getServiceId(), mIvCode);
                }


                if (!TextUtils.isEmpty(carefreeDetailBean.getTitle())) {
                    mTvServiceType.setText(carefreeDetailBean.getTitle());
                }

                occurLocation = carefreeDetailBean.getOccurAddress();
                // occurAddress is parsed as a JSON object, and only its "address" key is
                // displayed. Text that is not valid JSON throws JSONException, which is printed,
                // and the address view keeps its previous text.
                try {
                    JSONObject object = new JSONObject(occurLocation);
                    if (object.has("address")) {
                        String ad = object.getString("address");
                        if (mTvServiceAddress != null && !TextUtils.isEmpty(ad)) {
                            mTvServiceAddress.setText(ad);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (!TextUtils.isEmpty(carefreeDetailBean.getCreateTime())) {
                    mTvServiceTime.setText(carefreeDetailBean.getCreateTime());
                }

                // The subscription row appears only when a subscribe time is present and is hidden
                // otherwise, so a reload can remove it.
                if (!TextUtils.isEmpty(carefreeDetailBean.getSubscribeTime())) {
                    mTvSubscribeTime.setText(carefreeDetailBean.getSubscribeTime());
                    mFlSubscribe.setVisibility(View.VISIBLE);
                } else {
                    mFlSubscribe.setVisibility(View.GONE);
                }

                // The picture block is hidden after every load, whatever the response holds.
                mLlPic.setVisibility(View.GONE);

                // The coordinates are kept as raw strings and parsed to double only inside
                // openNavigation.
                latitude = carefreeDetailBean.getLatitude();
                longitude = carefreeDetailBean.getLongitude();

                // realMobile is dialed from tv_cf_call and mobile from tv_cf_address. The
                // getRestUser() result is dereferenced directly.
                realMobile = carefreeDetailBean.getReal_mobile();
                mobile = carefreeDetailBean.getRestUser().getMobile();
            }

            // Failures are ignored, so the views keep the layout defaults or the values from the
            // last successful load.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * Encoding runs on the io scheduler and the bitmap is delivered on the main thread. The size
     * is 180 dp converted to pixels for this context.
     */
    private void drawQrCode(String content, ImageView imageView) {
        //渲染二维码(生成二维码是耗时操作需要放到子线程，显示二维码需要放到UI线程)
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content,
                    BGAQRCodeUtil.dp2px(this, 180));
            // Only one value is emitted and onComplete is never signalled. In RxJava 2 a null
            // passed to onNext becomes an error instead, which lands in the empty onError and
            // leaves the image untouched.
            emitter.onNext(bitmap);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // This runs on the main thread through observeOn, so it can set the image
                        // on the view directly.
                        if (bitmap != null)
                            imageView.setImageBitmap(bitmap);
                    }
                });
    }


    /**
     * ThreadMode.MAIN makes this run on the main thread. Only code 101 is handled, and its data
     * must be a String because it is cast and shown as the amount. The reload that follows lets
     * the statuses and titles reflect the confirmed service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jgData(InfoEvent infoEvent) {
        if (infoEvent.getCode() == 101) {
            showSuccessDialog((String) infoEvent.getData());
            loadDetail();
        }
    }

    @SuppressLint("CheckResult")
    private void showSuccessDialog(String amount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);

        View vDialog = View.inflate(this, R.layout.layout_service_dialog, null);

        // Neither the back key nor a touch outside closes the dialog, so only the two buttons
        // wired below dismiss it.
        builder.setCancelable(false);
        builder.setView(vDialog);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window attributes are changed after show(). The width is four fifths of the screen,
        // for example 1080 px × 4 / 5 = 864 px, and the height wraps the content.
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth(this) * 4 / 5;//设置宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//根据情况设置高

        dialog.getWindow().setAttributes(params);
        TextView tvTitle = vDialog.findViewById(R.id.tv_title);
        TextView tvTime = vDialog.findViewById(R.id.tv_time);
        TextView tvNo = vDialog.findViewById(R.id.tv_no);
        TextView tvGo = vDialog.findViewById(R.id.tv_go);
        // Uses the serviceType from the most recent loadDetail. An unmatched type leaves the
        // layout's own title text.
        switch (serviceType) {
            case 1:
                tvTitle.setText("您已加油成功，请核实!");
                break;
            case 2:
                tvTitle.setText("您已洗车成功，请核实!");
                break;
            case 3:
            case 5:
                tvTitle.setText("您已维修成功，请核实!");
                break;

            case 4:
                tvTitle.setText("您已保养成功，请核实!");
                break;
        }
        // For example, an amount of "50" is shown as "金额：50元".
        tvTime.setText(String.format("金额：%s元", amount));

        //拨打电话
        tvGo.setOnClickListener(v -> {
            // Opens the call confirmation dialog for this fixed number first and then closes the
            // success dialog.
            callPhone("400-000-0000");
            dialog.dismiss();
        });

        tvNo.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * 拨打电话
     */
    private void callPhone(final String phoneNumber) {
        // Each call resets the content, title and button texts, so the reused dialog always shows
        // the number it was last called with.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setContentVisible(true);
        commonDialog.setContent(getResources().getString(R.string.call_phone));
        commonDialog.setTitle(phoneNumber);
        commonDialog.setCancelText(getResources().getString(R.string.no_call_phone));
        commonDialog.setSureText(getResources().getString(R.string.yes_call_phone));
        commonDialog.show();
        // The listener is replaced on each call, so confirming dials the latest number.
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        commonDialog.setOnSureClickListener(() -> {
            //调用系统方法拨打电话
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }


    /**
     * 打开导航app
     */
    private void openNavigation() {
        // The destination latitude must be present before anything else is read.
        if (TextUtils.isEmpty(latitude)) return;
        boolean isAMapInstalled = AppInstallUtil.isAppInstalled(this,
                "com.autonavi.minimap");
        boolean isBaiduMapInstalled = AppInstallUtil.isAppInstalled(this,
                "com.baidu.BaiduMap");

        // The last saved location is read from SpManager. The position is stored as "lat,lng", so
        // "30.5,114.3" splits into a latitude of 30.5 and a longitude of 114.3.
        String oldAddress = (String) SpManager.getInstance(this)
                .get("location_address", "");
        String oldLongitudeLatitude = (String) SpManager.getInstance(this)
                .get("location_location", "");
        if (!TextUtils.isEmpty(oldLongitudeLatitude)) {//经纬度
            myLatitude = oldLongitudeLatitude.split(",")[0];
            myLongitude = oldLongitudeLatitude.split(",")[1];
        } else {
            myLatitude = "";
            myLongitude = "";
        }


        // All four of these values, plus the latitude checked above, must be non-empty before any
        // Double.parseDouble runs.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(longitude)
                || TextUtils.isEmpty(myLatitude) || TextUtils.isEmpty(myLongitude)) return;
        LatLng latLng1 = new LatLng(Double.parseDouble(myLatitude), Double.parseDouble(myLongitude));
        LatLng latLng2 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // The AMap route is preferred. The second installed app is used only when AMap is absent,
        // and with neither app installed a toast is shown instead.
        if (isAMapInstalled) {
            AppInstallUtil.openAmapRoute(this, latLng1, latLng2,
                    oldAddress, address);
        } else if (isBaiduMapInstalled) {
            AppInstallUtil.openBaiduRoute(this,latLng1,latLng2,
                    oldAddress,address);
        } else if (!isAMapInstalled && !isBaiduMapInstalled) {
            ShowTipUtill.showToast(this,
                    getResources().getString(R.string.txt_no_map),
                    ShowTipUtill.duration);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindListeners so no events are delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void bindListeners() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    //更新二维码是否核对的状态
    private void updateUsedState(boolean isUsed) {
        // true shows the used mark and fades the code and its number to 40% opacity. false hides
        // the mark with INVISIBLE, which keeps its space in the layout, and restores full opacity.
        if (isUsed) {
            mIvUse.setVisibility(View.VISIBLE);//显示是否使用标识的图标

            mIvCode.setAlpha(0.4f);
            mTvCodeNumber.setAlpha(0.4f);
        } else {
            mIvUse.setVisibility(View.INVISIBLE);//显示是否使用标识的图标

            mIvCode.setAlpha(1);
            mTvCodeNumber.setAlpha(1);
        }
    }

    //图片
    private List<String> imageUrls = new ArrayList<>();

    //打开图片预览
    private void openPhotoPreview(ImageView iv, List<String> imgUrl) {
        // Records the tapped thumbnail's screen position and size together with the first URL, so
        // the preview screen can start from that rectangle. imgUrl must hold at least one entry,
        // because get(0) is read. overridePendingTransition(0, 0) turns off the default activity
        // animation.
        ArrayList<ImgOptionEntity> optionEntities = new ArrayList<>();
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        optionEntities.add(new ImgOptionEntity(location[0], location[1],
                iv.getWidth(), iv.getHeight(), imgUrl.get(0)));
        Intent i = new Intent(this, PhotosShowActivity.class);
        int index = 0;
        i.putExtra("position", index);
        i.putParcelableArrayListExtra("urls", optionEntities);
        startActivity(i);
        overridePendingTransition(0, 0);
    }


    @OnClick({R.id.iv_return,
            R.id.iv_img,
            R.id.tv_cf_call,
            R.id.tv_cf_location,
            R.id.tv_cf_address})
    public void onViewClicked(View view) {
        // Util.isClickAllowed throttles rapid taps, so a double tap does not dial, navigate or
        // open a preview twice.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_img:
                // The null check guards against a call arriving when the bound view is not
                // available.
                if (null == mIvImg) break;
                openPhotoPreview(mIvImg, imageUrls);
                break;
            case R.id.tv_cf_call:
                //拨打电话
                if (TextUtils.isEmpty(realMobile)) break;
                callPhone(realMobile);
                break;
            case R.id.tv_cf_location:
                // openNavigation returns without feedback when a coordinate or the address is
                // missing. A toast appears only when every value is present and no map app is
                // installed.
                openNavigation();
                break;
            case R.id.tv_cf_address:
                //接单确认进行拨打电话
                if (TextUtils.isEmpty(mobile)) break;
                callPhone(mobile);
                break;
        }
    }
}
