/*
 * Fills the right column of the service category screen. It shows the grandchildren under the
 * child at the index given to the constructor, each with a name and a logo loaded by Glide. A tap
 * posts a Bundle on the default EventBus when a "uid" is stored in SPUtils. Without one, it shows
 * a login toast and opens LoginActivity.
 */
package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：服务分类右侧适配器
 */
public class ServiceFenLeiRightAdapter extends RecyclerView.Adapter<ServiceFenLeiRightAdapter.Holder> {

    private Context context;
    /**
     * Chooses which entry of result supplies the rows. Every row reads
     * result.get(index).getChildren(), so index must be a valid position in result.
     */
    private int index;
    private List<HomeFenLeiEntity.DataBean.ChildrenBean> result;
    private OnRightClickListener listener;

    /**
     * The activity doubles as the context for inflating rows, loading images and starting
     * LoginActivity.
     */
    public ServiceFenLeiRightAdapter(ServiceFenLeiActivity serviceFenLeiActivity, int postion, List<HomeFenLeiEntity.DataBean.ChildrenBean> children) {
        this.context = serviceFenLeiActivity;
        this.result = children;
        this.index = postion;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View.inflate with a null root builds the row without the RecyclerView as parent, so the
        // RecyclerView gives the row its default layout params when the row is added.
        return new Holder(View.inflate(context, R.layout.service_fellei_right_item_ad, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        holder.serviceFenLeiRightAdTitle.setText(result.get(index).getChildren().get(i).getName());
        // The image URL is the release or debug base URL, chosen by Api.isRelase, followed by the
        // item's logo path.
        Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + result.get(index).getChildren().get(i).getLogo()).into(holder.serviceFenLeiRightIcon);
        //item 点击事件
        holder.serviceFenLeiRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing uid counts as logged out. That branch posts no event and
                // sends the user to log in.
                String uid = SPUtils.getInstance().getString("uid");
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle.putString("serviceLeiX", result.get(index).getChildren().get(i).getName());
                    bundle.putDouble("feiLv", result.get(index).getChildren().get(i).getRate());
                    // "feiLvOne" holds the id of the selected child entry, and "feiLvTwo" holds
                    // the id of the tapped item beneath it. Together with the item's name and
                    // rate, these are what subscribers receive.
                    bundle.putInt("feiLvOne", result.get(index).getId());
                    bundle.putInt("feiLvTwo", result.get(index).getChildren().get(i).getId());
                    EventBus.getDefault().post(bundle);//发送事件
                } else {
                    ToastUtils.showLong("请您先登录才能进行发布订单哦！");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return the number of items under the selected entry, so an empty list
        // shows no rows.
        if (result.get(index).getChildren().size() != 0) {
            return result.get(index).getChildren().size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView serviceFenLeiRightIcon;
        private final TextView serviceFenLeiRightAdTitle;
        private final RelativeLayout serviceFenLeiRightLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            serviceFenLeiRightAdTitle = itemView.findViewById(R.id.serviceFenLeiRightAdTitle);
            serviceFenLeiRightIcon = itemView.findViewById(R.id.serviceFenLeiRightIcon);
            serviceFenLeiRightLayout = itemView.findViewById(R.id.serviceFenLeiRightLayout);
        }
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
    }

    /**
     * 右侧点击事件
     */
    public interface OnRightClickListener {
        void onClick(Bundle bundle);
    }
}
