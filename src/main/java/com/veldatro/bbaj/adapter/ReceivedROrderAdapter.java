/*
 * Binds each posted order that a provider has taken into a shared AllRAdapter row, fills in
 * status, price and the provider's name, and shows the service-progress and chat buttons. setData
 * stores the context and list and refreshes. Until it is called, getItemCount is 0, so no row is
 * created with a null context. Each bind wires three handlers, one for each listener setter, and
 * each listener must be set before its view is tapped.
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
 * Lists my posted orders that a provider has taken, with service-progress and chat-with-provider
 * buttons. Uses the row layout and holder of AllRAdapter.
 */
public class ReceivedROrderAdapter extends RecyclerView.Adapter<AllRAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnItemStopClickListener stopClickListener;
    private OnItemLXSFListener lxsfListener;

    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        // The caller's list itself is kept, so after changing it the caller calls setData again or
        // notifies the adapter.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllRAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllRAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.all_r_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllRAdapter.Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        // The shared holder fills the common fields first; the lines below set this screen's
        // status, price, name and buttons on top of them.
        holder.bindOrder(context, bean);
        holder.allRAdStatus.setText("已接单");
        holder.allRAdPrice.setText("￥" + bean.getPrice());
        holder.allRAdName.setText(bean.getNicknameService());
        holder.allRAdFWJD.setVisibility(View.VISIBLE);
        holder.allRAdLXSF.setVisibility(View.VISIBLE);

        // Each handler captures bean, so it reports the order bound at that moment; a rebind of
        // the recycled holder replaces the handlers.
        holder.allRAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean.getCode());
            }
        });
        holder.allRAdFWJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list row carries no stop data; the caller reads only the code.
                stopClickListener.onClick(bean.getCode(), null, null);
            }
        });
        holder.allRAdLXSF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat listener gets the provider's getHuanxinIdService value and nickname,
                // the same pair the settle list sends.
                lxsfListener.onClick(bean.getHuanxinIdService(), bean.getNicknameService());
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

    public void setOnItemStopClickListener(OnItemStopClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
    }

    public void setOnItemLXSFListener(OnItemLXSFListener lxsfListener) {
        this.lxsfListener = lxsfListener;
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnItemClickListener {
        void onClick(String code);
    }

    /**
     * Service progress of the order (the stop and finish requests are answered there).
     */
    public interface OnItemStopClickListener {
        void onClick(String mCode, String stopBID, String stopBJ);
    }

    /**
     * Chat with the provider.
     */
    public interface OnItemLXSFListener {
        void onClick(String huanXinID, String nickName);
    }
}
