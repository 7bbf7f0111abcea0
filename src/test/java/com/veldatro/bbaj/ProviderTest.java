package com.veldatro.bbaj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.security.rp.RPSDK;
import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.server.BackendServer;
import com.veldatro.bbaj.view.activity.ActionServiceActivity;
import com.veldatro.bbaj.view.activity.BJOrderDetailActivity;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.MyCertificateActivity;
import com.veldatro.bbaj.view.activity.NearOrderActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.ServerActivity;
import com.veldatro.bbaj.view.activity.SuccessOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The provider's side of the orders: J29 become a provider, J30 nearby orders, J31 taken orders, J32 service. */
public class ProviderTest extends BackendTest {

    @Before
    public void grantCamera() {
        grantCameraAndStorage();
    }

    @After
    public void identityCheckAnswersNotVerifiedAgain() {
        RPSDK.setAuditPassForTest(false);
    }

    /** J29: skills, a certificate with its photo, the identity check passed: the user is a provider. */
    @Test
    public void applicationWithPassedIdentityCheckMakesAProvider() throws Exception {
        server.addUser("13950000001", "secret");
        logIn("13950000001", "secret");
        ServerActivity apply = openApplication();
        // Back from another screen, the rebuilt picker takes 家电维修 and then 家政保洁 above it;
        // reopened after another return and closed unchanged, it keeps those two.
        comeBack(apply);
        pickSkills(apply, 1, 0);
        assertEquals("家电维修", text(apply, R.id.skillIconTwo));
        comeBack(apply);
        pickSkills(apply);
        type(apply, R.id.certificateName, "电工证");
        type(apply, R.id.certificateCode, "DG-001");
        takePhoto(apply, R.id.reZhengOneRlv);

        server.passIdentityCheck("13950000001");
        RPSDK.setAuditPassForTest(true);
        click(apply, R.id.renzhengOneIconStart);

        assertEquals("认证成功", latestToast());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.renzhengThree).getVisibility());
        assertEquals(2, SPUtils.getInstance().getInt("type"));
        assertTrue(texts(open(MyCertificateActivity.class)).contains("电工证"));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabMy);
        assertTrue(texts(main).contains("家电维修"));
        assertFalse(texts(main).contains("管道疏通"));
    }

    /** J29: the application is refused while the identity check is not passed, on the device or at the server. */
    @Test
    public void applicationIsRefusedUntilTheIdentityCheckPasses() throws Exception {
        server.addUser("13950000002", "secret");
        logIn("13950000002", "secret");
        ServerActivity apply = openApplication();
        click(apply, R.id.renzhengOneIconStart);
        assertEquals("认证失败，退出认证", latestToast());
        assertTrue(apply.isFinishing());

        RPSDK.setAuditPassForTest(true);
        apply = openApplication();
        click(apply, R.id.renzhengOneIconStart);
        assertEquals("实名认证未通过", latestToast());
        assertTrue(apply.isFinishing());
        assertEquals(1, SPUtils.getInstance().getInt("type"));

        // Opened offline, the screen has no categories yet, and the skill picker stays shut.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ServerActivity offline = open(ServerActivity.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        click(offline, R.id.skillSelete);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /**
     * J30: the three tabs list the nearby orders; take the fixed-price one, quote the other; a
     * pull-up on 全部 shows the next ten.
     */
    @Test
    public void nearbyOrdersAreTakenAndQuoted() throws Exception {
        placeDevice(45.10, 126.60);
        server.addUser("13950000011", "secret");
        postOrder(server, "13950000011", "J30一口价", true);
        postOrder(server, "13950000011", "J30议价", false);
        for (int i = 1; i <= 10; i++) {
            postOrder(server, "13950000011", "J30订单" + i, false);
        }
        server.addProvider("13950000012", "secret", 405);
        logIn("13950000012", "secret");

        NearOrderActivity near = openNearOrders();
        RecyclerView all = near.findViewById(R.id.allNearOrderRlv);
        assertNotNull(rowWith(all, "J30一口价"));
        assertNotNull(rowWith(all, "J30议价"));
        selectTab(near, R.id.nearOrderTab, 1);
        assertNull(rowWith(near.findViewById(R.id.ykjNearOrderRlv), "J30议价"));
        take(near, "J30一口价");
        assertNull(rowWith(near.findViewById(R.id.ykjNearOrderRlv), "J30一口价"));
        selectTab(near, R.id.nearOrderTab, 2);
        assertNull(rowWith(near.findViewById(R.id.yjNearOrderRlv), "J30一口价"));
        quote(near, "J30议价", "80", "20");

        selectTab(near, R.id.nearOrderTab, 0);
        assertNull(rowWith(all, "J30一口价"));
        assertNotNull(rowWith(all, "J30议价"));
        assertNull(rowWith(all, "J30订单10"));
        pullUp(near.findViewById(R.id.allNearOrderSRL));
        assertNotNull(rowWith(all, "J30订单10"));
    }

    /** J31: the taken-orders tabs list my quotes and taken orders; a quote's detail; cancel a quote. */
    @Test
    public void takenOrdersShowQuotesAndTakenOrders() throws Exception {
        placeDevice(45.20, 126.60);
        server.addUser("13950000021", "secret");
        postOrder(server, "13950000021", "J31一口价", true);
        postOrder(server, "13950000021", "J31议价", false);
        server.addProvider("13950000022", "secret", 405);
        logIn("13950000022", "secret");
        NearOrderActivity near = openNearOrders();
        take(near, "J31一口价");
        quote(near, "J31议价", "80", "20");

        MainActivity main = openTakenOrders();
        RecyclerView all = main.findViewById(R.id.allTRlv);
        assertEquals("已接单", text(rowWith(all, "J31一口价"), R.id.allTAdStatus));
        assertEquals("已报价", text(rowWith(all, "J31议价"), R.id.allTAdStatus));
        selectTab(main, R.id.taskoverTab, 1);
        RecyclerView quoted = main.findViewById(R.id.yiBPriceTRlv);
        assertNull(rowWith(quoted, "J31一口价"));
        click(rowWith(quoted, "J31议价"));
        Activity detail = follow(main);
        assertTrue(detail instanceof BJOrderDetailActivity);
        assertEquals("￥100.0", text(detail, R.id.bjOrderDetailPrice));
        click(rowWith(quoted, "J31议价").findViewById(R.id.yiBJiaCancleBtn));
        assertEquals("取消报价成功", latestToast());
        assertNull(rowWith(quoted, "J31议价"));

        selectTab(main, R.id.taskoverTab, 2);
        RecyclerView taken = main.findViewById(R.id.receivedTRlv);
        assertNotNull(rowWith(taken, "J31一口价"));
        assertNull(rowWith(taken, "J31议价"));
    }

    /**
     * J32: from the taken orders and their detail: start with photos, change the quote, finish
     * with photos; ask to stop another order with photos. Both then wait to be settled; once the
     * customer agrees to the finish and refuses the stop, they are finished and in dispute (J31's
     * last two tabs).
     */
    @Test
    public void serviceIsStartedRepricedFinishedAndStopped() throws Exception {
        placeDevice(45.30, 126.60);
        server.addUser("13950000031", "secret");
        postOrder(server, "13950000031", "J32维修", true);
        postOrder(server, "13950000031", "J32终止", true);
        server.addProvider("13950000032", "secret", 405);
        logIn("13950000032", "secret");
        NearOrderActivity near = openNearOrders();
        take(near, "J32维修");
        take(near, "J32终止");

        MainActivity main = openTakenOrders();
        selectTab(main, R.id.taskoverTab, 2);
        RecyclerView taken = main.findViewById(R.id.receivedTRlv);
        click(rowWith(taken, "J32维修"));
        Activity detail = follow(main);
        assertEquals(View.GONE, detail.findViewById(R.id.updataServiceOrderDetailPriceBtn).getVisibility());
        click(detail, R.id.serviceOrderDetailKSFW);
        Activity start = follow(detail);
        assertTrue(start instanceof ActionServiceActivity);
        takePhoto(start, R.id.actionServiceRlv);
        click(start, R.id.actionServiceBtn);
        assertTrue(start.isFinishing());

        refresh(main, R.id.receivedTSRL);
        View started = rowWith(taken, "J32维修");
        assertEquals("服务中", text(started, R.id.allTAdStatus));
        assertEquals(View.GONE, started.findViewById(R.id.allTAdKSFW).getVisibility());
        assertEquals(View.VISIBLE, started.findViewById(R.id.allTAdFWWC).getVisibility());
        click(rowWith(taken, "J32维修"));
        detail = follow(main);
        click(detail, R.id.updataServiceOrderDetailPriceBtn);
        Activity reprice = follow(detail);
        type(reprice, R.id.serviceUpdataMoneyOne, "120");
        type(reprice, R.id.serviceUpdataMoneyTwo, "30");
        type(reprice, R.id.serviceUpdataPriceText, "需要更换配件");
        click(reprice, R.id.serviceUpdataPrioeBtn);
        assertTrue(reprice.isFinishing());

        click(rowWith(taken, "J32维修").findViewById(R.id.allTAdFWWC));
        Activity finish = follow(main);
        assertTrue(finish instanceof SuccessOrderActivity);
        takePhoto(finish, R.id.successOrderRlv);
        click(finish, R.id.successServiceBtn);
        assertTrue(finish.isFinishing());

        click(rowWith(taken, "J32终止"));
        detail = follow(main);
        click(detail, R.id.serviceOrderDetailZZFW);
        Activity stop = follow(detail);
        click(stop, R.id.stopServiceXzTwo);
        type(stop, R.id.stopServiceEd, "用户不在家");
        takePhoto(stop, R.id.stopOrderRlv);
        click(stop, R.id.stopServiceBtn);
        assertEquals("终止成功", latestToast());
        assertTrue(stop.isFinishing());

        refresh(main, R.id.receivedTSRL);
        assertNull(rowWith(taken, "J32维修"));
        assertNull(rowWith(taken, "J32终止"));
        selectTab(main, R.id.taskoverTab, 3);
        refresh(main, R.id.waitPriceTSRL);
        RecyclerView settling = main.findViewById(R.id.waitPriceTRlv);
        assertNotNull(rowWith(settling, "J32维修"));
        assertNotNull(rowWith(settling, "J32终止"));

        logIn("13950000031", "secret");
        click(openSettlement("J32维修"), R.id.sureSuccessYes);
        Activity settle = openSettlement("J32终止");
        type(settle, R.id.sureStopNoEd, "没有修好");
        click(settle, R.id.sureStopNo);
        assertTrue(settle.isFinishing());
        logIn("13950000032", "secret");
        main = openTakenOrders();
        selectTab(main, R.id.taskoverTab, 4);
        refresh(main, R.id.successTSRL);
        assertNotNull(rowWith(main.findViewById(R.id.successTRlv), "J32维修"));
        selectTab(main, R.id.taskoverTab, 5);
        refresh(main, R.id.comlaintsTSRL);
        assertNotNull(rowWith(main.findViewById(R.id.comlaintsTRlv), "J32终止"));
        assertNull(rowWith(main.findViewById(R.id.comlaintsTRlv), "J32维修"));
    }

    /** J30 rules: a quote needs repair and visit fees of at least 0.1, and a provider quotes an order once. */
    @Test
    public void quoteNeedsTheFeesAndIsMadeOnce() throws Exception {
        placeDevice(45.50, 126.60);
        server.addUser("13950000041", "secret");
        postOrder(server, "13950000041", "J30规则", false);
        server.addProvider("13950000042", "secret", 405);
        logIn("13950000042", "secret");
        NearOrderActivity near = openNearOrders();
        selectTab(near, R.id.nearOrderTab, 2);
        click(rowWith(near.findViewById(R.id.yjNearOrderRlv), "J30规则"));
        Activity quote = follow(near);
        type(quote, R.id.yijiaOne, "0.05");
        type(quote, R.id.yijiaTwo, "20");
        click(quote, R.id.sureYiJiaPrice);
        assertEquals("维修费不得小于0.1元", latestToast());
        type(quote, R.id.yijiaOne, "80");
        type(quote, R.id.yijiaTwo, "0");
        click(quote, R.id.sureYiJiaPrice);
        assertEquals("上门费不得小于0.1元", latestToast());
        assertFalse(quote.isFinishing());

        quote(near, "J30规则", "80", "20");
        click(rowWith(near.findViewById(R.id.yjNearOrderRlv), "J30规则"));
        quote = follow(near);
        type(quote, R.id.yijiaOne, "60");
        type(quote, R.id.yijiaTwo, "20");
        click(quote, R.id.sureYiJiaPrice);
        assertEquals("您已报过价", latestToast());
        assertFalse(quote.isFinishing());
    }

    /** J32 rules: service starts only with a photo, and is not finished before it started. */
    @Test
    public void serviceStartsWithAPhotoAndFinishesOnlyOnceStarted() throws Exception {
        placeDevice(45.60, 126.60);
        server.addUser("13950000051", "secret");
        postOrder(server, "13950000051", "J32规则", true);
        server.addProvider("13950000052", "secret", 405);
        logIn("13950000052", "secret");
        take(openNearOrders(), "J32规则");
        MainActivity main = openTakenOrders();
        selectTab(main, R.id.taskoverTab, 2);
        RecyclerView taken = main.findViewById(R.id.receivedTRlv);
        click(rowWith(taken, "J32规则"));
        Activity detail = follow(main);

        click(detail, R.id.serviceOrderDetailFWWC);
        Activity finish = follow(detail);
        takePhoto(finish, R.id.successOrderRlv);
        click(finish, R.id.successServiceBtn);
        assertFalse(finish.isFinishing());
        click(detail, R.id.serviceOrderDetailKSFW);
        Activity start = follow(detail);
        click(start, R.id.actionServiceBtn);
        assertEquals("请您先拍摄图片", latestToast());
        assertFalse(start.isFinishing());
        refresh(main, R.id.receivedTSRL);
        assertEquals("已接单", text(rowWith(taken, "J32规则"), R.id.allTAdStatus));
    }

    /**
     * Opens the application from the Order tab's "承接" page, with gender, the first skill and an
     * Alipay account filled in.
     */
    private static ServerActivity openApplication() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        selectTab(main, R.id.orderTab, 1);
        click(main, R.id.startServiceRegister);
        ServerActivity apply = (ServerActivity) follow(main);
        click(apply, R.id.sexSelete);
        clickText(popup(), "确定");
        pickSkills(apply, 0);
        type(apply, R.id.zfbUserName, "provider@example.com");
        return apply;
    }

    /** Opens the skill picker, ticks these rows in this order and confirms. */
    private static void pickSkills(ServerActivity apply, int... rows) {
        click(apply, R.id.skillSelete);
        Dialog skills = ShadowDialog.getLatestDialog();
        RecyclerView skillRows = skills.findViewById(R.id.skillSeleteRlv);
        for (int position : rows) {
            click(row(skillRows, position).findViewById(R.id.skillCheck));
        }
        click(skills.findViewById(R.id.skillTijiao));
    }

    /** The screen is left for another one and shown again. */
    private static void comeBack(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    /** The device is at this place, with GPS on; the geocoder names it as a street of 哈尔滨. */
    static void placeDevice(double lat, double lon) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("黑龙江省");
        address.setLocality("哈尔滨市");
        address.setSubLocality("南岗区");
        address.setThoroughfare("示例大街");
        address.setFeatureName(lat + "号");
        address.setPostalCode("230103");
        address.setLatitude(lat);
        address.setLongitude(lon);
        standAt(lat, lon, address);
    }

    /**
     * The customer posts an order where the device is, through ReleaseOrderActivity as the service
     * category list opens it: asking for quotes, or at a fixed price paid by Alipay (the payment
     * confirmed at the stand-in), so that it waits for a provider. Ends logged in as the customer.
     */
    static void postOrder(BackendServer server, String customer, String title, boolean fixedPrice) throws Exception {
        logIn(customer, "secret");
        Intent intent = new Intent();
        intent.putExtra("serviceLeiX", title);
        intent.putExtra("feiLv", 10.0);
        intent.putExtra("feiLvOne", 405);
        intent.putExtra("feiLvTwo", 406);
        ReleaseOrderActivity release = open(ReleaseOrderActivity.class, intent);
        if (fixedPrice) {
            type(release, R.id.serviceMoney, "100");
            type(release, R.id.serviceMoneyTwo, "30");
        } else {
            click(release, R.id.testRb2);
        }
        type(release, R.id.releaseOrderEd, title + "的内容");
        click(release, R.id.getAutoAddress);
        click(release, R.id.releaseOrderTime);
        clickText(popup(), "确定");
        RecyclerView photos = release.findViewById(R.id.releaseImageRlv);
        click(row(photos, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottomOne));
        answerCamera(release);
        click(release, R.id.releaseOrderBtn);
        if (fixedPrice) {
            ConfirmedOrderActivity confirm = (ConfirmedOrderActivity) follow(release);
            click(confirm, R.id.orderPayBtn);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.payMoney));
            assertTrue(server.confirmPayments() > 0);
        } else {
            assertTrue(release.isFinishing());
        }
    }

    /** Takes a fixed-price order from the "一口价" tab of the nearby orders. */
    static void take(NearOrderActivity near, String title) {
        selectTab(near, R.id.nearOrderTab, 1);
        click(rowWith(near.findViewById(R.id.ykjNearOrderRlv), title).findViewById(R.id.ykjNOLJJD));
        assertEquals("接单完成", latestToast());
    }

    /** Quotes an order from the "议价" tab of the nearby orders: repair and visit fees. */
    static void quote(NearOrderActivity near, String title, String repair, String visit) throws Exception {
        selectTab(near, R.id.nearOrderTab, 2);
        click(rowWith(near.findViewById(R.id.yjNearOrderRlv), title));
        Activity quote = follow(near);
        type(quote, R.id.yijiaOne, repair);
        type(quote, R.id.yijiaTwo, visit);
        click(quote, R.id.sureYiJiaPrice);
        assertEquals("报价成功", latestToast());
    }

    /** Opens the Order tab's "承接" page: the provider's six tabs of taken orders. */
    static MainActivity openTakenOrders() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        selectTab(main, R.id.orderTab, 1);
        return main;
    }

    /** The customer opens a finish or stop asked of an order, from the "待结算" tab of the posted orders. */
    static Activity openSettlement(String title) throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        selectTab(main, R.id.releaseTab, 3);
        refresh(main, R.id.waitSettleRSRL);
        click(rowWith(main.findViewById(R.id.waitSettleRRlv), title));
        return follow(main);
    }

    /** Opens the nearby orders from the Service tab, as a provider does. */
    static NearOrderActivity openNearOrders() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabService);
        click(main, R.id.jiedanLayout);
        return (NearOrderActivity) follow(main);
    }
}
