/*
 * Tests paying for orders from the wallet, through WeChat and through Alipay, plus the routing of
 * WeChat's payment answers to a success screen. Wallet tests start from providerWithWallet, which
 * leaves a logged-in provider with pay password 123456 and a balance of 50. They then build and
 * confirm an order with the CustomerOrderTest helpers and pay through payByWallet. Results are
 * checked on the order detail and on a reopened wallet. WeChat answers are built by weChatAnswer
 * and delivered to WXPayEntryActivity exactly as the SDK sends them.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.MyWalletActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.PaySuccessActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.TopUpSuccessActivity;
import com.veldatro.bbaj.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.veldatro.bbaj.CustomerOrderTest.VIDEO;
import static com.veldatro.bbaj.CustomerOrderTest.addPhotos;
import static com.veldatro.bbaj.CustomerOrderTest.confirmOrder;
import static com.veldatro.bbaj.CustomerOrderTest.download;
import static com.veldatro.bbaj.CustomerOrderTest.fillForm;
import static com.veldatro.bbaj.CustomerOrderTest.orderForm;
import static com.veldatro.bbaj.CustomerOrderTest.payBy;
import static com.veldatro.bbaj.CustomerOrderTest.recordVideo;
import static com.veldatro.bbaj.CustomerOrderTest.useCoupon;
import static com.veldatro.bbaj.CustomerOrderTest.videoUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 post a fixed-price order and pay for it; J43 WeChat's payment answer routed by its tag. */
public class PaymentTest extends BackendTest {

