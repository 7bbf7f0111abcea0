/*
 * Shows a list of image paths in a RecyclerView, loading each one with Glide from a base URL
 * picked by the release flag in Api. setImage supplies both the inflation context and the list, so
 * it has to run before the RecyclerView asks for the item count or a view. Each row is an image_ad
 * layout whose single ImageView the Holder caches.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.view.activity.UpdataCertficateActivity;

import java.util.List;

import lombok.NonNull;

public class UpdataImageAdapter extends RecyclerView.Adapter<UpdataImageAdapter.Holder> {

    private Context context;
    private List<String> list;

    /**
     * Keeps the list by reference and triggers no refresh, so call it before attaching the adapter
     * or follow it with a notify call.
     */
    public void setImage(UpdataCertficateActivity packageContent, List<String> result) {
        this.list = result;
        this.context = packageContent;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.image_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The entry is appended to the base with no separator added, so each path must already fit
        // directly after the base.
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(position)).into(holder.iconShowAd);
    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView iconShowAd;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iconShowAd = itemView.findViewById(R.id.iconShowAd);
        }
    }
}
