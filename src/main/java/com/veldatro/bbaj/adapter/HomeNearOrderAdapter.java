/*
 * Binds a list of nearby orders to home-screen rows, each showing title, content, district,
 * distance, price label and a thumbnail, and passes the tapped order's code to a listener the
 * caller supplies. The constructor stores the caller's list reference without copying it, so later
 * changes the caller makes appear once the adapter is notified. onCreateViewHolder inflates the
 * row layout, Holder looks up its views once, and onBindViewHolder fills them for each position. A
 * tap is forwarded only when a uid is saved in SPUtils; otherwise the login screen opens.
 * setOnItemClickListener must be called before any row is tapped.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.view.activity.LoginActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 首页订单
 */
public class HomeNearOrderAdapter extends RecyclerView.Adapter<HomeNearOrderAdapter.Holder> {

    /**
     * Used for inflating rows, for Glide loads and for starting LoginActivity.
     */
    private Context context;
    private List<NearOrderEntity.DataBean> result;
    /**
     * Receives the order code on a tap; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    public HomeNearOrderAdapter(FragmentActivity context, List<NearOrderEntity.DataBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_near_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int i) {

        holder.homeNearContent.setText(result.get(i).getContent());

        holder.homeNearOrderType.setText(result.get(i).getTitle());

        // getDistance is a metre count held as a string, which is divided by 1000 and compared as
        // kilometres. For "2345" the value is 2.345, which is above 1, so the km branch shows it
        // rounded to one place. For "800" the value is 0.8, so the raw string is shown as
        // "距离800m". A non-numeric string makes parseDouble throw.
        if (Utils.round(Double.parseDouble(result.get(i).getDistance()) / 1000, 3) > 1) {
            holder.homeNearDistance.setText("距离" + Utils.round(Double.valueOf(Double.parseDouble(result.get(i).getDistance()) / 1000), 1) + "km");
        } else {
            holder.homeNearDistance.setText("距离" + result.get(i).getDistance() + "m");
        }


        // Order type 1 is a fixed price shown with its amount, and type 2 is negotiable. Any other
        // value leaves the price view untouched, so it keeps the text the recycled holder last
        // had.
        if (1 == (result.get(i).getOrder_type())) {
            holder.homeNearPrice.setText("一口价 ￥" + result.get(i).getPrice());
        } else if (2 == (result.get(i).getOrder_type())) {
            holder.homeNearPrice.setText("议价");
        }

        holder.homeNearAddress.setText(result.get(i).getDistrict());

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);

        // Loading the placeholder first replaces any thumbnail left from the row this holder
        // showed before, so an order without an image does not show another order's picture.
        Glide.with(context).load(R.drawable.placher).into(holder.homeNearIcon);


        if (!TextUtils.isEmpty(result.get(i).getImage())) {
            // The image field holds comma-separated paths. The second one (index 1) is used as the
            // thumbnail, prefixed with the release or debug base URL that Api.isRelase selects.
            List<String> list = Arrays.asList(result.get(i).getImage().split(","));

            Glide.with(context).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(1) : Api.BASE_DEBUG_IMG_URL + list.get(1)).apply(requestOptions).into(holder.homeNearIcon);
        }


        holder.layoutNearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is judged only by a non-empty "uid" string in SPUtils.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    // i is the position captured when the row was bound.
                    listener.onClick(result.get(i).getCode());
                } else {
                    ToastUtils.showLong("请您先登录才能进行查看订单！");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for an empty list.
        return result.size() > 0 ? result.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String code);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView homeNearIcon;
        private final TextView homeNearContent;
        private final TextView homeNearDistance;
        private final TextView homeNearOrderType;
        private final TextView homeNearPrice;
        private final TextView homeNearAddress;
        private final RelativeLayout layoutNearOrder;

        public Holder(@NonNull View itemView) {
            super(itemView);

            homeNearIcon = (ImageView) itemView.findViewById(R.id.homeNearIcon);
            homeNearContent = (TextView) itemView.findViewById(R.id.homeNearContent);
            homeNearDistance = (TextView) itemView.findViewById(R.id.homeNearDistance);
            homeNearOrderType = (TextView) itemView.findViewById(R.id.homeNearOrderType);
            homeNearPrice = (TextView) itemView.findViewById(R.id.homeNearPrice);
            homeNearAddress = (TextView) itemView.findViewById(R.id.homeNearAddress);
            layoutNearOrder = (RelativeLayout) itemView.findViewById(R.id.layoutNearOrder);
        }
    }

}
