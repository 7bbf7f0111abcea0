/*
 * Binds coupons into rows of name, amount off, minimum order amount, validity range and a fixed
 * state word. The state word comes from the constructor: the public one passes the unused word,
 * and subclasses pass their own through the protected one. setData stores the activity as context
 * and stores the list without calling notifyDataSetChanged. getItemCount is 0 until a list is set,
 * so no row inflates without a context.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.UseCoupnBean;

import java.util.List;

/**
 * Lists my unused coupons: name, amount off, the order amount it needs, validity and state.
 * CoupnTwoAdapter and CoupnThreeAdapter list the used and expired ones the same way.
 */
public class CoupnOneAdapter extends RecyclerView.Adapter<CoupnOneAdapter.Holder> {
    private Context context;
    private List<UseCoupnBean.DataBean.BaCouponTypesBean> result;
    /**
     * Final and set once per adapter, so every row of one list shows the same state.
     */
    private final String state;

    public CoupnOneAdapter() {
        this("未使用");
    }

    /**
     * @param state the word shown as every row's state
     */
    protected CoupnOneAdapter(String state) {
        this.state = state;
    }

    public void setData(FragmentActivity activity, List<UseCoupnBean.DataBean.BaCouponTypesBean> result) {
        this.context = activity;
        // Does not notify the RecyclerView, so a list swapped in after rows are shown appears only
        // after a separate refresh.
        this.result = result;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.coupn_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UseCoupnBean.DataBean.BaCouponTypesBean bean = result.get(position);
        holder.coupnAdName.setText(bean.getCouponName());
        holder.coupnAdPrice.setText(bean.getReduction() + "元");
        // A reduction of 10 and a rule of 100, for example, give "10元" and "满100元可用".
        holder.coupnAdRule.setText("满" + bean.getRule() + "元可用");
        // Both dates go through their getTime() values into UseCoupnAdapter.getTime, and the text
        // reads start 至 end.
        holder.coupnAdTime.setText(UseCoupnAdapter.getTime(bean.getCtCreatetime().getTime())
                + " 至 " + UseCoupnAdapter.getTime(bean.getCtExpireDate().getTime()));
        holder.coupnAdState.setText(state);
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView coupnAdName;
        private final TextView coupnAdPrice;
        private final TextView coupnAdRule;
        private final TextView coupnAdTime;
        private final TextView coupnAdState;

        public Holder(@NonNull View itemView) {
            super(itemView);
            coupnAdName = itemView.findViewById(R.id.coupnAdName);
            coupnAdPrice = itemView.findViewById(R.id.coupnAdPrice);
            coupnAdRule = itemView.findViewById(R.id.coupnAdRule);
            coupnAdTime = itemView.findViewById(R.id.coupnAdTime);
            coupnAdState = itemView.findViewById(R.id.coupnAdState);
        }
    }
}
