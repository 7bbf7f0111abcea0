/*
 * Displays each string of the given list as one row inflated from fenlei_ad, with the string in
 * the row's single text view. The constructor keeps the activity as the inflation context and
 * holds the list by reference. After the owner changes that list, it must call the adapter's
 * notify methods for visible rows to update.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.activity.ShoppingFenLActivity;

import java.util.List;

public class ShoppingFemLAdapter extends RecyclerView.Adapter<ShoppingFemLAdapter.Holder> {
    private Context context;
    private List<String>list;
    private boolean ischeck=true;

    public ShoppingFemLAdapter(ShoppingFenLActivity shoppingFenLActivity, List<String> list) {
        this.context=shoppingFenLActivity;
        this.list=list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fenlei_ad,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each bind overwrites the text, so a recycled holder never keeps the previous row's
        // string.
        holder.fenleiad_text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Gives one row per string and zero rows for an empty list.
        return list.size()!=0?list.size():0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView fenleiad_text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            fenleiad_text = (TextView) itemView.findViewById(R.id.fenleiad_text);
        }
    }
}
