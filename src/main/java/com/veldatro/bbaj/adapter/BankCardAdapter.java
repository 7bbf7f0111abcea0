package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.activity.MyBankCardActivity;

/**
 * The bank card row of the card screen, with an unbind button. The screen hands it no card data
 * (only itself, once the card list answered), so it shows one plain card row from then on.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {
    private Context context;
    private OnItemDetailClickListener detailClickListener;

    public void setData(MyBankCardActivity myBankCardActivity) {
        this.context = myBankCardActivity;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.bank_card_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bankCardAdUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind screen only needs extras to be present.
                detailClickListener.onClick(new Bundle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return context != null ? 1 : 0;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * Unbind the card; the Bundle becomes the unbind screen's extras.
     */
    public interface OnItemDetailClickListener {
        void onClick(Bundle bundle);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView bankCardAdUnbind;

        public Holder(@NonNull View itemView) {
            super(itemView);
            bankCardAdUnbind = itemView.findViewById(R.id.bankCardAdUnbind);
        }
    }
}
