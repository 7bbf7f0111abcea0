package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.veldatro.bbaj.server.BackendServer;
import com.veldatro.bbaj.view.activity.BJOrderDetailActivity;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.CoupnActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.YijiaSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer orders: J19 post an order asking for quotes, J21 my posted orders in six tabs, J22 the
 * order detail and cancelling, J28 my coupons in three tabs.
 */
public class CustomerOrderTest extends BackendTest {
    /** What the camera records (the upload must carry these bytes, not the file's path). */
    static final byte[] VIDEO = "ten seconds of a leaking pipe".getBytes();

    @After
    public void unpaidAgain() {
        PayTask.setPaidForTest(false);
    }

    /** J19 */
    @Test
    public void quoteOrderIsPostedWithItsPhotosAndVideo() throws Exception {
        MainActivity main = logInCustomer(server, "13930000019");
        ReleaseOrderActivity form = orderForm(main);
        click(form, R.id.testRb2);
        fillForm(form, "厨房水管漏水");
        addPhotos(form, 2);
        recordVideo(form);
        click(form, R.id.releaseOrderBtn);
        assertEquals("下单成功", latestToast());
        assertTrue(follow(form) instanceof YijiaSuccessActivity);

        OrderDetailActivity detail = newestOrderDetail();
        assertEquals("厨房水管漏水", text(detail, R.id.orderDetailContent));
        assertEquals(2, rows(detail, R.id.orderDetailIconRlv).size());
        assertArrayEquals(VIDEO, download(videoUrl(text(detail, R.id.orderDetailId))));
    }

    /** J21 */
    @Test
    public void postedOrdersAreListedByTabWithRefreshAndLoadMore() throws Exception {
        MainActivity main = logInCustomer(server, "13930000021");
        for (int i = 1; i <= 11; i++) {
            postQuoteOrder(main, "订单" + i);
        }
        click(main, R.id.mainTabOrder);
        List<View> rows = rows(main, R.id.allOrderRRlv);
        assertEquals(10, rows.size());
        assertEquals("订单11", text(rows.get(0), R.id.allRAdContent));
        assertEquals("议价", text(rows.get(0), R.id.allRAdPrice));
        pullUp(main.findViewById(R.id.allRSRL));
        assertEquals("订单1", text(last(rows(main, R.id.allOrderRRlv)), R.id.allRAdContent));

        postQuoteOrder(main, "订单12");
        pullDown(main.findViewById(R.id.allRSRL));
        rows = rows(main, R.id.allOrderRRlv);
        assertEquals(10, rows.size());
        assertEquals("订单12", text(rows.get(0), R.id.allRAdContent));

        TabLayout tabs = main.findViewById(R.id.releaseTab);
        tabs.getTabAt(1).select();
        idle();
        rows = rows(main, R.id.waitRRlv);
        assertEquals(10, rows.size());
        assertEquals("待接单", text(rows.get(0), R.id.allRAdStatus));
        int[] empty = {R.id.receivedRLayout, R.id.waitSettleRLayout, R.id.successRLayout, R.id.comlaintsRLayout};
        for (int tab = 2; tab < 6; tab++) {
            tabs.getTabAt(tab).select();
            idle();
            assertEquals(View.VISIBLE, main.findViewById(empty[tab - 2]).getVisibility());
        }
    }

    /** J22 */
    @Test
    public void orderDetailShowsTheOrderAndCancellingTakesItOffTheList() throws Exception {
        MainActivity main = logInCustomer(server, "13930000022");
        postQuoteOrder(main, "门锁坏了");
        OrderDetailActivity detail = newestOrderDetail();
        assertEquals("房屋保洁", text(detail, R.id.orderDetailTitle));
        assertEquals("门锁坏了", text(detail, R.id.orderDetailContent));
        assertTrue(text(detail, R.id.orderDetailAddress).endsWith("长安街1号"));
        assertTrue(text(detail, R.id.orderDetailId).startsWith("BBAJ"));

        click(detail, R.id.orderDetailCXFB);
        assertEquals("取消成功", latestToast());
        assertTrue(detail.isFinishing());
        main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        assertEquals(View.VISIBLE, main.findViewById(R.id.allRLayout).getVisibility());
    }

