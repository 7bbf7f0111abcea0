/*
 * Lists skill entities by name and reports a tap on a name back to the owner through
 * OnItemClickListener, passing the skill id and row position. setData supplies both the inflation
 * context and the list, so it must run before the RecyclerView creates rows. Taps go through
 * CustomListenter: onSingleClick forwards to the listener, and onFastClick has an empty body.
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
import com.veldatro.bbaj.entity.SkillMangerEntity;
import com.veldatro.bbaj.view.activity.SkillMangerActivity;
import com.veldatro.bbaj.view.views.CustomListenter;

import java.util.List;

public class SkillMangerAdapter extends RecyclerView.Adapter<SkillMangerAdapter.Holder> {
    private Context context;
    private List<SkillMangerEntity> result;
    private OnItemClickListener listener;

    /**
     * Replaces context and list together, then calls notifyDataSetChanged so every visible row
     * rebinds against the new entities.
     */
    public void setData(SkillMangerActivity skillMangerActivity, List<SkillMangerEntity> result) {
        this.context=skillMangerActivity;
        this.result=result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.skill_manger_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.skillMangerTitle.setText(result.get(position).getSkillName());
        // A fresh listener is attached on every bind and replaces the one left on a recycled
        // holder, so a tap refers to this row's entity.
        holder.skillMangerTitle.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                // position was captured as final at bind time, so the id and index come from the
                // entity bound at that moment.
                listener.onClick(result.get(position).getSkillId(),position);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size()>0?result.size():0;
    }

    /**
     * onSingleClick calls this listener directly, so it has to be set before the first single tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener=listener;
    }



    /**
     * Receives the tapped entity's skill id together with its row index.
     */
    public interface OnItemClickListener {
        void onClick(String skillId,int position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView skillMangerTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            skillMangerTitle = (TextView) itemView.findViewById(R.id.skillMangerTitle);
        }
    }
}
