// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The chat client: who is logged in, and the managers of chats, groups and contacts.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the user in; there is no chat server to check the password, so it always succeeds.
     * The callback is told before this returns.
     */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /**
     * Logs the user out; their conversations stay in the store for the next login. The callback
     * is told before this returns.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
