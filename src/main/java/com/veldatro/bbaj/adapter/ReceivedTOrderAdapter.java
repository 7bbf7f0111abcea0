package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.os.Bundle;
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
 * Lists the orders I took as a provider and still serve: a taken one (status 6) with start and
 * stop buttons, one in service (status 3) with finish and stop buttons, each with a
 * chat-with-customer button. Uses the row layout of AllTAdapter.
 */
public class ReceivedTOrderAdapter extends RecyclerView.Adapter<ReceivedTOrderAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnStopItemClickListener stopItemClickListener;
    private OnSuccessItemClickListener successItemClickListener;
    private OnDetailClickListener detailClickListener;
    private OnLXYHClisenter onLXYHClisenter;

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
        boolean started = bean.getStatus() == 3;
        holder.allTAdStatus.setText(started ? "服务中" : "已接单");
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
        holder.allTAdKSFW.setVisibility(started ? View.GONE : View.VISIBLE);
        holder.allTAdZZFW.setVisibility(View.VISIBLE);
        holder.allTAdFWWC.setVisibility(started ? View.VISIBLE : View.GONE);
        holder.allTAdLXYH.setVisibility(View.VISIBLE);

        holder.allTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailClickListener.onClick(bean.getCode());
            }
        });
        holder.allTAdKSFW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = orderBundle(bean);
                // Only the start-service screen reads the customer's uid.
                bundle.putString("uid", bean.getUid());
                listener.onClick(bundle);
            }
        });
        holder.allTAdZZFW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopItemClickListener.onClick(orderBundle(bean));
            }
        });
        holder.allTAdFWWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItemClickListener.onClick(orderBundle(bean));
            }
        });
        holder.allTAdLXYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLXYHClisenter.click(bean.getHuanxinId(), bean.getNickName());
            }
        });
    }

    /**
     * The extras the start, stop and finish screens read: order code, service name (the title),
     * and the customer's name, phone and address.
     */
    private static Bundle orderBundle(OrderEntity.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", bean.getCode());
        bundle.putString("orderType", bean.getTitle());
        bundle.putString("orderUserName", bean.getNickName());
        bundle.putString("orderUserPhone", bean.getPhone());
        bundle.putString("orderUserAddress", bean.getAddress());
        return bundle;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnStopItemClickListener(OnStopItemClickListener stopItemClickListener) {
        this.stopItemClickListener = stopItemClickListener;
    }

    public void setOnSuccessItemClickListener(OnSuccessItemClickListener successItemClickListener) {
        this.successItemClickListener = successItemClickListener;
    }

    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setOnLXYHClisenter(OnLXYHClisenter onLXYHClisenter) {
        this.onLXYHClisenter = onLXYHClisenter;
    }

    /**
     * Start the service; the Bundle holds the start screen's extras.
     */
    public interface OnItemClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Ask to stop the service; the Bundle holds the stop screen's extras.
     */
    public interface OnStopItemClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Finish the service; the Bundle holds the finish screen's extras.
     */
    public interface OnSuccessItemClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnDetailClickListener {
        void onClick(String code);
    }

    /**
     * Chat with the customer.
     */
    public interface OnLXYHClisenter {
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
        private final TextView allTAdKSFW;
        private final TextView allTAdZZFW;
        private final TextView allTAdFWWC;
        private final TextView allTAdLXYH;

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
            allTAdKSFW = itemView.findViewById(R.id.allTAdKSFW);
            allTAdZZFW = itemView.findViewById(R.id.allTAdZZFW);
            allTAdFWWC = itemView.findViewById(R.id.allTAdFWWC);
            allTAdLXYH = itemView.findViewById(R.id.allTAdLXYH);
        }
    }
}
