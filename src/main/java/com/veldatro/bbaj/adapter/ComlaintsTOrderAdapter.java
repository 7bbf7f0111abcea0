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

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the orders I took as a provider that are in dispute, with chat-with-customer and
 * chat-with-customer-service buttons. Uses the row layout of AllTAdapter.
 */
public class ComlaintsTOrderAdapter extends RecyclerView.Adapter<ComlaintsTOrderAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnLXYHClisenter onLXYHClisenter;
    private OnLXKFClisenter onLXKFClisenter;

    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.all_t_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        holder.allTAdTitle.setText(bean.getTitle());
        holder.allTAdContent.setText(bean.getContent());
        // create_time is read as epoch milliseconds.
        holder.allTAdTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
        holder.allTAdStatus.setText("纠纷单");
        holder.allTAdUserName.setText(bean.getNickName());
        if (bean.getOrder_type() == 1) {
            holder.allTAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allTAdPrice.setText("议价￥ " + bean.getPrice());
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
        Glide.with(context).load(R.drawable.placher).into(holder.allTAdIcon);
        // image is a comma list whose first entry is empty; the entry at index 1 is shown.
        if (!TextUtils.isEmpty(bean.getImage())) {
            List<String> strings = Arrays.asList(bean.getImage().split(","));
            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + strings.get(1))
                    .apply(requestOptions)
                    .into(holder.allTAdIcon);
        }
        holder.allTAdLXYH.setVisibility(View.VISIBLE);
        holder.allTAdLXKF.setVisibility(View.VISIBLE);

        holder.allTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean.getCode());
            }
        });
        holder.allTAdLXYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLXYHClisenter.click(bean.getHuanxinId(), bean.getNickName());
            }
        });
        holder.allTAdLXKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service account, as the chat screens use it.
                onLXKFClisenter.click("10001", "客服");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnLXYHClisenter(OnLXYHClisenter onLXYHClisenter) {
        this.onLXYHClisenter = onLXYHClisenter;
    }

    public void setOnLXKFClisenter(OnLXKFClisenter onLXKFClisenter) {
        this.onLXKFClisenter = onLXKFClisenter;
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnItemClickListener {
        void onClick(String orderId);
    }

    /**
     * Chat with the customer.
     */
    public interface OnLXYHClisenter {
        void click(String huanXinId, String userName);
    }

    /**
     * Chat with customer service.
     */
    public interface OnLXKFClisenter {
        void click(String huanXinId, String userName);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout allTAdLayout;
        private final TextView allTAdTitle;
        private final TextView allTAdStatus;
        private final ImageView allTAdIcon;
        private final TextView allTAdContent;
        private final TextView allTAdTime;
        private final TextView allTAdPrice;
        private final TextView allTAdUserName;
        private final TextView allTAdLXYH;
        private final TextView allTAdLXKF;

        public Holder(@NonNull View itemView) {
            super(itemView);
            allTAdLayout = itemView.findViewById(R.id.allTAdLayout);
            allTAdTitle = itemView.findViewById(R.id.allTAdTitle);
            allTAdStatus = itemView.findViewById(R.id.allTAdStatus);
            allTAdIcon = itemView.findViewById(R.id.allTAdIcon);
            allTAdContent = itemView.findViewById(R.id.allTAdContent);
            allTAdTime = itemView.findViewById(R.id.allTAdTime);
            allTAdPrice = itemView.findViewById(R.id.allTAdPrice);
            allTAdUserName = itemView.findViewById(R.id.allTAdUserName);
            allTAdLXYH = itemView.findViewById(R.id.allTAdLXYH);
            allTAdLXKF = itemView.findViewById(R.id.allTAdLXKF);
        }
    }
}
