// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of each user and the message listeners. Everything happens on the caller's
 * thread.
 */
public class EMChatManager {

    /** Conversations by user, then by the other user's name. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    /**
     * Loads the conversations from local storage; they are always in memory, so nothing is done.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversation with the user, or null when they have none. */
    public EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    /** The logged-in user's conversations by the other user's name. */
    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    /**
     * Keeps the message in the logged-in user's conversation with its other side, then tells the
     * listeners: onMessageReceived when it is to the logged-in user, else onMessageDelivered.
     */
    public void sendMessage(EMMessage message) {
        Map<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(message.getUserName());
        if (conversation == null) {
            conversation = new EMConversation(message.getUserName());
            conversations.put(message.getUserName(), conversation);
        }
        conversation.appendMessage(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                listener.onMessageReceived(messages);
            } else {
                listener.onMessageDelivered(messages);
            }
        }
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }
}
