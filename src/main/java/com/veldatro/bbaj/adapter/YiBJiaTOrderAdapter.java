/*
 * Fills a RecyclerView with order rows, one per OrderEntity.DataBean, showing title, content,
 * creation time, fixed price and status labels, and an image loaded with Glide. A setData overload
 * stores the list and triggers a full refresh. onCreateViewHolder inflates each row into a Holder,
 * and onBindViewHolder fills it from the item at that position. A tap on the row body sends the
 * item's code to the detail listener, and a tap on the cancel button sends the code and the bound
 * position to the cancel listener; both are called without a null check, so they must be set
 * before rows can be clicked.
 */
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.Arrays;
import java.util.List;

public class YiBJiaTOrderAdapter extends RecyclerView.Adapter<YiBJiaTOrderAdapter.Holder> {
    /**
     * Glide uses this for image loads; the activity overload of setData sets it, and every
     * onCreateViewHolder call replaces it.
     */
    private Context context;
    /**
     * Held by reference, not copied; null is allowed and yields zero rows.
     */
    private List<OrderEntity.DataBean> data;

    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(List<OrderEntity.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row's layout params apply.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yibaojia_t_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.yiBJiaTContent.setText(data.get(position).getContent());
        // create_time is read as epoch milliseconds and formatted with the library's default date
        // pattern.
        holder.yiBJiaTTime.setText(TimeUtils.millis2String(data.get(position).getCreate_time()).toString());
        holder.yiBJiaTTitle.setText(data.get(position).getTitle());
        // These two labels are the same for every row, whatever the item holds.
        holder.yiBJiaTPrice.setText("议价");
        holder.yiBJiaStatus.setText("已报价");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
        // The placeholder is loaded first, so a recycled row whose new item has no image does not
        // keep the previous item's picture.
        Glide.with(context).load(R.drawable.placher).into(holder.yiBJiaTIcon);
        if (!TextUtils.isEmpty(data.get(position).getImage())) {
            // The image field holds comma-separated file names, and the second one is shown:
            // "a.jpg,b.jpg" splits to [a.jpg, b.jpg], so with isRelase true the URL is
            // BASE_RELEASE_IMG_URL + "b.jpg".
            List<String> list = Arrays.asList(data.get(position).getImage().split(","));
            LogUtils.a("就到这吧 " + list.get(1));
            Glide.with(context).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(1) : Api.BASE_DEBUG_IMG_URL + list.get(1)).apply(requestOptions).into(holder.yiBJiaTIcon);
        }
        holder.yiBJiaTLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                detailClickListener.onClick(data.get(position).getCode());
            }
        });
        holder.yiBJiaCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the position lets the caller find and remove this row after a cancel.
                cancleBJClickListener.onClick(data.get(position).getCode(), position);
                LogUtils.a("加密后的字串是: " + data.get(position).getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until data is set, so an adapter attached before setData draws nothing.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding reuses the references
     * instead of searching the view tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final TextView yiBJiaTPrice;
        private final TextView yiBJiaTTitle;
        private final TextView yiBJiaTContent;
        private final ImageView yiBJiaTIcon;
        private final TextView yiBJiaTTime;
        private final LinearLayout yiBJiaTLayout;
        private final ImageView yiBJiaCancleBtn;
        private final TextView yiBJiaStatus;

        public Holder(@NonNull View itemView) {
            super(itemView);
            yiBJiaTPrice = itemView.findViewById(R.id.yiBJiaTPrice);
            yiBJiaTTitle = itemView.findViewById(R.id.yiBJiaTTitle);
            yiBJiaTContent = itemView.findViewById(R.id.yiBJiaTContent);
            yiBJiaTIcon = itemView.findViewById(R.id.yiBJiaTIcon);
            yiBJiaTTime = itemView.findViewById(R.id.yiBJiaTTime);
            yiBJiaTLayout = itemView.findViewById(R.id.yiBJiaTLayout);
            yiBJiaCancleBtn = itemView.findViewById(R.id.yiBJiaCancleBtn);
            yiBJiaStatus = itemView.findViewById(R.id.yiBJiaStatus);
        }
    }

    public interface OnItemClickListener {
        void onClick(String position, double price, int priceIndex);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnUpdataClickListener {
        void onClick(String code);
    }

    private OnUpdataClickListener updataClickListener;

    public void setOnUpdataClickListener(OnUpdataClickListener l) {
        this.updataClickListener = l;
    }

    public interface OnDetailClickListener {
        void onClick(String code);
    }

    private OnDetailClickListener detailClickListener;

    public void setOnDetailClickListener(OnDetailClickListener l) {
        this.detailClickListener = l;
    }

    /**
     * Receives the item's code and its position at bind time.
     */
    public interface OnCancleBJClickListener {
        void onClick(String code, int position);
    }

    private OnCancleBJClickListener cancleBJClickListener;

    public void setOnCancleBJClickListener(OnCancleBJClickListener l) {
        this.cancleBJClickListener = l;
    }
}
