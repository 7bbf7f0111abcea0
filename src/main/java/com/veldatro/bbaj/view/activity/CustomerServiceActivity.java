/*
 * Shows a customer-service screen. Its title bar back button closes the screen, one image dials a
 * fixed number, and another opens a one-to-one chat screen once microphone permission is held.
 * Three text buttons each open a detail screen with their own question number. initView calls
 * methods on every annotated field, so those fields must already be bound to the layout that
 * bindLayoutId names. No presenter is created, and the loading and failure callbacks are empty.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMMessage;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.views.CustomListenter;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class CustomerServiceActivity extends BaseMvpActivity {

    /**
     * The matching binding class fills each annotated field from the layout and sets it back to
     * null in its unbind.
     */
    @BindView(R.id.customerServiceTitleBar)
    TitleBar customerServiceTitleBar;
    @BindView(R.id.lianXiKeFu)
    ImageView lianXiKeFu;
    @BindView(R.id.zaiXianKeFu)
    ImageView zaiXianKeFu;
    @BindView(R.id.customerBtnOne)
    TextView customerBtnOne;
    @BindView(R.id.customerBtnTwo)
    TextView customerBtnTwo;
    @BindView(R.id.customerBtnThree)
    TextView customerBtnThree;

    /**
     * Left empty; all listener setup happens in initView.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Only the left click does anything: it finishes the activity, returning to the previous
        // screen. Title and right clicks are ignored.
        customerServiceTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        //联系客服
        lianXiKeFu.setOnClickListener(new CustomListenter() {
            // Only onSingleClick acts in these listeners; every onFastClick override here is
            // empty, so that callback does nothing.
            @Override
            protected void onSingleClick() {
                RxDeviceTool.dial(CustomerServiceActivity.this, "01234567890");
            }

            @Override
            protected void onFastClick() {

            }
        });

        //在线客服
        zaiXianKeFu.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                // If RECORD_AUDIO is already granted, the chat opens at once. Otherwise the
                // permission is requested first, and the chat opens from hasPermission.
                if (XXPermissions.isHasPermission(CustomerServiceActivity.this, "android.permission.RECORD_AUDIO")) {
                    Intent intent = new Intent(CustomerServiceActivity.this,
                            MessageActivity.class);
                    //单聊
                    intent.putExtra("userId", "10001");
                    // These three extras must match the ones in the request branch below, since
                    // both paths start the same chat.
                    intent.putExtra("userName", "客服");
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                    startActivity(intent);
                } else {

                    XXPermissions.with(CustomerServiceActivity.this)
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {

                                    Intent intent = new Intent(CustomerServiceActivity.this,
                                            MessageActivity.class);
                                    //单聊
                                    intent.putExtra("userId", "10001");
                                    intent.putExtra("userName", "客服");
                                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                                    startActivity(intent);

                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // On denial the app only shows a long toast asking for the
                                    // recording permission, and the chat screen is not opened.
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }
                            });
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        customerBtnOne.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(CustomerServiceActivity.this,
                        CustomerDetailActivity.class);

                // The question extra is 1, 2 or 3, depending on which of the three buttons was
                // tapped; otherwise the three handlers are the same.
                intent.putExtra("question", 1);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

        customerBtnTwo.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(CustomerServiceActivity.this,
                        CustomerDetailActivity.class);
                intent.putExtra("question", 2);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

        customerBtnThree.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(CustomerServiceActivity.this,
                        CustomerDetailActivity.class);
                intent.putExtra("question", 3);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    protected int bindLayoutId() {
        // The layout in which the annotated views are looked up.
        return R.layout.customer_service_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; nothing on this screen calls one.
        return null;
    }

    /**
     * showLoading, hideLoading and failure are all empty, so these view callbacks have no visible
     * effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String error) {

    }
}
