package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;

import java.util.List;

/**
 * Photo grid of the certificate edit screen over image strings (full image URLs of the saved
 * photos, file paths of new ones), with a delete word on each photo and an add tile after them
 * while fewer than selectMax are shown.
 */
public class GridTestImageAdapter extends RecyclerView.Adapter<GridTestImageAdapter.Holder> {
    private Context context;
    private onAddPicClickListener addPicClickListener;
    private OnItemDelClickListener delClickListener;
    /**
     * The caller's own list: a delete removes the entry from it too.
     */
    private List<String> list;
    private int selectMax;

    public GridTestImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.grid_image_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (position == list.size()) {
            // The add tile.
            Glide.with(context).load(R.drawable.placher).into(holder.gridImageAdIcon);
            holder.gridImageAdAdd.setVisibility(View.VISIBLE);
            holder.gridImageAdDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placher);
            // The strings are loaded as they are: the caller has already put the image host in
            // front of saved photos.
            Glide.with(context).load(list.get(position)).apply(requestOptions).into(holder.gridImageAdIcon);
            holder.gridImageAdAdd.setVisibility(View.GONE);
            holder.gridImageAdDel.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.gridImageAdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        String path = list.remove(index);
                        notifyDataSetChanged();
                        delClickListener.onItemClick(index, path);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The add tile counts as one more row while there is room for another photo.
        int size = list != null ? list.size() : 0;
        return size < selectMax ? size + 1 : size;
    }

    public void setOnItemDelClickListener(OnItemDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    /**
     * Called when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Receives the position and the string of a deleted photo.
     */
    public interface OnItemDelClickListener {
        void onItemClick(int position, String path);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView gridImageAdIcon;
        private final TextView gridImageAdAdd;
        private final TextView gridImageAdDel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            gridImageAdIcon = itemView.findViewById(R.id.gridImageAdIcon);
            gridImageAdAdd = itemView.findViewById(R.id.gridImageAdAdd);
            gridImageAdDel = itemView.findViewById(R.id.gridImageAdDel);
        }
    }
}
