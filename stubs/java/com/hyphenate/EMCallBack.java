// Stand-in for the Hyphenate chat SDK (com.hyphenate): its chat server and native libraries cannot be had
// here (they do not load on the JVM), so this is an in-process chat store: login records the user, sent
// messages are kept in their conversation and the message listeners are told.
package com.hyphenate;

/**
 * Hears how a chat operation ended.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
