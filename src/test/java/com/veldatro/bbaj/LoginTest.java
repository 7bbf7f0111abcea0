/*
 * Drives a password login through the real screens against the test backend. It adds a user, makes
 * the device report a connected mobile network, and opens the login screen from MainActivity's My
 * tab. A wrong password must leave the stored token empty. The right one must open MainActivity,
 * finish the login screen and store a bearer token and a uid.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: log in by phone and password from the My tab, on mobile data; a wrong password is refused. */
public class LoginTest extends BackendTest {

    @Test
    public void passwordLoginOpensMainWithTheSessionSaved() throws Exception {
        server.addUser("13900000004", "secret4");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected and of mobile type, so the login runs on mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Activity login = openFromMyTab(open(MainActivity.class), R.id.unLoginLayout);
        assertTrue(login instanceof LoginActivity);

        passwordLogin(login, "13900000004", "wrong44");
        assertEquals("登录失败，请检查您的账号或验证码！", latestToast());
        // SPUtils returns an empty string for a missing key, so this shows the refused login
        // stored no token.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());

        // The phone number stays in its field from the first attempt, so only the password is
        // retyped.
        type(login, R.id.passwordEd, "secret4");
        click(login, R.id.namePwdloginBtn);
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.getInstance().getString("token").startsWith("bearer "));
        assertFalse(SPUtils.getInstance().getString("uid").isEmpty());
    }
}
