// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message: its body, sender, receiver, time and string attributes.
 */
public class EMMessage {

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private String from;
    private final String to;
    boolean unread;

    private EMMessage(EMMessageBody body, String from, String to) {
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /**
     * A text message from the logged-in user to the user named by to, ready for
     * {@link EMChatManager#sendMessage(EMMessage)}.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), to);
    }

    public String getMsgId() {
        return msgId;
    }

    /** When the message was made, in milliseconds since 1970. */
    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Names another sender. With no chat server the other side of a chat is played in-process
     * (by a test, for instance): a message from someone else to the logged-in user arrives as
     * received when it is sent.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** SEND when the logged-in user sent the message, otherwise RECEIVE. */
    public Direct direct() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    /** The other side of the chat: the receiver of a sent message, the sender of a received one. */
    public String getUserName() {
        return direct() == Direct.SEND ? to : from;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * @throws HyphenateException when the message has no such attribute
     */
    public String getStringAttribute(String name) throws HyphenateException {
        String value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException("No attribute " + name);
        }
        return value;
    }

    /** Kinds of chat. */
    public enum ChatType {
        Chat
    }

    /** Whether a message was sent or received by the logged-in user. */
    public enum Direct {
        SEND, RECEIVE
    }
}
