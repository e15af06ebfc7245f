/*
 * Attaches SiteServiceShopActivity to its layout by filling its view fields. Editor actions from
 * the search field are sent to onSearch, and clicks on three views go to onViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this once and throws if called again.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;
import com.m7.imkfsdk.R;

public class SiteServiceShopActivity_ViewBinding implements Unbinder
{
	/**
	 * Bound activity; unbind sets it to null, which is how a second unbind is detected.
	 */
	public SiteServiceShopActivity target;

	/**
	 * The views with listeners are kept so unbind can remove those listeners after the activity
	 * fields are cleared.
	 */
	public View searchView;

	public View postView;

	public View upSearchView;

	public View backView;

	@UiThread
	public SiteServiceShopActivity_ViewBinding(final SiteServiceShopActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails with the quoted field description if the view is missing or
		// has another type.
		target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
		// The search field is both a field and a listener target, so it is found once and then
		// cast.
		view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearch'");
		target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", CleanableEditText.class);
		searchView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// onSearch's return value decides whether the editor action counts as consumed.
				return target.onSearch(v, actionId, event);
			}
		});
		target.mRecycler = Utils.findRequiredViewAsType(source, 2131231609, "field 'mRecycler'", XRecyclerView.class);
		target.mRlNoData = Utils.findRequiredViewAsType(source, 2131231666, "field 'mRlNoData'", RelativeLayout.class);
		view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
		postView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, 2131232042, "method 'onViewClicked'");
		upSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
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
		SiteServiceShopActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else so a repeated call hits the IllegalStateException above.
		this.target = null;

		target.mTvTitle = null;
		target.mEtSearch = null;
		target.mRecycler = null;
		target.mRlNoData = null;

		((TextView) searchView).setOnEditorActionListener(null);
		searchView = null;
		postView.setOnClickListener(null);
		postView = null;
		upSearchView.setOnClickListener(null);
		upSearchView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