    /** J28 */
    @Test
    public void couponsAreListedAsUnusedUsedAndExpired() throws Exception {
        MainActivity main = logInCustomer(server, "13930000028");
        installAlipay();
        PayTask.setPaidForTest(true);
        ConfirmedOrderActivity confirm = confirmOrder(main, "50", 1);
        useCoupon(confirm);
        payBy(confirm, R.id.zfbPay);
        waitFor(confirm::isFinishing);
        server.confirmPayments();

        click(main, R.id.mainTabMy);
        click(main, R.id.startYHQ);
        Activity coupons = follow(main);
        assertTrue(coupons instanceof CoupnActivity);
        List<View> rows = rows(coupons, R.id.coupnOneRlv);
        assertEquals(1, rows.size());
        assertEquals("新人立减券", text(rows.get(0), R.id.coupnAdName));
        assertEquals("满100.0元可用", text(rows.get(0), R.id.coupnAdRule));
        TabLayout tabs = coupons.findViewById(R.id.coupnTab);
        tabs.getTabAt(1).select();
        idle();
        rows = rows(coupons, R.id.coupnTwoRlv);
        assertEquals(1, rows.size());
        assertEquals("家电维修券", text(rows.get(0), R.id.coupnAdName));
        tabs.getTabAt(2).select();
        idle();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupnThreeText).getVisibility());
    }

    /** A new customer, logged in; the launcher screen. */
    static MainActivity logInCustomer(BackendServer server, String phone) {
        server.addUser(phone, "pass" + phone.substring(7));
        logIn(phone, "pass" + phone.substring(7));
        return open(MainActivity.class);
    }

    /** The order form from Home's first shortcut. */
    static ReleaseOrderActivity orderForm(MainActivity main) throws Exception {
        click(main, R.id.mainTabHome);
        click(main, R.id.homeLogoOne);
        return (ReleaseOrderActivity) follow(main);
    }

    /** Posts an order asking for quotes with a recorded video and no photos. */
    private static void postQuoteOrder(MainActivity main, String reason) throws Exception {
        ReleaseOrderActivity form = orderForm(main);
        click(form, R.id.testRb2);
        fillForm(form, reason);
        recordVideo(form);
        click(form, R.id.releaseOrderBtn);
        assertEquals("下单成功", latestToast());
    }

    /** A fixed-price order of this price (a visit fee of 0.1, the rest repairs) with photos, confirmed. */
    static ConfirmedOrderActivity confirmOrder(MainActivity main, String price, int photos) throws Exception {
        ReleaseOrderActivity form = orderForm(main);
        fillForm(form, "空调不制冷");
        type(form, R.id.serviceMoney, String.valueOf(Double.parseDouble(price) - 0.1));
        type(form, R.id.serviceMoneyTwo, "0.1");
        addPhotos(form, photos);
        click(form, R.id.releaseOrderBtn);
        return (ConfirmedOrderActivity) follow(form);
    }

    /** Picks the first coupon the order can use. */
    static void useCoupon(ConfirmedOrderActivity confirm) {
        click(confirm, R.id.confirmedCoupnSelete);
        click(rows(popup(), R.id.useCoupnRlv).get(0).findViewById(R.id.useCoupnBtn));
    }

    /** Pays with the method whose box is checked in the payment popup. */
    static void payBy(ConfirmedOrderActivity confirm, int method) {
        click(confirm, R.id.orderPayBtn);
        click(popup().findViewById(method));
        click(popup().findViewById(R.id.payMoney));
    }

    /** The Alipay app is on the device (its payment stand-in still answers unpaid). */
    static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** The content of the dialog or popup shown last. */
    static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Alipay answers on a thread of its own: waits for its answer to reach the screen. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Reason, region (picker), street, visit time (picker); the geocoder knows the address. */
    static void fillForm(ReleaseOrderActivity form, String reason) {
        type(form, R.id.releaseOrderEd, reason);
        type(form, R.id.releaseOrderDetail, "长安街1号");
        click(form, R.id.releaseOrderAdress);
        ListView regions = find(popup(), ListView.class);
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
            idle();
        }
        click(form, R.id.releaseOrderTime);
        click(withText(popup(), "确定"));
        Address address = new Address(Locale.CHINA);
        address.setLatitude(39.9);
        address.setLongitude(116.4);
        address.setPostalCode("110101");
        shadowOf(GeocodeSearch.getGeocoder(form)).setFromLocation(Collections.singletonList(address));
    }

    /** Picks that many small images from the gallery through the photo grid. */
    static void addPhotos(ReleaseOrderActivity form, int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = form.findViewById(R.id.releaseImageRlv);
        click(grid.getChildAt(grid.getChildCount() - 1));
        click(popup().findViewById(R.id.bottomTwo));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File image = new File(form.getCacheDir(), "gallery" + i + ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
    }

    /** Records a video with the camera, which writes VIDEO into the file it was handed. */
    static void recordVideo(ReleaseOrderActivity form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.releaseAddVideo);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(new File(form.getCacheDir(), "picture"),
                output.getLastPathSegment()))) {
            out.write(VIDEO);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The detail of my newest order, opened from the first row of the Order tab. */
    static OrderDetailActivity newestOrderDetail() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        click(rows(main, R.id.allOrderRRlv).get(0).findViewById(R.id.allRAdLayout));
        return (OrderDetailActivity) follow(main);
    }

    /** The address of the video played in the order's detail as a provider who quoted sees it. */
    static String videoUrl(String code) {
        BJOrderDetailActivity quoted = open(BJOrderDetailActivity.class,
                new Intent().putExtra("code", code));
        return ((JzvdStd) quoted.findViewById(R.id.bjOrderDetailVideo)).jzDataSource.getCurrentUrl().toString();
    }

    /** The bytes the server serves at the address. */
    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out at the size of the screen. */
    static List<View> rows(Activity activity, int list) {
        return rows(activity.getWindow().getDecorView(), list);
    }

    static List<View> rows(View screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static View last(List<View> rows) {
        return rows.get(rows.size() - 1);
    }

    /** Pulls a refresh layout's list up past its end, as a finger asking for the next page does. */
    private static void pullUp(View refresh) {
        pull(refresh, 400, 100);
    }

    /** Pulls a refresh layout's list down from its top, as a finger asking for a refresh does. */
    private static void pullDown(View refresh) {
        pull(refresh, 100, 400);
    }

    private static void pull(View refresh, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
