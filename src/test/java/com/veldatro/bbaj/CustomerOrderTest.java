/*
 * Drives the customer's order screens end to end under Robolectric against the inherited server.
 * Each test logs in a fresh customer by phone, works the real activities through the inherited
 * click, type and popup helpers, and then checks what comes back through the UI. The static
 * helpers build on one another in a set order. logInCustomer comes first and orderForm opens the
 * form from Home. fillForm then fills it, with addPhotos or recordVideo for media, and
 * confirmOrder, useCoupon and payBy carry a fixed-price order through to payment. HomeTest reuses
 * logInCustomer.
 */
package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.veldatro.bbaj.server.BackendServer;
import com.veldatro.bbaj.view.activity.BJOrderDetailActivity;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.CoupnActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.YijiaSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;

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

    /** J19 */
    @Test
    public void quoteOrderIsPostedWithItsPhotosAndVideo() throws Exception {
        MainActivity main = logInCustomer(server, "13930000019");
        ReleaseOrderActivity form = orderForm(main);
        // testRb2 picks the quote-asking kind of order; confirmOrder leaves it unclicked and so
        // posts a fixed-price order that goes to payment instead.
        click(form, R.id.testRb2);
        fillForm(form, "厨房水管漏水");
        addPhotos(form, 2);
        recordVideo(form);
        click(form, R.id.releaseOrderBtn);
        assertEquals("下单成功", latestToast());
        // After posting, the form must hand off to YijiaSuccessActivity; the toast alone would not
        // show that the next screen opened.
        assertTrue(follow(form) instanceof YijiaSuccessActivity);

        // The order is read back through a fresh MainActivity's Order tab, so the checks below see
        // what the server stored rather than the form's own fields.
        OrderDetailActivity detail = newestOrderDetail();
        assertEquals("厨房水管漏水", text(detail, R.id.orderDetailContent));
        assertEquals(2, rows(detail, R.id.orderDetailIconRlv).size());
        // The video is compared byte for byte, fetched from the URL the provider-side detail
        // plays, because the upload must carry VIDEO itself and not the local file path; the order
        // code shown on the detail selects that provider view.
        assertArrayEquals(VIDEO, download(videoUrl(text(detail, R.id.orderDetailId))));
    }

    /** J21 */
    @Test
    public void postedOrdersAreListedByTabWithRefreshAndLoadMore() throws Exception {
        logInCustomer(server, "13930000021");
        // Kept as a controller instead of going through open so the same activity can later be
        // paused and resumed, as when coming back from a detail screen.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        // Eleven orders overflow a page of ten by one: newest first, page 1 shows 订单11 down to
        // 订单2, and loading more appends 订单1 as the last row.
        for (int i = 1; i <= 11; i++) {
            postQuoteOrder(main, "订单" + i);
        }
        click(main, R.id.mainTabOrder);
        List<View> rows = rows(main, R.id.allOrderRRlv);
        assertEquals(10, rows.size());
        assertEquals("订单11", text(rows.get(0), R.id.allRAdContent));
        // A quote order shows 议价 in the price slot instead of an amount.
        assertEquals("议价", text(rows.get(0), R.id.allRAdPrice));
        pullUp(main.findViewById(R.id.allRSRL));
        assertEquals("订单1", text(last(rows(main, R.id.allOrderRRlv)), R.id.allRAdContent));

        // Back from an order's detail the first page shows again, and load more goes on to page 2.
        click(rows(main, R.id.allOrderRRlv).get(0).findViewById(R.id.allRAdLayout));
        assertTrue(follow(main) instanceof OrderDetailActivity);
        // After resume the assertions need the list back at exactly ten rows and load more to
        // fetch page 2 again, so a reload that kept old rows or a stale page number would fail
        // here.
        launcher.pause().resume();
        idle();
        assertEquals(10, rows(main, R.id.allOrderRRlv).size());
        pullUp(main.findViewById(R.id.allRSRL));
        assertEquals("订单1", text(last(rows(main, R.id.allOrderRRlv)), R.id.allRAdContent));

        // With twelve orders, a pull-down refresh must drop back to ten rows and put the new 订单12
        // first.
        postQuoteOrder(main, "订单12");
        pullDown(main.findViewById(R.id.allRSRL));
        rows = rows(main, R.id.allOrderRRlv);
        assertEquals(10, rows.size());
        assertEquals("订单12", text(rows.get(0), R.id.allRAdContent));

        // Tab index 1 lists the same freshly posted orders, each showing 待接单; twelve are waiting,
        // so a full first page of ten is expected.
        selectTab(main, R.id.releaseTab, 1);
        rows = rows(main, R.id.waitRRlv);
        assertEquals(10, rows.size());
        assertEquals("待接单", text(rows.get(0), R.id.allRAdStatus));
        // Tabs 2 to 5 have no orders for this customer, so each must show its empty layout;
        // empty[tab - 2] maps tab 2 to receivedRLayout and tab 5 to comlaintsRLayout.
        int[] empty = {R.id.receivedRLayout, R.id.waitSettleRLayout, R.id.successRLayout, R.id.comlaintsRLayout};
        for (int tab = 2; tab < 6; tab++) {
            selectTab(main, R.id.releaseTab, tab);
            assertEquals(View.VISIBLE, main.findViewById(empty[tab - 2]).getVisibility());
        }
    }

    /** J22 */
    @Test
    public void orderDetailShowsTheOrderAndCancellingTakesItOffTheList() throws Exception {
        MainActivity main = logInCustomer(server, "13930000022");
        postQuoteOrder(main, "门锁坏了");
        OrderDetailActivity detail = newestOrderDetail();
        // The title is the category behind Home's first shortcut, not typed text; the address must
        // end with the street fillForm types, and the order code carries the BBAJ prefix.
        assertEquals("房屋保洁", text(detail, R.id.orderDetailTitle));
        assertEquals("门锁坏了", text(detail, R.id.orderDetailContent));
        assertTrue(text(detail, R.id.orderDetailAddress).endsWith("长安街1号"));
        assertTrue(text(detail, R.id.orderDetailId).startsWith("BBAJ"));

        // Cancelling must toast 取消成功 and close the detail; this customer's only order is gone, so
        // a fresh Order tab shows allRLayout.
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
        // Paying a 50 order with a coupon moves that coupon from the unused list to the used one;
        // PayTask is told to report success, and server.confirmPayments runs after the Alipay flow
        // so the server has the payment before the lists are read.
        installAlipay();
        PayTask.setPaidForTest(true);
        ConfirmedOrderActivity confirm = confirmOrder(main, "50", 1);
        useCoupon(confirm);
        payBy(confirm, R.id.zfbPay);
        awaitAlipay(confirm);
        server.confirmPayments();

        // One coupon stays unused: 新人立减券, whose rule 满100.0元可用 the 50 order does not meet, while
        // the coupon useCoupon applied, 家电维修券, must now be on the used tab.
        Activity coupons = openFromMyTab(main, R.id.startYHQ);
        assertTrue(coupons instanceof CoupnActivity);
        List<View> rows = rows(coupons, R.id.coupnOneRlv);
        assertEquals(1, rows.size());
        assertEquals("新人立减券", text(rows.get(0), R.id.coupnAdName));
        assertEquals("满100.0元可用", text(rows.get(0), R.id.coupnAdRule));
        selectTab(coupons, R.id.coupnTab, 1);
        rows = rows(coupons, R.id.coupnTwoRlv);
        assertEquals(1, rows.size());
        assertEquals("家电维修券", text(rows.get(0), R.id.coupnAdName));
        selectTab(coupons, R.id.coupnTab, 2);
        // Tab index 2 holds no coupons, so coupnThreeText shows instead of rows.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupnThreeText).getVisibility());
    }

    /** A new customer, logged in; the launcher screen. */
    static MainActivity logInCustomer(BackendServer server, String phone) {
        // The password is "pass" plus the phone's characters from index 7, the last four of an
        // 11-digit number: 13930000019 gives pass0019. HomeTest.postPaidOrder relies on the same
        // rule.
        server.addUser(phone, "pass" + phone.substring(7));
        logIn(phone, "pass" + phone.substring(7));
        return open(MainActivity.class);
    }

    /** The order form from Home's first shortcut. */
    static ReleaseOrderActivity orderForm(MainActivity main) throws Exception {
        click(main, R.id.mainTabHome);
        click(main, R.id.homeLogoOne);
        // The cast fails if the first shortcut opens any screen other than the order form.
        return (ReleaseOrderActivity) follow(main);
    }

    /** Posts an order asking for quotes with a recorded video and no photos. */
    private static void postQuoteOrder(MainActivity main, String reason) throws Exception {
        ReleaseOrderActivity form = orderForm(main);
        // Same steps as the J19 test minus addPhotos, so each order carries only the recorded
        // video.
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
        // The two amounts must add up to price: for "50" this types 49.9 into serviceMoney and 0.1
        // into serviceMoneyTwo.
        type(form, R.id.serviceMoney, String.valueOf(Double.parseDouble(price) - 0.1));
        type(form, R.id.serviceMoneyTwo, "0.1");
        addPhotos(form, photos);
        click(form, R.id.releaseOrderBtn);
        // A fixed-price order goes straight to ConfirmedOrderActivity after posting instead of the
        // success screen.
        return (ConfirmedOrderActivity) follow(form);
    }

    /** Picks the first coupon the order can use. */
    static void useCoupon(ConfirmedOrderActivity confirm) {
        click(confirm, R.id.confirmedCoupnSelete);
        // The coupon popup must list at least one usable coupon, or get(0) throws.
        click(rows(popup(), R.id.useCoupnRlv).get(0).findViewById(R.id.useCoupnBtn));
    }

    /** Pays with the method whose box is checked in the payment popup. */
    static void payBy(ConfirmedOrderActivity confirm, int method) {
        click(confirm, R.id.orderPayBtn);
        // method is the id of a payment option's box, such as R.id.zfbPay; payMoney then submits
        // with that option checked.
        click(popup().findViewById(method));
        click(popup().findViewById(R.id.payMoney));
    }

    /** Reason, region (picker), street, visit time (picker); the geocoder knows the address. */
    static void fillForm(ReleaseOrderActivity form, String reason) {
        type(form, R.id.releaseOrderEd, reason);
        type(form, R.id.releaseOrderDetail, "长安街1号");
        // The region picker and then the time popup are worked in this order; the time is accepted
        // as offered by clicking 确定.
        click(form, R.id.releaseOrderAdress);
        pickFirstRegion();
        click(form, R.id.releaseOrderTime);
        clickText(popup(), "确定");
        Address address = new Address(Locale.CHINA);
        address.setLatitude(39.9);
        address.setLongitude(116.4);
        address.setPostalCode("110101");
        // Latitude 39.9, longitude 116.4 and postal code 110101 are what the geocoder answers with
        // for the typed street.
        geocodeAs(address);
    }

    /** Picks that many small images from the gallery through the photo grid. */
    static void addPhotos(ReleaseOrderActivity form, int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = form.findViewById(R.id.releaseImageRlv);
        // The add cell is the grid's last child, after any photos already chosen.
        click(grid.getChildAt(grid.getChildCount() - 1));
        click(popup().findViewById(R.id.bottomTwo));
        // The gallery request the form started is kept so its intent can be passed back with the
        // result.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File image = new File(form.getCacheDir(), "gallery" + i + ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                // Each image is 4 + i pixels wide, so the files differ: 4x4, then 5x4, and so on.
                Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            // The first item creates the ClipData with the PNG type and later items are appended,
            // so all count images arrive as one multi-select result; with count 0 the clip stays
            // null.
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The result goes back to the form as RESULT_OK with the clip, and idle lets the form
        // process it before the caller goes on.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
    }

    /** Records a video with the camera, which writes VIDEO into the file it was handed. */
    static void recordVideo(ReleaseOrderActivity form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.releaseAddVideo);
        // The camera's answer puts VIDEO into the file the form handed over, so the upload can be
        // checked against those bytes.
        answerCamera(form, VIDEO);
    }

    /** The detail of my newest order, opened from the first row of the Order tab. */
    static OrderDetailActivity newestOrderDetail() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        // The list is newest first, so row 0 is the latest order; an empty list throws here.
        click(rows(main, R.id.allOrderRRlv).get(0).findViewById(R.id.allRAdLayout));
        return (OrderDetailActivity) follow(main);
    }

    /** The address of the video played in the order's detail as a provider who quoted sees it. */
    static String videoUrl(String code) {
        // Opens the provider-side detail with the order code as the "code" extra and reads the URL
        // from the JzvdStd player's data source.
        BJOrderDetailActivity quoted = open(BJOrderDetailActivity.class,
                new Intent().putExtra("code", code));
        return ((JzvdStd) quoted.findViewById(R.id.bjOrderDetailVideo)).jzDataSource.getCurrentUrl().toString();
    }

    /** The bytes the server serves at the address. */
    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream; a read of 0 would also end it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Throws on an empty list.
     */
    private static View last(List<View> rows) {
        return rows.get(rows.size() - 1);
    }

    /** Pulls a refresh layout's list down from its top, as a finger asking for a refresh does. */
    private static void pullDown(View refresh) {
        // Drags from 100 to 400, a downward pull of 300.
        pull(refresh, 100, 400);
    }
}
