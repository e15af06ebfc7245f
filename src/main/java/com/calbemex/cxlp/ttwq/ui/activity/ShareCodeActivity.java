/*
 * Shows a user's invite page with two tabs, each backed by its own set of fields in one
 * InviteCodeBean: the selected tab decides which invite URL, rule link, invitee list and share
 * texts are shown and stored. loadInviteData fetches the bean, fills the header, QR code, cash
 * area and list, and copies the tab's share texts into fields that the share and save actions read
 * later. Tab clicks and returning to the screen both trigger a reload. QR codes are encoded on an
 * io thread and shown on the main thread, while sharing downloads its thumbnail on a plain
 * background thread.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.InviteCodeBean;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteEarningActivity;
import com.calbemex.cxlp.ttwq.util.BitmapSavaUtil;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.ScreenShoot;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.WeChatShareUtil;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

public class ShareCodeActivity extends BaseActivity {

  /**
   * Last bean received by loadInviteData; it is null until the first success, and the save and
   * share actions do nothing while it is null.
   */
  public InviteCodeBean inviteCode;
  public ShareCodeAdapter adapter;
  /**
   * Set after every finished request, success or failure, so each later onResume reloads the
   * current tab once.
   */
  public boolean needRefresh;
  /**
   * Rule page link taken from the last response for the tab it was requested for; it is opened
   * only if Util.isUrl accepts it.
   */
  public String ruleUrl;
  /**
   * True while the first tab is selected; it picks which half of the bean is used when loading,
   * saving a poster and opening the invite list.
   */
  public boolean ttxSelected;
  /**
   * These share fields are filled from the last response for its tab; shareToWeChat reads them on
   * its worker thread.
   */
  public String inviteUrl;
  public String shareContent;
  public String shareTitle;
  public String shareLogo;
  /**
   * Scaled share thumbnail written by shareToWeChat and recycled in onDestroy; the same-named
   * locals in saveInviteCodeImage and renderQrCodeInto shadow it, so QR bitmaps are never stored
   * here.
   */
  public Bitmap qrBitmap;

  public TextView mTvTab1;
  public TextView mTvTab2;
  public View mVLine1;
  public View mVLine2;
  public int mGray;
  public int mWhite;
  public CircleImageView mIvAvatar;
  public TextView mTvName;
  public TextView mTvPhone;
  public ImageView mIvCode;
  public ImageView mIvLogo;
  public TextView mTvRule;
  public LinearLayout mLlCash;
  public TextView mTvCashMoney;
  public FrameLayout mFlCheckAll;
  public MaxRecyclerView mRecycler;
  public RelativeLayout mRlNoData;

  @Override
  public boolean isImmersionEnabled() {
    // initView applies the immersion bar itself through ImmersionBarUtil.
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_share_code;
  }

  @Override
  public void initView() {
    ImmersionBarUtil.applyImmersionBar(this);
    // The returned value is discarded; shareToWeChat reads WeChatShareUtil.instance directly.
    WeChatShareUtil.getInstance(this);
    ttxSelected = true;//默认

    loadInviteData(true);

    adapter = new ShareCodeAdapter(this);
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.setAdapter(adapter);
    mRecycler.setNestedScrollingEnabled(false);
  }

  @Override
  public void bindListeners() {

  }

  /**
   * The label and the underline of a tab share one case, so tapping either selects that tab.
   * Selecting restyles both labels and underlines and reloads data, even when the tab was already
   * selected. Unlike onViewClicked, these taps are not throttled by Util.isClickAllowed.
   */
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.tv_tab_1:
      case R.id.v_line_1:
        if (isFinishing()) return;
        ttxSelected = true;
        mTvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvTab1.setTextColor(mWhite);
        mTvTab2.setTextColor(mGray);
        mVLine1.setVisibility(View.VISIBLE);
        mVLine2.setVisibility(View.INVISIBLE);
        loadInviteData(ttxSelected);
        break;
      case R.id.tv_tab_2:
      case R.id.v_line_2:
        if (isFinishing()) return;
        ttxSelected = false;
        mTvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvTab1.setTextColor(mGray);
        mTvTab2.setTextColor(mWhite);
        mVLine2.setVisibility(View.VISIBLE);
        mVLine1.setVisibility(View.INVISIBLE);
        loadInviteData(ttxSelected);
        break;
    }
  }

  /**
   * The save and share cases return early while inviteCode is null, that is, before the first load
   * has succeeded.
   */
  public void onViewClicked(View v) {
    if (!Util.isClickAllowed()) return;
    switch (v.getId()) {
      case R.id.tv_cash:
        startActivity(new Intent(this, InviteEarningActivity.class));
        break;
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_rule:
        // The rule page opens only for a non-empty string that Util.isUrl accepts; otherwise the
        // tap does nothing.
        if (!TextUtils.isEmpty(ruleUrl) && Util.isUrl(ruleUrl)) {
          Intent intent = new Intent(this, WebViewActivity.class);
          intent.putExtra("top_title", "");
          intent.putExtra("urls", ruleUrl);
          intent.putExtra("extra_bar", false);
          startActivity(intent);
        }
        break;
      case R.id.fl_check_all:
        Intent intent = new Intent(this, InviteListActivity.class);
        // Passes the current tab so the list screen can tell which invitee list was on show.
        intent.putExtra("inviteTT", ttxSelected);
        startActivity(intent);
        break;
      case R.id.tv_rule_detail:
        if (inviteCode == null) return;
        // On the first tab the poster is saved straight away; the second tab opens a preview
        // dialog whose save button captures the previewed layout.
        if (ttxSelected) {
          saveInviteCodeImage();
        } else {
          showSavePosterDialog();
        }
        break;
      case R.id.tv_share:
        if (inviteCode == null) return;
        showShareDialog();
        break;
    }
  }

  // Saves a poster built from the background image and the invite QR code
  public final void saveInviteCodeImage() {
    // Everything runs only after storage permission is granted. The first tab's URL is encoded at
    // 222 dp (666 px at density 3) on an io thread, then composed onto the poster background and
    // saved on the main thread. An encoding error reaches onError, which does nothing, so no file
    // is written and no message appears.
    PermissionHelper.requestStorage(()->{
      Observable.create((ObservableOnSubscribe<Bitmap>)emitter->{
        int size = BGAQRCodeUtil.dp2px(this, 222);
        Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(inviteCode.getTtxInviteUrl(), size);
        emitter.onNext(qrBitmap);
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Bitmap>() {
            @Override public void onSubscribe(Disposable d) { }
  
            @Override
            public void onNext(Bitmap bitmap) {
              Bitmap poster = ScreenShoot.composePoster(BitmapFactory.decodeResource(
                  getResources(), R.mipmap.bg_invite_poster), bitmap);
              BitmapSavaUtil.saveBitmap(poster, ShareCodeActivity.this);
            }
  
            @Override public void onError(Throwable e) { }
  
            @Override public void onComplete() { }
          });
    });
  }

  @SuppressLint("SetTextI18n")
  public final void showSavePosterDialog() {
    // Builds a bottom sheet that previews the second tab's poster: name, phone, a 189 dp QR code
    // of getInviteUrl with the avatar as logo, and a round avatar. Each part is filled only when
    // its value is non-empty, so an empty value leaves the layout's default.
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
    final View view = View.inflate(this, R.layout.dialog_save_poster, null);
    builder.setCancelable(true);
    builder.setView(view);
    final Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    // The window is adjusted after show(), and full width with content height makes the sheet span
    // the bottom of the screen.
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomDialogAnim);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(wl);

    ImageView mIvAvatar = view.findViewById(R.id.iv_avatar);
    TextView mTvName = view.findViewById(R.id.tv_name);
    TextView mTvPhone = view.findViewById(R.id.tv_phone);
    ImageView mIvCode = view.findViewById(R.id.iv_code);
    ImageView mIvLogo = view.findViewById(R.id.iv_logo);
    LinearLayout mLlContentShare = view.findViewById(R.id.ll_content_share);
    TextView mTvSave = view.findViewById(R.id.tv_save);

    if (inviteCode != null) {
      if (!TextUtils.isEmpty(inviteCode.getName())) {
        mTvName.setText(inviteCode.getName());
      }
      if (!TextUtils.isEmpty(inviteCode.getMobile())) {
        mTvPhone.setText(inviteCode.getMobile());
      }
      if (!TextUtils.isEmpty(inviteCode.getInviteUrl())) {
        renderQrCodeInto(inviteCode.getInviteUrl(), mIvCode, mIvLogo, 189);
      }
      if (!TextUtils.isEmpty(inviteCode.getAvatar()) && Util.isUrl(inviteCode.getAvatar())){
        GlideUtil.loadRoundImageWithCheck(this, inviteCode.getAvatar(), mIvAvatar,
            R.mipmap.ic_avatar_default_round, DensityUtil.dp2px(60));
      }
    }
    
    // Save waits for storage permission, captures the preview layout as drawn, fits it to the
    // phone canvas, writes it and then closes the dialog.
    mTvSave.setOnClickListener(v->{
      PermissionHelper.requestStorage(()->{
        Bitmap screenBitmap = ScreenShoot.captureView(mLlContentShare);
        Bitmap bitmap2 = ScreenShoot.fitToPhoneCanvas(screenBitmap);
        BitmapSavaUtil.saveBitmap(bitmap2, this);
        dialog.dismiss();
      });
    });
  }


  public final void showShareDialog() {
    // Each share target starts the share in the background and closes the sheet at once, without
    // waiting for the share to finish. Both targets are throttled by Util.isClickAllowed; cancel
    // is not.
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
    final View view = View.inflate(this, R.layout.dialog_share, null);
    builder.setCancelable(true);
    builder.setView(view);
    final Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomDialogAnim);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(wl);

    TextView mTvCancel = view.findViewById(R.id.tv_cancel);
    LinearLayout mLlFriends = view.findViewById(R.id.ll_friends);/* 微信好友 */
    LinearLayout mLlMoments = view.findViewById(R.id.ll_moments);//朋友圈

    mLlFriends.setOnClickListener(v->{
      if (!Util.isClickAllowed()) return;
      shareToWeChat(1);
      dialog.dismiss();
    });

    mLlMoments.setOnClickListener(v -> {
      if (!Util.isClickAllowed()) return;
      shareToWeChat(2);
      dialog.dismiss();
    });

    mTvCancel.setOnClickListener(v -> {
      dialog.dismiss();
    });
  }

  public final void shareToWeChat( int shareType /*1微信好友 2朋友圈*/) {
    // The work runs on a new thread because the logo is read through a blocking URL stream.
    // shareWebpage gets 0 for shareType 1 and 1 for any other value, so 2 gives 1.
    new Thread(() -> {
      try {
        // Both share types are gated by isTimelineSupported, so when it returns false neither one
        // runs.
        if ((WeChatShareUtil.instance).isTimelineSupported()) {
          String url = inviteUrl;
          String title = shareTitle;
          String text = shareContent;
          // When a logo URL is set, it is downloaded and scaled to 100 by 100 px into qrBitmap,
          // and the full-size original is recycled. When it is empty, a thumbnail left in qrBitmap
          // by an earlier share is reused, and only if none exists is the bundled ic_share_thumb
          // used.
          if (!TextUtils.isEmpty(shareLogo)) {
            URL url1 = new URL(shareLogo);
            InputStream is = url1.openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            qrBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            bitmap.recycle();
          }
          if (qrBitmap != null) {
            WeChatShareUtil.instance.shareWebpage(url, title, qrBitmap, text, shareType == 1 ? 0 : 1);
          } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_thumb);
            WeChatShareUtil.instance.shareWebpage(url, title, bitmap, text, shareType == 1 ? 0 : 1);
          }
        } else {
          ShowTipUtill.showToast(this, "手机上微信版本不支持分享", ShowTipUtill.duration);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }).start();

  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The isRecycled check and the reset to null keep the bitmap from being recycled twice.
    if (qrBitmap != null && !qrBitmap.isRecycled()) {
      qrBitmap.recycle();
      qrBitmap = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    // If the first request has not finished yet, needRefresh is still false and no second request
    // is made; after a request has finished, coming back from another screen reloads the selected
    // tab.
    if (needRefresh) {
      loadInviteData(ttxSelected);
      needRefresh = false;
    }
  }

  /**
   * Renders the response for isTT, the tab chosen when the request started, not for ttxSelected at
   * response time; if two requests overlap, whichever answers last decides what is shown.
   * Responses that arrive after finish() are ignored.
   */
  public final void loadInviteData(boolean isTT) {
    RequestUtil.getInviteCode(new MyObserver<InviteCodeBean>(this) {
      @Override public void onSuccess(InviteCodeBean inviteCodeBean) {
        if (ShareCodeActivity.this.isFinishing()) return;
        // Success and failure both hide the loading dialog and arm needRefresh.
        needRefresh = true;
        hidDialog();
        inviteCode = inviteCodeBean;

        // Name, phone and avatar are set only when present, so an empty value keeps the previous
        // text or image.
        if (!TextUtils.isEmpty(inviteCode.getName())) {
          mTvName.setText(inviteCode.getName());
        }
        if (!TextUtils.isEmpty(inviteCode.getMobile())) {
          mTvPhone.setText(inviteCode.getMobile());
        }
        if (!TextUtils.isEmpty(inviteCode.getAvatar()) && Util.isUrl(inviteCode.getAvatar())){
          GlideUtil.loadImage(ShareCodeActivity.this, inviteCode.getAvatar(), mIvAvatar,
              R.mipmap.ic_avatar_default_round);
        }

        // The first tab's QR code is drawn at 200 dp and the second tab's at 189 dp.
        if (isTT) {
          if (!TextUtils.isEmpty(inviteCodeBean.getTtxInviteUrl())) {
            renderQrCodeInto(inviteCode.getTtxInviteUrl(), mIvCode, mIvLogo, 200);
          }
        } else {
          if (!TextUtils.isEmpty(inviteCodeBean.getInviteUrl())) {
            renderQrCodeInto(inviteCode.getInviteUrl(), mIvCode, mIvLogo, 189);
          }
        }
        //描述文字是否显示
        if (isTT) {
          // A rule flag of 1 shows the rule text; any other value hides it but keeps its space,
          // because INVISIBLE still takes part in layout.
          if (inviteCodeBean.getTtxInviteRuleFlag() == 1) {//是否有描述
            mTvRule.setVisibility(View.VISIBLE);
          } else {
            mTvRule.setVisibility(View.INVISIBLE);
          }
          ruleUrl = inviteCodeBean.getTtxInviteRuleUrl();//链接
        } else {
          if (inviteCodeBean.getInviteRuleFlag() == 1) {//是否有描述
            mTvRule.setVisibility(View.VISIBLE);
          } else {
            mTvRule.setVisibility(View.INVISIBLE);
          }
          ruleUrl = inviteCodeBean.getInviteRuleUrl();//链接
        }
        //提现入口是否显示
        if (inviteCodeBean.getWithdrawalFlag() == 0) {
          // A withdrawal flag of 0 removes the cash area from the layout; any other value shows
          // it.
          mLlCash.setVisibility(View.GONE);
        } else {
          mLlCash.setVisibility(View.VISIBLE);
        }
        //提	现	余	额
        mTvCashMoney.setText(String.format("可提现金额 ¥%s", Util.trimZeros(
            inviteCodeBean.getDepositMoney() + "")));

        if (isTT) {
          // A null list shows the empty view and skips setData, so the adapter keeps its previous
          // rows. An empty list shows the empty view and is still passed to setData.
          if (inviteCodeBean.getTtxInviteList() != null) {
            if (inviteCodeBean.getTtxInviteList().size() == 0) {
              mRlNoData.setVisibility(View.VISIBLE);
            } else {
              mRlNoData.setVisibility(View.GONE);
            }

            adapter.setData(inviteCodeBean.getTtxInviteList(), true);
          } else {
            mRlNoData.setVisibility(View.VISIBLE);
          }
        } else {
          if (inviteCodeBean.getInviteList() != null) {
            if (inviteCodeBean.getInviteList().size() == 0) {
              mRlNoData.setVisibility(View.VISIBLE);
            } else {
              mRlNoData.setVisibility(View.GONE);
            }

            adapter.setData(inviteCodeBean.getInviteList(), false);
          } else {
            mRlNoData.setVisibility(View.VISIBLE);
          }
        }

        // The share fields are copied last, so the share actions use the texts of the tab this
        // response belongs to.
        if (isTT) {
          inviteUrl = inviteCodeBean.getTtxInviteUrl();
          shareContent = inviteCodeBean.getTtxShareContent();
          shareTitle = inviteCodeBean.getTtxShareTitle();
          shareLogo = inviteCodeBean.getTtxShareLogo();
        } else {
          inviteUrl = inviteCodeBean.getInviteUrl();
          shareContent = inviteCodeBean.getShareContent();
          shareTitle = inviteCodeBean.getShareTitle();
          shareLogo = inviteCodeBean.getShareLogo();
        }

      }

      // A failure keeps every earlier value, including inviteCode.
      @Override public void onFailure(Throwable e) {
        needRefresh = true;
        hidDialog();
      }
    });
  }

  // Encodes the content as a QR code and shows it together with the avatar as logo
  public final void renderQrCodeInto(String content, ImageView codeImg, final ImageView logoImg, int width) {
    // Encodes content at width dp (189 dp is 567 px at density 3) on an io thread. On the main
    // thread it then sets the logo to the round avatar, or to the default QR logo when there is no
    // usable avatar URL, and shows the QR bitmap. onNext reads inviteCode, and both callers reach
    // this method only with a loaded bean.
    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
      int size = BGAQRCodeUtil.dp2px(this, width);
      Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(content, size);
      emitter.onNext(qrBitmap);
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Bitmap>() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Bitmap bitmap) {
            if (!TextUtils.isEmpty(inviteCode.getAvatar()) && Util.isUrl(inviteCode.getAvatar())) {
              GlideUtil.loadRoundImageWithCheck(ShareCodeActivity.this, inviteCode.getAvatar(), logoImg,
                  R.mipmap.ic_qr_logo, DensityUtil.dp2px(2));
            } else {
              logoImg.setImageResource(R.mipmap.ic_qr_logo);
            }
            // A null result leaves the previous QR image in place.
            if (bitmap != null) {
              codeImg.setImageBitmap(bitmap);
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
