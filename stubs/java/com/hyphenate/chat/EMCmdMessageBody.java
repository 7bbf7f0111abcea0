// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

/**
 * A command message's body: an action name for the app, not shown to the user. The store only
 * carries text messages, so no message has this body.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    /** The action name. */
    public String action() {
        return action;
    }
}
