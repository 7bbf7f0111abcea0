/*
 * Shows a list of service providers to choose from. Each row shows the provider's name, four
 * prices and a nested horizontal list of the provider's skills. setData supplies the provider
 * list. Each bind builds a new SkillAdapter over that row's work names. Taps are passed out
 * through two callbacks: the confirm button sends a map of the provider's ids, code and prices,
 * and the detail button sends the provider's sid.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.view.views.CustomListenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 文件描述：选择服务商适配器
 */
public class SeleteServiceAdapter extends RecyclerView.Adapter<SeleteServiceAdapter.Holder> {

    /**
     * Receives the map built when a row's confirm button is tapped. It is called without a null
     * check, so it has to be set through setOnOnServiceClickListener before the list can be
     * tapped.
     */
    private OnServiceClickListener serviceClickListener;
    private OnServiceDetailClickListener serviceDetailClickListener;
    /**
     * Set by setData, then replaced by the RecyclerView's own context in onCreateViewHolder. The
     * inner SkillAdapter reads this field to inflate its rows.
     */
    private Context context;
    private List<SeleteServiceEntity.DataBean> data;

    /**
     * Keeps a reference to the caller's list rather than a copy, and rebinds every row. Passing
     * null is allowed: getItemCount then reports 0 rows.
     */
    public void setData(FragmentActivity activity, List<SeleteServiceEntity.DataBean> data) {
        this.context = activity;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This assignment means context is set even if setData was never given an activity, before
        // any row or nested SkillAdapter needs it.
        context = viewGroup.getContext();
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selete_service_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        // Each bind creates a new layout manager and SkillAdapter for this row's work names, so a
        // recycled row never keeps the skills of the row it showed before.
        holder.seleteServiceSkillRlv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SkillAdapter skillAdapter = new SkillAdapter();
        skillAdapter.setData(data.get(i).getWorkName());
        skillAdapter.notifyDataSetChanged();
        holder.seleteServiceSkillRlv.setAdapter(skillAdapter);
        holder.seleteSName.setText(data.get(i).getUsername());
        // The pattern rounds to two decimals, and Locale.US forces '.' as the separator so
        // parseDouble can read the text back. Printing the resulting double drops the extra zeros:
        // 12.5 gives "12.50", then 12.5, shown as "￥12.5"; 3.456 gives "￥3.46"; 12 gives "￥12.0".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        holder.seleteSPriceOne.setText("￥" + Double.parseDouble(df.format(data.get(i).getMaintenance())));
        holder.seleteSPriceTwo.setText("￥" + Double.parseDouble(df.format(data.get(i).getMaterial())));
        holder.seleteSPriceThree.setText("￥" + Double.parseDouble(df.format(data.get(i).getToll())));
        holder.seleteSPrice.setText("￥" + Double.parseDouble(df.format(data.get(i).getPrice())));
        holder.seleteSLXSF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系司方
            }
        });
        //确认选择
        holder.seleteSQRXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers what the confirm callback needs from the row at position i, which the
                // click handler captured when the row was bound. Maintenance, toll and material go
                // in as stored, while price goes through the same two-decimal round trip used for
                // display.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", data.get(i).getId());
                hashMap.put("sid", data.get(i).getSid());
                hashMap.put("code", data.get(i).getCode());
                hashMap.put("maintenance", data.get(i).getMaintenance());
                hashMap.put("toll", data.get(i).getToll());
                hashMap.put("material", data.get(i).getMaterial());
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                hashMap.put("price", Double.parseDouble(df.format(data.get(i).getPrice())));
                serviceClickListener.onClick(hashMap);
            }
        });
        //服务商详情
        holder.serviceDetailBtn.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                serviceDetailClickListener.onClick(data.get(i).getSid());
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * Must be called before any confirm tap, because the click handler calls this listener
     * directly.
     */
    public void setOnOnServiceClickListener(OnServiceClickListener serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    /**
     * Must be called before any detail tap, because onSingleClick calls this listener directly.
     */
    public void setOnServiceDetailClickListenerr(OnServiceDetailClickListener serviceDetailClickListener) {
        this.serviceDetailClickListener = serviceDetailClickListener;
    }

    public interface OnServiceClickListener {
        void onClick(HashMap<String, Object> map);
    }

    public interface OnServiceDetailClickListener {
        void onClick(String check);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView seleteSName;
        private final TextView seleteSPriceOne;
        private final TextView seleteSPriceTwo;
        private final TextView seleteSPriceThree;
        private final TextView seleteSPrice;
        private final ImageView seleteSLXSF;
        private final ImageView seleteSQRXZ;
        private final RecyclerView seleteServiceSkillRlv;
        private final ImageView serviceDetailBtn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            seleteSName = itemView.findViewById(R.id.seleteSName);
            seleteSPriceOne = itemView.findViewById(R.id.seleteSPriceOne);
            seleteSPriceTwo = itemView.findViewById(R.id.seleteSPriceTwo);
            seleteSPriceThree = itemView.findViewById(R.id.seleteSPriceThree);
            seleteSPrice = itemView.findViewById(R.id.seleteSPrice);
            seleteSLXSF = itemView.findViewById(R.id.seleteSLXSF);
            seleteSQRXZ = itemView.findViewById(R.id.seleteSQRXZ);
            seleteServiceSkillRlv = itemView.findViewById(R.id.seleteServiceSkillRlv);
            serviceDetailBtn = itemView.findViewById(R.id.serviceDetailBtn);
        }
    }

    /**
     * SkillAdapter is a non-static inner class, so its onCreateViewHolder can inflate with the
     * outer adapter's context field.
     */
    public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.Holder> {

        private List<String> list;

        /**
         * Stores the list without notifying. onBindViewHolder of the outer adapter calls
         * notifyDataSetChanged itself and then attaches this adapter.
         */
        public void setData(List<String> workName) {
            this.list = workName;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.sd_skill_rlv_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            holder.sdSkillRlvTitle.setText(list.get(i));
        }

        @Override
        public int getItemCount() {
            // Both branches return list.size(), so an empty list gives 0 rows. The list has to be
            // non-null, since size() is called on it directly.
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        public class Holder extends RecyclerView.ViewHolder {

            private final TextView sdSkillRlvTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                sdSkillRlvTitle = itemView.findViewById(R.id.sdSkillRlvTitle);
            }
        }
    }
}
