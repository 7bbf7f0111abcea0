/*
 * Adapter for wallet entries of type WalletMoneyBean.DataBean that inflates the user_money_list_ad
 * row layout. The Holder looks up the icon, title, time, price and row container views, but
 * onBindViewHolder writes nothing into them, so every row shows the layout as inflated. setData
 * supplies both the inflation context and the list, then refreshes the whole view. The item click
 * listener is kept in a field by its setter.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.view.activity.UserWalletListActivity;

import java.util.List;

public class UserMoneyAllListAdapter extends RecyclerView.Adapter<UserMoneyAllListAdapter.Holder> {

    private Context context;
    private List<WalletMoneyBean.DataBean> result;

    /**
     * Must run before the RecyclerView queries the adapter, because getItemCount reads result and
     * onCreateViewHolder inflates with context. notifyDataSetChanged then rebinds every row.
     */
    public void setData(UserWalletListActivity userWalletListActivity, List<WalletMoneyBean.DataBean> data) {
        this.context = userWalletListActivity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.user_money_list_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Returns result.size(). It throws if setData has not run yet.
        return result.size() > 0 ? result.size() : 0;
    }

    /**
     * Each inflated row is looked up once, and its five views are kept for reuse when the row is
     * recycled.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView walletPriceIcon;
        private final TextView walletPriceTitle;
        private final TextView walletPriceTime;
        private final TextView walletPricePrice;
        private final LinearLayout walletPriceLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            walletPriceIcon = itemView.findViewById(R.id.walletPriceIcon);
            walletPriceTitle = itemView.findViewById(R.id.walletPriceTitle);
            walletPriceTime = itemView.findViewById(R.id.walletPriceTime);
            walletPricePrice = itemView.findViewById(R.id.walletPricePrice);
            walletPriceLayout = itemView.findViewById(R.id.walletPriceLayout);
        }
    }

    private OnItemClickListener listener;

    /**
     * Callback that takes a record's tid string.
     */
    public interface OnItemClickListener {
        void onClick(String tid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
