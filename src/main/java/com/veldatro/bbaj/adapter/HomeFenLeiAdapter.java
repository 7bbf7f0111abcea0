/*
 * Shows the home-page categories as tiles with image and name. The constructor takes the children
 * of the first DataBean and records in shown the index of each child whose isFront is 2. Adapter
 * positions then run over shown rather than over children, so tile n displays
 * children.get(shown.get(n)). A tap hands that child index, not the tile position, to the listener
 * given through setOnItemClickListener.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类: the categories marked for the home page (isFront 2) as tiles of image and name. A tap
 * sends the category's index among all categories, which is what the category screen opens at.
 */
public class HomeFenLeiAdapter extends RecyclerView.Adapter<HomeFenLeiAdapter.Holder> {
    private Context context;
    private List<HomeFenLeiEntity.DataBean.ChildrenBean> children;
    /**
     * Index in children of each tile.
     */
    private List<Integer> shown = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * The categories are the children of the first entry of result.
     */
    public HomeFenLeiAdapter(FragmentActivity context, List<HomeFenLeiEntity.DataBean> result) {
        this.context = context;
        // result must hold at least one entry, or get(0) throws IndexOutOfBoundsException; the
        // children list is kept by reference.
        this.children = result.get(0).getChildren();
        // Example: isFront values 1, 2, 2, 0, 2 give shown = [1, 2, 4] and three tiles. shown is
        // filled only here, so later changes to children add or drop no tiles.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getIsFront() == 2) {
                shown.add(i);
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_fenlei_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Maps the tile position to the child index: with shown = [1, 2, 4], position 2 binds
        // children.get(4). index is final so the click handler below can capture it.
        final int index = shown.get(position);
        HomeFenLeiEntity.DataBean.ChildrenBean child = children.get(index);
        holder.homeFenLeiAdTitle.setText(child.getName());
        // The image path is appended to the release or debug image base, chosen by Api.isRelase.
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + child.getImage()).into(holder.homeFenLeiAdIcon);
        // A new handler is set on each bind, so a recycled holder sends the index of the child it
        // now shows; listener must be set before the first tap.
        holder.homeFenLeiAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped category's index among all categories.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout homeFenLeiAdLayout;
        private final ImageView homeFenLeiAdIcon;
        private final TextView homeFenLeiAdTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            homeFenLeiAdLayout = itemView.findViewById(R.id.homeFenLeiAdLayout);
            homeFenLeiAdIcon = itemView.findViewById(R.id.homeFenLeiAdIcon);
            homeFenLeiAdTitle = itemView.findViewById(R.id.homeFenLeiAdTitle);
        }
    }
}
