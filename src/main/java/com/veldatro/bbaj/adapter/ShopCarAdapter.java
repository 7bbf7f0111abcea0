/*
 * Shows a list of strings as RecyclerView rows inflated from shop_car_ad, each with a title, a
 * check box and a second text view. The constructor keeps the activity as the inflation context
 * and holds the caller's list by reference, so rows show that list's contents at bind time.
 * Tapping a row's check box posts the current text of that row's second text view as a sticky
 * EventBus event. Any subscriber for String events receives it, including one that registers
 * later.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.activity.ShopCarActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.Holder> {
    Context context;
    List<String>list;

    public ShopCarAdapter(ShopCarActivity shopCarActivity, List<String> list) {
        this.context = shopCarActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.shop_car_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Concatenating with an empty string turns the element into text, so a null element shows
        // as "null" instead of failing in setText.
        holder.shopCarAdTitle.setText(""+list.get(position));
        holder.shopCarAdCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the click happens, not at bind time, so the posted value
                // is whatever the view holds when the user taps.
                String s = holder.shopCarAdPicre.getText().toString();
                // Sticky posting caches this latest String event, so a subscriber that registers
                // afterwards still gets it.
                EventBus.getDefault().postSticky(s);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per string; an empty list gives zero rows.
        return list.size()!=0?list.size():0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView shopCarAdTitle;
        private final CheckBox shopCarAdCheck;
        private final TextView shopCarAdPicre;

        public Holder(@NonNull View itemView) {
            super(itemView);
            shopCarAdTitle = (TextView) itemView.findViewById(R.id.shopCarAdTitle);
            shopCarAdCheck = (CheckBox) itemView.findViewById(R.id.shopCarAdCheck);
            shopCarAdPicre = (TextView) itemView.findViewById(R.id.shopCarAdPicre);
        }
    }
}
