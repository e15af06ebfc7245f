/*
 * Shows four groups of accident evidence photos (overview, licence plate, colliding parts,
 * credentials), each in an EvidenceView bound to its own list of image URLs. On start it requests
 * an upload token and, when an id arrives in the Intent, loads the saved URLs, parses each group's
 * JSON array into its list and posts the lists through uiHandler to refresh the views. Pictures
 * returned by the picture selector are compressed with Luban, uploaded one file at a time,
 * appended to a group list, and that group's whole list is sent back to the server under the id. A
 * deletion in a view removes the entry and sends the shortened list. Group numbers 1 to 4 link
 * view tags, onDelete's picType, uploadImage's type and the submitted pictureType, while the
 * handler uses 0 to 3 for the same groups in the same order.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.EvidencePostPictureAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.EvidenceBean;
import com.calbemex.cxlp.ttwq.model.FiledPhotoInfo;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.FileUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.view.EvidenceView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cloud.zallario.PicUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 带返回按钮的留存照片页面
 */
@Deprecated
public class FiledPhotoActivity extends BaseActivity implements EvidencePostPictureAdapter.DeletePicListener{
    //标题返回按钮
    private LinearLayout backButton;
    //总览证据
    private EvidenceView overviewView;
    //车牌证据
    private EvidenceView licensePlateView;
    //碰撞部位
    private EvidenceView collidingPartsView;
    //证件
    private EvidenceView credentialsView;
    //证据模型对象
    private List<EvidenceBean> evidenceBeans = new ArrayList<>();

    //用来展示“总览证据”中的三张示例照片
    private List<Integer> overviewSimplePics = new ArrayList<>();
    //用来展示“车牌证据”中的示例照片
    private List<Integer> licensePlateSimplePics = new ArrayList<>();
    //用来展示“案发部位”的示例照片
    private List<Integer> collidingPartsSimplePics = new ArrayList<>();
    //用来展示“证件”的示例照片
    private List<Integer> credentialsSimplePics = new ArrayList<>();

    //七牛token
    private String qnToken;

    /**
     * URL list for group 1. Every add or remove in this class is followed by setPostPicsSource, so
     * the view is refreshed with the list's new content.
     */
    private ArrayList<String> overviewPics = new ArrayList<>();

    private ArrayList<String> licensePlatePics = new ArrayList<>();

    private ArrayList<String> collidingPartsPics = new ArrayList<>();

    private ArrayList<String> credentialsPics = new ArrayList<>();

    /**
     * Holds one path per upload call, because uploadImage clears it and adds the single compressed
     * file before handing it to the uploader.
     */
    private ArrayList<String> pendingUploadPaths = new ArrayList<>();
    //页面所属业务的ID
    private String filedId;
    /**
     * Value of the ACCIDENT_STATUS extra, 0 when the extra is absent. It is passed unchanged to
     * setCanCelOrAdd on each of the four views.
     */
    private int editMode;



