package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.List;

/**
 * Lists the orders I took as a provider and still serve: a taken one (status 6) with start and
 * stop buttons, one in service (status 3) with finish and stop buttons, each with a
 * chat-with-customer button. Uses the row layout and holder of AllTAdapter.
 */
public class ReceivedTOrderAdapter extends RecyclerView.Adapter<AllTAdapter.Holder> {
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
    public AllTAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllTAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.all_t_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllTAdapter.Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        holder.bindOrder(context, bean);
        boolean started = bean.getStatus() == 3;
        holder.allTAdStatus.setText(started ? "服务中" : "已接单");
        holder.allTAdUserName.setText(bean.getNickName());
        if (bean.getOrder_type() == 1) {
            holder.allTAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allTAdPrice.setText("议价￥ " + bean.getPrice());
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
}
