/*
 * Checks the Home, Service and My tabs of MainActivity and the screens they lead to, under
 * Robolectric against the inherited server. Orders that must show nearby come from postPaidOrder.
 * It bypasses the order form: it opens ConfirmedOrderActivity with a Bundle of extras, pays, and
 * has the server confirm the payment. standAt then puts the device near those orders. Navigation
 * is checked either by following the started activity or by reading the next started Intent from
 * the activity's shadow. Logged-out paths are checked by their toast text plus an Intent for
 * LoginActivity.
 */
package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.view.activity.AboutUsActivity;
import com.veldatro.bbaj.view.activity.AddressActivity;
import com.veldatro.bbaj.view.activity.AppraisalsActivity;
import com.veldatro.bbaj.view.activity.CompanyActivity;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.CoupnActivity;
import com.veldatro.bbaj.view.activity.CustomerServiceActivity;
import com.veldatro.bbaj.view.activity.HomeBannerWeb;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.MyCertificateActivity;
import com.veldatro.bbaj.view.activity.MyWalletActivity;
import com.veldatro.bbaj.view.activity.MyYaoQingMaActivity;
import com.veldatro.bbaj.view.activity.NearOrderActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.ServerActivity;
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;
import com.veldatro.bbaj.view.activity.SettingActivity;
import com.veldatro.bbaj.view.activity.SkillMangerActivity;
import com.veldatro.bbaj.view.activity.SuggestionsActivity;
import com.veldatro.bbaj.view.activity.TagTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and browsing: J14 version check, J15 nearby orders, J16 categories and their orders,
 * J17 Service tab, J18 My tab. Each test stands at its own place, hundreds of kilometres from the
 * others, so the orders it posts are the nearest ones.
 */
public class HomeTest extends BackendTest {

