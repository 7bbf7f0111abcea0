package com.veldatro.bbaj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.uitls.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the appraisals I received as a provider: the customer's avatar, the appraisal and, when
 * there is one, the added appraisal with its time. setData must be called before the adapter is
 * attached.
 */
public class RightCommentaryAdapter extends RecyclerView.Adapter<RightCommentaryAdapter.Holder> {
    private Context context;
    private List<AppraisalsEntity.DataBean> result;

    public void setData(FragmentActivity context, List<AppraisalsEntity.DataBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.right_commentary_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        AppraisalsEntity.DataBean bean = result.get(i);
        // The placeholder goes first, so a row without an avatar never keeps an earlier row's.
        Glide.with(context).load(R.drawable.placher).into(holder.rightAdIcon);
        if (!TextUtils.isEmpty(bean.getHeading())) {
            Glide.with(context).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + bean.getHeading()).into(holder.rightAdIcon);
        }
        holder.rightAdTime.setText(bean.getExtre_time() != null ? Utils.getTime(bean.getExtre_time().getTime()) : "");
        holder.rightAdContent.setText(bean.getEvaluate());
        // The added appraisal and its label show only when there is one.
        int extra = TextUtils.isEmpty(bean.getExtre_evaluate()) ? View.GONE : View.VISIBLE;
        holder.rightAdIsContent.setVisibility(extra);
        holder.rightAdIssContent.setVisibility(extra);
        holder.rightAdIssContent.setText(bean.getExtre_evaluate());
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final CircleImageView rightAdIcon;
        private final TextView rightAdTime;
        private final TextView rightAdContent;
        private final TextView rightAdIsContent;
        private final TextView rightAdIssContent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rightAdIcon = itemView.findViewById(R.id.rightAdIcon);
            rightAdTime = itemView.findViewById(R.id.rightAdTime);
            rightAdContent = itemView.findViewById(R.id.rightAdContent);
            rightAdIsContent = itemView.findViewById(R.id.rightAdIsContent);
            rightAdIssContent = itemView.findViewById(R.id.rightAdIssContent);
        }
    }
}
