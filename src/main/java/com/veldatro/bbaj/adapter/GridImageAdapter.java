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
import com.luck.picture.lib.entity.LocalMedia;
import com.veldatro.bbaj.R;

import java.util.List;

/**
 * Photo grid of the certificate screen: one tile per picked photo with a delete word, and an add
 * tile after them while fewer than selectMax photos are picked. The other photo grids of the app
 * extend it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private Context context;
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener listener;
    /**
     * The caller's own list: a delete removes the photo from it too.
     */
    private List<LocalMedia> list;
    private int selectMax;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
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
            Glide.with(context).load(list.get(position).getPath()).apply(requestOptions).into(holder.gridImageAdIcon);
            holder.gridImageAdAdd.setVisibility(View.GONE);
            holder.gridImageAdDel.setVisibility(View.VISIBLE);
            holder.gridImageAdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller previews the photo at this position of its list.
                    listener.onItemClick(holder.getAdapterPosition(), v);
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Receives the position of the tapped photo and its tile.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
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
