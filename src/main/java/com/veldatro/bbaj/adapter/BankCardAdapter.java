/*
 * Shows one row per card of the list setData hands over, and reports an unbind tap to the screen
 * as a Bundle. setData stores the activity as the inflation context, stores the list and
 * refreshes; until it runs, getItemCount gives 0, so no row is ever inflated with a null context.
 * Each bound row reads its bean, builds the label from bank name, card type and the last four
 * digits, and wires its unbind button to the listener set through setOnItemDetailClickListener.
 */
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
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.view.activity.MyBankCardActivity;

import java.util.List;

/**
 * The bank cards of the card screen, each with its bank, type and last four digits and an unbind
 * button.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {
    private Context context;
    /**
     * Held by reference, so rows show whatever this list holds when the RecyclerView next rebinds.
     */
    private List<BankCardListEntity.DataBean> result;
    private OnItemDetailClickListener detailClickListener;

    public void setData(MyBankCardActivity myBankCardActivity, List<BankCardListEntity.DataBean> result) {
        this.context = myBankCardActivity;
        this.result = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.bank_card_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final BankCardListEntity.DataBean bean = result.get(position);
        String number = bean.getCardNumber();
        // substring(length - 4) keeps the last four characters, so a 16-character number is cut at
        // index 12; the number must hold at least four characters.
        holder.bankCardAdName.setText(bean.getBankName() + " " + bean.getCardType() + " 尾号" + number.substring(number.length() - 4));
        holder.bankCardAdUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys the unbind screen reads.
                Bundle bundle = new Bundle();
                bundle.putString("bankName", bean.getBankName());
                bundle.putString("cardType", bean.getCardType());
                bundle.putString("cardNumber", bean.getCardNumber());
                // The listener must be set before the first tap; the bundle carries the bean
                // captured when this row was bound.
                detailClickListener.onClick(bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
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
        private final TextView bankCardAdName;
        private final TextView bankCardAdUnbind;

        public Holder(@NonNull View itemView) {
            super(itemView);
            bankCardAdName = itemView.findViewById(R.id.bankCardAdName);
            bankCardAdUnbind = itemView.findViewById(R.id.bankCardAdUnbind);
        }
    }
}
