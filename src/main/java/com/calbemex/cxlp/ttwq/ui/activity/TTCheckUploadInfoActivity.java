/*
 * Shows the images of one upload in a read-only grid. initView reads the upload id from the intent
 * extra AppConstant.SERVICE_ID and sets up a five-column vertical staggered grid with
 * TTUploadInfoCheckAdapter. It then calls loadImages, which passes the returned picture list to
 * the adapter. Any bound click closes the screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.TTUploadInfoCheckAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.TTImagesBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

/**
 * 查看提交的照片
 */
@Deprecated
public class TTCheckUploadInfoActivity extends BaseActivity
{
	public TextView mTvTitle;
	public MaxRecyclerView mRecycler;

	public String uploadId;

	public TTUploadInfoCheckAdapter adapter;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_tt_check_upload_info;
	}

	@Override
	public boolean isImmersionEnabled()
	{
		return true;
	}

	@Override
	public void initView()
	{
		mTvTitle.setText(getResources().getString(R.string.check_related_info));

		Intent intent = getIntent();
		if (intent != null)
		{
			// Without the extra, uploadId stays null and is still passed to getTTImages.
			uploadId = intent.getStringExtra(AppConstant.SERVICE_ID);
		}
		adapter = new TTUploadInfoCheckAdapter(this);
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
		mRecycler.setLayoutManager(manager);
		mRecycler.setAdapter(adapter);

		loadImages();
	}

	@Override
	public void bindListeners()
	{

	}

	public final void loadImages()
	{

		RequestUtil.getTTImages(uploadId, new MyObserver<TTImagesBean>(this)
		{
			@Override
			public void onSuccess(TTImagesBean model)
			{

				// When there is no adapter or no picture list the grid is left as it was; a failed
				// request is ignored too.
				if (adapter == null)
				{
					return;
				}

				if (model.getResourcePicsList() == null)
				{
					return;
				}

				adapter.setImageUrls(model.getResourcePicsList());
			}

			@Override
			public void onFailure(Throwable e)
			{

			}
		});
	}

	public void onViewClicked(View view)
	{
		if (!Util.isClickAllowed())
		{
			return;
		}
		// Every click that passes Util.isClickAllowed finishes the activity, whichever view it
		// came from.
		finish();
	}
}
