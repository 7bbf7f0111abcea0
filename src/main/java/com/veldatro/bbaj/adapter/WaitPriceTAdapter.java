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
 * Lists the orders I took as a provider whose stop or finish waits for the customer's answer,
 * with a chat-with-customer button. Uses the row layout and holder of AllTAdapter.
 */
public class WaitPriceTAdapter extends RecyclerView.Adapter<AllTAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnDetailClickListener detailClickListener;
    private OnLXYHClisenter onLXYHClisenter;

    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        // getItemCount returns 0 while data is null, so onCreateViewHolder never uses a null
        // context before setData.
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
        // The shared holder fills the common fields first; the status, name, price and button
        // visibility set below are applied over them.
        holder.bindOrder(context, bean);
        holder.allTAdStatus.setText("待结算");
        holder.allTAdUserName.setText(bean.getNickName());
        // Type 1 is a fixed price and any other type a negotiated one: type 1 reads 一口价￥ followed
        // by the price, every other type 议价￥ with a space before the price.
        if (bean.getOrder_type() == 1) {
            holder.allTAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allTAdPrice.setText("议价￥ " + bean.getPrice());
        }
        holder.allTAdLXYH.setVisibility(View.VISIBLE);

        holder.allTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail listener receives the order code, though its parameter is named
                // orderId.
                detailClickListener.onClick(bean.getCode());
            }
        });
        holder.allTAdLXYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the customer's getHuanxinId value and nickname, the same name shown in the
                // row.
                onLXYHClisenter.click(bean.getHuanxinId(), bean.getNickName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setOnLXYHClisenter(OnLXYHClisenter onLXYHClisenter) {
        this.onLXYHClisenter = onLXYHClisenter;
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnDetailClickListener {
        void onClick(String orderId);
    }

    /**
     * Chat with the customer.
     */
    public interface OnLXYHClisenter {
        void click(String huanXinId, String userName);
    }
}
