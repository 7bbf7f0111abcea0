/*
 * Shows one page at a time of the user's orders fetched with type 2 and status 6, with
 * pull-to-refresh, load-more, and separate empty and offline layouts. Every fetch builds a
 * parameter map, turns it into JSON with Gson, encrypts it with AESOperator, Base64-encodes the
 * result into encode and passes that to the presenter's getOrder. The presenter answers through
 * success(OrderEntity) or failer. The page field ties load-more requests to those callbacks, which
 * step it back when a request fails. Adapter callbacks open the order details or a chat screen,
 * and a chat opens only once RECORD_AUDIO is granted.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ComlaintsTOrderAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.mvp.presenter.OrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.activity.MessageActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the whole order view contract, but only success(OrderEntity) and failer do anything;
 * every other callback, failure included, is empty.
 */
public class ComlaintsTFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {


    @BindView(R.id.comlaintsTRlv)
    RecyclerView comlaintsTRlv;
    @BindView(R.id.comlaintsTLayout)
    RelativeLayout comlaintsTLayout;
    @BindView(R.id.comlaintsNetWorkTLayout)
    RelativeLayout comlaintsNetWorkTLayout;
    @BindView(R.id.comlaintsTSRL)
    SmartRefreshLayout comlaintsTSRL;
    /**
     * Created once in initView and reused; each successful reply hands it the newly returned rows.
     */
    private ComlaintsTOrderAdapter adapter;
    /**
     * Holds the latest Base64 ciphertext from any request path. If encryption throws, the previous
     * request's value is what getOrder receives.
     */
    private String encode;
    /**
     * The page number of the most recent load-more. Pull-to-refresh, onResume and onHiddenChanged
     * request page 1 and reset it to 1.
     */
    private int page = 1;
    /**
     * The rows from the latest successful reply, replaced rather than appended. onLoadMore reads
     * its size to decide whether another page exists; null means no reply has succeeded yet.
     */
    private List<OrderEntity.DataBean> data;

    @Override
    protected int bindLayout() {
        return R.layout.comlaints_t_fragment;
    }

