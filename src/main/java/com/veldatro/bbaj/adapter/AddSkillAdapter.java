package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.SkillMangerEntity;
import com.veldatro.bbaj.view.activity.AddSkillMangerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories to add as skills, one check box each. The skills the provider already has show
 * ticked and cannot be changed; after every tick or untick the listener gets the ids of the newly
 * ticked categories.
 */
public class AddSkillAdapter extends RecyclerView.Adapter<AddSkillAdapter.Holder> {
    private Context context;
    private List<HomeFenLeiEntity.DataBean.ChildrenBean> result;
    /**
     * Ids of the skills held already (from the skill screen's extra; it may be null).
     */
    private List<String> mySkillIds = new ArrayList<>();
    private List<Integer> checkedIds = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(AddSkillMangerActivity activity, List<HomeFenLeiEntity.DataBean.ChildrenBean> result, List<SkillMangerEntity> mySkills) {
        this.context = activity;
        this.result = result;
        mySkillIds.clear();
        if (mySkills != null) {
            for (SkillMangerEntity skill : mySkills) {
                mySkillIds.add(skill.getSkillId());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.add_skill_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Integer id = result.get(position).getId();
        boolean mine = mySkillIds.contains(String.valueOf(id));
        holder.addSkillAdCheck.setText(result.get(position).getName());
        // The listener is dropped before the state is set, so binding a row reports nothing.
        holder.addSkillAdCheck.setOnCheckedChangeListener(null);
        holder.addSkillAdCheck.setChecked(mine || checkedIds.contains(id));
        holder.addSkillAdCheck.setEnabled(!mine);
        holder.addSkillAdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIds.add(id);
                } else {
                    checkedIds.remove(id);
                }
                listener.onClick(new ArrayList<>(checkedIds));
            }
        });
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the ids of the newly ticked categories.
     */
    public interface OnItemClickListener {
        void onClick(List<Integer> list);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final CheckBox addSkillAdCheck;

        public Holder(@NonNull View itemView) {
            super(itemView);
            addSkillAdCheck = itemView.findViewById(R.id.addSkillAdCheck);
        }
    }
}