    @Override
    public int getLayoutId() {
        return R.layout.activity_filed_pic;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The token request starts at once and runs asynchronously. If the token has not arrived
        // when a pick returns, onActivityResult requests it again and drops that pick.
        fetchQnToken();
        Intent intent = getIntent();
        // With no Intent, filedId stays null, so loadFiledInfo returns without a request and
        // submitImages later sends nothing.
        if(intent!=null){
            filedId = intent.getStringExtra(AppConstant.SERVICE_ID);
            editMode = intent.getIntExtra(AppConstant.ACCIDENT_STATUS, 0);
        }
        // The request is asynchronous. Its URLs are appended to the same list objects that are
        // bound to the views further down.
        loadFiledInfo(filedId);
        backButton = findViewById(R.id.go_back);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.filed_picture));
        overviewView = findViewById(R.id.overview_evidence);
        licensePlateView = findViewById(R.id.license_plate_evidence);
        collidingPartsView = findViewById(R.id.colliding_parts_evidence);
        credentialsView = findViewById(R.id.credentials_evidence);
        //设置照片删除监听
        overviewView.setDeletePicListener(this);
        licensePlateView.setDeletePicListener(this);
        collidingPartsView.setDeletePicListener(this);
        credentialsView.setDeletePicListener(this);
        //设置事故单状态
        overviewView.setCanCelOrAdd(editMode);
        licensePlateView.setCanCelOrAdd(editMode);
        collidingPartsView.setCanCelOrAdd(editMode);
        credentialsView.setCanCelOrAdd(editMode);
        //证据初始化
        EvidenceBean evidenceBean1 = new EvidenceBean(getResources().getString(R.string.overview_evidence),getResources().getString(R.string.overview_evidence_tip));
        EvidenceBean evidenceBean2 = new EvidenceBean(getResources().getString(R.string.license_plate_evidence),getResources().getString(R.string.license_plate_tip));
        EvidenceBean evidenceBean3 = new EvidenceBean(getResources().getString(R.string.colliding_parts_evidence),getResources().getString(R.string.colliding_parts_tip));
        EvidenceBean evidenceBean4 = new EvidenceBean(getResources().getString(R.string.fbr),getResources().getString(R.string.fbr_tip));
        evidenceBeans.add(evidenceBean1);
        evidenceBeans.add(evidenceBean2);
        evidenceBeans.add(evidenceBean3);
        evidenceBeans.add(evidenceBean4);

        //证据视图基本信息填充
        overviewView.setTitle(evidenceBeans.get(0).getTitle());
        licensePlateView.setTitle(evidenceBeans.get(1).getTitle());
        collidingPartsView.setTitle(evidenceBeans.get(2).getTitle());
        credentialsView.setTitle(evidenceBeans.get(3).getTitle());
        overviewView.setContentTip(evidenceBeans.get(0).getContent());
        licensePlateView.setContentTip(evidenceBeans.get(1).getContent());
        collidingPartsView.setContentTip(evidenceBeans.get(2).getContent());
        credentialsView.setContentTip(evidenceBeans.get(3).getContent());
        //准备示例图片资源
        overviewSimplePics.add(R.drawable.simple_picture_1);
        overviewSimplePics.add(R.drawable.simple_picture_2);
        overviewSimplePics.add(R.drawable.simple_picture_3);
        licensePlateSimplePics.add(R.drawable.evidence_license_plate);
        collidingPartsSimplePics.add(R.drawable.evidence_colliding_parts);
        credentialsSimplePics.add(R.drawable.credential_1);
        credentialsSimplePics.add(R.drawable.credential_2);

        overviewView.setSimplePicSource(overviewSimplePics);
        licensePlateView.setSimplePicSource(licensePlateSimplePics);
        collidingPartsView.setSimplePicSource(collidingPartsSimplePics);
        credentialsView.setSimplePicSource(credentialsSimplePics);
        //绑定
        overviewView.setPostPicsSource(overviewPics);
        licensePlateView.setPostPicsSource(licensePlatePics);
        collidingPartsView.setPostPicsSource(collidingPartsPics);
        credentialsView.setPostPicsSource(credentialsPics);

        // Tags 1 to 4 follow the same group numbering as uploadImage and onDelete.
        overviewView.setTag(1);
        licensePlateView.setTag(2);
        collidingPartsView.setTag(3);
        credentialsView.setTag(4);

    }

    /**
     * Created with the no-argument constructor during field initialisation, so it handles messages
     * on the looper of the thread that builds the activity. Message codes 0 to 3 stand for groups
     * 1 to 4.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // showFiledInfo sends the list it has just filled, so this assignment keeps
                    // the field pointing at that same list object and rebinds it.
                    overviewPics = (ArrayList<String>) msg.obj;
                    Log.i("TT_DEBUG", "====================="+overviewPics.size());
                    overviewView.setPostPicsSource(overviewPics);
                    break;
                case 1:
                    licensePlatePics = (ArrayList<String>) msg.obj;
                    licensePlateView.setPostPicsSource(licensePlatePics);
                    break;
                case 2:
                    collidingPartsPics = (ArrayList<String>) msg.obj;
                    collidingPartsView.setPostPicsSource(collidingPartsPics);
                    break;
                case 3:
                    credentialsPics = (ArrayList<String>) msg.obj;
                    credentialsView.setPostPicsSource(credentialsPics);
                    break;
            }
        }
    };

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only media marked as compressed are used. For example, a pick of three pictures with one
        // uncompressed item yields two paths.
        if(resultCode == RESULT_OK && requestCode == 188){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pictureUris = new ArrayList<>();
            for(LocalMedia media :selectList){
                if(media.isCompressed()){
                    pictureUris.add(media.getCompressPath());
                }
            }
            // With no token, the pick is discarded after a new token is requested, and the user
            // has to pick again.
            if(TextUtils.isEmpty(qnToken)){
                fetchQnToken();
                return;
            }
            showLoading();
            // The target group comes from AppConstant.INVALID_ID, not from the request code or the
            // pick. Each case needs a Qiniu token, and without one the method returns before the
            // loading indicator is shown and a new token is requested.
            switch (AppConstant.INVALID_ID){
                case 1:
                    if(TextUtils.isEmpty(qnToken)){
                        return;
                    }
                    compressAndUpload(pictureUris,qnToken,1);
                    break;
                case 2:
                    if(TextUtils.isEmpty(qnToken)){
                        return;
                    }
                    compressAndUpload(pictureUris,qnToken,2);
                    break;
                case 3:
                    if(TextUtils.isEmpty(qnToken))return;
                    compressAndUpload(pictureUris,qnToken,3);
                    break;
                case 4:
                    if(TextUtils.isEmpty(qnToken))return;
                    compressAndUpload(pictureUris,qnToken,4);
                    break;
            }
        }
    }

    /**
     * The token is stored only on success. A failure just hides the loading indicator and leaves
     * qnToken unchanged.
     */
    private void fetchQnToken(){
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this,false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                qnToken = loginBean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }
    /**
     * 获取单证信息
     * @param id
     */
    private void loadFiledInfo(String id){
        // An empty or null id returns before the loading indicator is shown.
        if(TextUtils.isEmpty(id)) return;
        showLoading();
        // Loading is dismissed on both outcomes. On failure the lists keep whatever they already
        // held.
        RequestUtil.getFiledPicInfo(id, new MyObserver<FiledPhotoInfo>(this,false) {
            @Override
            public void onSuccess(FiledPhotoInfo filedPhotoInfo) {
                dismissLoading();
                showFiledInfo(filedPhotoInfo);
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }
    /**
     * Each of the four service fields is read as a JSON array of URL strings, and its entries are
     * appended to the list's existing content. For example, the text ["a","b"] adds two URLs to
     * overviewPics. An empty or null field skips parsing, but the group's message is still sent,
     * so the view is rebound either way. Only JSONException is caught: a malformed array stops the
     * remaining groups, while messages for earlier groups have already been posted.
     */
    private void showFiledInfo(FiledPhotoInfo filedInfo){
        //总览
        String overviewUrls = filedInfo.getService().getOverviewPics();
        //车牌
        String licensePlateUrls = filedInfo.getService().getLicensePlatePics();
        //碰撞
        String collidingPartsUrls = filedInfo.getService().getCollidingPartsPics();
        //证件
        String credentialsUrls = filedInfo.getService().getCredentialsPics();
        try{
            //总览
            if(!TextUtils.isEmpty(overviewUrls)){
                JSONArray jsonArray = new JSONArray(overviewUrls);
                for(int index = 0;index<jsonArray.length();index++){
                    overviewPics.add((String)jsonArray.get(index));
                }
            }
            uiHandler.obtainMessage(0,overviewPics).sendToTarget();
            //车牌
            if(!TextUtils.isEmpty(licensePlateUrls)){
                JSONArray jsonArray = new JSONArray(licensePlateUrls);
                for(int index = 0;index<jsonArray.length();index++){
                    licensePlatePics.add((String)jsonArray.get(index));
                }
            }
            uiHandler.obtainMessage(1,licensePlatePics).sendToTarget();
            //碰撞部位
            if(!TextUtils.isEmpty(collidingPartsUrls)){
                JSONArray jsonArray = new JSONArray(collidingPartsUrls);
                for(int index = 0;index<jsonArray.length();index++){
                    collidingPartsPics.add((String)jsonArray.get(index));
                }
            }
            uiHandler.obtainMessage(2,collidingPartsPics).sendToTarget();
            //证件
            if(!TextUtils.isEmpty(credentialsUrls)){
                JSONArray jsonArray = new JSONArray(credentialsUrls);
                for(int index = 0;index<jsonArray.length();index++){
                    credentialsPics.add((String)jsonArray.get(index));
                }
            }
            uiHandler.obtainMessage(3,credentialsPics).sendToTarget();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 图片压缩后上传
     * @param paths
     */
    private void compressAndUpload(List<String> paths, final String token, final int type){
        // Luban reports onSuccess once per compressed file, so each file is uploaded separately
        // and each upload submits its group's full list. For example, picking two photos gives two
        // uploads and two submits, the second carrying both new URLs. ignoreBy(100) makes Luban
        // leave files of 100 KB or less uncompressed, and output goes to the app's "image" cache
        // directory.
        Luban.with(TwqApplication.appContext).load(paths)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getAppCacheDir(TwqApplication.appContext,"image"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file.toString(),token,type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                }).launch();
    }

    /**
     * 上传图片到七牛
     * @param path
     * @param token
     * @param type 图片类型：1 总览证据 2 车牌证据 3 碰撞部位证据 4 证件
     */
    private void uploadImage(String path,String token,final int type){
        // Clearing first keeps a path from an earlier upload from being sent again with this one.
        pendingUploadPaths.clear();
        pendingUploadPaths.add(path);
        QNCloudUtil.getInstance().uploadPicList(pendingUploadPaths,token,new QNCloudUtil.PostPicResultListener(){

            @Override
            public void onSuccess(String url) {

            }

            // The new URLs are appended to the group's list, and the entire list is submitted, not
            // just the new entries. false selects the upload toast in submitImages. A type outside
            // 1 to 4 matches no case and changes nothing.
            @Override
            public void onSuccess(List<String> urls) {
                switch (type){
                    case 1:
                        overviewPics.addAll(urls);
                        overviewView.setPostPicsSource(overviewPics);
                        submitImages(type+"",overviewPics,false);
                        break;
                    case 2:
                        licensePlatePics.addAll(urls);
                        licensePlateView.setPostPicsSource(licensePlatePics);
                        submitImages(type+"",licensePlatePics,false);
                        break;
                    case 3:
                        collidingPartsPics.addAll(urls);
                        collidingPartsView.setPostPicsSource(collidingPartsPics);
                        submitImages(type+"",collidingPartsPics,false);
                        break;
                    case 4:
                        credentialsPics.addAll(urls);
                        credentialsView.setPostPicsSource(credentialsPics);
                        submitImages(type+"",credentialsPics,false);
                        break;
                }
            }

            @Override
            public void onFail() {
                // On failure the loading indicator started for compression is dismissed, and
                // nothing is added to any list.
                PicUploadHelper.postPicResult(this);
                dismissLoading();
            }
        });
    }

    /**
     * 提交事故现场图片
     * @param pictureType  图片类型：1 总览证据 2 车牌证据 3 碰撞部位证据 4 证件
     * @param pictures 图片list
     */
    private void submitImages(String pictureType, List<String> pictures, final boolean isDelete){
        // Without an id nothing is sent. The local list and view have already been changed by the
        // caller.
        if(TextUtils.isEmpty(filedId)) return;
        // pictureType is the group number as text, "1" to "4", sent along with every URL currently
        // in that group.
        RequestUtil.postAccidentImage(filedId, pictureType, pictures, new MyObserver<CommentBean>(this,false) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                dismissLoading();
                // isDelete only chooses which success toast is shown.
                if(isDelete){
                    ShowTipUtill.showToast(FiledPhotoActivity.this,getResources().getString(R.string.delete_sucess),ShowTipUtill.duration);
                }else {
                    ShowTipUtill.showToast(FiledPhotoActivity.this,getResources().getString(R.string.upload_sucess),ShowTipUtill.duration);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }
    @Override
    public void onDelete(int picType, int position) {
        switch (picType){
            case 1:
                overviewPics.remove(position);
                overviewView.setPostPicsSource(overviewPics);
                submitImages(picType+"",overviewPics,true);
                break;
            case 2:
                licensePlatePics.remove(position);
                licensePlateView.setPostPicsSource(licensePlatePics);
                submitImages(picType+"",licensePlatePics,true);
                break;
            case 3:
                collidingPartsPics.remove(position);
                collidingPartsView.setPostPicsSource(collidingPartsPics);
                submitImages(picType+"",collidingPartsPics,true);
                break;
            case 4:
                credentialsPics.remove(position);
                credentialsView.setPostPicsSource(credentialsPics);
                submitImages(picType+"",credentialsPics,true);
                break;
        }
    }
}