    @Override
    protected void initView() {
        adapter = new ComlaintsTOrderAdapter();
        adapter.setOnItemClickListener(new ComlaintsTOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId) {
                // The order id travels to the detail screen under the extra key code.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", orderId);

                startActivity(intent);
            }
        });
        adapter.setOnLXYHClisenter(new ComlaintsTOrderAdapter.OnLXYHClisenter() {
            @Override
            public void click(String huanXinId, String userName) {


                // Chatting needs RECORD_AUDIO. When it is already granted, the contact is added
                // and the chat opens at once; otherwise the same steps run in hasPermission after
                // the system prompt.
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    try {
                        // A HyphenateException from addContact is only printed, so the chat screen
                        // opens even when adding the contact fails.
                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanXinId);
                    bundle.putString("userName", userName);

                    // chatType is passed as the int 1 here, whereas the service-chat listener
                    // passes an EMMessage.ChatType value.
                    bundle.putInt("chatType", 1);

                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    try {
                                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }

                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanXinId);
                                    bundle.putString("userName", userName);
                                    bundle.putInt("chatType", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }


                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // On denial the user stays on this list, and a long toast asks
                                    // them to enable recording.
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }

                            });


                }
            }
        });

        adapter.setOnLXKFClisenter(new ComlaintsTOrderAdapter.OnLXKFClisenter() {
            @Override
            public void click(String huanXinId, String userName) {

                // Uses the same permission gate as the listener above, but adds no contact and
                // ignores the tapped row's huanXinId and userName in favour of fixed extras.
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {

                    Intent intent = new Intent(getActivity(), MessageActivity.class);


                    intent.putExtra("userId", "10001");
                    intent.putExtra("userName", "客服");
                    // putExtra stores the enum as a Serializable, so the receiver must read
                    // chatType that way and not as an int.
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                    startActivity(intent);

                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);

                                    intent.putExtra("userId", "10001");
                                    intent.putExtra("userName", "客服");
                                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                                    startActivity(intent);
                                }


                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }

                            });


                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only installs the listeners; the first fetch comes from onResume or onHiddenChanged.
        comlaintsTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline is declared only when both checks fail. The footer is finished first so
                // it does not stay spinning, then the list and empty views give way to the offline
                // layout.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

                    refreshLayout.finishLoadMore();
                    //网络未连接
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

                    comlaintsTLayout.setVisibility(View.GONE);

                    comlaintsTRlv.setVisibility(View.GONE);


                    comlaintsNetWorkTLayout.setVisibility(View.VISIBLE);

                } else {

                    // A null data means no page has loaded yet, and fewer than 10 rows means the
                    // last page was short; both cases stop the footer after 1000 ms without a
                    // request. For example, page 1 returning 10 rows lets the next pull request
                    // page 2, and page 2 returning 4 rows ends further loading.
                    if (data != null) {
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {

                            // page is advanced before the request so the map carries the next
                            // number. A success keeps it, and a rejected reply or failer steps it
                            // back.
                            page++;
                            // With Object values, Gson writes page as a JSON number here, while
                            // the page-1 requests send the string "1".
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("type", "2");
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("status", "6");
                            hashMap.put("page", page);
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);


                                // When presenter is null, nothing is sent and the footer is not
                                // finished in this method.
                                if (presenter != null) {
                                    presenter.getOrder(encode);
                                }

                        }
                    } else {
                        refreshLayout.finishLoadMore(1000);
                    }

                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // This uses the same offline handling as onLoadMore, but it finishes the header
                // instead of the footer.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

                    refreshLayout.finishRefresh();
                    //网络未连接
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

                    comlaintsTLayout.setVisibility(View.GONE);

                    comlaintsTRlv.setVisibility(View.GONE);


                    comlaintsNetWorkTLayout.setVisibility(View.VISIBLE);

                } else {


                    // Always asks for page 1, whatever page load-more had reached.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "2");
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("status", "6");
                    hashMap.put("page", "1");
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);

                        if (presenter != null) {
                            presenter.getOrder(encode);
                        }

                    // Resetting page discards earlier load-more progress, so the next load-more
                    // asks for page 2.
                    page = 1;
                }

            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //网络请求失败
    @Override
    public void failure(String msg) {

    }

    //成功
    @Override
    public void success(OrderEntity bean) {
        // isFlag chooses between showing the rows and the rejection handling. Both finish calls
        // are made because this one callback answers refresh, load-more and the page-1 fetches
        // alike.
        if (bean.isFlag()) {

            data = bean.getData();

            comlaintsTSRL.finishLoadMore();

            comlaintsTSRL.finishRefresh();

            comlaintsNetWorkTLayout.setVisibility(View.GONE);

            comlaintsTLayout.setVisibility(View.GONE);

            comlaintsTRlv.setVisibility(View.VISIBLE);
            // A new LinearLayoutManager and setAdapter run on every reply, and the list then shows
            // only bean.getData(), the page just returned.
            comlaintsTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            comlaintsTRlv.setAdapter(adapter);


        } else {
            // A rejected load-more (page above 1) steps page back so the next pull retries the
            // same number, and the rows already shown stay. A rejected page-1 request shows the
            // empty layout instead. For example, a rejected request for page 3 leaves page at 2,
            // and the next load-more asks for 3 again.
            if (page > 1) {
                page--;

                 comlaintsTSRL.finishRefresh();

                comlaintsTSRL.finishLoadMore();
            } else {
                comlaintsTSRL.finishRefresh();

                comlaintsTSRL.finishLoadMore();
                comlaintsNetWorkTLayout.setVisibility(View.GONE);
                comlaintsTRlv.setVisibility(View.GONE);
                comlaintsTLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseEntity bean) {

    }

    @Override
    public void successStopOrder(BaseBean bean) {

    }

    @Override
    public void successStopOrderTwo(BaseBean bean) {

    }

    @Override
    public void successSurePrice(BaseBean bean) {

    }

    @Override
    public void successSurePriceTwo(BaseBean bean) {

    }

    @Override
    public void successServiceUpdataPrice(BaseBean bean) {

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    /**
     * On a transport failure, both spinners stop and a load-more's increment is undone, but no
     * layout changes, so whatever was visible stays.
     */
    @Override
    public void failer(String error) {
        comlaintsTSRL.finishRefresh();
        comlaintsTSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Fetches page 1 again each time the fragment becomes visible; being hidden triggers nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                //网络未连接
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

                comlaintsTLayout.setVisibility(View.GONE);

                comlaintsTRlv.setVisibility(View.GONE);


                comlaintsNetWorkTLayout.setVisibility(View.VISIBLE);


            } else {

                // page is reset before the request, so a rejected reply takes the page-1 branch
                // and shows the empty layout.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "2");
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));

                hashMap.put("status", "6");
                hashMap.put("page", "1");
                page = 1;
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);

                    if (presenter != null) {
                        presenter.getOrder(encode);
                    }

            }
        }


    }

    @Override

    public void onResume() {
        super.onResume();
        // Each resume repeats the page-1 fetch without showing the refresh header, and resets page
        // as onHiddenChanged does.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            //网络未连接
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

            comlaintsTLayout.setVisibility(View.GONE);

            comlaintsTRlv.setVisibility(View.GONE);


            comlaintsNetWorkTLayout.setVisibility(View.VISIBLE);


        } else {

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "2");
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));

            hashMap.put("status", "6");
            hashMap.put("page", "1");
            page = 1;
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);

                if (presenter != null) {
                    presenter.getOrder(encode);
                }

        }

    }
}
