/*
 * Turns a list of nearby orders into rows and routes taps back to the screen. setResult stores the
 * activity and the list. onBindViewHolder then fills each Holder from its bean and attaches fresh
 * listeners. The two listener interfaces are how the screen opens an order or takes one. The
 * context, the list and both listeners are shared by every row, so all must be set before rows are
 * drawn or tapped.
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

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.uitls.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lists nearby fixed-price orders, with a take-order button. Tapping a row sends its code to the
 * detail listener; the button sends the code, customer uid, category (wid) and the row's position
 * to the take listener.
 */
public class YKJNearOrderAdapter extends RecyclerView.Adapter<YKJNearOrderAdapter.Holder> {
    /**
     * The caller's own list, held by reference; it stays null until setResult runs, and
     * getItemCount turns that into zero rows.
     */
    private List<NearOrderEntity.DataBean> result;
    /**
     * Inflation and every Glide load use this context, so setResult must come before the first row
     * is created.
     */
    private Context context;
    private OnItemClickListener listener;
    private OnItemDetailClickListener detailClickListener;

    /**
     * Keeps the caller's list itself, so a row the caller removes from it goes once it notifies.
     */
    public void setResult(FragmentActivity activity, List<NearOrderEntity.DataBean> data) {
        this.context = activity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ykj_nearorder_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final NearOrderEntity.DataBean bean = result.get(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placher);
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + bean.getHeadimg()).into(holder.ykjNOUserIcon);
        // Loading the placeholder first clears any picture a recycled holder kept from another
        // row; without it, that old picture would stay when this order has no image.
        Glide.with(context).load(R.drawable.placher).into(holder.ykjNOIcon);
        // image is a comma list whose first entry is empty; the entry at index 1 is shown.
        if (!TextUtils.isEmpty(bean.getImage())) {
            // split keeps a leading empty entry but drops trailing ones, so ",a.jpg" gives ["",
            // "a.jpg"] and index 1 is a.jpg. A text with no comma gives one entry, and index 1
            // would not exist.
            List<String> images = Arrays.asList(bean.getImage().split(","));
            Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + images.get(1)).apply(options).into(holder.ykjNOIcon);
        }
        holder.ykjNOName.setText(bean.getNickName());
        holder.ykjNOTitle.setText(bean.getTitle());
        holder.ykjNOContent.setText(bean.getContent());
        holder.ykjNOAddress.setText(bean.getDistrict());
        // create_time is read as epoch milliseconds.
        holder.ykjNOTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
        // distance is in metres; above 1 km it is shown in kilometres.
        if (Utils.round(Double.parseDouble(bean.getDistance()) / 1000, 3) > 1) {
            holder.ykjNODistance.setText("距离" + Utils.round(Double.parseDouble(bean.getDistance()) / 1000, 3) + "km");
        } else {
            holder.ykjNODistance.setText("距离" + bean.getDistance() + "m");
        }
        // Both branches set the button's visibility because holders are reused. Only fixed-price
        // rows offer taking the order here.
        if (bean.getOrder_type() == 1) {
            holder.ykjNOPrice.setText("一口价 ￥" + bean.getPrice());
            holder.ykjNOLJJD.setVisibility(View.VISIBLE);
        } else {
            holder.ykjNOPrice.setText("议价");
            holder.ykjNOLJJD.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so a tap acts on the bean bound now and not on one
        // the holder showed before. Each tap calls its listener with no null check, so both
        // setters must run first.
        holder.ykjNOLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailClickListener.onClick(bean.getCode());
            }
        });
        holder.ykjNOLJJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", bean.getCode());
                map.put("uid", bean.getUid());
                map.put("wid", bean.getWid());
                // The caller removes the row at this position once the order is taken.
                map.put("removePosition", position);
                listener.onClick(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unset list gives no rows.
        return result != null ? result.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * Take the order.
     */
    public interface OnItemClickListener {
        void onClick(HashMap<String, Object> map);
    }

    /**
     * The order's detail.
     */
    public interface OnItemDetailClickListener {
        void onClick(String code);
    }

    /**
     * Looks up each view once per holder, so binding only sets values.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout ykjNOLayout;
        private final CircleImageView ykjNOUserIcon;
        private final TextView ykjNOName;
        private final TextView ykjNOTitle;
        private final ImageView ykjNOIcon;
        private final TextView ykjNOContent;
        private final TextView ykjNOPrice;
        private final TextView ykjNOAddress;
        private final TextView ykjNODistance;
        private final TextView ykjNOTime;
        /**
         * The take-order button, shown only for fixed-price orders.
         */
        private final TextView ykjNOLJJD;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ykjNOLayout = itemView.findViewById(R.id.ykjNOLayout);
            ykjNOUserIcon = itemView.findViewById(R.id.ykjNOUserIcon);
            ykjNOName = itemView.findViewById(R.id.ykjNOName);
            ykjNOTitle = itemView.findViewById(R.id.ykjNOTitle);
            ykjNOIcon = itemView.findViewById(R.id.ykjNOIcon);
            ykjNOContent = itemView.findViewById(R.id.ykjNOContent);
            ykjNOPrice = itemView.findViewById(R.id.ykjNOPrice);
            ykjNOAddress = itemView.findViewById(R.id.ykjNOAddress);
            ykjNODistance = itemView.findViewById(R.id.ykjNODistance);
            ykjNOTime = itemView.findViewById(R.id.ykjNOTime);
            ykjNOLJJD = itemView.findViewById(R.id.ykjNOLJJD);
        }
    }
}
