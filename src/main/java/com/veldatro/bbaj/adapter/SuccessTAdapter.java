/*
 * Renders order records as cards showing content, creation time, title, user nickname, a price
 * labelled by order type, and a thumbnail. A tap on a card sends the order's code through
 * OnItemClickListener. Either setData overload replaces the list and calls notifyDataSetChanged.
 * onCreateViewHolder takes the context from the parent view, so Glide has one whichever overload
 * was used.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;

import java.util.Arrays;
import java.util.List;

public class SuccessTAdapter extends RecyclerView.Adapter<SuccessTAdapter.Holder> {
    private List<OrderEntity.DataBean> data;
    private Context context;
    private OnItemClickListener listener;

    /**
     * The stored activity is later replaced by the parent's context in onCreateViewHolder.
     */
    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context=activity;
        this.data=data;
        notifyDataSetChanged();
    }

    public void setData( List<OrderEntity.DataBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Glide in onBindViewHolder uses this context, which replaces any context given to
        // setData.
        this.context=parent.getContext();
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.success_t_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.successTContent.setText(data.get(position).getContent());
        // The creation time is read as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        holder.successTTime.setText(TimeUtils.millis2String(data.get(position).getCreate_time()));
        holder.successTTitle.setText(data.get(position).getTitle());
        holder.successTUserName.setText(data.get(position).getNickName());
        // Order type 1 gets one price label. Every other value, including 0, gets the other label,
        // which has a space after the currency sign. Example: type 2 with price 50 ends in "￥ 50".
        if (data.get(position).getOrder_type()==1){
            holder.successTPrice.setText("一口价￥"+data.get(position).getPrice());
        }else {
            holder.successTPrice.setText("议价￥ "+data.get(position).getPrice());
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
            // The placeholder is loaded first, so an order without an image does not show a
            // recycled row's picture.
            Glide.with(context).load(R.drawable.placher).into(holder.successTIcon);
        if (!TextUtils.isEmpty(data.get(position).getImage())) {

            // The image field is split on commas, and element 1 is appended to the release or
            // debug base URL chosen by Api.isRelase. Example: "a.jpg,b.jpg" loads base plus
            // "b.jpg".
            List<String> strings = Arrays.asList(data.get(position).getImage().split(","));
            LogUtils.a(LogEnum.LOGNAME.getMessage()+strings.get(1));
            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + strings.get(1))
                    .apply(requestOptions)
                    .into(holder.successTIcon);
        }

        holder.successTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed at bind time, and the listener is called directly, so it must
                // be set before the first tap.
                listener.onClick(data.get(position).getCode());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView can hold this adapter before data
        // arrives.
        return data!=null?data.size():0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener=listener;
    }

    public interface OnItemClickListener {
        void onClick(String message);
    }

    /**
     * Each view is looked up once when the row is inflated and then reused on every bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView successTContent;
        private final TextView successTStatus;
        private final ImageView successTIcon;
        private final TextView successTTime;
        private final TextView successTTitle;
        private final TextView successTPrice;
        private final TextView successTUserName;
        private final LinearLayout successTAdLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            successTContent = (TextView) itemView.findViewById(R.id.successTContent);
            successTStatus = (TextView) itemView.findViewById(R.id.successTStatus);
            successTIcon = (ImageView) itemView.findViewById(R.id.successTIcon);
            successTTime = (TextView) itemView.findViewById(R.id.successTTime);
            successTTitle = (TextView) itemView.findViewById(R.id.successTTitle);
            successTPrice = (TextView) itemView.findViewById(R.id.successTPrice);
            successTUserName = (TextView) itemView.findViewById(R.id.successTUserName);
            successTAdLayout = (LinearLayout) itemView.findViewById(R.id.successTAdLayout);
        }
    }
}