    /** J20 */
    @Test
    public void fixedPriceOrderWithPhotosAndVideoIsPaidFromTheWalletWithACoupon() throws Exception {
        // The phone number is unique to this test and seeds the password, so each test gets its
        // own account on the shared server.
        MainActivity main = providerWithWallet("13930000020");
        ReleaseOrderActivity form = orderForm(main);
        fillForm(form, "洗衣机不转");
        // The two fees add up to the total: 30 + 20 = 50, which the confirm screen shows before
        // any coupon.
        type(form, R.id.serviceMoney, "30");
        type(form, R.id.serviceMoneyTwo, "20");
        addPhotos(form, 2);
        recordVideo(form);
        click(form, R.id.releaseOrderBtn);
        // The confirm screen is built through a controller, not opened directly, so the test can
        // later pause and resume it. The intent comes from the form's next started activity.
        ActivityController<ConfirmedOrderActivity> confirming = Robolectric.buildActivity(
                ConfirmedOrderActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        // Lets the screen's pending loads finish before its total is read.
        idle();
        ConfirmedOrderActivity confirm = confirming.get();
        // The expected strings differ in spacing: before the coupon there is a space after the
        // currency sign, and after it there is none.
        assertEquals("￥ 50.0", text(confirm, R.id.confitmedOrderAll));

        useCoupon(confirm);
        // The coupon takes 5 off: 50 − 5 = 45.
        assertEquals("￥45.0", text(confirm, R.id.confitmedOrderAll));
        // Leaving the screen and coming back keeps the coupon.
        confirming.pause().resume();
        // Lets the work started by resuming settle, so the payment uses the reloaded screen.
        idle();
        payByWallet(confirm, "123456");
        Activity success = follow(confirm);
        assertTrue(success instanceof PaySuccessActivity);
        // A successful payment closes the release form as well as the confirm screen.
        assertTrue(confirm.isFinishing());
        assertTrue(form.isFinishing());

        click(success, R.id.backOrder);
        OrderDetailActivity detail = (OrderDetailActivity) follow(success);
        assertEquals("洗衣机不转", text(detail, R.id.orderDetailContent));
        assertEquals("￥45.0", text(detail, R.id.orderDetailPrice));
        assertEquals(2, rows(detail, R.id.orderDetailIconRlv).size());
        // The recorded video must round-trip byte for byte. It is fetched from a URL built from
        // the order id shown on the detail.
        assertArrayEquals(VIDEO, download(videoUrl(text(detail, R.id.orderDetailId))));
        // The balance drops from 50 to 50 − 45 = 5.
        assertEquals("￥5.0", text(WalletTest.reopenWallet(), R.id.walletMoneyText));
    }

    /** J43 */
    @Test
    public void weChatAnswerOpensTheSuccessScreenOfThePaymentItsTagNames() throws Exception {
        // Only "wallet" is expected to open the top-up success screen. The other four tags expect
        // PaySuccessActivity.
        for (String tag : new String[]{"updataPrice", "releaseOrder", "yijiaPay", "waitPay", "wallet"}) {
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, weChatAnswer(tag, BaseResp.ErrCode.ERR_OK));
            Class<?> success = "wallet".equals(tag) ? TopUpSuccessActivity.class : PaySuccessActivity.class;
            // The tag is passed as the assertion message, so a failure names the tag that was
            // routed wrongly.
            assertEquals(tag, success.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
            assertTrue(tag, entry.isFinishing());
        }
    }

    /**
     * J20: the wallet pays only what the balance covers, and only with the right pay password,
     * which may be typed again; the order is then made once, with its photos once.
     */
    @Test
    public void walletRefusesAShortBalanceAndAWrongPayPassword() throws Exception {
        MainActivity main = providerWithWallet("13930000120");
        ConfirmedOrderActivity confirm = confirmOrder(main, "52", 2);
        // A null password skips the password entry. With a price of 52 over a balance of 50, the
        // refusal comes before any password is asked for.
        payByWallet(confirm, null);
        assertEquals("钱包余额不足", latestToast());
        assertFalse(popup().isShown());

        // The coupon brings 52 down to 47, which the balance of 50 covers.
        useCoupon(confirm);
        payByWallet(confirm, "654321");
        assertEquals("支付密码有误", latestToast());
        assertFalse(confirm.isFinishing());
        // The wrong password left the balance untouched.
        assertEquals("￥50.0", text(WalletTest.reopenWallet(), R.id.walletMoneyText));

        payByWallet(confirm, "123456");
        Activity success = follow(confirm);
        assertTrue(success instanceof PaySuccessActivity);
        click(success, R.id.backOrder);
        OrderDetailActivity detail = (OrderDetailActivity) follow(success);
        assertEquals("￥47.0", text(detail, R.id.orderDetailPrice));
        assertEquals(2, rows(detail, R.id.orderDetailIconRlv).size());
        // The balance ends at 50 − 47 = 3.
        assertEquals("￥3.0", text(WalletTest.reopenWallet(), R.id.walletMoneyText));
    }

    /** J20: a balance equal to the price pays it. */
    @Test
    public void walletPaysAPriceEqualToItsBalance() throws Exception {
        MainActivity main = providerWithWallet("13930000320");
        ConfirmedOrderActivity confirm = confirmOrder(main, "50", 1);
        payByWallet(confirm, "123456");
        assertTrue(follow(confirm) instanceof PaySuccessActivity);
        // A price of exactly 50 empties the balance to 0, so the check is "balance ≥ price", not
        // "balance > price".
        assertEquals("￥0.0", text(WalletTest.reopenWallet(), R.id.walletMoneyText));
    }

    /** J20, J43: WeChat is not installed, Alipay answers unpaid; either way the order waits, unpaid. */
    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        // A customer is used here because the payment popup offers the wallet to providers only,
        // so only WeChat and Alipay are available.
        MainActivity main = CustomerOrderTest.logInCustomer(server, "13930000220");
        ConfirmedOrderActivity confirm = confirmOrder(main, "50", 1);
        payBy(confirm, R.id.wxPay);
        assertEquals("请先安装微信", latestToast());
        assertFalse(confirm.isFinishing());
        // The cancelled answer carries the "releaseOrder" tag. It closes both the entry screen and
        // the confirm screen, but leaves the order unpaid.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class,
                weChatAnswer("releaseOrder", BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("您的订单已生成，请您到订单列表去支付", latestToast());
        assertTrue(entry.isFinishing());
        assertTrue(confirm.isFinishing());
        assertTrue(unpaid(CustomerOrderTest.newestOrderDetail()));

        // Until this call the test environment has no Alipay. After it, Alipay answers with an
        // unpaid result.
        installAlipay();
        confirm = confirmOrder(main, "60", 1);
        payBy(confirm, R.id.zfbPay);
        awaitAlipay(confirm);
        assertEquals("订单支付失败，请您到订单列表中支付", latestToast());
        OrderDetailActivity detail = CustomerOrderTest.newestOrderDetail();
        // The unpaid order keeps its full price of 60.
        assertEquals("￥60.0", text(detail, R.id.orderDetailPrice));
        assertTrue(unpaid(detail));
    }

    /** Pays from the wallet, typing the pay password if the screen asks for it. */
    private static void payByWallet(ConfirmedOrderActivity confirm, String password) {
        // payBy picks the wallet as the payment method on the confirm screen.
        payBy(confirm, R.id.walletMoney);
        if (password != null) {
            enterPayPassword(password);
        }
    }

    /** The detail offers to pay the order. */
    private static boolean unpaid(OrderDetailActivity detail) {
        // The detail's pay button is visible only while the order still waits for payment.
        return detail.findViewById(R.id.orderDetailJJZF).getVisibility() == View.VISIBLE;
    }

    /**
     * WeChat's answer to a payment tagged extData, sent the way the WeChat app sends it: the SDK's
     * own message channel to the app's wxapi.WXPayEntryActivity.
     */
    private static Intent weChatAnswer(String extData, int errCode) {
        // The error code and extData tag are the two fields WXPayEntryActivity routes on.
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        answer.extData = extData;
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        // The token marks the bundle as a message sent by WeChat, as the SDK's receiving side
        // expects.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?funcid=pay";
        args.bundle = bundle;
        // send has to succeed; it starts an activity on the application, and that intent is then
        // taken from the application's queue.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A provider of appliance repairs (the payment popup offers the wallet to providers only) with
     * a pay password and 50 topped up into the wallet by Alipay.
     */
    private MainActivity providerWithWallet(String phone) throws Exception {
        // The password is "secret" plus the phone's last two digits; for 13930000020 this gives
        // secret20.
        server.addProvider(phone, "secret" + phone.substring(9), 341);
        logIn(phone, "secret" + phone.substring(9));
        MainActivity main = open(MainActivity.class);
        Activity wallet = openFromMyTab(main, R.id.startWallet);
        assertTrue(wallet instanceof MyWalletActivity);
        WalletTest.setPayPassword(wallet, "123456");
        WalletTest.topUp(wallet, R.id.topUpRbShi);
        // Confirming the pending top-up at the server is what makes the 50 appear in the wallet.
        server.confirmPayments();
        return main;
    }
}
