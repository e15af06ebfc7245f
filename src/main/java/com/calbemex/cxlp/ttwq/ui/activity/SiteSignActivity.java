/*
 * Collects a handwritten signature, compresses and uploads it, then returns the uploaded entry to
 * the caller. initView sets the title from the intent and fetches an upload token into signPath. A
 * submit saves the SignatureView to sign.png, sends it through Luban compression and then a
 * QNCloudUtil upload. The submitting flag lets only one submit run at a time and is cleared when
 * the upload succeeds or fails, when compression fails, on a save error, a missing token or a
 * blank signature.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.FileUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.SignatureView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SiteSignActivity extends BaseActivity
{
	/**
	 * 1. 签字
	 */

	public LinearLayout mLlBack;
	public TextView mTvTitle;
	public SignatureView mVSignature;
	public TextView mTvClear;
	public TextView mTvPost;

	/**
	 * Paths waiting for compression or upload; uploadSignature replaces its contents with the
	 * compressed file.
	 */
	public ArrayList<String> pendingPaths = new ArrayList<>();

	/**
	 * Holds the upload token from getQNToken, not a file path; while it is empty, a submit only
	 * requests it again.
	 */
	public String signPath;

	public boolean submitting = false;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_site_sign;
	}

	@Override
	public boolean isImmersionEnabled()
	{
		return true;
	}

	@Override
	public void initView()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			String title = intent.getStringExtra("title");
			mTvTitle.setText(title);
		}
		// The token is requested as soon as the screen opens so it is usually ready by the first
		// submit.
		fetchQnToken();
	}

	@Override
	public void bindListeners()
	{

	}

	public final void fetchQnToken()
	{

		RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false)
		{
			@Override
			public void onSuccess(LoginBean model)
			{

				signPath = model.token;
			}

			@Override
			public void onFailure(Throwable e)
			{

				SiteSignActivity.this.dismissLoading();
			}
		});
	}

	public void onViewClicked(View view)
	{
		if (!Util.isClickAllowed())
		{
			return;
		}
		switch (view.getId())
		{
			case R.id.ll_back: // 返回
				{
					finish();
				}
				break;
			case R.id.tv_clear: // 清除签名
				{
					mVSignature.clear();
				}
				break;
			case R.id.tv_submit: // 提交
				{
					// submitting blocks a second submit until the upload finishes, compression
					// fails, or no upload can start.
					if (submitting)
					{
						return;
					}
					submitting = true;
					if (mVSignature.getTouched())
					{
						try
						{
							// The signature is saved as sign.png in the external files dir, and that
							// same path is queued.
							mVSignature.save(getExternalFilesDir(null) + "/sign.png", true, 20);
							pendingPaths.add(getExternalFilesDir(null) + "/sign.png");
							if (!TextUtils.isEmpty(signPath))
							{
								compressAndUpload(pendingPaths, signPath);
							}
							else
							{
								// No token yet: the queued path is dropped and the token requested
								// again, so the user has to tap submit once more after it arrives.
								pendingPaths.clear();
								submitting = false;
								fetchQnToken();
							}
						}
						catch (IOException e)
						{
							e.printStackTrace();
							submitting = false;
						}
					}
					else
					{
						submitting = false;
						ShowTipUtill.showToast(this, "请先签名", 0);
					}
				}
				break;
			default:
		}
	}

	public final void uploadSignature(final String uploadPath, final String qnToken)
	{
		// The list now holds only the compressed file, which QNCloudUtil uploads under the "sign/"
		// prefix.
		pendingPaths.clear();
		pendingPaths.add(uploadPath);
		QNCloudUtil.getInstance().uploadPicListWithPrefix(pendingPaths, qnToken, "sign/", new QNCloudUtil.PostPicResultListener()
		{
			@Override
			public void onSuccess(String uploadedPath)
			{

			}

			@Override
			public void onFail()
			{
				submitting = false;
				dismissLoading();
			}

			@Override
			public void onSuccess(List<String> uploads)
			{
				submitting = false;
				dismissLoading();

				Intent intent = new Intent();
				// Only the first uploaded entry is returned, under the extra "sign".
				intent.putExtra("sign", uploads.get(0));
				setResult(RESULT_OK, intent);

				finish();
			}
		});
	}

	public final void compressAndUpload(final List<String> selects, final String qnToken)
	{

		// ignoreBy(100) sets Luban's size threshold for compressing; output goes to the app cache
		// "image" directory.
		Luban.with(TwqApplication.appContext).load(selects)                          // 要压缩的图片
			.ignoreBy(100)                             // 启用压缩阈值
			.setTargetDir(FileUtil.getAppCacheDir(TwqApplication.appContext, "image"))
			.setCompressListener(new OnCompressListener() //设置回调
			{
				@Override
				public void onStart()
				{
					// The loading indicator shows when compression starts. It is dismissed when
					// the upload finishes or on compression error.
					showLoading();
				}

				@Override
				public void onSuccess(File file)
				{

					// Each compressed file starts its own upload, which with the single signature
					// path means one upload.
					uploadSignature(file.toString(), qnToken);
				}

				@Override
				public void onError(Throwable e)
				{

					submitting = false;

					dismissLoading();
				}
			}).launch();
	}
}
