/*
 * Keeps the shown chat in rows, the list the ArrayAdapter wraps, and rebuilds it from the chat
 * SDK's local conversation in showMessages, which runs on each resume and after each send. init
 * reads the other side's id and the title from the intent. The send button builds a text message
 * carrying avatar and nickname attributes and hands it to the chat manager; both the send and the
 * list paths read userId and userName, which init sets.
 */
package com.veldatro.bbaj.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one user: the extra "userId" names the other side, "userName" (or "from_nicheng",
 * from the message list) is shown as the title. Shows the conversation's messages and sends a
 * typed text. Each sent message carries the sender's and receiver's avatar and nickname, which
 * MessageListActivity reads. Only one-to-one chat exists, so "chatType" is not read.
 */
public class MessageActivity extends BaseMvpActivity {

    private TitleBar messageTitleBar;
    private ListView messageList;
    private EditText messageEd;
    private String userId;
    private String userName;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced,
     * and then notifyDataSetChanged is called.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int bindLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        messageTitleBar = findViewById(R.id.messageTitleBar);
        messageList = findViewById(R.id.messageList);
        messageEd = findViewById(R.id.messageEd);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        messageList.setAdapter(adapter);

        messageTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        findViewById(R.id.messageSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEd.getText().toString().trim();
                // Input of only spaces trims to empty and is refused with a toast.
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入消息");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, userId);
                // The sender's side comes from the saved profile under "userIcon" and "nickName".
                message.setAttribute("from_avater", SPUtils.getInstance().getString("userIcon"));
                message.setAttribute("from_nicheng", SPUtils.getInstance().getString("nickName"));
                // The receiver's avatar is known only when the opener passed "from_avater";
                // otherwise an empty string is sent instead of null.
                String avatar = getIntent().getStringExtra("from_avater");
                message.setAttribute("to_avater", avatar == null ? "" : avatar);
                message.setAttribute("to_nicheng", userName);
                EMClient.getInstance().chatManager().sendMessage(message);
                messageEd.setText("");
                showMessages();
            }
        });
    }

    @Override
    protected void init() {
        userId = getIntent().getStringExtra("userId");
        // A null or empty "from_nicheng" falls back to "userName", and a null "userName" to the
        // userId itself, e.g. with only userId "1001" the title reads 1001.
        userName = getIntent().getStringExtra("from_nicheng");
        if (TextUtils.isEmpty(userName)) {
            userName = getIntent().getStringExtra("userName");
        }
        if (userName == null) {
            userName = userId;
        }
        messageTitleBar.setTitle(userName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here and not only once shows the conversation as it stands each time the
        // screen comes back.
        showMessages();
    }

    /**
     * Lists the conversation's messages, oldest first, each with its sender, and marks them read.
     */
    private void showMessages() {
        rows.clear();
        // With no conversation yet for this user, the list stays empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                // Rows for messages this device sent are labelled 我, the rest get the other side's
                // display name; the body is shown through its toString.
                String sender = message.direct() == EMMessage.Direct.SEND ? "我" : userName;
                rows.add(sender + "：" + message.getBody().toString());
            }
        }
        adapter.notifyDataSetChanged();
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
}
