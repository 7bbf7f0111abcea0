// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

/**
 * Contacts. In the store anyone can be messaged, so a contact needs nothing kept.
 */
public class EMContactManager {

    EMContactManager() {
    }

    /**
     * Asks the user to become a contact.
     *
     * @throws HyphenateException when no one is logged in
     */
    public void addContact(String username, String reason) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("Not logged in");
        }
    }
}
