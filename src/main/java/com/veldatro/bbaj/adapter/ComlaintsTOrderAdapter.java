package com.veldatro.bbaj.adapter;

import android.content.Context;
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
 * Lists the orders I took as a provider that are in dispute, with chat-with-customer and
 * chat-with-customer-service buttons. Uses the row layout and holder of AllTAdapter.
 */
public class ComlaintsTOrderAdapter extends RecyclerView.Adapter<AllTAdapter.Holder> {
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
    public AllTAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllTAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.all_t_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllTAdapter.Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        // Runs first, so the status, name and price set after it are what those views show.
        holder.bindOrder(context, bean);
        holder.allTAdStatus.setText("纠纷单");
        holder.allTAdUserName.setText(bean.getNickName());
        // Type 1 gets the fixed-price label, so a price of 80 shows as 一口价￥80; any other value, 0
        // included, gets the bargaining label, 议价￥ 80, with a space after the sign.
        if (bean.getOrder_type() == 1) {
            holder.allTAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allTAdPrice.setText("议价￥ " + bean.getPrice());
        }
        // Made visible on every bind, so each row shows both chat buttons whatever a recycled
        // holder had.
        holder.allTAdLXYH.setVisibility(View.VISIBLE);
        holder.allTAdLXKF.setVisibility(View.VISIBLE);

        holder.allTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners must be set before the first tap; the row passes the order's
                // code.
                listener.onClick(bean.getCode());
            }
        });
        holder.allTAdLXYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the customer's fields of the bean, getHuanxinId and getNickName, not the
                // provider's.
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
}
