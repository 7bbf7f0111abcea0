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
 * Lists my posted orders that a provider has taken, with service-progress and chat-with-provider
 * buttons. Uses the row layout of AllRAdapter.
 */
public class ReceivedROrderAdapter extends RecyclerView.Adapter<ReceivedROrderAdapter.Holder> {
    private Context context;
    private List<OrderEntity.DataBean> data;
    private OnItemClickListener listener;
    private OnItemStopClickListener stopClickListener;
    private OnItemLXSFListener lxsfListener;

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
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final OrderEntity.DataBean bean = data.get(position);
        holder.allRAdTitle.setText(bean.getTitle());
        holder.allRAdContent.setText(bean.getContent());
        // create_time is read as epoch milliseconds.
        holder.allRAdTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
        holder.allRAdStatus.setText("已接单");
        holder.allRAdPrice.setText("￥" + bean.getPrice());
        holder.allRAdName.setText(bean.getNicknameService());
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
        holder.allRAdFWJD.setVisibility(View.VISIBLE);
        holder.allRAdLXSF.setVisibility(View.VISIBLE);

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

    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout allRAdLayout;
        private final TextView allRAdTitle;
        private final TextView allRAdStatus;
        private final ImageView allRAdIcon;
        private final TextView allRAdContent;
        private final TextView allRAdTime;
        private final TextView allRAdPrice;
        private final TextView allRAdName;
        private final TextView allRAdFWJD;
        private final TextView allRAdLXSF;

        public Holder(@NonNull View itemView) {
            super(itemView);
            allRAdLayout = itemView.findViewById(R.id.allRAdLayout);
            allRAdTitle = itemView.findViewById(R.id.allRAdTitle);
            allRAdStatus = itemView.findViewById(R.id.allRAdStatus);
            allRAdIcon = itemView.findViewById(R.id.allRAdIcon);
            allRAdContent = itemView.findViewById(R.id.allRAdContent);
            allRAdTime = itemView.findViewById(R.id.allRAdTime);
            allRAdPrice = itemView.findViewById(R.id.allRAdPrice);
            allRAdName = itemView.findViewById(R.id.allRAdName);
            allRAdFWJD = itemView.findViewById(R.id.allRAdFWJD);
            allRAdLXSF = itemView.findViewById(R.id.allRAdLXSF);
        }
    }
}
