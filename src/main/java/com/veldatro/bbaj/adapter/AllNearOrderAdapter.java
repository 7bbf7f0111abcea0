/*
 * Shows nearby order records as RecyclerView rows with the poster's avatar, an order image,
 * district, title, content, creation time, distance, nickname and a price label that depends on
 * order type. setResult supplies both the Context used for inflating and image loading and the
 * backing list, so it must run before the adapter lays out rows; it does not notify observers
 * itself. Taps on the row and on its two action images are forwarded to three listener interfaces
 * registered through setters, each receiving either the record's code or a map of its identifiers.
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
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.uitls.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AllNearOrderAdapter extends RecyclerView.Adapter<AllNearOrderAdapter.Holder> {
    /**
     * Backing list, held by reference exactly as passed to setResult, so later changes made by the
     * caller show up on the next bind.
     */
    private List<NearOrderEntity.DataBean> result;
    private Context context;
    /**
     * Receives type-2 row taps and allNOLJBJ taps; it must be set before either tap happens, since
     * it is called without a null check.
     */
    private OnItemClickListener listener;
    /**
     * Receives allNOLJJD taps; like the other listeners, it must be set before a tap.
     */
    private OnItemJDClickListener jdClickListener;
    /**
     * Receives row taps for every order type other than 2, with only the record's code.
     */
    private OnItemDetailClickListener detailClickListener;

    /**
     * Stores the activity as the Context for both inflation and Glide, so it must be called before
     * onCreateViewHolder runs.
     */
    public void setResult(FragmentActivity activity, List<NearOrderEntity.DataBean> data) {
        this.context = activity;
        this.result = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView while still
        // using the parent's layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.all_nearorder_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The click lambdas below capture this bind-time value, so a tap reads whichever record
        // sat at that index when the row was bound.
        int adapterPosition = holder.getAdapterPosition();
        // These placeholder options are applied only to the order image load from the
        // comma-separated list, not to the avatar.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placher);
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + result.get(position).getHeadimg()).into(holder.allNOUserIcon);
        // Resets the order image to the placeholder first, so a recycled row whose record has no
        // images does not keep the previous row's picture.
        Glide.with(context).load(R.drawable.placher).into(holder.allNOAdIcon);
        if (!TextUtils.isEmpty(result.get(adapterPosition).getImage())){
            // The second comma-separated entry is the one shown, so a non-empty value needs at
            // least two entries; for "a.jpg,b.jpg" the base URL plus "b.jpg" is loaded.
            List<String> images = Arrays.asList(result.get(adapterPosition).getImage().split(","));
            LogUtils.a("就到这吧 "+ images.get(1));
            Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + images.get(1)).apply(options).into(holder.allNOAdIcon);
        }
        holder.allNOAdAddress.setText(result.get(adapterPosition).getDistrict());
        holder.allNOAdContent.setText(result.get(adapterPosition).getContent());
        holder.allNOAdTitle.setText(result.get(adapterPosition).getTitle());
        // create_time is passed to TimeUtils.millis2String, which reads it as epoch milliseconds.
        holder.allNOAdTime.setText(TimeUtils.millis2String(result.get(position).getCreate_time()));
        // Distance arrives as a metre string that Double.parseDouble must accept: "2500" becomes
        // 2.5 after division, which exceeds 1, so it is shown in km, while "1000" gives 1.0, which
        // does not, so "1000" is shown with an m suffix.
        if (Utils.round((Double.parseDouble(result.get(position).getDistance()) / 1000), 3) > 1) {
            holder.allNODistance.setText("距离" + Utils.round(Double.valueOf(Double.parseDouble(result.get(position).getDistance()) / 1000), 3) + "km");
        } else {
            holder.allNODistance.setText("距离" + result.get(position).getDistance() + "m");
        }
        holder.allNOName.setText(result.get(position).getNickName());
        // Only types 1 and 2 set the price text and reveal their own button while hiding the other;
        // other types leave both as the holder had them.
        if (1 == result.get(adapterPosition).getOrder_type()) {
            holder.allNOAdPrice.setText("一口价 ￥" + result.get(adapterPosition).getPrice());
            holder.allNOLJJD.setVisibility(View.VISIBLE);
            holder.allNOLJBJ.setVisibility(View.GONE);
        } else if (2 == result.get(adapterPosition).getOrder_type()) {
            holder.allNOAdPrice.setText("议价");
            holder.allNOLJBJ.setVisibility(View.VISIBLE);
            holder.allNOLJJD.setVisibility(View.GONE);
        }
        // Type-2 rows send the same identifier map as the allNOLJBJ image; every other type opens
        // by code alone through detailClickListener.
        holder.allNearOrderAdLayout.setOnClickListener(v -> {
            if (2 == result.get(adapterPosition).getOrder_type()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", result.get(adapterPosition).getCode());
                map.put("uid", result.get(adapterPosition).getUid());
                map.put("wid", result.get(adapterPosition).getWid());
                map.put("orderType", result.get(adapterPosition).getOrder_type());
                listener.onClick(map);
            } else {
                detailClickListener.onClick(result.get(adapterPosition).getCode());
            }
        });
        holder.allNOLJBJ.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", result.get(adapterPosition).getCode());
            map.put("uid", result.get(adapterPosition).getUid());
            map.put("wid", result.get(adapterPosition).getWid());
            map.put("orderType", result.get(adapterPosition).getOrder_type());
            listener.onClick(map);
        });

        // Unlike the other map, this one carries the bind-time position under removePosition
        // instead of orderType, so the receiver can tell which row was tapped.
        holder.allNOLJJD.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", result.get(adapterPosition).getCode());
            map.put("uid", result.get(adapterPosition).getUid());
            map.put("wid", result.get(adapterPosition).getWid());
            map.put("removePosition", position);
            jdClickListener.onClick(map);
        });
    }

    @Override
    public int getItemCount() {
        // result must already be non-null here, so setResult has to run before the RecyclerView
        // first asks for a count.
        if (result.size() > 0) {
            return result.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemJDClickListener(OnItemJDClickListener jdClickListener) {
        this.jdClickListener = jdClickListener;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public interface OnItemClickListener {
        void onClick(HashMap<String, Object> map);
    }

    public interface OnItemJDClickListener {
        void onClick(HashMap<String, Object> map);
    }

    public interface OnItemDetailClickListener {
        void onClick(String code);
    }

    /**
     * Caches the row's child views once per inflated layout so onBindViewHolder does not repeat
     * the findViewById lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView allNOAdAddress;
        private final TextView allNOAdTime;
        private final ImageView allNOAdIcon;
        private final CircleImageView allNOUserIcon;
        private final TextView allNOAdPrice;
        private final TextView allNOAdContent;
        private final TextView allNOAdTitle;
        private final ImageView allNOLJJD;
        private final ImageView allNOLJBJ;
        private final LinearLayout allNearOrderAdLayout;
        private final TextView allNOName;
        private final TextView allNODistance;

        /**
         * Each lookup needs the matching id in all_nearorder_ad; a missing id leaves that field
         * null and fails on first bind.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            allNOAdAddress = itemView.findViewById(R.id.allNOAddress);
            allNOAdTime = itemView.findViewById(R.id.allNOTime);
            allNOAdIcon = itemView.findViewById(R.id.allNOIcon);
            allNOUserIcon = itemView.findViewById(R.id.allNOUserIcon);
            allNOAdPrice = itemView.findViewById(R.id.allNOPrice);
            allNOAdContent = itemView.findViewById(R.id.allNOContent);
            allNOAdTitle = itemView.findViewById(R.id.allNOTitle);
            allNOLJJD = itemView.findViewById(R.id.allNOLJJD);
            allNOLJBJ = itemView.findViewById(R.id.allNOLJBJ);
            allNearOrderAdLayout = itemView.findViewById(R.id.allNearOrderAdLayout);
            allNOName = itemView.findViewById(R.id.allNOName);
            allNODistance = itemView.findViewById(R.id.allNODistance);

        }
    }
}
