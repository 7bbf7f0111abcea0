/*
 * Renders the balance log for MyWalletActivity. Each BaBanlanceLogsBean row gets its creation
 * time, a title chosen by its numeric type, and its price with a sign. setData sets the inflation
 * context and the list and refreshes all rows, so it must come before the first layout pass.
 * setOnItemClickListener must be called before a row is tapped, since each row's click passes the
 * record's tid straight to that listener. The type table is a chain of equality checks, so a new
 * type needs a new branch.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.view.activity.MyWalletActivity;

import java.util.List;

public class UserMoneyListAdapter extends RecyclerView.Adapter<UserMoneyListAdapter.Holder> {

    private Context context;
    private List<WalletMoneyBean.DataBean.BaBanlanceLogsBean> result;

    public void setData(MyWalletActivity myWalletActivity, List<WalletMoneyBean.DataBean.BaBanlanceLogsBean> data) {
        this.context = myWalletActivity;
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

        // The time comes from the Date's epoch millis, formatted by TimeUtils with its default
        // pattern. A null create_time throws here.
        holder.walletPriceTime.setText(TimeUtils.millis2String(result.get(position).getCreate_time().getTime()));

        // Types -1, -3, 4, 5 and 9 get a "- " prefix and the other listed types get "+ ". For
        // example, type 4 with a price that prints as 50 shows "- 50".
        if (result.get(position).getType() == -1) {
            holder.walletPriceTitle.setText("商城购物");
            holder.walletPricePrice.setText("- " + result.get(position).getPrice());
        } else if (result.get(position).getType() == -2) {
            holder.walletPriceTitle.setText("需求接单");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == -3) {
            holder.walletPriceTitle.setText("需求付款");
            holder.walletPricePrice.setText("- " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 1) {
            holder.walletPriceTitle.setText("服务完成结算");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 2) {
            holder.walletPriceTitle.setText("终止服务退款");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 3) {
            holder.walletPriceTitle.setText("公司提成");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 4) {
            holder.walletPriceTitle.setText("服务者提现");
            holder.walletPricePrice.setText("- " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 5) {
            holder.walletPriceTitle.setText("代理商提现");
            holder.walletPricePrice.setText("- " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 6) {
            holder.walletPriceTitle.setText("客服裁决服务者");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 7) {
            holder.walletPriceTitle.setText("提现失败退款");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 8) {
            holder.walletPriceTitle.setText("仲裁退还需求者");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 9) {
            holder.walletPriceTitle.setText("用户提现");
            holder.walletPricePrice.setText("- " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 10) {
            holder.walletPriceTitle.setText("用户充值");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        } else if (result.get(position).getType() == 11) {
            holder.walletPriceTitle.setText("取消退款");
            holder.walletPricePrice.setText("+ " + result.get(position).getPrice());
        }

        // A new lambda replaces the previous one on each bind. It reads the list at click time
        // using the bound position, so the list must not shrink without a refresh.
        holder.walletPriceLayout.setOnClickListener(v -> {
            listener.onClick(result.get(position).getTid());
        });

    }

    @Override
    public int getItemCount() {
        // Returns result.size(). It throws if setData has not run yet.
        return result.size() > 0 ? result.size() : 0;
    }

    /**
     * Caches the four views that the bind step writes, with one lookup per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final TextView walletPriceTitle;
        private final TextView walletPriceTime;
        private final TextView walletPricePrice;
        private final LinearLayout walletPriceLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            walletPriceTitle = itemView.findViewById(R.id.walletPriceTitle);
            walletPriceTime = itemView.findViewById(R.id.walletPriceTime);
            walletPricePrice = itemView.findViewById(R.id.walletPricePrice);
            walletPriceLayout = itemView.findViewById(R.id.walletPriceLayout);
        }
    }

    private OnItemClickListener listener;

    /**
     * Receives the tid of the tapped record.
     */
    public interface OnItemClickListener {
        void onClick(String tid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
