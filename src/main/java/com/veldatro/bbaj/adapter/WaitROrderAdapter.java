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
 * Lists my posted orders that wait for a provider, with cancel, change-price (fixed price) and
 * choose-provider (once quotes came) buttons. Uses the row layout and holder of AllRAdapter.
 */
public class WaitROrderAdapter extends RecyclerView.Adapter<AllRAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnUpdataClickListener updataClickListener;
    private OnDetailClickListener detailClickListener;
    private OnServiceClickListener serviceClickListener;

    /**
     * Keeps the caller's list itself, so rows the caller removes from it go once it notifies.
     */
    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllRAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllRAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.all_r_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllRAdapter.Holder holder, final int position) {
        final OrderEntity.DataBean bean = data.get(position);
        holder.bindOrder(context, bean);
        holder.allRAdStatus.setText("待接单");
        // An order asking for quotes has no price until a quote is chosen.
        if (bean.getOrder_type() == 1) {
            holder.allRAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allRAdPrice.setText("议价");
        }

        holder.allRAdQXDD.setVisibility(View.VISIBLE);
        // A fixed price can be raised while the order waits; a quote can be chosen once one came.
        holder.allRAdXGJG.setVisibility(bean.getOrder_type() == 1 ? View.VISIBLE : View.GONE);
        holder.allRAdXZFWS.setVisibility(bean.getOrder_type() == 2 && bean.getServiceNum() > 0 ? View.VISIBLE : View.GONE);

        holder.allRAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailClickListener.onClick(bean.getCode(), bean.getServiceNum());
            }
        });
        holder.allRAdQXDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller removes the row at this position once the cancel succeeds.
                listener.onClick(position, bean.getCode(), bean.getPrice(), bean.getOrder_type());
            }
        });
        holder.allRAdXGJG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataClickListener.onClick(bean.getCode());
            }
        });
        holder.allRAdXZFWS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceClickListener.onClick(bean.getCode());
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

    public void setOnUpdataClickListener(OnUpdataClickListener updataClickListener) {
        this.updataClickListener = updataClickListener;
    }

    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setOnOnServiceClickListener(OnServiceClickListener serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    /**
     * Cancel the order.
     */
    public interface OnItemClickListener {
        void onClick(int positon, String orderId, double price, int orderType);
    }

    /**
     * Change the price of a fixed-price order.
     */
    public interface OnUpdataClickListener {
        void onClick(String orderId);
    }

    /**
     * Row tap: the order's detail, with the number of quotes.
     */
    public interface OnDetailClickListener {
        void onClick(String orderId, int serviceNum);
    }

    /**
     * Choose a provider among the quotes.
     */
    public interface OnServiceClickListener {
        void onClick(String orderId);
    }
}
