/*
 * Shows an incoming order pushed as JSON in the AppConstant.JP_CONTENT extra, and lets the user
 * accept it, refuse it or go to the main screen. initView looks up the views, turns the JSON into
 * a CommentBean through parseOrderJson and bindOrder, and registers with EventBus. bindListeners
 * wires the buttons and reads the saved location. acceptOrder and refuseOrder send that location
 * with the order's service id, falling back to the order's own address fields when nothing was
 * saved. A sticky CLOSE_DIALOG event closes the screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.SoundHelper;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AddressBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderActivity extends BaseActivity {
    private ImageView avatarView;
    private TextView phoneView;
    private TextView nameView;
    private TextView stateView;
    private TextView timeView;
    private TextView addressView;
    private TextView refuseButton;
    private TextView acceptButton;
    /**
     * Set only by bindOrder after a full parse. It stays null if the extra is missing or
     * malformed, and then accept and refuse send nothing.
     */
    private CommentBean order;
    private ImageView mainButton;
    private TextView titleView;
    private TextView memberTypeView;
    /**
     * address, lat and lng come from saved preferences in bindListeners; empty strings mean
     * nothing was saved.
     */
    private String address;
    private String lat;
    private String lng;

    @Override
    public int getLayoutId() {
        return R.layout.new_order_activity;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {
        // Leaves without answering the order: opens tab 1 of the main screen and posts ORDER_CLOSE
        // on the default EventBus.
        mainButton.setOnClickListener(view -> {
            MainActivity.startWithTab(this, 1);
            EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_CLOSE));
            finish();
        });

        refuseButton.setOnClickListener(view -> {
            // The request is sent and SoundHelper's sound stopped before finish(). The server
            // reply is handled later in the observer, whose goToMain opens tab 0.
            refuseOrder();
            SoundHelper.getInstance().stop();
            finish();
        });

        acceptButton.setOnClickListener(view -> {
            acceptOrder();
            SoundHelper.getInstance().stop();
            finish();
        });

        address = (String) SpManager.getInstance(this).get("location_address", "");
        // The saved location is read as "lat,lng". For example "30.1,120.2" gives lat "30.1" and
        // lng "120.2".
        String location = (String) SpManager.getInstance(this).get("location_location", "");

        if (!TextUtils.isEmpty(location)) {
            lat = location.split(",")[0];
            lng = location.split(",")[1];
        } else {
            lat = "";
            lng = "";
        }
    }

    private void acceptOrder() {
        if (order == null) {
            return;
        }

        String serviceGoodsId = order.serviceGoodsId;
        AddressBean addressBean = new AddressBean();
        // Each field falls back on its own: an empty saved lat uses the order's lat even when a
        // saved lng exists.
        addressBean.lat = TextUtils.isEmpty(lat) ? order.lat : lat;
        addressBean.lng = TextUtils.isEmpty(lng) ? order.lng : lng;
        addressBean.address = TextUtils.isEmpty(address) ? order.serviceAddress : address;

        // Only a successful reply leads to goToMain; on failure nothing happens.
        RequestUtil.acceptOrder(serviceGoodsId, addressBean, new MyObserver<CommentBean>(this, false) {
            @Override
            public void onSuccess(CommentBean data) {
                goToMain();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void goToMain() {
        MainActivity.startWithTab(this, 0);
        // Posted only after a successful accept or refuse, so subscribers learn this order was
        // answered.
        EventBus.getDefault().post(new MessageEvent(AppConstant.RECEPT_OR_REFUSE));
    }

    private void refuseOrder() {
        if (order == null) {
            return;
        }

        String serviceGoodsId = order.serviceGoodsId;
        // Builds the same location payload as acceptOrder, with the same per-field fallbacks.
        AddressBean addressBean = new AddressBean();
        addressBean.lat = TextUtils.isEmpty(lat) ? order.lat : lat;
        addressBean.lng = TextUtils.isEmpty(lng) ? order.lng : lng;
        addressBean.address = TextUtils.isEmpty(address) ? order.serviceAddress : address;

        RequestUtil.refuseOrder(serviceGoodsId, addressBean, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean data) {
                goToMain();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.avatar);
        mainButton = findViewById(R.id.main_button);
        phoneView = findViewById(R.id.phone);
        nameView = findViewById(R.id.name);
        titleView = findViewById(R.id.title);
        stateView = findViewById(R.id.state);
        memberTypeView = findViewById(R.id.vip);
        timeView = findViewById(R.id.time);
        addressView = findViewById(R.id.address);
        refuseButton = findViewById(R.id.refuse);
        acceptButton = findViewById(R.id.accept);

        Intent intent = getIntent();
        if (intent != null) {
            // Parsing also fills the views, so it must come after the findViewById calls above.
            parseOrderJson(intent.getStringExtra(AppConstant.JP_CONTENT));
        }

        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Being sticky, this also receives the last sticky MessageEvent posted before registration,
     * right when initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void CloseDialog(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getMessageType() == AppConstant.CLOSE_DIALOG) {
            finish();
        }
        // Removes the event whatever its type, so it is not delivered again to later sticky
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void parseOrderJson(String jpContent) {
        try {
            // Any missing key or non-JSON content throws JSONException, which is caught and
            // printed. bindOrder is then skipped and order stays null.
            JSONObject obj = new JSONObject(jpContent);
            CommentBean commentBean = new CommentBean();
            String phone = obj.getString("mobile");
            String subscribeTime = obj.getString("subscribeTime");
            String createTime = obj.getString("createTime");
            String vip = obj.getString("vipMemberName");
            String licenseNumber = obj.getString("licenseNumber");
            String avatarUrl = obj.getString("avatar");
            int subscribeType = obj.getInt("subscribeType");
            String name = obj.getString("name");
            commentBean.serviceName = name;
            // A non-empty licenseNumber takes the phone slot, so the phone view shows it instead
            // of the mobile number.
            if (TextUtils.isEmpty(licenseNumber)) {
                commentBean.serviceMobile = phone;
            } else {
                commentBean.serviceMobile = licenseNumber;
            }
            commentBean.serviceType = obj.getString("serviceGoodsName");
            String serviceGoodsTitleDetail = obj.getString("serviceGoodsTitleDetail");
            if (!TextUtils.isEmpty(serviceGoodsTitleDetail)) {
                commentBean.serviceGoodsTitleDetail = serviceGoodsTitleDetail;
            }

            // subscribeType 0 is labelled a new order and timed by createTime; any other value is
            // labelled an appointment and timed by subscribeTime.
            if (subscribeType == 0) {
                commentBean.serviceState = getResources().getString(R.string.new_order);
                commentBean.serviceTime = Util.formatTimestamp(createTime);
            } else {
                commentBean.serviceState = getResources().getString(R.string.send_appoint_order);
                commentBean.serviceTime = Util.formatTimestamp(subscribeTime);
            }

            commentBean.avatar = avatarUrl;
            commentBean.serviceMemberType = vip;
            // occurAddress holds a JSON string of its own, parsed a second time for address, lat
            // and lng.
            String occurAddress = obj.getString("occurAddress");
            JSONObject addrObj = new JSONObject(occurAddress);
            commentBean.serviceAddress = addrObj.getString("address");
            // service_id becomes serviceGoodsId, the id that acceptOrder and refuseOrder send.
            commentBean.serviceGoodsId = obj.getString("service_id");
            commentBean.lat = addrObj.getString("lat");
            commentBean.lng = addrObj.getString("lng");
            bindOrder(commentBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindOrder(CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }

        // Stored before any view is updated, so accept and refuse work even when some texts stay
        // blank.
        order = commentBean;
        GlideUtil.loadImageNoAnimation(this, commentBean.avatar, avatarView);
        // An empty field leaves the layout's own text in place; only the member type gets a fixed
        // fallback label.
        if (!TextUtils.isEmpty(commentBean.serviceName)) {
            nameView.setText(commentBean.serviceName);
        }

        if (!TextUtils.isEmpty(commentBean.serviceGoodsTitleDetail)) {
            titleView.setText(commentBean.serviceGoodsTitleDetail);
        }

        if (!TextUtils.isEmpty(commentBean.serviceMobile)) {
            phoneView.setText(commentBean.serviceMobile);
        }

        if (!TextUtils.isEmpty(commentBean.serviceState)) {
            stateView.setText(commentBean.serviceState);
        }

        if (!TextUtils.isEmpty(commentBean.serviceMemberType)) {
            memberTypeView.setText(commentBean.serviceMemberType);
        } else {
            memberTypeView.setText("注册用户");
        }

        if (!TextUtils.isEmpty(commentBean.serviceTime)) {
            timeView.setText(commentBean.serviceTime);
        }

        if (!TextUtils.isEmpty(commentBean.serviceAddress)) {
            addressView.setText(commentBean.serviceAddress);
        }
    }
}
