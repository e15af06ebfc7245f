/*
 * Lets the user write a feedback text of under 500 characters and attach pictures, then submits
 * them. Typing updates a character count and a remaining count. Picked images are appended to
 * selectedPaths, which the picture adapter shows in a three-column grid. Pressing submit first
 * fetches an upload token. It then checks the text, the length and the token, shows loading, and
 * uploads any pictures to cloud storage. Finally it posts the resulting urls together with the
 * trimmed text. The loading indicator is dismissed on each failure path and on final success.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cloud.zallario.PicUploadHelper;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.PostPictureAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity implements PostPictureAdapter.OnDeleteListener{

    public TextView countText;
    public TextView remainingText;
    public EditText contentEdit;

    public RecyclerView recyclerView;
    public PostPictureAdapter adapter;

    public CardView submitCard;


    public LinearLayout backButton;

    /**
     * Local image paths awaiting submission. The adapter is built over this list, and both picker
     * results and deletions update it.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(v -> finish());
        // Submitting starts with the token request. Validation happens only after a token comes
        // back.
        submitCard.setOnClickListener(v -> fetchUploadToken());
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())) return;

                // The count is the raw length, spaces included. For example, 120 characters shows
                // "120", with "380" remaining out of 500.
                int count = s.toString().length();
                countText.setText(""+count);

                remainingText.setTextColor(getResources().getColor(R.color.textcolor));
                remainingText.setText(""+(500-count));

            }
        });

    }

    /**
     * On success, the token goes straight to submitFeedback. On failure, only the loading
     * indicator is dismissed.
     */
    public final void fetchUploadToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                String token = loginBean.getToken();
                submitFeedback(token);
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }
    /**
     * The checks run in order: empty text, then length, then an empty token. The first failing
     * check shows its toast and stops, before anything is uploaded.
     */
    public final void submitFeedback(String token) {
        String friendText = contentEdit.getText().toString().trim();

        if (TextUtils.isEmpty(friendText)) {
            ShowTipUtill.showToast(SuggestionActivity.this, getResources().getString(R.string.suggestion_tip), ShowTipUtill.duration);
            return;
        }

        // The trimmed length is checked here. A text of 499 characters passes, while exactly 500
        // is rejected.
        if(friendText.length()>=500){
            ShowTipUtill.showToast(SuggestionActivity.this, getResources().getString(R.string.suggestion_content_tip), ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(token)) {
            ShowTipUtill.showToast(SuggestionActivity.this, getResources().getString(R.string.network_error_again), ShowTipUtill.duration);
            return;
        }
        showLoading();
        // Pictures are uploaded to cloud storage first, then their urls are posted with the text
        if (selectedPaths.size() > 0) {
            QNCloudUtil.getInstance().uploadPicList(selectedPaths, token, new QNCloudUtil.PostPicResultListener() {
                @Override
                public void onSuccess(String url) {

                }

                @Override
                public void onSuccess(List<String> picUrlList) {
                    // The urls returned by the upload, not the local paths, are what gets posted.
                    postPicturesToServer(picUrlList);
                }

                @Override
                public void onFail() {
                    PicUploadHelper.postPicResult(this);
                    // Dismissing the loading indicator on a failed upload lets the user tap submit
                    // again.
                    dismissLoading();
                }
            });
        } else {
            // With no pictures, the empty selectedPaths list itself is sent as the url list.
            postPicturesToServer(selectedPaths);
        }

    }

    /**
     * Re-reads and trims the text at send time. On success it dismisses loading, shows a toast and
     * closes the screen.
     */
    public final void postPicturesToServer(List<String> picUrlList) {
        String friendText = contentEdit.getText().toString().trim();

        RequestUtil.postPicToServer(SuggestionActivity.this, picUrlList, friendText, new MyObserver<LoginBean>(SuggestionActivity.this, false) {

            @Override
            public void onSuccess(LoginBean loginBean) {
                dismissLoading();
                ShowTipUtill.showToast(SuggestionActivity.this, getResources().getString(R.string.suggestion_post_success), ShowTipUtill.duration);
                finish();

            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        TextView titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.ll_back);
        titleText.setText(getResources().getString(R.string.setting_suggestion));

        submitCard = findViewById(R.id.card_submit);

        countText = findViewById(R.id.suggestion_count);
        remainingText = findViewById(R.id.suggestion_remaining);

        contentEdit = findViewById(R.id.edit_content);

        // The adapter receives selectedPaths, and deletions come back through onPicturesChanged.
        adapter = new PostPictureAdapter(this, selectedPaths);
        recyclerView = findViewById(R.id.recylerview_feed);
        // Uses a staggered grid of three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(this);
        adapter.setReadOnly(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for PictureConfig.CHOOSE_REQUEST is handled. Any other result leaves
        // the list unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<String> paths = new ArrayList<>();
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selected) {
                // Only compressed results contribute a path, so a picked item without compression
                // is dropped.
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            // New paths are appended, so repeated picks accumulate in the list.
            selectedPaths.addAll(paths);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPicturesChanged(ArrayList<String> pictures) {
        // Replaces the list reference that submitFeedback reads, with the list the adapter reports
        // after a deletion.
        selectedPaths = pictures;
    }
}
