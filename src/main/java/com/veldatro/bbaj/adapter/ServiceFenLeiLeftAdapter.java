/*
 * Fills the left column of the service category screen. It shows the children of the first
 * top-level category, highlights those whose isCheck flag is set, and reports the position and
 * name of a tapped child as a map. The activity supplies both the data and the context through
 * setData, and reacts to taps through OnLeftClickListener.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：服务分类左侧适配器
 */
public class ServiceFenLeiLeftAdapter extends RecyclerView.Adapter<ServiceFenLeiLeftAdapter.Holder> {

    private List<HomeFenLeiEntity.DataBean> result;
    private Context context;
    private OnLeftClickListener listener;

    /**
     * Does not notify the adapter, so the caller refreshes it after calling. It must run before
     * the first layout, because onCreateViewHolder inflates with this context.
     */
    public void setData(ServiceFenLeiActivity serviceFenLeiActivity, List<HomeFenLeiEntity.DataBean> data) {
        this.context = serviceFenLeiActivity;
        this.result = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.service_fellei_item_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int i) {
        // Only result.get(0) is read, so the list needs at least one top-level entry. Position i
        // indexes that entry's children, not the top-level list.
        final List<HomeFenLeiEntity.DataBean.ChildrenBean> children = result.get(0).getChildren();
        holder.serviceFenLeiLeftTitle.setText(children.get(i).getName());
        // A checked child shows the indicator view and dark text (#333333). An unchecked one hides
        // the indicator and uses grey text (#777777). Both branches set both properties, so a
        // recycled row never keeps the look of the row it showed before.
        if (children.get(i).isCheck()) {
            holder.serviceFenLeiLeftView.setVisibility(View.VISIBLE);
            holder.serviceFenLeiLeftTitle.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.serviceFenLeiLeftView.setVisibility(View.GONE);
            holder.serviceFenLeiLeftTitle.setTextColor(Color.parseColor("#777777"));
        }
        holder.serviceFenLeiLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map carries the keys "postion" (the row index) and "skillName". A listener
                // set through setOnLeftClickListener is needed before any tap, because it is
                // called without a null check.
                HashMap<String, Object> map = new HashMap<>();
                map.put("postion", i);
                map.put("skillName", children.get(i).getName());
                listener.onClick(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give the child count of the first top-level entry, so an empty children
        // list yields 0 rows.
        if (result.get(0).getChildren().size() != 0) {
            return result.get(0).getChildren().size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final CheckBox serviceFenLeiLeftTitle;
        private final View serviceFenLeiLeftView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            serviceFenLeiLeftTitle = itemView.findViewById(R.id.serviceFenLeiLeftTitle);
            serviceFenLeiLeftView = itemView.findViewById(R.id.serviceFenLeiLeftView);
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.listener = listener;
    }

    /**
     * 左侧点击事件
     * 点击位置监听
     */
    public interface OnLeftClickListener {
        void onClick(HashMap<String, Object> map);
    }
}
