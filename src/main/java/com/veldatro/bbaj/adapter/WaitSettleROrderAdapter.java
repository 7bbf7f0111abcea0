/*
 * Binds my posted orders that await settlement into AllRAdapter rows showing status 待结算, the
 * price, the provider's nickname, and visible settle and chat buttons. setData keeps the caller's
 * list and refreshes. getItemCount is 0 until then, so no row is inflated with a null context. The
 * row and the settle button share one handler that sends the order code; the chat button sends the
 * provider's chat id and nickname.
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
 * Lists my posted orders whose provider asked to stop or to finish: the row and its settle
 * button open the answer screen; a chat-with-provider button. Uses the row layout and holder of AllRAdapter.
 */
public class WaitSettleROrderAdapter extends RecyclerView.Adapter<AllRAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnItemLXSFListener lxsfListener;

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
    public void onBindViewHolder(@NonNull AllRAdapter.Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        // The shared holder fills the common fields first; the status, price, name and buttons
        // below are set over them.
        holder.bindOrder(context, bean);
        holder.allRAdStatus.setText("待结算");
        holder.allRAdPrice.setText("￥" + bean.getPrice());
        holder.allRAdName.setText(bean.getNicknameService());
        holder.allRAdQJS.setVisibility(View.VISIBLE);
        holder.allRAdLXSF.setVisibility(View.VISIBLE);

        // One handler object serves both the row and the settle button, so both send the same
        // order code to the same listener, which must be set before either is tapped.
        View.OnClickListener settle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean.getCode());
            }
        };
        holder.allRAdLayout.setOnClickListener(settle);
        holder.allRAdQJS.setOnClickListener(settle);
        // The provider's getHuanxinIdService value and nickname go to the chat listener, matching
        // the name shown in the row.
        holder.allRAdLXSF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void setOnItemLXSFListener(OnItemLXSFListener lxsfListener) {
        this.lxsfListener = lxsfListener;
    }

    /**
     * Answer the provider's stop or finish request.
     */
    public interface OnItemClickListener {
        void onClick(String orderId);
    }

    /**
     * Chat with the provider.
     */
    public interface OnItemLXSFListener {
        void onClick(String UserId, String UserName);
    }
}
