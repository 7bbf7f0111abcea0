/*
 * Binds an activity's evaluation list to rows showing reviewer avatar, nickname, creation time and
 * text. setData hands in the context and the list and must run before the list is laid out,
 * because inflation, Glide loads and getItemCount all read those fields. Holder caches the four
 * views, and onBindViewHolder fills them for each position.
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

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.view.activity.MasterDetailActivity;

import java.util.List;

public class MasterDetailAdapter extends RecyclerView.Adapter<MasterDetailAdapter.Holder> {

    private Context context;
    private List<ServiceInfoEntity.DataBean.EvaluateListBean> result;

    /**
     * Keeps the caller's list reference, so later changes to that list appear after the adapter is
     * notified.
     */
    public void setData(MasterDetailActivity context, List<ServiceInfoEntity.DataBean.EvaluateListBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the stored context, which is null until setData runs.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.master_detail_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {

        holder.masterDetailAdContent.setText(result.get(i).getEvaluate());

        holder.masterDetailAdName.setText(result.get(i).getUserNickname());

        // TimeUtils.millis2String formats the epoch-millisecond creation time with the library's
        // default pattern.
        holder.masterDetailAdTime.setText(TimeUtils.millis2String(result.get(i).getCreateTime().getTime()));

        // The head image value is passed to Glide as it is, with no base URL prefix.
        Glide.with(context).load(result.get(i).getUserHeadimg()).into(holder.masterDetailAdIcon);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        return result.size() > 0 ? result.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView masterDetailAdIcon;
        private final TextView masterDetailAdName;
        private final TextView masterDetailAdTime;
        private final TextView masterDetailAdContent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            masterDetailAdIcon = (ImageView) itemView.findViewById(R.id.masterDetailAdIcon);
            masterDetailAdName = (TextView) itemView.findViewById(R.id.masterDetailAdName);
            masterDetailAdTime = (TextView) itemView.findViewById(R.id.masterDetailAdTime);
            masterDetailAdContent = (TextView) itemView.findViewById(R.id.masterDetailAdContent);
        }
    }
}
