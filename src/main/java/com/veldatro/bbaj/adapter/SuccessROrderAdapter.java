/*
 * Renders order records as cards showing content, creation time, title, price, service nickname
 * and a thumbnail. It exposes three callbacks: one for the whole card and one each for the
 * successRLJPJ and successRZJPL buttons. Either setData overload replaces the list and rebinds all
 * rows. onCreateViewHolder also takes the parent's context, so Glide has a context even if only
 * the list-only overload was used. Status 4 controls which of the two buttons shows, through the
 * alreadyEvaluate and alreadyExtreEvaluate flags.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.Arrays;
import java.util.List;

public class SuccessROrderAdapter extends RecyclerView.Adapter<SuccessROrderAdapter.Holder> {
    private List<OrderEntity.DataBean> data;
    private Context context;
    private OnPLClisenter onPLClisenter;
    private OnZJPLClisenter onZJPLClisenter;
    private OnItemClickListener listener;

    /**
     * Stores the activity as context, though onCreateViewHolder later replaces it with the
     * parent's context.
     */
    public void setData(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context=activity;
        this.data=data;
        notifyDataSetChanged();
    }

    public void setData( List<OrderEntity.DataBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwrites any context from setData with the parent's, which is the value Glide uses in
        // onBindViewHolder.
        this.context=parent.getContext();
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.success_r_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.successRContent.setText(data.get(position).getContent());
        // getCreate_time is treated as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        holder.successRTime.setText(TimeUtils.millis2String(data.get(position).getCreate_time()));
        holder.successRTitle.setText(data.get(position).getTitle());
        holder.successRPrice.setText("￥"+ data.get(position).getPrice());
        holder.successRName.setText(data.get(position).getNicknameService());


        // The status text and both buttons are reset first because holders are recycled. Without
        // this reset, a row whose status is not 4 could keep a previous row's status text and
        // visible button.
        holder.successRStatus.setText("");
        holder.successRLJPJ.setVisibility(View.GONE);
        holder.successRZJPL.setVisibility(View.GONE);
        // Example trace for status 4. With alreadyEvaluate "0", successRLJPJ shows. With
        // alreadyEvaluate "1" and alreadyExtreEvaluate "0", only successRZJPL shows. With both
        // flags "1", neither shows. Any other status leaves both hidden and the status text empty.
        if (4==data.get(position).getStatus()){
            holder.successRStatus.setText("已完成");
            holder.successRLJPJ.setVisibility(View.VISIBLE);
            // The literal "1" is compared first, so a null flag counts as unset instead of
            // throwing.
            if ("1".equals(data.get(position).getAlreadyEvaluate()))   {
                holder.successRLJPJ.setVisibility(View.GONE);
                holder.successRZJPL.setVisibility(View.VISIBLE);
            if ("1".equals(data.get(position).getAlreadyExtreEvaluate())){
                holder.successRLJPJ.setVisibility(View.GONE);
                holder.successRZJPL.setVisibility(View.GONE);
            }


        }

        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placher);
            // The placeholder is loaded before anything else, so a row without an image does not
            // keep a recycled row's picture.
            Glide.with(context).load(R.drawable.placher).into(holder.successRIcon);
        if (!TextUtils.isEmpty(data.get(position).getImage())) {
            // The image field is a comma-separated list, and the thumbnail uses element 1.
            // Api.isRelase picks the release or debug base URL as the prefix. Example:
            // "a.jpg,b.jpg" loads base plus "b.jpg".
            List<String> strings = Arrays.asList(data.get(position).getImage().split(","));
            LogUtils.a("就到这吧 "+strings.get(1));

            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + strings.get(1))
                    .apply(requestOptions)
                    .into(holder.successRIcon);
        }

        holder.successRLJPJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bound order's code and sid. The callback is invoked directly, so
                // setOnPLClisenter must be called before taps.
                onPLClisenter.click(data.get(position).getCode(),data.get(position).getSid());
            }
        });

        holder.successRZJPL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same values as the other button, but sent to the listener set by
                // setOnZJPLClisenter.
                onZJPLClisenter.click(data.get(position).getCode(),data.get(position).getSid());
            }
        });

        holder.successRAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the card reports only the order code.
                listener.onClick(data.get(position).getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setData.
        return data!=null?data.size():0;
    }

    public void setOnPLClisenter(OnPLClisenter onPLClisenter) {
        this.onPLClisenter=onPLClisenter;
    }

    public void setOnZJPLClisenter(OnZJPLClisenter onZJPLClisenter) {
        this.onZJPLClisenter=onZJPLClisenter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener=listener;
    }

    public interface OnItemClickListener {
        void onClick(String message);
    }

    public interface OnZJPLClisenter {
        void click(String code,String sid);
    }

    public interface OnPLClisenter {
        void click(String code,String sid);
    }

    /**
     * Each view is looked up once per inflated row and reused on every bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView successRContent;
        private final TextView successRStatus;
        private final ImageView successRIcon;
        private final TextView successRTime;
        private final TextView successRTitle;
        private final TextView successRPrice;
        private final TextView successRName;
        private final ImageView successRLJPJ;
        private final ImageView successRZJPL;
        private final LinearLayout successRAdLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            successRContent = (TextView) itemView.findViewById(R.id.successRContent);
            successRStatus = (TextView) itemView.findViewById(R.id.successRStatus);
            successRIcon = (ImageView) itemView.findViewById(R.id.successRIcon);
            successRTime = (TextView) itemView.findViewById(R.id.successRTime);
            successRTitle = (TextView) itemView.findViewById(R.id.successRTitle);
            successRPrice = (TextView) itemView.findViewById(R.id.successRPrice);
            successRName = (TextView) itemView.findViewById(R.id.successRName);
            successRLJPJ = (ImageView) itemView.findViewById(R.id.successRLJPJ);
            successRZJPL = (ImageView) itemView.findViewById(R.id.successRZJPL);
            successRAdLayout = (LinearLayout) itemView.findViewById(R.id.successRAdLayout);
        }
    }
}
