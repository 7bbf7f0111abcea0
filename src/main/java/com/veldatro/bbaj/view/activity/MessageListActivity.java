/*
 * Hosts an EaseUI conversation list in a frame layout, opens a chat screen for a tapped
 * conversation, and refreshes the list when messages arrive. initView places or reuses the list
 * fragment, registers a message listener with the EMClient chat manager, and wires the title bar's
 * back button and the item clicks. onDestroy removes that same listener. initPresenter returns
 * null, so no presenter is used.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseMvpActivity {
    @BindView(R.id.messageListTitle)
    TitleBar messageListTitleBar;
    @BindView(R.id.messageListFl)
    FrameLayout messageListFl;
    /**
     * The conversation list shown in messageListFl; both the click handler and the message
     * listener act on it.
     */
    private EaseConversationListFragment cf;

    @Override
    protected int bindLayoutId() {
        return R.layout.message_list_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The fragment must exist before the click listener below is set on it and before the
        // message listener can call refresh on it. After re-creation the restored one is reused.
        cf = (EaseConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.messageListFl);
        if (cf == null) {
            cf = new EaseConversationListFragment();
            // commit schedules the add instead of running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.messageListFl, cf).commit();
        }
        // The listener is an anonymous inner object that refers to this activity, and it is
        // removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);


        //消息列表标题栏
        messageListTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        cf.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                EMClient.getInstance().chatManager().getConversation(conversation.getLastMessage().getUserName());
                // 更新消息为已读状态
                conversation.markAllMessagesAsRead();
                // 更新消息单条为已读状态
                conversation.markMessageAsRead(conversation.getLastMessage().getUserName());

                // The chat is opened with the last message's user name as userId, a fixed display
                // name and chatType 1.
                Intent intent = new Intent(MessageListActivity.this, MessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", conversation.getLastMessage().getUserName());
                bundle.putString("userName", "示例服务");
                bundle.putInt("chatType", 1);
                intent.putExtras(bundle);
                EMMessage message = conversation.getLastMessage();
                //如果是接收方，获取对方头像和昵称
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    // getStringAttribute throws HyphenateException when an attribute is missing.
                    // The exception is printed and the chat still opens, without both extras if
                    // the avatar is missing, or with the avatar only if just the nickname is
                    // missing.
                    try {
                        String avatar = message.getStringAttribute("from_avater");
                        String nick = message.getStringAttribute("from_nicheng");
                        intent.putExtra("from_avater", avatar);
                        intent.putExtra("from_nicheng", nick);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                } else { //如果是发送方，获取接收方信息
                    try {
                        String avatar = message.getStringAttribute("to_avater");
                        String nick = message.getStringAttribute("to_nicheng");
                        intent.putExtra("from_avater", avatar);
                        intent.putExtra("from_nicheng", nick);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }
                startActivity(intent);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String msg) {

    }

    /**
     * Receives chat events from the SDK. For new messages only the first one in each batch is
     * read, for logging, and the conversation list is refreshed in every case.
     */
    private EMMessageListener emMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            EMMessage msg = messages.get(0);
            //获取消息内容
            String param = msg.getBody().toString();

            try {
                // Any exception in this block, such as a missing from_nicheng attribute, goes to
                // the catch. The catch logs without the nickname and refreshes, and the refresh
                // after the block runs as well.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation("88888888888888888888888888888888");

                conversation.getUnreadMsgCount();

                String fromNicheng = msg.getStringAttribute("from_nicheng");
                Log.i("123---", param+"---from:" + msg.getFrom() + "---to:" + msg.getTo()+"---nicheng:"+fromNicheng);
            } catch (Exception e) {
                cf.refresh();
                Log.i("123---", param+"---from:" + msg.getFrom() + "---to:" + msg.getTo());
            }
            //刷新列表数据
            cf.refresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Only the first command message is read. A body that is not a command body throws
            // ClassCastException, which is caught and ends the call.
            EMMessage msg = messages.get(0);
            try {
                EMCmdMessageBody body = (EMCmdMessageBody) msg.getBody();
                body.action();
            } catch (Exception e) {
                return;
            }

        }

        // The remaining callbacks are required by the listener interface and do nothing here.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        LogUtils.a("消息列表 ");
        for (int i = 0; i < conversations.size(); i++) {


        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so message callbacks stop before the
        // activity is torn down.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        super.onDestroy();
    }

}
