/*
 * Shows child category entries, each with a check box, and keeps one shared selection of at most
 * three entry ids in listHash across all rows. Binding restores each box from listHash, and the
 * check listener adds or removes the entry's id. Each successful addition posts listHash as a
 * sticky EventBus event. setData supplies the context, the entries and a skillListId list, then
 * rebinds all rows.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.activity.ServerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkillSeleteAdapter extends RecyclerView.Adapter<SkillSeleteAdapter.Holder> {
    private Context context;
    private List<HomeFenLeiEntity.DataBean.ChildrenBean> result;
    /**
     * Ids of checked entries in the order they were checked. The listener caps the list at three
     * ids. It outlives view recycling, so it, not the check boxes, is the source of checked state.
     */
    private List<Integer> listHash=new ArrayList<>();
    private List<Integer>skillSize=new ArrayList<>();
    private List<Integer>skillListId;


    public void setData(ServerActivity serverActivity, List<HomeFenLeiEntity.DataBean.ChildrenBean> result, List<Integer> skillListId) {
        this.context=serverActivity;
        this.result=result;
        this.skillListId=skillListId;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.skill_selete_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        holder.skillText.setText(result.get(position).getName());
        // The old listener is removed first. Otherwise setChecked below would fire the previous
        // row's listener. Example: a holder recycled from checked position 0 and bound to
        // unchecked position 5 would run the unchecked branch for position 0 and drop its id.
        holder.skillCheck.setOnCheckedChangeListener(null);
        // A box is checked only when this entry's id is already in listHash.
        holder.skillCheck.setChecked(listHash.contains(result.get(position).getId()));

        holder.skillCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.skillCheck.isChecked()) {
                    // A new id is accepted only while fewer than three are held. Example: with [4,
                    // 9] held, checking id 12 gives [4, 9, 12], and a fourth check goes to the
                    // else branch.
                    if (listHash.size()<3){
                        listHash.add(result.get(position).getId());
                        if (listHash.size()>0){
                            // The list is posted after every addition; removals below post
                            // nothing.
                            EventBus.getDefault().postSticky(listHash);
                            LogUtils.a(LogEnum.LOGNAME.getMessage(), listHash.size());
                        }
                    }else {
                        // Unchecking the box re-enters onCheckedChanged with the box unchecked, so
                        // the removal branch runs while three ids are held. This entry's id was
                        // never added.
                        holder.skillCheck.setChecked(false);
                        ToastUtils.showLong("最多三个技能选择");
                        // listHash holds exactly three ids here, because additions stop at three
                        // and this branch is reached only at that size.
                        for (int j = 0; j < listHash.size(); j++) {
                            LogUtils.a(LogEnum.LOGNAME.getMessage()+listHash.get(0)+"---"+listHash.get(1)+"---"+listHash.get(2));
                        }
                    }
                } else if (!holder.skillCheck.isChecked()){
                    // Removal branches on the current size and compares the row's id with each
                    // held id in turn. Passing the Integer from get selects List.remove(Object),
                    // so the removal is by value. Example: with [4, 9, 12] held, unchecking the
                    // entry with id 9 matches index 1 and leaves [4, 12].
                    if (listHash.size() == 1) {
                        //移除
                        listHash.remove(listHash.get(0));
                    } else if (listHash.size() == 2) {
                        //移除
                        if (result.get(position).getId() == listHash.get(0)) {
                            listHash.remove(listHash.get(0));
                        } else if (result.get(position).getId() == listHash.get(1)) {
                            listHash.remove(listHash.get(1));
                        }
                    } else if (listHash.size() == 3) {
                        if (result.get(position).getId() == listHash.get(0)) {
                            listHash.remove(listHash.get(0));
                        } else if (result.get(position).getId() == listHash.get(1)) {
                            listHash.remove(listHash.get(1));
                        } else if (result.get(position).getId() == listHash.get(2)) {
                            listHash.remove(listHash.get(2));
                        }
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Gives one row per entry and zero rows when the entry list is empty.
        if (result.size()>0){
            return result.size();
        }else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView skillText;
        private final CheckBox skillCheck;

        public Holder(@NonNull View itemView) {
            super(itemView);
            skillText = (TextView) itemView.findViewById(R.id.skillText);
            skillCheck = (CheckBox) itemView.findViewById(R.id.skillCheck);
        }
    }
}
