/*
 * Lists coupons for an order, binding each coupon's validity dates, amount, threshold and name to
 * a row, and hands the chosen coupon back through OnDetailClickListener. setData sets the context
 * used for inflation and the list read by getItemCount, so it must run before the RecyclerView
 * queries the adapter. The listener must be set before any row's button is tapped. Dates go
 * through the static getTime chain, which builds a new yyyy-MM-dd formatter on each call.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UseCoupnAdapter extends RecyclerView.Adapter<UseCoupnAdapter.Holder> {
    private Context context;
    private List<UseCoupnBean.DataBean.BaCouponTypesBean> result;

    public void setData(ConfirmedOrderActivity confirmedOrderActivity, List<UseCoupnBean.DataBean.BaCouponTypesBean> data) {
        this.context = confirmedOrderActivity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.use_coupn_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Both dates are Date values turned into epoch millis, so a null date throws here.
        holder.useCoupnStartTime.setText(getTime(result.get(position).getCtCreatetime().getTime()));
        holder.useCoupnEndTime.setText(getTime(result.get(position).getCtExpireDate().getTime()));
        // The amount is cut at the first dot of its text, which drops decimals without rounding:
        // 20.0 shows 20元 and 19.99 shows 19元. Text with no dot makes substring(0, -1) throw.
        holder.useCoupnPrice.setText(String.valueOf(result.get(position).getReduction()).substring(0, String.valueOf(result.get(position).getReduction()).indexOf(".")) + "元");//服务券金额
        // The threshold uses the same cut, so a rule of 100.0 reads 满100元可用.
        holder.useCoupnFWPrice.setText("满" + String.valueOf(result.get(position).getRule()).substring(0, String.valueOf(result.get(position).getRule()).indexOf(".")) + "元可用");//规则
        holder.useCoupnFWTitle.setText(result.get(position).getCouponName());//优惠券名称

        holder.useCoupnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the coupon id, reduction and rule under these keys, with
                // their original values rather than the trimmed display text.
                HashMap<String, Object> hashMap = new HashMap<>();
                //优惠券ID
                hashMap.put("cpid", result.get(position).getCpid());
                //减去多少钱
                hashMap.put("jianPrice", result.get(position).getReduction());
                //满多少钱
                hashMap.put("numPrice", result.get(position).getRule());

                // Uses the position captured at bind time, so the listener gets the coupon that
                // was bound to this row.
                detailClickListener.onClick(hashMap);
            }
        });
    }

    /**
     * Formats epoch millis as yyyy-MM-dd in the device's default time zone, so 0 gives 1970-01-01
     * under UTC.
     */
    public static String getTime(long millis) {
        return millis2String(millis, getDefaultFormat());
    }

    public static String millis2String(final long millis, @NonNull final DateFormat format) {
        return format.format(new Date(millis));
    }

    private static SimpleDateFormat getDefaultFormat() {
        return getDateFormat("yyyy-MM-dd");
    }

    private static SimpleDateFormat getDateFormat(final String pattern) {
        // A fresh SimpleDateFormat per call uses the default locale, and no instance of this
        // non-thread-safe class is shared between calls.
        return new SimpleDateFormat(pattern);
    }

    @Override
    public int getItemCount() {
        // Returns result.size(). It throws if setData has not run yet.
        return result.size() > 0 ? result.size() : 0;
    }

    private OnDetailClickListener detailClickListener;

    /**
     * Callback for a row's coupon button. It receives that coupon's details as a key-value map.
     */
    public interface OnDetailClickListener {
        void onClick(HashMap<String, Object> hashMap);
    }

    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView useCoupnPrice;
        private final TextView useCoupnFWPrice;
        private final TextView useCoupnFWTitle;
        private final TextView useCoupnStartTime;
        private final TextView useCoupnEndTime;
        private final ImageView useCoupnBtn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            useCoupnPrice = itemView.findViewById(R.id.useCoupnPrice);
            useCoupnFWPrice = itemView.findViewById(R.id.useCoupnFWPrice);
            useCoupnFWTitle = itemView.findViewById(R.id.useCoupnFWTitle);
            useCoupnStartTime = itemView.findViewById(R.id.useCoupnStartTime);
            useCoupnEndTime = itemView.findViewById(R.id.useCoupnEndTime);
            useCoupnBtn = itemView.findViewById(R.id.useCoupnBtn);
        }
    }
}
