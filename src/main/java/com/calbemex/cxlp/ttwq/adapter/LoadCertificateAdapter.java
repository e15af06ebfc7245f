/*
 * Shows certificate images in a RecyclerView, one row per URL string. The caller replaces the list
 * through setCertificateUrls, which refreshes every row; each created row gets its ImageView bound
 * by ButterKnife, and each bind hands the URL at that position to GlideUtil.loadAvatar to load
 * into that view.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LoadCertificateAdapter extends RecyclerView.Adapter<LoadCertificateAdapter.CertificateHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts empty so no rows show before setCertificateUrls is first called; getItemCount also
     * counts a null list as zero rows.
     */
    public List<String> certificateUrls = new ArrayList<>();

    public LoadCertificateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public CertificateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_certificate, parent, false);

        CertificateHolder myViewHolder = new CertificateHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateHolder holder, @SuppressLint("RecyclerView") int i) {

        String certificateUrl = certificateUrls.get(i);
        GlideUtil.loadAvatar(context, certificateUrl, holder.mIvCertificate, 4);
    }

    @Override
    public int getItemCount() {
        return certificateUrls == null ? 0 : certificateUrls.size();
    }

    public void setCertificateUrls(List<String> certificateUrls) {
        // Stores the caller's list reference itself, so later edits to that list appear only after
        // another notify call.
        this.certificateUrls = certificateUrls;
        notifyDataSetChanged();
    }

    public static class CertificateHolder extends RecyclerView.ViewHolder {

        public ImageView mIvCertificate;

        public CertificateHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
