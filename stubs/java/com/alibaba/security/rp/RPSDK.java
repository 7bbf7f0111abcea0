// Stand-in for the Alibaba identity-check SDK (com.alibaba.security.rp): the face check needs the camera and
// Alibaba's servers, a service that cannot be had here. The check stays in force: every check answers
// AUDIT_NOT (not verified); only a test's own call to setAuditPassForTest makes it answer AUDIT_PASS.
package com.alibaba.security.rp;

import android.content.Context;

/**
 * Starts an identity check.
 */
public final class RPSDK {

    private static boolean passForTest;

    private RPSDK() {
    }

    /**
     * For tests only: makes every later check answer AUDIT_PASS (true) or AUDIT_NOT again (false).
     */
    public static void setAuditPassForTest(boolean pass) {
        passForTest = pass;
    }

    /**
     * Runs the check for the verify token and tells the listener before returning.
     */
    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        if (passForTest) {
            listener.onAuditResult(AUDIT.AUDIT_PASS, "认证通过");
        } else {
            listener.onAuditResult(AUDIT.AUDIT_NOT, "未认证");
        }
    }

    /**
     * Outcomes of a check: passed, failed, not verified.
     */
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
    }

    /**
     * Hears the outcome of a check, with a short note.
     */
    public interface RPCompletedListener {

        void onAuditResult(AUDIT audit, String note);
    }
}
