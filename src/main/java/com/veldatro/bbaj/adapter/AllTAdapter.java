package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.List;

/**
 * Lists every order I quoted on or took as a provider, each with the buttons of its status. A
 * row's status is the provider's order status, as ServiceOrderDetailActivity reads it: -1 quoted
 * (still open), 6 taken, 3 in service, 4 to settle, 7 in dispute, 8 finished.
 */
public class AllTAdapter extends RecyclerView.Adapter<AllTAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> result;
    private OnItemClickListener listener;
    private OnStopItemClickListener stopItemClickListener;
    private OnSuccessItemClickListener successItemClickListener;
    private OnActionItemClickListener actionItemClickListener;
    private OnLXYHClickListener lxyhClickListener;
    private OnLXKFClickListener lxkfClickListener;

    public void setResult(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.all_t_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final OrderEntity.DataBean bean = result.get(position);
        holder.bindOrder(context, bean);
        holder.allTAdUserName.setText(bean.getNickName());
        if (bean.getOrder_type() == 1) {
            holder.allTAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allTAdPrice.setText("议价￥ " + bean.getPrice());
        }

        int status = bean.getStatus();
        holder.allTAdStatus.setText(statusText(status));
        // Every button is set on each bind, so a recycled row never keeps another order's buttons.
        // A taken order can be started or stopped; one in service finished or stopped.
        holder.allTAdKSFW.setVisibility(status == 6 ? View.VISIBLE : View.GONE);
        holder.allTAdZZFW.setVisibility(status == 6 || status == 3 ? View.VISIBLE : View.GONE);
        holder.allTAdFWWC.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        holder.allTAdLXYH.setVisibility(status == 6 || status == 3 || status == 4 || status == 7 ? View.VISIBLE : View.GONE);
        holder.allTAdLXKF.setVisibility(status == 7 ? View.VISIBLE : View.GONE);

        holder.allTAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean.getCode());
            }
        });
        holder.allTAdKSFW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = orderBundle(bean);
                // Only the start-service screen reads the customer's uid.
                bundle.putString("uid", bean.getUid());
                actionItemClickListener.onClick(bundle);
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
                lxyhClickListener.onClick(bean.getHuanxinId(), bean.getNickName());
            }
        });
        holder.allTAdLXKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service account, as the chat screens use it.
                lxkfClickListener.onClick("10001", "客服");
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

    /**
     * Words of the provider-side row statuses.
     */
    private static String statusText(int status) {
        switch (status) {
            case -1:
                return "已报价";
            case 6:
                return "已接单";
            case 3:
                return "服务中";
            case 4:
                return "待结算";
            case 7:
                return "纠纷单";
            case 8:
                return "已完成";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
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

    public void setOnActionItemClickListener(OnActionItemClickListener actionItemClickListener) {
        this.actionItemClickListener = actionItemClickListener;
    }

    public void setOnLXYHClickListener(OnLXYHClickListener lxyhClickListener) {
        this.lxyhClickListener = lxyhClickListener;
    }

    public void setOnLXKFClickListener(OnLXKFClickListener lxkfClickListener) {
        this.lxkfClickListener = lxkfClickListener;
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnItemClickListener {
        void onClick(String orderId);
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
     * Start the service; the Bundle holds the start screen's extras.
     */
    public interface OnActionItemClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Chat with the customer.
     */
    public interface OnLXYHClickListener {
        void onClick(String huanXinId, String nickName);
    }

    /**
     * Chat with customer service.
     */
    public interface OnLXKFClickListener {
        void onClick(String huanXinId, String nickName);
    }

    /**
     * A row of all_t_adapter; the other taken order adapters use it too.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout allTAdLayout;
        final TextView allTAdTitle;
        final TextView allTAdStatus;
        final ImageView allTAdIcon;
        final TextView allTAdContent;
        final TextView allTAdTime;
        final TextView allTAdPrice;
        final TextView allTAdUserName;
        final TextView allTAdKSFW;
        final TextView allTAdZZFW;
        final TextView allTAdFWWC;
        final TextView allTAdLXYH;
        final TextView allTAdLXKF;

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
            allTAdLXKF = itemView.findViewById(R.id.allTAdLXKF);
        }

        /**
         * Shows the order's title, text, time (create_time in epoch milliseconds) and picture.
         */
        void bindOrder(Context context, OrderEntity.DataBean bean) {
            allTAdTitle.setText(bean.getTitle());
            allTAdContent.setText(bean.getContent());
            allTAdTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
            AllRAdapter.loadOrderImage(context, allTAdIcon, bean.getImage());
        }
    }
}
