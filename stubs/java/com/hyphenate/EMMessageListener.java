// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Hears messages of the logged-in user. The store tells onMessageReceived of messages sent to the
 * user and onMessageDelivered of messages the user sent; it makes no command messages, read
 * receipts, recalls or changes, so the other methods are not called.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
