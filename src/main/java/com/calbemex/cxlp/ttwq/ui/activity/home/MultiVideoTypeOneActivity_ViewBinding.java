/*
 * Connects the views of a MultiVideoTypeOneActivity to its fields and click handler, and undoes
 * this later. The constructor looks up each view by id in the source view and stores it in a field
 * of the target. Six of these views get a click listener that forwards to target.onViewClicked,
 * and a color resource is read into an int field. Each raw clickable view is kept in a field of
 * this binding so that unbind can remove its listener. unbind may run only once; a second call
 * throws.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class MultiVideoTypeOneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public MultiVideoTypeOneActivity target;

    /**
     * Each of these fields holds a clicked view only so unbind can detach its listener; the names
     * do not follow the ids (viewLlClickViewOne holds iv_left).
     */
    public View viewTvExtension;
    public View viewIvShopTel;
    public View viewLlClickViewOne;
    public View viewLlClickViewTwo;
    public View viewLlClickViewThree;
    public View viewLlClickViewFour;

    @UiThread
    public MultiVideoTypeOneActivity_ViewBinding(final MultiVideoTypeOneActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, and the quoted text names the binding in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The view is looked up once and then used twice: it is cast into the field and kept raw
        // for the listener.
        view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
        target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
        viewTvExtension = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so onViewClicked is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view is passed along so the activity's single handler can tell by id which
                // view was clicked.
                target.onViewClicked(view);
            }
        });
        target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
        target.mTvSelProvider = Utils.findRequiredViewAsType(source, R.id.tv_sel_provider, "field 'mTvSelProvider'", TextView.class);
        target.mTvProviderRight = Utils.findRequiredViewAsType(source, R.id.tv_provider_right, "field 'mTvProviderRight'", TextView.class);
        target.mTvBotHint = Utils.findRequiredViewAsType(source, R.id.tv_bot_hint, "field 'mTvBotHint'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mLlSelProviderContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_provider_container, "field 'mLlSelProviderContainer'", LinearLayout.class);
        target.mLlInsContainer = Utils.findRequiredViewAsType(source, R.id.ll_ins_container, "field 'mLlInsContainer'", LinearLayout.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_tel, "field 'mIvShopTel' and method 'onViewClicked'");
        target.mIvShopTel = Utils.castView(view, R.id.iv_shop_tel, "field 'mIvShopTel'", ImageView.class);
        viewIvShopTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvStepJoin = Utils.findRequiredViewAsType(source, R.id.tv_step_join, "field 'mTvStepJoin'", TextView.class);
        target.mRecyclerJoin = Utils.findRequiredViewAsType(source, R.id.recycler_join, "field 'mRecyclerJoin'", MaxRecyclerView.class);
        // iv_left has no field on the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewLlClickViewOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tv_sel_provider is already stored in mTvSelProvider above and is looked up again here
        // just to attach the click listener; tv_provider_right below is handled the same way.
        view = Utils.findRequiredView(source, R.id.tv_sel_provider, "method 'onViewClicked'");
        viewLlClickViewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_provider_right, "method 'onViewClicked'");
        viewLlClickViewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bot_upload_watch, "method 'onViewClicked'");
        viewLlClickViewFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // ContextCompat resolves the color the same way on all API levels, and the resolved color
        // is stored as a plain int.
        Context context = source.getContext();
        target.mTvYellow = ContextCompat.getColor(context, R.color.ConsumerBlue);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiVideoTypeOneActivity target = this.target;
        // This guard is reached on the second unbind, after target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind fail at the check above.
        this.target = null;

        // Dropping these references lets the views be collected together with the layout;
        // mTvYellow is an int and is left as it is.
        target.mTvTitle = null;
        target.mTvExtension = null;
        target.mTvStep1 = null;
        target.mTvSelProvider = null;
        target.mTvProviderRight = null;
        target.mTvBotHint = null;
        target.mLlContainer = null;
        target.mLlSelProviderContainer = null;
        target.mLlInsContainer = null;
        target.mTvShopAddress = null;
        target.mIvShopTel = null;
        target.mTvStepJoin = null;
        target.mRecyclerJoin = null;

        // Each anonymous listener holds the activity through target, so removing it stops a view
        // from keeping the activity reachable.
        viewTvExtension.setOnClickListener(null);
        viewTvExtension = null;
        viewIvShopTel.setOnClickListener(null);
        viewIvShopTel = null;
        viewLlClickViewOne.setOnClickListener(null);
        viewLlClickViewOne = null;
        viewLlClickViewTwo.setOnClickListener(null);
        viewLlClickViewTwo = null;
        viewLlClickViewThree.setOnClickListener(null);
        viewLlClickViewThree = null;
        viewLlClickViewFour.setOnClickListener(null);
        viewLlClickViewFour = null;
    }
}
