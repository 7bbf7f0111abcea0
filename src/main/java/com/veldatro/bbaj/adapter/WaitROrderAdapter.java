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
 * Lists my posted orders that wait for a provider, with cancel, change-price (fixed price) and
 * choose-provider (once quotes came) buttons. Uses the row layout of AllRAdapter.
 */
public class WaitROrderAdapter extends RecyclerView.Adapter<WaitROrderAdapter.Holder> {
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
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.all_r_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final OrderEntity.DataBean bean = data.get(position);
        holder.allRAdTitle.setText(bean.getTitle());
        holder.allRAdContent.setText(bean.getContent());
        // create_time is read as epoch milliseconds.
        holder.allRAdTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
        holder.allRAdStatus.setText("待接单");
        // An order asking for quotes has no price until a quote is chosen.
        if (bean.getOrder_type() == 1) {
            holder.allRAdPrice.setText("一口价￥" + bean.getPrice());
        } else {
            holder.allRAdPrice.setText("议价");
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
        Glide.with(context).load(R.drawable.placher).into(holder.allRAdIcon);
        // image is a comma list whose first entry is empty; the entry at index 1 is shown.
        if (!TextUtils.isEmpty(bean.getImage())) {
            List<String> strings = Arrays.asList(bean.getImage().split(","));
            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + strings.get(1))
                    .apply(requestOptions)
                    .into(holder.allRAdIcon);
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

    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout allRAdLayout;
        private final TextView allRAdTitle;
        private final TextView allRAdStatus;
        private final ImageView allRAdIcon;
        private final TextView allRAdContent;
        private final TextView allRAdTime;
        private final TextView allRAdPrice;
        private final TextView allRAdQXDD;
        private final TextView allRAdXGJG;
        private final TextView allRAdXZFWS;

        public Holder(@NonNull View itemView) {
            super(itemView);
            allRAdLayout = itemView.findViewById(R.id.allRAdLayout);
            allRAdTitle = itemView.findViewById(R.id.allRAdTitle);
            allRAdStatus = itemView.findViewById(R.id.allRAdStatus);
            allRAdIcon = itemView.findViewById(R.id.allRAdIcon);
            allRAdContent = itemView.findViewById(R.id.allRAdContent);
            allRAdTime = itemView.findViewById(R.id.allRAdTime);
            allRAdPrice = itemView.findViewById(R.id.allRAdPrice);
            allRAdQXDD = itemView.findViewById(R.id.allRAdQXDD);
            allRAdXGJG = itemView.findViewById(R.id.allRAdXGJG);
            allRAdXZFWS = itemView.findViewById(R.id.allRAdXZFWS);
        }
    }
}
