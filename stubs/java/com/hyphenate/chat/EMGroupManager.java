// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate.chat;

/**
 * Chat groups. The store has no groups.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Loads the groups from local storage; there are none, so nothing is done.
     */
    public void loadAllGroups() {
    }
}
