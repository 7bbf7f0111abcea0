package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.veldatro.bbaj.view.activity.MyWalletActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.PaySuccessActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.SeleteServiceActivity;
import com.veldatro.bbaj.view.activity.ServiceOrderDetailActivity;
import com.veldatro.bbaj.view.activity.SettingPayPassActivity;
import com.veldatro.bbaj.view.activity.StopOrderDetailActivity;
import com.veldatro.bbaj.view.activity.StopServiceOrderDetailActivity;
import com.veldatro.bbaj.view.activity.TopUpWalletActivity;
import com.veldatro.bbaj.view.activity.YijiaSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23-J27, the customer's side of an order's life: choose a quote and pay it, change the price of
 * an order, answer a provider's price change, pay a pending order, answer a stop or finish request,
 * appraise the provider. The provider's steps they rest on are made through the provider's screens.
 */
public class OrderFlowTest extends BackendTest {
    private static final String PASSWORD = "flow1234";
    private static final String PAY_PASSWORD = "135790";

    @Before
    public void alipayCameraAndPlaces() {
        Application app = RuntimeEnvironment.getApplication();
        // Alipay is on the device and its payments go through (the stand-in's test switch).
        installAlipay();
        PayTask.setPaidForTest(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Address place = new Address(Locale.CHINA);
        place.setLatitude(39.91);
        place.setLongitude(116.40);
        place.setPostalCode("110101");
        geocodeAs(place);
    }

    /** J23: the customer picks the provider's quote from the order list and pays it by Alipay. */
    @Test
    public void customerChoosesAQuoteAndPaysIt() throws Exception {
        server.addUser("13940000231", PASSWORD);
        server.addProvider("13940000232", PASSWORD);
        logIn("13940000231", PASSWORD);
        String code = postQuoteOrder();
        logIn("13940000232", PASSWORD);
        quote(code);

        logIn("13940000231", PASSWORD);
        Activity main = orders();
        click(newestRow(main).findViewById(R.id.allRAdXZFWS));
        Activity choose = follow(main);
        assertTrue(choose instanceof SeleteServiceActivity);
        View offer = row(choose.findViewById(R.id.seleteServiceRlv), 0);
        assertEquals("用户0232", text(offer, R.id.seleteSName));
        click(offer.findViewById(R.id.seleteSQRXZ));
        payByAlipay(choose);
        server.confirmPayments();

        Activity paid = follow(choose);
        assertTrue(paid instanceof PaySuccessActivity);
        click(paid, R.id.backOrder);
        Activity detail = follow(paid);
        assertEquals(code, text(detail, R.id.orderDetailId));
        assertEquals("￥130.0", text(detail, R.id.orderDetailPrice));
    }

    /** J24: the customer raises the price of a paid fixed-price order and pays the difference. */
    @Test
    public void customerRaisesThePriceAndPaysTheDifference() throws Exception {
        server.addUser("13940000241", PASSWORD);
        logIn("13940000241", PASSWORD);
        String code = postFixedOrder(true);

        Activity main = orders();
        click(newestRow(main).findViewById(R.id.allRAdXGJG));
        Activity change = follow(main);
        type(change, R.id.updataMoneyOne, "80");
        type(change, R.id.updataMoneyTwo, "10");
        type(change, R.id.updataMoneyThree, "5");
        click(change, R.id.updataPrioeBtn);
        assertEquals("￥95.0", text(popup(), R.id.confirmedOrderAllPrice));
        payByAlipay(change);
        server.confirmPayments();

        Activity paid = follow(change);
        assertTrue(paid instanceof PaySuccessActivity);
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("code", code));
        assertEquals("￥95.0", text(detail, R.id.orderDetailPrice));
        assertEquals("￥80.0", text(detail, R.id.orderDetailPriceOne));
    }