    /** J14 */
    @Test
    public void newVersionIsShownAndDownloaded() throws Exception {
        // Opening MainActivity is enough to show the update dialog; its version 1.1.0 and release
        // notes come from the server.
        MainActivity main = open(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.updataVersion)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.updataContent)).getText().toString().contains("优化下单流程"));

        click(update.findViewById(R.id.updataYes));
        assertEquals("正在下载，下载完成会自动进入安装界面", latestToast());
        // Accepting must close the dialog and queue exactly one DownloadManager download whose URI
        // is the server's image base URL plus app/bbaj-1.1.0.apk and whose title is BBAJV plus the
        // version.
        assertFalse(update.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        assertEquals(1, enqueued.getCount());
        enqueued.moveToFirst();
        assertEquals(server.imageUrl() + "app/bbaj-1.1.0.apk",
                enqueued.getString(enqueued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals("BBAJV1.1.0", enqueued.getString(enqueued.getColumnIndex(DownloadManager.COLUMN_TITLE)));
    }

    /** J14: an optional update closed once is not offered again on the next start. */
    @Test
    public void closedOptionalUpdateIsNotOfferedAgain() throws Exception {
        open(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        click(update.findViewById(R.id.updataClose));
        assertFalse(update.isShowing());

        open(MainActivity.class);
        // The second open shows no new dialog, so the latest dialog is still the one closed above;
        // the choice must last beyond the activity that made it.
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    /** J15 */
    @Test
    public void homeListsNearbyOrdersAndOpensOne() throws Exception {
        server.addUser("13920000001", "pass0001");
        // User 0001 posts and user 0002 views, so the viewer is not the order's owner.
        postPaidOrder("13920000001", "哈尔滨附近订单", 45.760, 126.640);
        server.addUser("13920000002", "pass0002");
        logIn("13920000002", "pass0002");
        // About 1.4 km from the order: 0.01 degree of latitude is about 1.11 km and 0.01 of
        // longitude at 45.75 degrees about 0.78 km, which combine to about 1.36 km and display as
        // 距离1.4km.
        standAt(45.750, 126.630, "南岗区");

        MainActivity main = open(MainActivity.class);
        assertEquals("南岗区", text(main, R.id.thisPosition));
        RecyclerView near = main.findViewById(R.id.nearOrderRlv);
        View first = near.getChildAt(0);
        assertEquals("哈尔滨附近订单", text(first, R.id.homeNearOrderType));
        assertEquals("距离1.4km", text(first, R.id.homeNearDistance));
        // 70 is the order's price, matching maintenance 50 plus toll 20 plus material 0 in
        // postPaidOrder.
        assertEquals("一口价 ￥70.0", text(first, R.id.homeNearPrice));

        click(first.findViewById(R.id.layoutNearOrder));
        Activity detail = follow(main);
        assertTrue(detail instanceof OrderDetailActivity);
        // Opened from the nearby list, the detail gets from = "1" and the order code as extras,
        // and must show orderDetailLJJD, the button the J16 test clicks to take an order.
        assertEquals("1", detail.getIntent().getStringExtra("from"));
        assertEquals(detail.getIntent().getStringExtra("code"), text(detail, R.id.orderDetailId));
        assertEquals("哈尔滨附近订单", text(detail, R.id.orderDetailTitle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderDetailLJJD).getVisibility());
    }

    /** J15: the nearest order comes first; a logged-out user who taps one is sent to log in. */
    @Test
    public void nearbyOrdersNearestFirstAndLoggedOutTapAsksToLogIn() throws Exception {
        server.addUser("13920000003", "pass0003");
        // The far order is posted first and lies about 11 km away; the near one is about 140 m
        // away. It must still come first, so the list is sorted by distance and not by posting
        // order. Under 1 km the distance ends in m.
        postPaidOrder("13920000003", "长春较远订单", 43.900, 125.400);
        postPaidOrder("13920000003", "长春最近订单", 43.821, 125.321);
        // Clearing the stored preferences, uid among them, leaves the device logged out for the
        // tap below.
        SPUtils.getInstance().clear();
        standAt(43.820, 125.320, "朝阳区");

        MainActivity main = open(MainActivity.class);
        RecyclerView near = main.findViewById(R.id.nearOrderRlv);
        assertEquals("长春最近订单", text(near.getChildAt(0), R.id.homeNearOrderType));
        assertEquals("长春较远订单", text(near.getChildAt(1), R.id.homeNearOrderType));
        assertTrue(text(near.getChildAt(0), R.id.homeNearDistance).endsWith("m"));

        click(near.getChildAt(0).findViewById(R.id.layoutNearOrder));
        assertEquals("请您先登录才能进行查看订单！", latestToast());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    /** J16 */
    @Test
    public void providerTakesAnOrderOfACategoryNearby() throws Exception {
        server.addUser("13920000004", "pass0004");
        postPaidOrder("13920000004", "沈阳房屋保洁", 41.801, 123.431);
        // The provider's skill 405 matches the order's wid; its sub-category, work_id 406, is what
        // the tag screen must receive as twoId.
        server.addProvider("13920000005", "pass0005", 405);
        logIn("13920000005", "pass0005");
        standAt(41.800, 123.430, "和平区");

        MainActivity main = open(MainActivity.class);
        clickText(main.findViewById(R.id.homeFenleiRlv), "家政保洁");
        Activity categories = follow(main);
        assertTrue(categories instanceof ServiceFenLeiActivity);
        clickText(categories.findViewById(R.id.serviceFenLeiRightRlv), "房屋保洁");
        Activity tag = follow(categories);
        assertTrue(tag instanceof TagTypeActivity);
        assertEquals(406, tag.getIntent().getIntExtra("twoId", 0));
        RecyclerView orders = tag.findViewById(R.id.serviceTagRlv);
        assertEquals("沈阳房屋保洁", text(orders.getChildAt(0), R.id.serviceTagTitler));

        click(orders.getChildAt(0).findViewById(R.id.tagAdLayout));
        Activity detail = follow(tag);
        assertEquals("沈阳房屋保洁", text(detail, R.id.orderDetailTitle));
        click(detail, R.id.orderDetailLJJD);
        assertEquals("接单成功", latestToast());
        // Taking the order must toast 接单成功 and close the detail.
        assertTrue(detail.isFinishing());

        // A fresh TagTypeActivity opened with the same intent must no longer list the taken order.
        assertFalse(texts(open(TagTypeActivity.class, tag.getIntent())).contains("沈阳房屋保洁"));
    }

    /** J17 */
    @Test
    public void serviceTabOffersBannerProviderAgreementPostingAndNearbyOrders() throws Exception {
        // Reuses CustomerOrderTest's login, so this user is a customer and the provider
        // certification entry is shown.
        MainActivity main = CustomerOrderTest.logInCustomer(server, "13920000006");
        click(main, R.id.mainTabService);

        ViewGroup banner = main.findViewById(R.id.servicerBanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner has one page, and clicking it opens HomeBannerWeb with the server's
        // provider.html as linkUrl.
        assertEquals(1, pages.getAdapter().getCount());
        click(pages.getChildAt(0));
        Activity web = follow(main);
        assertTrue(web instanceof HomeBannerWeb);
        assertEquals(server.imageUrl() + "page/provider.html", web.getIntent().getStringExtra("linkUrl"));

        click(main, R.id.serverRenZ);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Agreeing is refused with a toast until the agreement page reports progress 100, which is
        // driven here by calling its WebChromeClient directly; only then does the button open
        // ServerActivity and close the dialog.
        click(agreement.findViewById(R.id.serviceAgreementBtnYes));
        assertEquals("请您先阅读完协议", latestToast());
        WebView page = agreement.findViewById(R.id.serviceAgreementText);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        click(agreement.findViewById(R.id.serviceAgreementBtnYes));
        assertTrue(follow(main) instanceof ServerActivity);
        assertFalse(agreement.isShowing());

        click(main, R.id.fadanLayout);
        Activity categories = follow(main);
        assertTrue(categories instanceof ServiceFenLeiActivity);
        clickText(categories.findViewById(R.id.serviceFenLeiRightRlv), "油烟机清洗");
        Activity form = follow(categories);
        assertTrue(form instanceof ReleaseOrderActivity);
        assertEquals("油烟机清洗", text(form, R.id.releaseOrderTitle));

        // As a provider of 405 the certification layout is hidden and jiedanLayout opens
        // NearOrderActivity; location permissions are granted before the new MainActivity opens.
        server.addProvider("13920000007", "pass0007", 405);
        logIn("13920000007", "pass0007");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = open(MainActivity.class);
        click(main, R.id.mainTabService);
        assertEquals(View.GONE, main.findViewById(R.id.serverRenZLayout).getVisibility());
        click(main, R.id.jiedanLayout);
        assertTrue(follow(main) instanceof NearOrderActivity);
    }

    /** J18 */
    @Test
    public void myTabShowsProviderProfileAndOpensEveryScreen() throws Exception {
        // Skills 405 and 341; both names must appear somewhere in the My tab, and the display name
        // 用户0008 carries the phone's last four digits.
        server.addProvider("13920000008", "pass0008", 405, 341);
        logIn("13920000008", "pass0008");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabMy);

        assertEquals(View.VISIBLE, main.findViewById(R.id.serverLayout).getVisibility());
        assertEquals("用户0008", text(main, R.id.serverName));
        String skills = texts(main);
        assertTrue(skills.contains("家政保洁") && skills.contains("家电维修"));
        assertEquals("0单", text(main, R.id.myServiceTextOne));
        // A new provider shows 0单 orders and a score of 5.0.
        assertEquals("5.0", text(main, R.id.myServiceTextThree));

        // Each row pairs a My-tab entry's id with the activity it must start. Reading the shadow's
        // next started Intent after each click uses that Intent up, so each pass checks the Intent
        // from its own click.
        Object[][] entries = {
                {R.id.startWallet, MyWalletActivity.class}, {R.id.startAddress, AddressActivity.class},
                {R.id.startCustomerService, CustomerServiceActivity.class},
                {R.id.startSuggertions, SuggestionsActivity.class}, {R.id.startAppraisals, AppraisalsActivity.class},
                {R.id.startYaoQingMa, MyYaoQingMaActivity.class}, {R.id.startAboutUs, AboutUsActivity.class},
                {R.id.startCertficate, MyCertificateActivity.class}, {R.id.startSetCompany, CompanyActivity.class},
                {R.id.startSkill, SkillMangerActivity.class}, {R.id.startYHQ, CoupnActivity.class},
                {R.id.startSetting, SettingActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[1] == MyYaoQingMaActivity.class) {
                // The invitation screen must receive myYQM starting with BB.
                assertTrue(next.getStringExtra("myYQM").startsWith("BB"));
            }
        }
    }

    /**
     * J15, J17, J18: logged out, the entries that need an account on Home, Service and My send to
     * LoginActivity with a message; About opens without one.
     */
    @Test
    public void loggedOutEntriesAskToLogIn() throws Exception {
        MainActivity main = open(MainActivity.class);
        assertLeadsToLogIn(main, R.id.messageList, "请您先登录!");
        assertLeadsToLogIn(main, R.id.homeLogoOne, "请您先登录才能进行发布订单");

        click(main, R.id.mainTabService);
        assertLeadsToLogIn(main, R.id.serverRenZ, "请您先登录哦！");
        assertLeadsToLogIn(main, R.id.fadanLayout, "请您先登录哦！");

        click(main, R.id.mainTabMy);
        assertEquals(View.VISIBLE, main.findViewById(R.id.unLoginLayout).getVisibility());
        // Every entry here, the logged-out header unLoginLayout among them, must show 请您先登录! and
        // start LoginActivity; startAboutUs is checked after the loop because it opens
        // AboutUsActivity with no account.
        int[] guarded = {R.id.startAddress, R.id.startCustomerService, R.id.startSuggertions,
                R.id.startAppraisals, R.id.startYaoQingMa, R.id.startCertficate, R.id.startSetting,
                R.id.unLoginLayout};
        for (int id : guarded) {
            assertLeadsToLogIn(main, id, "请您先登录!");
        }
        click(main, R.id.startAboutUs);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Uses up the next started Intent, so each call checks the Intent from its own click.
     */
    private static void assertLeadsToLogIn(Activity main, int id, String message) {
        click(main, id);
        assertEquals(message, latestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A customer posts a fixed-price 房屋保洁 order at lat / lon: ConfirmedOrderActivity opened with
     * the extras ReleaseOrderActivity hands it, paid by Alipay, and the payment confirmed. The
     * account must exist; its password is "pass" and the phone's last four digits.
     */
    private void postPaidOrder(String phone, String title, double lat, double lon) throws Exception {
        // Logging in as the poster stores the uid that the id extra below reads back from SPUtils.
        logIn(phone, "pass" + phone.substring(7));
        Application app = RuntimeEnvironment.getApplication();
        // A 4x4 PNG in the app cache, handed over by path in imageList as a one-element JSON
        // array.
        File image = new File(app.getCacheDir(), "order.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle order = new Bundle();
        order.putString("id", SPUtils.getInstance().getString("uid"));
        order.putString("title", title);
        order.putString("content", "需要上门服务");
        order.putString("province", "");
        order.putString("city", "");
        order.putString("district", "");
        order.putString("address", "测试街1号");
        order.putString("lon", "" + lon);
        order.putString("lat", "" + lat);
        order.putString("adcode", "");
        order.putString("status", "2");
        order.putString("phoneNumber", phone);
        order.putString("ptype", "2");
        // Visit time one day ahead in milliseconds: 86400000 = 24 * 60 * 60 * 1000.
        order.putString("expect_time", "" + (System.currentTimeMillis() + 86400000L));
        // Amounts sum to the price: maintenance 50 + toll 20 + material 0 = 70; wid 405 and
        // work_id 406 are the category and sub-category the J16 test looks the order up by.
        order.putString("maintenance", "50");
        order.putString("toll", "20");
        order.putString("material", "0");
        order.putString("price", "70");
        order.putString("wid", "405");
        order.putString("work_id", "406");
        order.putString("work_rate", "10.0");
        order.putString("imageList", "[\"" + image.getPath() + "\"]");
        order.putString("videoPath", "");
        order.putInt("isIcon", 2);
        ConfirmedOrderActivity confirm = open(ConfirmedOrderActivity.class,
                new Intent(app, ConfirmedOrderActivity.class).putExtras(order));
        click(confirm, R.id.orderPayBtn);
        // Unlike CustomerOrderTest.payBy, no method box is clicked before payMoney;
        // server.confirmPayments follows so the paid order is on the server before others look for
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.payMoney));
        server.confirmPayments();
    }

    /** The device is at lat / lon, in the district, with location allowed and GPS on. */
    private static void standAt(double lat, double lon, String district) {
        // Only the district is set on the address; it is the text Home must show as the current
        // position, as the J15 test checks with 南岗区.
        Address address = new Address(Locale.CHINA);
        address.setSubLocality(district);
        standAt(lat, lon, address);
    }
}
