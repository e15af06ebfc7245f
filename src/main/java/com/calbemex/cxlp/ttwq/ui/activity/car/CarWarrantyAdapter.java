/*
 * Adapts the policy list handed over by CarWarrantyActivity into item_car_warranty rows, one per
 * policy. setPolicies swaps the backing list and redraws everything. onBindViewHolder fills in the
 * title, tag, insured party, coverage period and remaining days, and wires the check button to
 * open CarWarrantyDetailActivity with the policy's document URLs. The list is held by reference
 * and stays null until the first setPolicies call, which getItemCount treats as empty.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.MyPolicyBean;

import java.util.ArrayList;
import java.util.List;

public class CarWarrantyAdapter extends RecyclerView.Adapter<CarWarrantyAdapter.InsuranceHolder> {

    private List<MyPolicyBean.policyBean> policies;
    private Context context;
    private final LayoutInflater inflater;

    public CarWarrantyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InsuranceHolder holder, int position) {
        // Empty or null fields are written as empty text rather than skipped, because a recycled
        // holder would otherwise keep the previous row's value.
        if (!TextUtils.isEmpty(policies.get(position).getTitle())) {
            holder.mTvTitle.setText(policies.get(position).getTitle());
        } else {
            holder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(policies.get(position).getTag())){
            holder.mTvInsuranceType.setText(policies.get(position).getTag());
        } else {
            holder.mTvInsuranceType.setText("");
        }
        if (!TextUtils.isEmpty(policies.get(position).getTag())) {
            holder.mTvInsuranceType.setText(policies.get(position).getTag());
        } else {
            holder.mTvInsuranceType.setText("");
        }
        // Type 3 shows the insured person's real name; every other type shows the vehicle's
        // license number.
        if (policies.get(position).getType() == 3){
            if (!TextUtils.isEmpty(policies.get(position).getRealName())) {
                holder.mTvCarNumber.setText(String.format("被保人：%s", policies.get(position).getRealName()));
            } else {
                holder.mTvCarNumber.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(policies.get(position).getLicenseNumber())) {
                holder.mTvCarNumber.setText(String.format("被保车辆：%s", policies.get(position).getLicenseNumber()));
            } else {
                holder.mTvCarNumber.setText("");
            }
        }
        // Start and end are joined with a hyphen; a missing start falls back to a bare hyphen
        // after the label.
        if (!TextUtils.isEmpty(policies.get(position).getStartTime())) {
            holder.mTvTime.setText(String.format("保障期限：%s-%s", policies.get(position).getStartTime(), policies.get(position).getEndTime()));
        } else {
            holder.mTvTime.setText("保障期限：-");
        }
        // The remaining-days value gets a 天 suffix, and only that last character is shrunk to
        // 12dp. For example, an expire time of 30 gives "30天" with index 2, so the span covers
        // [2,3).
        String expireText = policies.get(position).getExpireTime() + "天";
        SpannableString spannableString = new SpannableString(expireText);
        int index = expireText.indexOf("天");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvLossTime.setText(spannableString);

        // The detail screen opens only when the policy has at least one document URL. The first
        // URL decides the mode for the whole list: a .pdf or .PDF substring sends type 2 for the
        // PDF viewer, and anything else sends type 1 for the image list.
        holder.mTvBtnCheck.setOnClickListener(view -> {
            if (policies.get(position).getInsuranceList().size() > 0) {
                Intent intent = new Intent(context, CarWarrantyDetailActivity.class);
                if (policies.get(position).getInsuranceList().get(0).contains(".pdf") || policies.get(position).getInsuranceList().get(0).contains(".PDF")) {
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("type", 1);
                }
                // The cast expects the bean's list to be an ArrayList at runtime; any other List
                // type would throw ClassCastException here.
                intent.putStringArrayListExtra("urlList",(ArrayList<String>) policies.get(position).getInsuranceList());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return policies == null ? 0 : policies.size();
    }

    @NonNull
    @Override
    public InsuranceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_car_warranty, parent, false);
        return new InsuranceHolder(view);
    }

    public void setPolicies(List<MyPolicyBean.policyBean> list) {
        this.policies = list;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the binder in the same package can assign them.
     */
    public static class InsuranceHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvInsuranceType;
        TextView mTvCarNumber;
        TextView mTvTime;
        TextView mTvLossTime;
        TextView mTvBtnCheck;

        public InsuranceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
