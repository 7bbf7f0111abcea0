/*
 * Shows nearby orders with the customer's avatar, an order photo, the text, district, creation
 * time, distance and a price labelled by order type. setResult stores the context and list and
 * refreshes; getItemCount is 0 until it is called. For a negotiated order (type 2), both the row
 * and the quote button build a map with quoteMap and pass it to the quote listener. For any other
 * type, the quote button is hidden and the row sends the code to the detail listener. Both
 * listeners must be set before any tap.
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
 * Lists nearby orders that ask for quotes, with a quote button. Tapping a row or the button sends
 * the order's code, customer uid, category (wid) and type to the quote listener; a row of a
 * fixed-price order would send its code to the detail listener instead.
 */
public class YJNearOrderAdapter extends RecyclerView.Adapter<YJNearOrderAdapter.Holder> {
    private List<NearOrderEntity.DataBean> result;
    private Context context;
    private OnItemClickListener listener;
    private OnItemDetailClickListener detailClickListener;

    public void setResult(FragmentActivity activity, List<NearOrderEntity.DataBean> data) {
        this.context = activity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.yj_nearorder_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final NearOrderEntity.DataBean bean = result.get(position);
        // These options, with their placeholder, are applied only to the order-photo request
        // below; the avatar load uses none.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placher);
        // The avatar path is appended to the release or debug image base chosen by Api.isRelase.
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + bean.getHeadimg()).into(holder.yjNOUserIcon);
        // The placeholder is loaded into the photo view first, so a recycled row whose order has
        // no image shows it instead of an earlier row's photo; the load below into the same view
        // replaces it.
        Glide.with(context).load(R.drawable.placher).into(holder.yjNOIcon);
        // image is a comma list whose first entry is empty; the entry at index 1 is shown.
        if (!TextUtils.isEmpty(bean.getImage())) {
            // Example: ",a.jpg,b.jpg" splits into ["", "a.jpg", "b.jpg"], and a.jpg is loaded. The
            // string needs at least one non-empty entry after the comma, or get(1) throws
            // IndexOutOfBoundsException.
            List<String> images = Arrays.asList(bean.getImage().split(","));
            Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + images.get(1)).apply(options).into(holder.yjNOIcon);
        }
        holder.yjNOName.setText(bean.getNickName());
        holder.yjNOTitle.setText(bean.getTitle());
        holder.yjNOContent.setText(bean.getContent());
        holder.yjNOAddress.setText(bean.getDistrict());
        // create_time is read as epoch milliseconds.
        holder.yjNOTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
        // distance is in metres; above 1 km it is shown in kilometres.
        if (Utils.round(Double.parseDouble(bean.getDistance()) / 1000, 3) > 1) {
            // Example: distance "2500" gives 2.5 before Utils.round and takes this km branch;
            // "800" gives 0.8, so the raw text 距离800m is shown. distance must parse as a number,
            // or parseDouble throws NumberFormatException.
            holder.yjNODistance.setText("距离" + Utils.round(Double.parseDouble(bean.getDistance()) / 1000, 3) + "km");
        } else {
            holder.yjNODistance.setText("距离" + bean.getDistance() + "m");
        }
        // Only type 2 shows the quote button and hides the price; every other type shows its price
        // as a fixed price.
        if (bean.getOrder_type() == 2) {
            holder.yjNOPrice.setText("议价");
            holder.yjNOLJBJ.setVisibility(View.VISIBLE);
        } else {
            holder.yjNOPrice.setText("一口价 ￥" + bean.getPrice());
            holder.yjNOLJBJ.setVisibility(View.GONE);
        }

        holder.yjNOLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row follows the button's visibility rule: a type-2 row quotes just as its
                // button does, and other rows, which have no button, open the detail.
                if (bean.getOrder_type() == 2) {
                    listener.onClick(quoteMap(bean));
                } else {
                    detailClickListener.onClick(bean.getCode());
                }
            }
        });
        holder.yjNOLJBJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(quoteMap(bean));
            }
        });
    }

    /**
     * What the quote screen needs: code and uid as String, wid and orderType as Integer.
     */
    private static HashMap<String, Object> quoteMap(NearOrderEntity.DataBean bean) {
        // A new map is built for each tap. Its keys are fixed strings, so the receiver must read
        // exactly code, uid, wid and orderType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", bean.getCode());
        map.put("uid", bean.getUid());
        map.put("wid", bean.getWid());
        map.put("orderType", bean.getOrder_type());
        return map;
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * Quote on the order.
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

    public class Holder extends RecyclerView.ViewHolder {
        private final LinearLayout yjNOLayout;
        private final CircleImageView yjNOUserIcon;
        private final TextView yjNOName;
        private final TextView yjNOTitle;
        private final ImageView yjNOIcon;
        private final TextView yjNOContent;
        private final TextView yjNOPrice;
        private final TextView yjNOAddress;
        private final TextView yjNODistance;
        private final TextView yjNOTime;
        private final TextView yjNOLJBJ;

        public Holder(@NonNull View itemView) {
            super(itemView);
            yjNOLayout = itemView.findViewById(R.id.yjNOLayout);
            yjNOUserIcon = itemView.findViewById(R.id.yjNOUserIcon);
            yjNOName = itemView.findViewById(R.id.yjNOName);
            yjNOTitle = itemView.findViewById(R.id.yjNOTitle);
            yjNOIcon = itemView.findViewById(R.id.yjNOIcon);
            yjNOContent = itemView.findViewById(R.id.yjNOContent);
            yjNOPrice = itemView.findViewById(R.id.yjNOPrice);
            yjNOAddress = itemView.findViewById(R.id.yjNOAddress);
            yjNODistance = itemView.findViewById(R.id.yjNODistance);
            yjNOTime = itemView.findViewById(R.id.yjNOTime);
            yjNOLJBJ = itemView.findViewById(R.id.yjNOLJBJ);
        }
    }
}
