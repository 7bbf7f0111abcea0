/*
 * Lists nearby orders on the near-order screen, each row showing image, district, content, title,
 * creation time and price label. The constructor stores the activity and the list reference, and
 * each bind reads from that list by position. Holder caches the six views, and onBindViewHolder
 * fills them. getItemCount writes a log line whenever it is asked about a non-empty list. This
 * adapter sets no click handling on its rows.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.activity.NearOrderActivity;

import java.util.List;

public class NearOrderAdapter extends RecyclerView.Adapter<NearOrderAdapter.Holder> {

    private Context context;
    private List<NearOrderEntity.DataBean> data;

    public NearOrderAdapter(NearOrderActivity context, List<NearOrderEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.near_order_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // The whole image field is appended to the release or debug base URL that Api.isRelase
        // selects, without splitting it on commas.
        Glide.with(context).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + data.get(i).getImage() : Api.BASE_DEBUG_IMG_URL + data.get(i).getImage()).into(holder.nearOrderAdIcon);

        holder.nearOrderAdAddress.setText(data.get(i).getDistrict());

        holder.nearOrderAdContent.setText(data.get(i).getContent());

        holder.nearOrderAdTitle.setText(data.get(i).getTitle());

        // create_time is in epoch milliseconds and is formatted by TimeUtils with its default
        // pattern.
        holder.nearOrderAdTime.setText(TimeUtils.millis2String(data.get(i).getCreate_time()));

        // Type 1 prints the fixed price and type 2 prints the negotiable label. Other types leave
        // the view as the recycled holder had it.
        if (1 == data.get(i).getOrder_type()) {
            holder.nearOrderAdPrice.setText("一口价 ￥" + String.valueOf(data.get(i).getPrice()));
        } else if (2 == data.get(i).getOrder_type()) {
            holder.nearOrderAdPrice.setText("议价");
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so each call on a non-empty list logs the LogEnum.LOGNAME
        // message followed by the size. An empty list returns 0 without logging.
        if (data.size() != 0) {
            LogUtils.a(LogEnum.LOGNAME.getMessage() + data.size());
            return data.size();
        }
        return 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView nearOrderAdAddress;
        private final TextView nearOrderAdTime;
        private final ImageView nearOrderAdIcon;
        private final TextView nearOrderAdPrice;
        private final TextView nearOrderAdContent;
        private final TextView nearOrderAdTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nearOrderAdAddress = (TextView) itemView.findViewById(R.id.nearOrderAdAddress);
            nearOrderAdTime = (TextView) itemView.findViewById(R.id.nearOrderAdTime);
            nearOrderAdIcon = (ImageView) itemView.findViewById(R.id.nearOrderAdIcon);
            nearOrderAdPrice = (TextView) itemView.findViewById(R.id.nearOrderAdPrice);
            nearOrderAdContent = (TextView) itemView.findViewById(R.id.nearOrderAdContent);
            nearOrderAdTitle = (TextView) itemView.findViewById(R.id.nearOrderAdTitle);
        }
    }

}