    /** J25: the customer accepts the provider's higher price and pays the difference from the wallet. */
    @Test
    public void customerAcceptsTheProvidersPriceAndPaysTheDifferenceFromTheWallet() throws Exception {
        String code = priceChangedOrder("13940000251", "13940000252");

        Activity detail = orderDetail();
        assertEquals("￥180.0", text(detail, R.id.orderDetailPrice));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.updataOrderDetailPriceLayout).getVisibility());
        click(detail, R.id.updataOrderDetailPriceYes);
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.walletMoneyLayout));
        click(popup.findViewById(R.id.payMoney));
        enterPayPassword(PAY_PASSWORD);
        assertTrue(follow(detail) instanceof PaySuccessActivity);

        assertEquals("￥50.0", balance());
        logIn("13940000252", PASSWORD);
        Activity service = open(ServiceOrderDetailActivity.class, new Intent().putExtra("code", code));
        assertEquals("￥180.0", text(service, R.id.serviceOrderDetailPrice));
    }

    /**
     * J25: a refused price change and a wrong pay password leave the order at its old price, each
     * with its message.
     */
    @Test
    public void refusedPriceChangeAndWrongPayPasswordKeepTheOldPrice() throws Exception {
        priceChangedOrder("13940000253", "13940000254");

        Activity detail = orderDetail();
        click(detail, R.id.updataOrderDetailPriceYes);
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.walletMoneyLayout));
        click(popup.findViewById(R.id.payMoney));
        enterPayPassword("000000");
        assertEquals("支付密码输入错误", latestToast());
        assertEquals("￥100.0", balance());

        type(detail, R.id.updataOrderDetailPriceText, "价格太高");
        click(detail, R.id.updataOrderDetailPriceNo);
        assertEquals("已拒绝改价", latestToast());
        assertEquals("￥130.0", text(orderDetail(), R.id.orderDetailPrice));
    }

    /** J25: an order whose Alipay payment failed is paid later from its detail (立即支付). */
    @Test
    public void pendingOrderIsPaidFromItsDetail() throws Exception {
        server.addUser("13940000255", PASSWORD);
        logIn("13940000255", PASSWORD);
        postFixedOrder(false);

        Activity detail = orderDetail();
        assertEquals(View.GONE, detail.findViewById(R.id.orderDetailXGJG).getVisibility());
        click(detail, R.id.orderDetailJJZF);
        payByAlipay(detail);
        assertTrue(follow(detail) instanceof PaySuccessActivity);
        server.confirmPayments();
        Activity waiting = orderDetail();
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.orderDetailXGJG).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.orderDetailJJZF).getVisibility());
    }

    /** J26: the customer agrees to the provider's stop; the rest of the payment goes back to the wallet. */
    @Test
    public void customerAgreesToAStopAndGetsTheRestBack() throws Exception {
        server.addUser("13940000261", PASSWORD);
        String code = takenOrder("13940000261", "13940000262");
        logIn("13940000262", PASSWORD);
        askStop(code);

        logIn("13940000261", PASSWORD);
        Activity main = orders();
        View row = newestRow(main);
        assertEquals("待结算", text(row, R.id.allRAdStatus));
        click(row.findViewById(R.id.allRAdQJS));
        Activity answer = follow(main);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.sureStopLayout).getVisibility());
        click(answer, R.id.sureStopYes);
        assertTrue(answer.isFinishing());

        assertEquals("￥110.0", balance());
        assertEquals("已完成", text(newestRow(orders()), R.id.allRAdStatus));
    }

    /** J26 on StopServiceOrderDetailActivity (nothing opens it): agreeing to a stop there reaches the order. */
    @Test
    public void stopAgreedOnTheStopServiceScreenEndsTheOrder() throws Exception {
        server.addUser("13940000265", PASSWORD);
        String code = takenOrder("13940000265", "13940000266");
        logIn("13940000266", PASSWORD);
        askStop(code);

        logIn("13940000265", PASSWORD);
        Activity answer = open(StopServiceOrderDetailActivity.class, new Intent().putExtra("orderCode", code));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.sureStopServiceLayout).getVisibility());
        click(answer, R.id.sureStopServiceYes);
        assertTrue(answer.isFinishing());
        assertEquals("已完成", text(newestRow(orders()), R.id.allRAdStatus));
    }

    /** J26: refusing a stop or a finish needs a reason, and then puts the order in dispute. */
    @Test
    public void refusedStopOrFinishNeedsAReasonAndGoesToDispute() throws Exception {
        server.addUser("13940000263", PASSWORD);
        String code = takenOrder("13940000263", "13940000264");
        logIn("13940000264", PASSWORD);
        startService(code);
        askFinish(code);

        logIn("13940000263", PASSWORD);
        Activity answer = open(StopOrderDetailActivity.class, new Intent().putExtra("code", code));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.sureSuccessLayout).getVisibility());
        click(answer, R.id.sureSuccessNo);
        assertEquals("请您输入拒绝原因", latestToast());
        type(answer, R.id.sureStopNoEd, "没有修好");
        click(answer, R.id.sureSuccessNo);
        assertTrue(answer.isFinishing());
        assertEquals("纠纷单", text(newestRow(orders()), R.id.allRAdStatus));
    }

    /** J27: after agreeing to the finish, the customer appraises the provider and then adds a follow-up. */
    @Test
    public void customerAppraisesTheProviderThenAddsAFollowUp() throws Exception {
        server.addUser("13940000271", PASSWORD);
        String code = takenOrder("13940000271", "13940000272");
        logIn("13940000272", PASSWORD);
        startService(code);
        askFinish(code);
        logIn("13940000271", PASSWORD);
        Activity finish = open(StopOrderDetailActivity.class, new Intent().putExtra("code", code));
        click(finish, R.id.sureSuccessYes);
        assertTrue(finish.isFinishing());

        Activity main = orders();
        click(newestRow(main).findViewById(R.id.allRAdLJPJ));
        Activity appraise = follow(main);
        assertEquals("用户0272", text(appraise, R.id.appraisalsOrderName));
        type(appraise, R.id.userAppraisalsEd, "师傅很专业");
        click(appraise, R.id.appraisalsOrderBtn);
        assertEquals("评价成功", latestToast());
        assertTrue(appraise.isFinishing());

        main = orders();
        View row = newestRow(main);
        assertEquals(View.GONE, row.findViewById(R.id.allRAdLJPJ).getVisibility());
        click(row.findViewById(R.id.allRAdZJPL));
        Activity more = follow(main);
        type(more, R.id.userAppraisalsEd, "一个月了没再漏");
        click(more, R.id.appraisalsOrderBtn);
        assertEquals("追加评价成功", latestToast());
        assertEquals(View.GONE, newestRow(orders()).findViewById(R.id.allRAdZJPL).getVisibility());
    }

    /**
     * A customer (a provider account too, so that the wallet row shows) with a pay password and
     * 100 in the wallet, whose quoted order (130) the provider took, started and repriced to 180;
     * the customer is logged in at the end.
     */
    private String priceChangedOrder(String customer, String provider) throws Exception {
        server.addProvider(customer, PASSWORD);
        logIn(customer, PASSWORD);
        payPasswordAndTopUp();
        String code = takenOrder(customer, provider);
        logIn(provider, PASSWORD);
        startService(code);
        Activity service = open(ServiceOrderDetailActivity.class, new Intent().putExtra("code", code));
        click(service, R.id.updataServiceOrderDetailPriceBtn);
        Activity reprice = follow(service);
        type(reprice, R.id.serviceUpdataMoneyOne, "150");
        type(reprice, R.id.serviceUpdataMoneyTwo, "20");
        type(reprice, R.id.serviceUpdataMoneyThree, "10");
        type(reprice, R.id.serviceUpdataPriceText, "需要更换整段水管");
        click(reprice, R.id.serviceUpdataPrioeBtn);
        assertTrue(reprice.isFinishing());
        logIn(customer, PASSWORD);
        return code;
    }

    /**
     * An order asking for quotes that the provider quoted on (130) and the customer chose and paid
     * by Alipay; the customer is logged in at the end.
     */
    private String takenOrder(String customer, String provider) throws Exception {
        server.addProvider(provider, PASSWORD);
        logIn(customer, PASSWORD);
        String code = postQuoteOrder();
        logIn(provider, PASSWORD);
        quote(code);
        logIn(customer, PASSWORD);
        Activity choose = open(SeleteServiceActivity.class, new Intent().putExtra("code", code));
        click(row(choose.findViewById(R.id.seleteServiceRlv), 0).findViewById(R.id.seleteSQRXZ));
        payByAlipay(choose);
        server.confirmPayments();
        return code;
    }

    /** The logged-in user sets the pay password and tops the wallet up with 100 by Alipay. */
    private void payPasswordAndTopUp() throws Exception {
        Activity set = open(SettingPayPassActivity.class);
        type(set, R.id.setPayPassView, PAY_PASSWORD);
        type(set, R.id.setPayPassViewTwo, PAY_PASSWORD);
        click(set, R.id.setPayPasswordBtn);
        assertEquals("设置成功", latestToast());
        Activity topUp = open(TopUpWalletActivity.class);
        click(topUp, R.id.topUpRbSanShi);
        click(topUp, R.id.wZfbPayLayout);
        click(topUp, R.id.payMoney);
        awaitAlipay(topUp);
        server.confirmPayments();
    }

    /** The wallet balance as the wallet screen shows it. */
    private static String balance() {
        return text(open(MyWalletActivity.class), R.id.walletMoneyText);
    }

    /** The Order tab of a new MainActivity: the orders the logged-in customer posted, all statuses. */
    private static Activity orders() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        return main;
    }

    /** The row of the customer's newest order in the Order tab. */
    private static View newestRow(Activity orders) {
        return row(orders.findViewById(R.id.allOrderRRlv), 0);
    }

    /** The detail of the customer's newest order, opened from its row. */
    private static Activity orderDetail() throws Exception {
        Activity main = orders();
        click(newestRow(main).findViewById(R.id.allRAdLayout));
        Activity detail = follow(main);
        assertTrue(detail instanceof OrderDetailActivity);
        return detail;
    }

    /** The logged-in customer posts an order asking for quotes; its code, from "view order". */
    private String postQuoteOrder() throws Exception {
        Activity posted = postOrder();
        assertTrue(posted instanceof YijiaSuccessActivity);
        click(posted, R.id.yJbackOrder);
        return shadowOf(posted).getNextStartedActivity().getStringExtra("code");
    }

    /**
     * The logged-in customer posts a fixed-price order (50 + 10) and pays it by Alipay, which goes
     * through (its code, from "view order") or not (null).
     */
    private String postFixedOrder(boolean paid) throws Exception {
        Activity confirm = postOrder("50", "10");
        click(confirm, R.id.orderPayBtn);
        PayTask.setPaidForTest(paid);
        payByAlipay(confirm);
        PayTask.setPaidForTest(true);
        if (!paid) {
            assertEquals("订单支付失败，请您到订单列表中支付", latestToast());
            return null;
        }
        server.confirmPayments();
        Activity success = follow(confirm);
        click(success, R.id.backOrder);
        return shadowOf(success).getNextStartedActivity().getStringExtra("code");
    }

    /**
     * Fills the order form, opened as the Home shortcut opens it, with a photo and submits it:
     * with fees a fixed-price order (the confirmation screen follows), without an order asking
     * for quotes (posted at once). Returns the screen that follows.
     */
    private Activity postOrder(String... fees) throws Exception {
        Intent form = new Intent().putExtra("serviceLeiX", "房屋维修").putExtra("feiLv", 10.0)
                .putExtra("feiLvOne", 389).putExtra("feiLvTwo", 338);
        ReleaseOrderActivity release = open(ReleaseOrderActivity.class, form);
        if (fees.length == 0) {
            click(release, R.id.testRb2);
        } else {
            type(release, R.id.serviceMoney, fees[0]);
            type(release, R.id.serviceMoneyTwo, fees[1]);
        }
        type(release, R.id.releaseOrderEd, "厨房水管漏水");
        click(release, R.id.releaseOrderAdress);
        pickFirstRegion();
        type(release, R.id.releaseOrderDetail, "幸福路1号");
        click(release, R.id.releaseOrderTime);
        clickText(popup(), "确定");
        click(row(release.findViewById(R.id.releaseImageRlv), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottomOne));
        answerCamera(release);
        click(release, R.id.releaseOrderBtn);
        return follow(release);
    }

    /** The logged-in provider quotes 100 + 20 + 10 on the order from its detail (立即报价). */
    private static void quote(String code) throws Exception {
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("code", code).putExtra("from", "1"));
        click(detail, R.id.orderDetailLJBJ);
        Activity quote = follow(detail);
        type(quote, R.id.yijiaOne, "100");
        type(quote, R.id.yijiaTwo, "20");
        type(quote, R.id.yijiaThree, "10");
        click(quote, R.id.sureYiJiaPrice);
        assertEquals("报价成功", latestToast());
    }

    /** The logged-in provider starts the service with a photo (开始服务). */
    private static void startService(String code) throws Exception {
        Activity service = open(ServiceOrderDetailActivity.class, new Intent().putExtra("code", code));
        click(service, R.id.serviceOrderDetailKSFW);
        Activity start = follow(service);
        takePhoto(start, R.id.actionServiceRlv);
        click(start, R.id.actionServiceBtn);
        assertTrue(start.isFinishing());
    }

    /** The logged-in provider asks to stop the service, with a reason and a photo (终止服务). */
    private static void askStop(String code) throws Exception {
        Activity service = open(ServiceOrderDetailActivity.class, new Intent().putExtra("code", code));
        click(service, R.id.serviceOrderDetailZZFW);
        Activity stop = follow(service);
        click(stop, R.id.stopServiceXzOne);
        type(stop, R.id.stopServiceEd, "缺少配件");
        takePhoto(stop, R.id.stopOrderRlv);
        click(stop, R.id.stopServiceBtn);
        assertTrue(stop.isFinishing());
    }

    /** The logged-in provider reports the service finished, with a photo (服务完成). */
    private static void askFinish(String code) throws Exception {
        Activity service = open(ServiceOrderDetailActivity.class, new Intent().putExtra("code", code));
        click(service, R.id.serviceOrderDetailFWWC);
        Activity finish = follow(service);
        takePhoto(finish, R.id.successOrderRlv);
        click(finish, R.id.successServiceBtn);
        assertTrue(finish.isFinishing());
    }

    /** Picks Alipay in the pay popup shown last, pays, and waits for Alipay's answer to close the payer. */
    private static void payByAlipay(Activity payer) throws InterruptedException {
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.zfbPayLayout));
        click(popup.findViewById(R.id.payMoney));
        awaitAlipay(payer);
    }
}
