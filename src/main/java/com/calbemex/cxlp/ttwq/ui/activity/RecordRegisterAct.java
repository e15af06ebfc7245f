/*
 * Shows the registration agreement screen in immersive mode. initView hides the right title-bar
 * icon and removes its click handler, sets the title text, and makes the left title-bar area close
 * the screen. bindListeners adds nothing more.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;

@Deprecated
public class RecordRegisterAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_order_detail;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.title_bar_title);
        LinearLayout llLeft = findViewById(R.id.title_bar_left_linear);
        ImageView ivRight = findViewById(R.id.title_bar_right_image);
        ivRight.setVisibility(View.INVISIBLE);
        ivRight.setOnClickListener(null);
        // Tapping the left title-bar area finishes this activity and returns to the previous
        // screen.
        llLeft.setOnClickListener(v -> RecordRegisterAct.this.finish());
        tvTitle.setText("注册协议");
    }
}
