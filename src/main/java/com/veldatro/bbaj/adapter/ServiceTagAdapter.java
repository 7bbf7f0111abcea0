/*
 * Shows a list of published orders. Each row has content, creation time, title, the publisher's
 * name and avatar, an order image, and a price whose wording and action button depend on the order
 * type. setData supplies the order list. Taps on the fixed-price button, the negotiate button and
 * the whole row each go to their own listener with the order type as text, the uid and the code.
 * Images are loaded with Glide against the release or debug base URL, chosen by Api.isRelase.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.view.activity.TagTypeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：服务商发布标签Adapter
 */
public class ServiceTagAdapter extends RecyclerView.Adapter<ServiceTagAdapter.Holder> {

    /**
     * Set by setData, then replaced by the RecyclerView's context in onCreateViewHolder.
     * onBindViewHolder uses it for every Glide call.
     */
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnClickListener clickListener;
    private OnItemClickListener itemClickListener;
    private OnItemJDClickListener jdClickListener;
    private OnItemYJClickListener yjClickListener;

    /**
     * Keeps a reference to the caller's list and rebinds every row. A null list makes getItemCount
     * return 0.
     */
    public void setData(TagTypeActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_tag_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        holder.serviceTagContent.setText(data.get(i).getContent());
        // getCreate_time is read as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        holder.serviceTagTime.setText(TimeUtils.millis2String(data.get(i).getCreate_time()));
        holder.serviceTagTitle.setText(data.get(i).getTitle());
        holder.serviceTagUserName.setText(data.get(i).getNickName());
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + data.get(i).getHeadimg()).into(holder.serviceTagUserIcon);
        // Type 1 shows "一口价￥" followed by the price and only the fixed-price button. Type 2 shows
        // "议价" and only the negotiate button. Any other type sets neither, so a recycled row keeps
        // the price text and buttons of the last order it showed.
        if (data.get(i).getOrder_type() == 1) {
            holder.serviceTagPrice.setText("一口价￥" + data.get(i).getPrice());
            holder.serviceTagActionOrderBtn.setVisibility(View.VISIBLE);
            holder.serviceTagActionPriceBtn.setVisibility(View.GONE);
        } else if (data.get(i).getOrder_type() == 2) {
            holder.serviceTagPrice.setText("议价");
            holder.serviceTagActionPriceBtn.setVisibility(View.VISIBLE);
            holder.serviceTagActionOrderBtn.setVisibility(View.GONE);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
        // The placeholder is loaded first, so a row with no image still replaces whatever a
        // recycled row last showed.
        Glide.with(context).load(R.drawable.placher).into(holder.serviceTagIcon);
        if (!TextUtils.isEmpty(data.get(i).getImage())) {
            // The image field is split on commas and the entry at index 1 is loaded. For example,
            // ",b.jpg" splits into "" and "b.jpg", as does "a.jpg,b.jpg", and both load the base
            // URL plus "b.jpg". The field therefore needs at least two entries.
            List<String> list = Arrays.asList(data.get(i).getImage().split(","));
            Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(1)).apply(requestOptions).into(holder.serviceTagIcon);
        }
        //一口价按钮
        holder.serviceTagActionOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The int order type becomes a String by concatenation, for example 1 becomes "1",
                // and is passed with the uid and code.
                clickListener.onClick(data.get(i).getOrder_type() + "", data.get(i).getUid(), data.get(i).getCode());
            }
        });
        //议价点击事件
        holder.serviceTagActionPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same three values as the fixed-price button, but to yjClickListener.
                yjClickListener.onClick(data.get(i).getOrder_type() + "", data.get(i).getUid(), data.get(i).getCode());
            }
        });
        //item点击事件
        holder.tagAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row sends the same values to itemClickListener. That
                // listener has to be set before any tap, as the other button listeners do.
                itemClickListener.onClick(data.get(i).getOrder_type() + "", data.get(i).getUid(), data.get(i).getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until setData supplies a non-null list.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView serviceTagContent;
        private final TextView serviceTagTime;
        private final TextView serviceTagTitle;
        private final ImageView serviceTagIcon;
        private final TextView serviceTagPrice;
        private final TextView serviceTagUserName;
        private final ImageView serviceTagActionOrderBtn;
        private final ImageView serviceTagActionPriceBtn;
        private final CircleImageView serviceTagUserIcon;
        private final RelativeLayout tagAdLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            serviceTagContent = itemView.findViewById(R.id.serviceTagContent);
            serviceTagTime = itemView.findViewById(R.id.serviceTagTime);
            serviceTagTitle = itemView.findViewById(R.id.serviceTagTitler);
            serviceTagIcon = itemView.findViewById(R.id.serviceTagIcon);
            serviceTagPrice = itemView.findViewById(R.id.serviceTagPrice);
            serviceTagUserName = itemView.findViewById(R.id.serviceTagUserName);
            serviceTagActionOrderBtn = itemView.findViewById(R.id.serviceTagActionOrderBtn);
            serviceTagActionPriceBtn = itemView.findViewById(R.id.serviceTagActionPriceBtn);
            tagAdLayout = itemView.findViewById(R.id.tagAdLayout);
            serviceTagUserIcon = itemView.findViewById(R.id.serviceTagUserIcon);
        }
    }

    /**
     * The click handlers call clickListener, yjClickListener and itemClickListener directly, so
     * each needs its setter called before the list is shown.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemJDClickListener(OnItemJDClickListener jdClickListener) {
        this.jdClickListener = jdClickListener;
    }

    public void setOnItemYJClickListener(OnItemYJClickListener yjClickListener) {
        this.yjClickListener = yjClickListener;
    }

    public interface OnItemYJClickListener {
        void onClick(String orderType, String uid, String code);
    }

    public interface OnItemJDClickListener {
        void onClick(HashMap<String, Object> map);
    }

    public interface OnItemClickListener {
        void onClick(String oredrType, String uid, String code);
    }

    public interface OnClickListener {
        void onClick(String oredrType, String uid, String code);
    }
}
