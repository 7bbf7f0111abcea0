package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.server.BackendServer;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.views.InputPassView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        // The device is on Wi-Fi.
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
        passwordLogin(open(LoginActivity.class), phone, password);
    }

    /** Switches the login screen to its password form, fills it in and logs in. */
    protected static void passwordLogin(Activity login, String phone, String password) {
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

    /** The text of a view of a screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a view of a row, dialog or screen. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of the kind under root, itself included, in order. */
    protected static <T extends View> List<T> all(View root, Class<T> kind) {
        List<T> found = new ArrayList<>();
        if (kind.isInstance(root)) {
            found.add(kind.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), kind));
            }
        }
        return found;
    }

    /** The first view of the kind under root; null if none. */
    protected static <T extends View> T find(View root, Class<T> kind) {
        return find(root, kind, null);
    }

    /** The first view of the kind under root that shows exactly the text (any text if null); null if none. */
    protected static <T extends View> T find(View root, Class<T> kind, String text) {
        if (kind.isInstance(root) && (text == null
                || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view under root that shows the text, or its nearest ancestor that takes clicks. */
    protected static void clickText(View root, String text) {
        View view = find(root, TextView.class, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the right-hand text of a title bar. */
    protected static void clickRight(Activity activity, int titleBar) {
        click(((ViewGroup) activity.findViewById(titleBar)).getChildAt(2));
    }

    /** The content of the dialog or popup shown last. */
    protected static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Shows the My tab of the launcher screen, taps the entry and opens the screen it starts. */
    protected static Activity openFromMyTab(MainActivity main, int entry) throws ClassNotFoundException {
        click(main, R.id.mainTabMy);
        click(main, entry);
        return follow(main);
    }

    /** Selects a tab of a TabLayout of the screen. */
    protected static void selectTab(Activity screen, int tabs, int index) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(index).select();
        idle();
    }

    /** The rows a list of the screen shows, laid out. */
    protected static List<View> rows(Activity activity, int list) {
        return rows(activity.getWindow().getDecorView(), list);
    }

    /** The rows a list under root shows, laid out. */
    protected static List<View> rows(View root, int list) {
        RecyclerView recycler = root.findViewById(list);
        layOut(recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /** The view of a list row; the list is laid out tall enough to hold every row. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row of the list that shows this text; null if none does or the list is not shown. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (find(row, TextView.class, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** Pulls the list of a refresh layout down to refresh it. */
    protected static void refresh(Activity screen, int refreshLayout) {
        ((SmartRefreshLayout) screen.findViewById(refreshLayout)).autoRefresh();
        idle();
    }

    /** Pulls a refresh layout's list up past its end, as a finger asking for the next page does. */
    protected static void pullUp(View refresh) {
        pull(refresh, 400, 100);
    }

    /** Drags a finger over the view from one height to another. */
    protected static void pull(View refresh, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /** The Alipay app is on the device (its payment stand-in still answers unpaid). */
    protected static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Alipay answers on a thread of its own: waits for its answer to close the payer. */
    protected static void awaitAlipay(Activity payer) throws InterruptedException {
        for (int i = 0; i < 500 && !payer.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("Alipay did not answer", payer.isFinishing());
    }

    /** Types the password into the pay password dialog shown last. */
    protected static void enterPayPassword(String password) {
        find(popup(), InputPassView.class).setText(password);
        idle();
    }

    /** The camera and storage may be used. */
    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The last tile of a photo grid is the add tile: tap it, let the camera write a picture. */
    protected static void takePhoto(Activity screen, int grid) throws IOException {
        RecyclerView photos = screen.findViewById(grid);
        click(row(photos, photos.getAdapter().getItemCount() - 1));
        answerCamera(screen);
    }

    /** The camera the screen started last writes a small picture and answers. */
    protected static void answerCamera(Activity screen) throws IOException {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        answerCamera(screen, picture.toByteArray());
    }

    /** The camera the screen started last writes these bytes into the file it was handed, and answers. */
    protected static void answerCamera(Activity screen, byte[] content) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no camera started", camera);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider path "cache" is the app's cache folder.
        Files.write(new File(screen.getCacheDir(), output.getPath().substring("/cache/".length())).toPath(), content);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The device is at lat / lon, with location allowed and GPS on; the geocoder names it by the address. */
    protected static void standAt(double lat, double lon, Address address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        geocodeAs(address);
    }

    /** The geocoder answers every question with the address. */
    protected static void geocodeAs(Address address) {
        shadowOf(GeocodeSearch.getGeocoder(RuntimeEnvironment.getApplication()))
                .setFromLocation(Collections.singletonList(address));
    }

    /** Taps the first province, city and district in the region picker shown last. */
    protected static void pickFirstRegion() {
        ListView regions = find(popup(), ListView.class);
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
            idle();
        }
    }
}
