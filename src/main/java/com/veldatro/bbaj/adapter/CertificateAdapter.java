/*
 * Binds the certificates setData hands over into rows of title, number and thumbnail, and sends
 * taps on a row's edit and delete buttons to two listeners the screen sets. setData keeps the
 * activity as the context for inflating and for Glide, and getItemCount stays 0 until a list
 * arrives, so rows never bind without one. The thumbnail URL joins an image host with the first
 * entry of the bean's images string; Api.isRelase picks the release or the debug host. Edit hands
 * over a Bundle of the bean's id, title, number and raw images string, and delete hands over the
 * id and the row position.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.view.activity.MyCertificateActivity;

import java.util.List;

/**
 * Lists my certificates (name, number, first image), each with an edit and a delete button.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.Holder> {
    private Context context;
    private List<CertificateListEntity.DataBean> result;
    private OnDeleteItemClickListener deleteItemClickListener;
    private OnUpdataItemClickListener updataItemClickListener;

    public void setData(MyCertificateActivity myCertificateActivity, List<CertificateListEntity.DataBean> result) {
        this.context = myCertificateActivity;
        this.result = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.certificate_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final CertificateListEntity.DataBean bean = result.get(position);
        holder.certificateAdName.setText(bean.getTitle());
        holder.certificateAdCode.setText(bean.getNumber());
        // Placeholder shown while the remote image loads; the options are filled here and applied
        // in the request below.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
        // The placeholder is loaded first so that a recycled row whose bean has no images does not
        // keep the previous row's picture.
        Glide.with(context).load(R.drawable.placher).into(holder.certificateAdIcon);
        // images is a comma list of image paths; the first is shown.
        if (!TextUtils.isEmpty(bean.getImages())) {
            // For images "a.jpg,b.jpg", split keeps "a.jpg", so the URL is the chosen host
            // followed by a.jpg; a string with no comma is used whole.
            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + bean.getImages().split(",")[0])
                    .apply(requestOptions)
                    .into(holder.certificateAdIcon);
        }
        holder.certificateAdUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys the edit screen reads.
                Bundle bundle = new Bundle();
                bundle.putInt("certificateId", bean.getId());
                bundle.putString("certificateName", bean.getTitle());
                bundle.putString("certificateCode", bean.getNumber());
                // The whole comma list is passed on, not only the first image shown in the row.
                bundle.putString("certificateImages", bean.getImages());
                // Both listeners must be set before the first tap on either button.
                updataItemClickListener.onClick(bundle);
            }
        });
        holder.certificateAdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the server id together with the position captured when this
                // row was bound.
                deleteItemClickListener.onClick(bean.getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener deleteItemClickListener) {
        this.deleteItemClickListener = deleteItemClickListener;
    }

    public void setOnUpdataItemClickListener(OnUpdataItemClickListener updataItemClickListener) {
        this.updataItemClickListener = updataItemClickListener;
    }

    /**
     * Delete a certificate: its id and its row position.
     */
    public interface OnDeleteItemClickListener {
        void onClick(int certificateId, int postion);
    }

    /**
     * Edit a certificate; the Bundle holds the edit screen's extras.
     */
    public interface OnUpdataItemClickListener {
        void onClick(Bundle bundle);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView certificateAdName;
        private final TextView certificateAdCode;
        private final ImageView certificateAdIcon;
        private final TextView certificateAdUpdata;
        private final TextView certificateAdDelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            certificateAdName = itemView.findViewById(R.id.certificateAdName);
            certificateAdCode = itemView.findViewById(R.id.certificateAdCode);
            certificateAdIcon = itemView.findViewById(R.id.certificateAdIcon);
            certificateAdUpdata = itemView.findViewById(R.id.certificateAdUpdata);
            certificateAdDelete = itemView.findViewById(R.id.certificateAdDelete);
        }
    }
}
