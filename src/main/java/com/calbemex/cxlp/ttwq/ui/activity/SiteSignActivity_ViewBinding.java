/*
 * Attaches SiteSignActivity to its layout: it fills the back, title, signature, clear and submit
 * fields and routes clicks on back, clear and submit to onViewClicked through
 * DebouncingOnClickListener. unbind clears the fields, removes the three listeners and throws if
 * called a second time.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.SignatureView;

public class SiteSignActivity_ViewBinding implements Unbinder
{
	/**
	 * Bound activity; unbind nulls it, so a second call is detected.
	 */
	public SiteSignActivity target;

	/**
	 * Clickable views are kept separately so unbind can detach their listeners after the activity
	 * fields are nulled.
	 */
	public View backView;

	public View clearView;

	public View postView;

	@UiThread
	public SiteSignActivity_ViewBinding(final SiteSignActivity target, View source)
	{
		this.target = target;

		View view;
		// Views that are both fields and click targets are found once with findRequiredView and
		// then cast, so one lookup serves both roles.
		view = Utils.findRequiredView(source, 2131231356, "field 'mLlBack' and method 'onViewClicked'");
		target.mLlBack = Utils.castView(view, 2131231356, "field 'mLlBack'", LinearLayout.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
		target.mVSignature = Utils.findRequiredViewAsType(source, 2131232199, "field 'mVSignature'", SignatureView.class);
		view = Utils.findRequiredView(source, 2131231896, "field 'mTvClear' and method 'onViewClicked'");
		target.mTvClear = Utils.castView(view, 2131231896, "field 'mTvClear'", TextView.class);
		clearView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, 2131232023, "field 'mTvPost' and method 'onViewClicked'");
		target.mTvPost = Utils.castView(view, 2131232023, "field 'mTvPost'", TextView.class);
		postView = view;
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
		SiteSignActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so any later unbind throws instead of touching views that are already
		// null.
		this.target = null;

		target.mLlBack = null;
		target.mTvTitle = null;
		target.mVSignature = null;
		target.mTvClear = null;
		target.mTvPost = null;

		backView.setOnClickListener(null);
		backView = null;
		clearView.setOnClickListener(null);
		clearView = null;
		postView.setOnClickListener(null);
		postView = null;
	}
}
