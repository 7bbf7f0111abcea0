/*
 * Shows evaluation entries in a list: commenter avatar, time, text and an optional extra
 * evaluation block. The adapter takes no constructor arguments, so setData must supply the context
 * and the list before the RecyclerView asks for a count or binds a row, because getItemCount and
 * onBindViewHolder read both fields. The name on each row is the nickname stored in SPUtils rather
 * than a field of the entry, so every row carries the same name. Holder finds the row's views
 * once, and onBindViewHolder fills them for each position.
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
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.uitls.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeftCommentaryAdapter extends RecyclerView.Adapter<LeftCommentaryAdapter.Holder> {


    private Context context;
    private List<AppraisalsEntity.DataBean> result;

    /**
     * Stores both references without copying them. If the adapter is already attached, the caller
     * must notify it so that it redraws.
     */
    public void setData(FragmentActivity context, List<AppraisalsEntity.DataBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates from the parent's context, so this step does not depend on setData; binding
        // still needs the stored context for Glide.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.left_commentary_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        holder.leftAdName.setText(SPUtils.getInstance().getString("nickName"));

        // When the heading is empty or missing, the avatar view is left unchanged. Otherwise the
        // path is prefixed with the release or debug image base URL.
        if (!TextUtils.isEmpty(result.get(i).getHeading()) && result.get(i).getHeading() != null) {
            Glide.with(context).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + result.get(i).getHeading() : Api.BASE_DEBUG_IMG_URL + result.get(i).getHeading()).into(holder.leftAdIcon);
        }

        // With no extra time the time text is not set, so a recycled holder keeps the time from
        // its earlier row.
        if (result.get(i).getExtre_time() != null) {
            holder.leftAdTime.setText(Utils.getTime(result.get(i).getExtre_time().getTime()));
        }

        holder.leftAdContent.setText(result.get(i).getEvaluate());

        // A non-empty extra evaluation shows both the label and its text. Otherwise both are set
        // to GONE, which also hides a block left over from a recycled row.
        if (!TextUtils.isEmpty(result.get(i).getExtre_evaluate())) {
            holder.leftAdIsContent.setVisibility(View.VISIBLE);
            holder.leftAdIssContent.setVisibility(View.VISIBLE);
            holder.leftAdIssContent.setText(result.get(i).getExtre_evaluate());
        } else {
            holder.leftAdIsContent.setVisibility(View.GONE);
            holder.leftAdIssContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        return result.size() > 0 ? result.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView leftAdName;
        private final TextView leftAdTime;
        private final TextView leftAdContent;
        private final TextView leftAdIsContent;
        private final TextView leftAdIssContent;
        private final CircleImageView leftAdIcon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            leftAdName = (TextView) itemView.findViewById(R.id.leftAdName);
            leftAdTime = (TextView) itemView.findViewById(R.id.leftAdTime);
            leftAdContent = (TextView) itemView.findViewById(R.id.leftAdContent);
            leftAdIsContent = (TextView) itemView.findViewById(R.id.leftAdIsContent);
            leftAdIssContent = (TextView) itemView.findViewById(R.id.leftAdIssContent);
            leftAdIcon = (CircleImageView) itemView.findViewById(R.id.leftAdIcon);
        }
    }
}
