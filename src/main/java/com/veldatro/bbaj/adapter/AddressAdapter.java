/*
 * RecyclerView adapter for the address list screen: AddressActivity hands over the list and itself
 * through setData, and onBindViewHolder fills each row from its AddressEntity.DataBean. The edit
 * button packs the row into a Bundle for the edit-screen listener, and the delete button reports
 * only the row's index. Rows capture their position when bound, so the indexes the listeners
 * receive stay right only while every change to the list is followed by setData or another notify.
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
import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.view.activity.AddressActivity;

import java.util.List;

/**
 * Lists my addresses, the default one marked, each with an edit and a delete button. An address
 * is known to the server by its index in the list.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    /**
     * Set only by setData and used to inflate rows; no row is created before setData, since a null
     * list counts as zero items.
     */
    private Context context;
    /**
     * Kept as given, not copied.
     */
    private List<AddressEntity.DataBean> result;
    private OnUpdataItemClickListener updataItemClickListener;
    private OnItemClickListener listener;

    /**
     * Redraws every row, so the positions captured by the click listeners match the new list.
     */
    public void setData(AddressActivity addressActivity, List<AddressEntity.DataBean> result) {
        this.context = addressActivity;
        this.result = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.address_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AddressEntity.DataBean bean = result.get(position);
        // The three parts are joined with no separator, so a province, city and area of "A", "B"
        // and "C" show as "ABC".
        holder.addressAdCity.setText(bean.getProvince() + bean.getCity() + bean.getArea());
        holder.addressAdDetail.setText(bean.getDetailedAddress());
        // Set on every bind, so a recycled row that showed the default mark loses it for a
        // non-default address; GONE also frees the mark's space.
        holder.addressAdDefault.setVisibility(bean.isFlag() ? View.VISIBLE : View.GONE);
        holder.addressAdUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys the edit screen reads.
                Bundle bundle = new Bundle();
                bundle.putString("sheng", bean.getProvince());
                bundle.putString("shi", bean.getCity());
                bundle.putString("qu", bean.getArea());
                bundle.putString("detailCity", bean.getDetailedAddress());
                bundle.putBoolean("check", bean.isFlag());
                // The bind-time index, which the class comment says is how the server knows this
                // address.
                bundle.putInt("postion", position);
                updataItemClickListener.onClick(bundle);
            }
        });
        holder.addressAdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bind-time index as the edit bundle.
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null, giving an empty list.
        return result != null ? result.size() : 0;
    }

    public void setOnUpdataItemClickListener(OnUpdataItemClickListener updataItemClickListener) {
        this.updataItemClickListener = updataItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Edit an address; the Bundle holds the edit screen's extras.
     */
    public interface OnUpdataItemClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Delete the address at this index.
     */
    public interface OnItemClickListener {
        void onClick(int index);
    }

    /**
     * Looks each view up once per row so that binds only set text, visibility and listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView addressAdCity;
        private final TextView addressAdDetail;
        private final TextView addressAdDefault;
        private final TextView addressAdUpdata;
        private final TextView addressAdDelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            addressAdCity = itemView.findViewById(R.id.addressAdCity);
            addressAdDetail = itemView.findViewById(R.id.addressAdDetail);
            addressAdDefault = itemView.findViewById(R.id.addressAdDefault);
            addressAdUpdata = itemView.findViewById(R.id.addressAdUpdata);
            addressAdDelete = itemView.findViewById(R.id.addressAdDelete);
        }
    }
}
