/*
 * Binds disputed orders into the row layout and holder of AllRAdapter: holder.bindOrder fills the
 * row from the bean, and then the dispute status, the price and the provider name are set. Each
 * row shows three buttons, and every tap goes to its own listener. A tap on the row passes the
 * order code, chat-with-provider passes the provider's chat id and nickname,
 * chat-with-customer-service passes one fixed account, and post-again passes nothing. setData
 * keeps the activity as context and refreshes; with no list yet, getItemCount is 0.
 */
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
 * Lists my posted orders in dispute, with chat-with-provider, chat-with-customer-service and
 * post-again buttons. Uses the row layout and holder of AllRAdapter.
 */
public class ComlaintsROrderAdapter extends RecyclerView.Adapter<AllRAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnItemFBClickListener fbClickListener;
    private OnLXSFClisenter onLXSFClisenter;
    private OnLXKFClisenter onLXKFClisenter;

    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllRAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is AllRAdapter's nested class, built without an AllRAdapter instance, so this
        // list shares that row layout and its view fields.
        return new AllRAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.all_r_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllRAdapter.Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        // Runs before the setters below, so the status, price and name they set are what those
        // views end up showing.
        holder.bindOrder(context, bean);
        holder.allRAdStatus.setText("纠纷单");
        // A price of 50, for example, shows as ￥50.
        holder.allRAdPrice.setText("￥" + bean.getPrice());
        holder.allRAdName.setText(bean.getNicknameService());
        // Set on every bind, so each row here shows all three buttons whatever state a recycled
        // holder was in.
        holder.allRAdLXSF.setVisibility(View.VISIBLE);
        holder.allRAdLXKF.setVisibility(View.VISIBLE);
        holder.allRAdCXFB.setVisibility(View.VISIBLE);

        holder.allRAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four listeners must be set before the first tap; the row passes the order's
                // code.
                listener.onClick(bean.getCode());
            }
        });
        holder.allRAdCXFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No order data goes with this tap: the listener takes no argument.
                fbClickListener.onClick();
            }
        });
        holder.allRAdLXSF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the provider's fields of the bean, not the customer's.
                onLXSFClisenter.click(bean.getHuanxinIdService(), bean.getNicknameService());
            }
        });
        holder.allRAdLXKF.setOnClickListener(new View.OnClickListener() {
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

    public void setOnItemFBClickListener(OnItemFBClickListener fbClickListener) {
        this.fbClickListener = fbClickListener;
    }

    public void setOnLXSFClisenter(OnLXSFClisenter onLXSFClisenter) {
        this.onLXSFClisenter = onLXSFClisenter;
    }

    public void setOnLXKFClisenter(OnLXKFClisenter onLXKFClisenter) {
        this.onLXKFClisenter = onLXKFClisenter;
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnItemClickListener {
        void onClick(String code);
    }

    /**
     * Post a new order.
     */
    public interface OnItemFBClickListener {
        void onClick();
    }

    /**
     * Chat with the provider.
     */
    public interface OnLXSFClisenter {
        void click(String huanxinId, String namenick);
    }

    /**
     * Chat with customer service.
     */
    public interface OnLXKFClisenter {
        void click(String huanxinId, String namenick);
    }
}
