package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.server.BackendServer;
import com.veldatro.bbaj.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the backend stand-in: one server for the whole run, the app pointed at it,
 * requests made at once on the calling thread; idle() delivers their answers on the main looper.
 * Screens are opened the way the app opens them: the launcher, clicks, and the intents they send.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void pointAtBackend() {
        server = BackendServer.start();
        Api.BASE_URL = server.url();
        Api.BASE_RELEASE_IMG_URL = server.imageUrl();
        Api.BASE_DEBUG_IMG_URL = server.imageUrl();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SPUtils.getInstance().clear();
        // The device is on Wi-Fi (some screens act only then).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // FileProvider keeps the folders it resolved first for the whole JVM, but each test has
        // its own cache folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        PayTask.setPaidForTest(false);
    }

    /**
     * Logs in through LoginActivity's password form, as J4 does; the account must exist
     * (server.addUser / addProvider).
     */
    protected static void logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.namePwd_login_btn);
        type(login, R.id.nameEd, phone);
        type(login, R.id.passwordEd, password);
        click(login, R.id.namePwdloginBtn);
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Opens a screen with the given intent and delivers its first answers. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen that the given one started last, with the intent it sent. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast; utilcode's ToastUtils holds it in the view's message. */
    protected static String latestToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the visible views of a screen, one a line. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
