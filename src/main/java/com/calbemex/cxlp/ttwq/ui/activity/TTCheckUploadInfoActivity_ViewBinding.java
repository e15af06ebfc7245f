/*
 * Attaches TTCheckUploadInfoActivity to its layout by filling mTvTitle and mRecycler and routing
 * clicks on one view to onViewClicked through DebouncingOnClickListener; unbind reverses this once
 * and throws on a second call.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class TTCheckUploadInfoActivity_ViewBinding implements Unbinder
{
	public TTCheckUploadInfoActivity target;

	/**
	 * Kept so unbind can remove the click listener.
	 */
	public View backView;

	@UiThread
	public TTCheckUploadInfoActivity_ViewBinding(final TTCheckUploadInfoActivity target, View source)
	{
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
		target.mRecycler = Utils.findRequiredViewAsType(source, 2131231609, "field 'mRecycler'", MaxRecyclerView.class);
		view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		TTCheckUploadInfoActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so a repeated unbind throws.
		this.target = null;

		target.mTvTitle = null;
		target.mRecycler = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
