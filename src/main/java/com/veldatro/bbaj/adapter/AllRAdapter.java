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

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.entity.OrderEntity;

import java.util.List;

/**
 * Lists every order I posted, each with the buttons of its status. A row's status is the number
 * of the tab that lists it: 1 waiting for a provider, 2 taken, 3 to settle, 4 finished, 5 in
 * dispute.
 */
public class AllRAdapter extends RecyclerView.Adapter<AllRAdapter.Holder> {
    /**
     * Set only by setResult and used for inflating rows and for Glide.
     */
    private Context context;
    private List<OrderEntity.DataBean> result;
    /**
     * One callback per button; each is read when the button is tapped, not when the row is bound.
     */
    private OnDetailStopClickListener detailStopClickListener;
    private OnDDetailClickListener dDetailClickListener;
    private OnItemClickListener listener;
    private OnServiceClickListener serviceClickListener;
    private OnUpdataClickListener updataClickListener;
    private OnWaitSettleClickListener waitSettleClickListener;
    private OnPLClisenter onPLClisenter;
    private OnZJPLClisenter onZJPLClisenter;
    private OnLXSFClisenter onLXSFClisenter;
    private OnLXKFClisenter onLXKFClisenter;

    /**
     * Keeps the caller's list itself, so rows the caller removes from it go once it notifies.
     */
    public void setResult(FragmentActivity activity, List<OrderEntity.DataBean> data) {
        this.context = activity;
        this.result = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.all_r_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Final, so each click handler keeps the order of the row it was bound for.
        final OrderEntity.DataBean bean = result.get(position);
        // Title, content, time and picture are filled by the shared holder code; the rest below is
        // specific to this list.
        holder.bindOrder(context, bean);
        holder.allRAdName.setText(bean.getNicknameService());
        // An order asking for quotes has no price until a quote is chosen.
        if (bean.getOrder_type() == 1) {
            // getPrice is a double, so a price of 50 shows as "一口价￥50.0".
            holder.allRAdPrice.setText("一口价￥" + bean.getPrice());
        } else if (bean.getPrice() > 0) {
            // A quote order with price 0 falls through to the bare label below.
            holder.allRAdPrice.setText("议价￥" + bean.getPrice());
        } else {
            holder.allRAdPrice.setText("议价");
        }

        // The same status chooses both the label and the set of visible buttons.
        int status = bean.getStatus();
        holder.allRAdStatus.setText(statusText(status));
        // Every button is set on each bind, so a recycled row never keeps another order's buttons.
        holder.allRAdQXDD.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // A fixed price can be raised while the order waits; a quote can be chosen once one came.
        holder.allRAdXGJG.setVisibility(status == 1 && bean.getOrder_type() == 1 ? View.VISIBLE : View.GONE);
        // For example status 1, order_type 2 and serviceNum 0 hides this button, since no quote
        // has arrived yet.
        holder.allRAdXZFWS.setVisibility(status == 1 && bean.getOrder_type() == 2 && bean.getServiceNum() > 0 ? View.VISIBLE : View.GONE);
        holder.allRAdFWJD.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        holder.allRAdQJS.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // The first review button; a null alreadyEvaluate counts as not reviewed, since only "1"
        // marks it done.
        holder.allRAdLJPJ.setVisibility(status == 4 && !"1".equals(bean.getAlreadyEvaluate()) ? View.VISIBLE : View.GONE);
        // Shown only after the first review is done and before the extra one is; both flags at "1"
        // hide both review buttons.
        holder.allRAdZJPL.setVisibility(status == 4 && "1".equals(bean.getAlreadyEvaluate())
                && !"1".equals(bean.getAlreadyExtreEvaluate()) ? View.VISIBLE : View.GONE);
        // A waiting order (status 1) has no provider to talk to, so the chat appears only once one
        // took it.
        holder.allRAdLXSF.setVisibility(status == 2 || status == 3 || status == 5 ? View.VISIBLE : View.GONE);
        // Customer service is offered only for an order in dispute.
        holder.allRAdLXKF.setVisibility(status == 5 ? View.VISIBLE : View.GONE);

        holder.allRAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status from the bean at tap time, along with the number of quotes.
                dDetailClickListener.onClick(bean.getCode(), bean.getStatus(), bean.getServiceNum());
            }
        });
        holder.allRAdQXDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller removes the row at this position once the cancel succeeds.
                listener.onClick(position, bean.getCode(), bean.getPrice(), bean.getOrder_type());
            }
        });
        holder.allRAdXGJG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataClickListener.onClick(bean.getCode());
            }
        });
        holder.allRAdXZFWS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceClickListener.onClick(bean.getCode());
            }
        });
        holder.allRAdFWJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list row carries no stage prices; the caller reads only the code.
                detailStopClickListener.onClick(bean.getCode(), bean.getStatus(), null, null);
            }
        });
        holder.allRAdQJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the code; the answer screen looks up the rest.
                waitSettleClickListener.onClick(bean.getCode());
            }
        });
        holder.allRAdLJPJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the provider's sid along with the code so the review can name whom it is
                // about.
                onPLClisenter.click(bean.getCode(), bean.getSid());
            }
        });
        holder.allRAdZJPL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZJPLClisenter.click(bean.getCode(), bean.getSid());
            }
        });
        holder.allRAdLXSF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The provider's chat id and nickname, the same nickname the row shows.
                onLXSFClisenter.click(bean.getHuanxinIdService(), bean.getNicknameService());
            }
        });
        holder.allRAdLXKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service account, as the chat screens use it.
                onLXKFClisenter.click("10001", "客服");
            }
        });
    }

    /**
     * Words of the release-side row statuses.
     */
    private static String statusText(int status) {
        // Any status outside 1 to 5, such as 0, gives an empty label and, by the checks above, no
        // buttons.
        switch (status) {
            case 1:
                return "待接单";
            case 2:
                return "已接单";
            case 3:
                return "待结算";
            case 4:
                return "已完成";
            case 5:
                return "纠纷单";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setResult hands over a list.
        return result != null ? result.size() : 0;
    }

    /**
     * Each setter only stores the callback; because rows read the field when tapped, setting one
     * after binding still takes effect.
     */
    public void setOnDetailStopClickListener(OnDetailStopClickListener detailStopClickListener) {
        this.detailStopClickListener = detailStopClickListener;
    }

    public void setOnDDetailClickListener(OnDDetailClickListener dDetailClickListener) {
        this.dDetailClickListener = dDetailClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnOnServiceClickListener(OnServiceClickListener serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    public void setOnUpdataClickListener(OnUpdataClickListener updataClickListener) {
        this.updataClickListener = updataClickListener;
    }

    public void setOnWaitSettleClickListener(OnWaitSettleClickListener waitSettleClickListener) {
        this.waitSettleClickListener = waitSettleClickListener;
    }

    public void setOnPLClisenter(OnPLClisenter onPLClisenter) {
        this.onPLClisenter = onPLClisenter;
    }

    public void setOnZJPLClisenter(OnZJPLClisenter onZJPLClisenter) {
        this.onZJPLClisenter = onZJPLClisenter;
    }

    public void setOnLXSFClisenter(OnLXSFClisenter onLXSFClisenter) {
        this.onLXSFClisenter = onLXSFClisenter;
    }

    public void setOnLXKFClisenter(OnLXKFClisenter onLXKFClisenter) {
        this.onLXKFClisenter = onLXKFClisenter;
    }

    /**
     * Service progress of a taken order (the stop and finish requests are answered there).
     */
    public interface OnDetailStopClickListener {
        /**
         * This adapter always sends null for both stage prices.
         */
        void onClick(String code, int status, String orderStagePrice, String orderStagePrice2);
    }

    /**
     * Row tap: the order's detail.
     */
    public interface OnDDetailClickListener {
        /**
         * serviceNum is the number of quotes on the order, as the choose-provider check uses it.
         */
        void onClick(String code, int status, int serviceNum);
    }

    /**
     * Cancel a waiting order.
     */
    public interface OnItemClickListener {
        /**
         * position is the row index at bind time; price and orderType let the caller handle the
         * cancel differently for a fixed price and a quote.
         */
        void onClick(int position, String orderId, double price, int orderType);
    }

    /**
     * Choose a provider among the quotes.
     */
    public interface OnServiceClickListener {
        void onClick(String orderId);
    }

    /**
     * Change the price of a fixed-price order.
     */
    public interface OnUpdataClickListener {
        void onClick(String orderId);
    }

    /**
     * Answer the provider's stop or finish request.
     */
    public interface OnWaitSettleClickListener {
        void onClick(String code);
    }

    public interface OnPLClisenter {
        /**
         * First review of a finished order, with its code and the provider's sid.
         */
        void click(String orderId, String sid);
    }

    public interface OnZJPLClisenter {
        /**
         * Extra review, offered once the first review exists.
         */
        void click(String orderId, String sid);
    }

    /**
     * Chat with the provider.
     */
    public interface OnLXSFClisenter {
        /**
         * Gets the provider's chat id and display name.
         */
        void click(String huanXinId, String userName);
    }

    /**
     * Chat with customer service.
     */
    public interface OnLXKFClisenter {
        void click(String huanXinId, String userName);
    }

    /**
     * Loads an order's picture: image is a comma list whose first entry is empty, so the entry at
     * index 1 is shown; the placeholder shows without one.
     */
    static void loadOrderImage(Context context, ImageView icon, String image) {
        // Covers both null and "".
        if (TextUtils.isEmpty(image)) {
            Glide.with(context).load(R.drawable.placher).into(icon);
        } else {
            // The base URL follows Api.isRelase; for image ",a.jpg" the split gives "" and
            // "a.jpg", so the base URL plus "a.jpg" is loaded.
            Glide.with(context)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + image.split(",")[1])
                    .apply(new RequestOptions().placeholder(R.drawable.placher))
                    .into(icon);
        }
    }

    /**
     * A row of all_r_adapter; the other release order adapters use it too.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so the other adapters of this package can set these views directly.
         */
        final LinearLayout allRAdLayout;
        final TextView allRAdTitle;
        final TextView allRAdStatus;
        final ImageView allRAdIcon;
        final TextView allRAdContent;
        final TextView allRAdTime;
        final TextView allRAdPrice;
        final TextView allRAdName;
        final TextView allRAdQXDD;
        final TextView allRAdXGJG;
        final TextView allRAdXZFWS;
        final TextView allRAdFWJD;
        final TextView allRAdQJS;
        final TextView allRAdLJPJ;
        final TextView allRAdZJPL;
        final TextView allRAdLXSF;
        final TextView allRAdLXKF;
        final TextView allRAdCXFB;

        public Holder(@NonNull View itemView) {
            super(itemView);
            allRAdLayout = itemView.findViewById(R.id.allRAdLayout);
            allRAdTitle = itemView.findViewById(R.id.allRAdTitle);
            allRAdStatus = itemView.findViewById(R.id.allRAdStatus);
            allRAdIcon = itemView.findViewById(R.id.allRAdIcon);
            allRAdContent = itemView.findViewById(R.id.allRAdContent);
            allRAdTime = itemView.findViewById(R.id.allRAdTime);
            allRAdPrice = itemView.findViewById(R.id.allRAdPrice);
            allRAdName = itemView.findViewById(R.id.allRAdName);
            allRAdQXDD = itemView.findViewById(R.id.allRAdQXDD);
            allRAdXGJG = itemView.findViewById(R.id.allRAdXGJG);
            allRAdXZFWS = itemView.findViewById(R.id.allRAdXZFWS);
            allRAdFWJD = itemView.findViewById(R.id.allRAdFWJD);
            allRAdQJS = itemView.findViewById(R.id.allRAdQJS);
            allRAdLJPJ = itemView.findViewById(R.id.allRAdLJPJ);
            allRAdZJPL = itemView.findViewById(R.id.allRAdZJPL);
            allRAdLXSF = itemView.findViewById(R.id.allRAdLXSF);
            allRAdLXKF = itemView.findViewById(R.id.allRAdLXKF);
            allRAdCXFB = itemView.findViewById(R.id.allRAdCXFB);
        }

        /**
         * Shows the order's title, text, time (create_time in epoch milliseconds) and picture.
         */
        void bindOrder(Context context, OrderEntity.DataBean bean) {
            allRAdTitle.setText(bean.getTitle());
            allRAdContent.setText(bean.getContent());
            // Formatted with TimeUtils' default pattern.
            allRAdTime.setText(TimeUtils.millis2String(bean.getCreate_time()));
            // The same loader the taken-order holder calls.
            loadOrderImage(context, allRAdIcon, bean.getImage());
        }
    }
}
