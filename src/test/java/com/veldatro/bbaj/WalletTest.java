/*
 * Exercises the wallet, top-up, cash-out, pay password and bank card screens of a logged-in
 * provider through clicks and typed text. Balances only change once the backend confirms queued
 * payments, so each test tops up, calls confirmPayments and then opens the wallet again to read
 * the new balance or log. The static helpers below are the steps the tests chain: wallet logs in
 * and opens the wallet, topUp pays a preset by Alipay, setPayPassword and cashOut go through the
 * password screens. Later steps need earlier ones, such as a pay password and enough balance
 * before a cash-out.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.veldatro.bbaj.view.activity.AddBankCardActivity;
import com.veldatro.bbaj.view.activity.CashOutActivity;
import com.veldatro.bbaj.view.activity.MyBankCardActivity;
import com.veldatro.bbaj.view.activity.MyWalletActivity;
import com.veldatro.bbaj.view.activity.PriceDetailActivity;
import com.veldatro.bbaj.view.activity.SettingPayPassActivity;
import com.veldatro.bbaj.view.activity.TopUpSuccessActivity;
import com.veldatro.bbaj.view.activity.TopUpWalletActivity;
import com.veldatro.bbaj.view.activity.UnBindBankCardActivity;
import com.veldatro.bbaj.view.activity.UpdataSettingPasswordActivity;
import com.veldatro.bbaj.view.activity.UserWalletListActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37-J41: the wallet, top-up, cash-out and pay password from the My tab (a provider's), and the
 * bank card screens; then the rules cash-out, top-up and the pay password rest on.
 */
public class WalletTest extends BackendTest {

    @Test
    public void walletShowsBalanceAndLogWithPagingAndOneEntry() throws Exception {
        Activity wallet = wallet("13960000037");
        PayTask.setPaidForTest(true);
        // Eleven top-ups of the preset worth 20 give a balance of 11 × 20 = 220 and one more log
        // entry than a page of ten holds.
        for (int i = 0; i < 11; i++) {
            topUp(wallet, R.id.topUpRbWu);
        }
        // Confirms every payment queued so far at once; the balance counts none of them before
        // this.
        server.confirmPayments();

        // The wallet shows the balance and log it loaded when opened, so it is opened again after
        // the payments.
        wallet = reopenWallet();
        assertEquals("￥220.0", text(wallet, R.id.walletMoneyText));
        List<View> rows = rows(wallet, R.id.wallteRlv);
        assertEquals(10, rows.size());
        assertEquals("用户充值", text(rows.get(0), R.id.walletPriceTitle));
        assertEquals("+ 20.0", text(rows.get(0), R.id.walletPricePrice));
        // The row's layout, not the row itself, takes the click that opens the entry's detail.
        click(rows.get(0).findViewById(R.id.walletPriceLayout));
        Activity entry = follow(wallet);
        assertTrue(entry instanceof PriceDetailActivity);
        assertEquals("用户充值", text(entry, R.id.priceDetailTitle));
        assertEquals("收入", text(entry, R.id.priceDetailType));
        assertEquals("+ 20.0", text(entry, R.id.priceDetailPrice));
        assertEquals("钱包充值", text(entry, R.id.priceDetailContent));

        click(wallet, R.id.startWalletMoneyList);
        Activity log = follow(wallet);
        assertTrue(log instanceof UserWalletListActivity);
        assertEquals(10, rows(log, R.id.userMoneyListRlv).size());
        // Pulling up loads the next page, which holds only the eleventh entry.
        pullUp(log.findViewById(R.id.userMoneyListSRL));
        rows = rows(log, R.id.userMoneyListRlv);
        assertEquals(1, rows.size());
        assertEquals("+ 20.0", text(rows.get(0), R.id.walletPricePrice));
    }

    @Test
    public void topUpByAlipayOpensSuccessAndRaisesTheBalance() throws Exception {
        Activity wallet = wallet("13960000038");
        assertEquals("￥0.0", text(wallet, R.id.walletMoneyText));

        PayTask.setPaidForTest(true);
        // The preset clicked here is worth 50, read back from the balance at the end.
        Activity topUp = topUp(wallet, R.id.topUpRbShi);
        server.confirmPayments();
        // The success screen is started only once the payment is confirmed, so it is followed
        // after confirmPayments.
        Activity success = follow(topUp);
        assertTrue(success instanceof TopUpSuccessActivity);
        click(success, R.id.topUpSuccessBtn);
        assertTrue(success.isFinishing());

        assertEquals("￥50.0", text(reopenWallet(), R.id.walletMoneyText));
    }

    @Test
    public void cashOutToAlipayTakesTheAmountFromTheBalance() throws Exception {
        Activity wallet = wallet("13960000039");
        // Cash-out needs a pay password first; without one the wallet sends the user to set it, as
        // the refusal test shows.
        setPayPassword(wallet, "123456");
        PayTask.setPaidForTest(true);
        topUp(wallet, R.id.topUpRbShi);
        server.confirmPayments();

        // 50 topped up minus 20 cashed out leaves 30, checked below; the phone shown is the
        // logged-in provider's.
        Activity cashOut = cashOut(reopenWallet(), "20", "123456");
        assertEquals("13960000039", text(cashOut, R.id.cashOutZFBUserPhone));
        assertTrue(dialogTexts().contains("提现完成"));
        // The screen closes only after the completion dialog has been shown for a while, so the
        // looper is run a second ahead.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cashOut.isFinishing());

        wallet = reopenWallet();
        assertEquals("￥30.0", text(wallet, R.id.walletMoneyText));
        View row = rows(wallet, R.id.wallteRlv).get(0);
        assertEquals("服务者提现", text(row, R.id.walletPriceTitle));
        assertEquals("- 20.0", text(row, R.id.walletPricePrice));
    }

    @Test
    public void payPasswordSetThenChangedWithTheSmsCode() throws Exception {
        Activity wallet = wallet("13960000040");
        setPayPassword(wallet, "111111");
        wallet = reopenWallet();
        // With a password set, the title bar's right button opens the change screen instead of the
        // set screen.
        clickRight(wallet, R.id.walletTitleBar);
        Activity change = follow(wallet);
        assertTrue(change instanceof UpdataSettingPasswordActivity);
        type(change, R.id.updataUserPayPassPhone, "13960000040");
        click(change, R.id.updataUserPayPassGetCode);
        // The code must be the one the backend sent after the get-code click, so it is read from
        // the server after that click.
        type(change, R.id.updataUserPayPassCode, server.smsCode("13960000040"));
        type(change, R.id.updataPayPassView, "222222");
        type(change, R.id.updataPayPassViewTwo, "222222");
        click(change, R.id.updataUserPayPassBtn);
        assertEquals("操作成功", latestToast());
        assertTrue(change.isFinishing());

        // The new password is the one the wallet takes now.
        PayTask.setPaidForTest(true);
        topUp(wallet, R.id.topUpRbWu);
        server.confirmPayments();
        // The old password is refused after the change and the new one goes through.
        cashOut(reopenWallet(), "10", "111111");
        assertEquals("支付密码输入错误", latestToast());
        cashOut(reopenWallet(), "10", "222222");
        assertTrue(dialogTexts().contains("提现完成"));
    }

    /**
     * Nothing in the app opens the card list: two cards added (one refused first for a mistyped
     * number), both listed, the chosen one unbound and the other left.
     */
    @Test
    public void bankCardsAddedListedAndTheChosenOneUnbound() throws Exception {
        // The card list is opened directly; its add button is the title bar's right button, used
        // by fillInCard.
        server.addProvider("13960000041", "secret1");
        logIn("13960000041", "secret1");
        Activity cards = open(MyBankCardActivity.class);
        assertEquals(0, rows(cards, R.id.bankCardRlv).size());
        // This first number differs from the accepted one only in its last digit, and the screen
        // refuses it as an unknown card.
        Activity add = fillInCard(cards, "6222021234567895");
        click(add, R.id.addBankCardBtn);
        assertEquals("平台暂不支持未知的银行卡", latestToast());
        type(add, R.id.addBankCardNumber, "6222021234567894");
        // The bank name is filled in from the number as it is typed, before the card is bound.
        assertEquals("中国工商银行", text(add, R.id.addBankCardNumberFrom));
        click(add, R.id.addBankCardBtn);
        assertEquals("绑定成功", latestToast());
        assertTrue(add.isFinishing());
        add = fillInCard(cards, "6228480011223341");
        click(add, R.id.addBankCardBtn);
        assertTrue(add.isFinishing());

        // Opened again so the list reloads both bound cards from the backend, listed in the order
        // they were added.
        cards = open(MyBankCardActivity.class);
        List<View> rows = rows(cards, R.id.bankCardRlv);
        assertEquals(2, rows.size());
        assertEquals("中国农业银行 储蓄卡 尾号3341", text(rows.get(1), R.id.bankCardAdName));
        // Unbinding the first card should leave only the second.
        click(rows.get(0).findViewById(R.id.bankCardAdUnbind));
        Activity unbind = follow(cards);
        assertTrue(unbind instanceof UnBindBankCardActivity);
        assertEquals("中国工商银行", text(unbind, R.id.unBankCardName));
        assertEquals("尾号7894", text(unbind, R.id.unBankCardCode));
        click(unbind, R.id.unBankCardBtn);
        assertEquals("解绑银行卡成功", latestToast());
        assertTrue(unbind.isFinishing());
        rows = rows(open(MyBankCardActivity.class), R.id.bankCardRlv);
        assertEquals(1, rows.size());
        assertEquals("中国农业银行 储蓄卡 尾号3341", text(rows.get(0), R.id.bankCardAdName));
    }

    @Test
    public void cashOutRefusedWithoutPasswordOrEnoughBalanceOrBelowTen() throws Exception {
        Activity wallet = wallet("13960000139");
        click(wallet, R.id.startCashOut);
        assertEquals("您的账号还没有设置密码请先设置才能进行提现", latestToast());
        // The refusal also starts the set-password screen, which is where follow lands.
        assertTrue(follow(wallet) instanceof SettingPayPassActivity);
        setPayPassword(wallet, "123456");
        wallet = reopenWallet();
        click(wallet, R.id.startCashOut);
        // With a password but a balance of 0, the refusal now speaks of the 10-yuan minimum.
        assertEquals("您的账号余额需要大于10元方可提现", latestToast());

        PayTask.setPaidForTest(true);
        topUp(wallet, R.id.topUpRbWu);
        server.confirmPayments();
        wallet = reopenWallet();
        click(wallet, R.id.startCashOut);
        Activity cashOut = follow(wallet);
        // 20.5 is more than the balance of 20, so the toast gives that balance as the most that
        // can be taken.
        type(cashOut, R.id.cashOutPriceEd, "20.5");
        click(cashOut, R.id.cashOutBtn);
        assertEquals("您最大可提现20.0", latestToast());
        // 9.99 is within the balance but under the 10-yuan minimum.
        type(cashOut, R.id.cashOutPriceEd, "9.99");
        click(cashOut, R.id.cashOutBtn);
        assertEquals("提现金额不得小于10元", latestToast());
        // Neither refused request took money, so the balance stays at 20.
        assertEquals("￥20.0", text(reopenWallet(), R.id.walletMoneyText));
    }

    @Test
    public void topUpUnpaidOrByWeChatWithoutTheAppAddsNothing() throws Exception {
        Activity wallet = wallet("13960000138");
        Activity topUp = topUp(wallet, R.id.topUpRbSanShi);
        // Drains every intent the top-up screen started and checks that none is the success
        // screen, since this payment is never confirmed.
        for (Intent next; (next = shadowOf(topUp).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(topUp, TopUpSuccessActivity.class), next.getComponent());
        }

        click(wallet, R.id.startTopUp);
        topUp = follow(wallet);
        // Choosing WeChat with no WeChat app present stops at a toast and leaves the screen open.
        click(topUp, R.id.wWxPayLayout);
        click(topUp, R.id.payMoney);
        assertEquals("请先安装微信", latestToast());
        assertFalse(topUp.isFinishing());
        assertEquals("￥0.0", text(reopenWallet(), R.id.walletMoneyText));
    }

    @Test
    public void payPasswordRefusedWhenEntriesDifferOrTheSmsCodeIsWrong() throws Exception {
        Activity wallet = wallet("13960000140");
        clickRight(wallet, R.id.walletTitleBar);
        Activity set = follow(wallet);
        type(set, R.id.setPayPassView, "111111");
        type(set, R.id.setPayPassViewTwo, "111112");
        click(set, R.id.setPayPasswordBtn);
        assertEquals("您的两次密码不一致", latestToast());
        assertFalse(set.isFinishing());
        setPayPassword(wallet, "111111");

        wallet = reopenWallet();
        clickRight(wallet, R.id.walletTitleBar);
        Activity change = follow(wallet);
        type(change, R.id.updataUserPayPassPhone, "13960000140");
        click(change, R.id.updataUserPayPassGetCode);
        String code = server.smsCode("13960000140");
        // Changes only the first digit, one up with 9 wrapping to 0, so the typed code always
        // differs from the sent one: 4821 becomes 5821, 9034 becomes 0034.
        type(change, R.id.updataUserPayPassCode, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        type(change, R.id.updataPayPassView, "222222");
        type(change, R.id.updataPayPassViewTwo, "222222");
        click(change, R.id.updataUserPayPassBtn);
        assertEquals("您输入的验证码错误!", latestToast());
        assertFalse(change.isFinishing());
    }

    /** Sets the pay password from the wallet's title bar. */
    static void setPayPassword(Activity wallet, String password) throws Exception {
        // The title bar's third child is its right-hand text, which reads the set-password label
        // until a password exists.
        TextView right = (TextView) ((ViewGroup) wallet.findViewById(R.id.walletTitleBar)).getChildAt(2);
        assertEquals("设置支付密码", right.getText().toString());
        click(right);
        Activity set = follow(wallet);
        assertTrue(set instanceof SettingPayPassActivity);
        type(set, R.id.setPayPassView, password);
        type(set, R.id.setPayPassViewTwo, password);
        click(set, R.id.setPayPasswordBtn);
        assertEquals("设置成功", latestToast());
        assertTrue(set.isFinishing());
    }

    /** Asks to cash out an amount from the wallet and types the pay password the screen asks for. */
    private static Activity cashOut(Activity wallet, String amount, String password) throws Exception {
        click(wallet, R.id.startCashOut);
        Activity cashOut = follow(wallet);
        assertTrue(cashOut instanceof CashOutActivity);
        type(cashOut, R.id.cashOutPriceEd, amount);
        click(cashOut, R.id.cashOutBtn);
        // The screen then asks for the pay password, entered through the shared helper.
        enterPayPassword(password);
        return cashOut;
    }

    /** The texts of the dialog shown last, in order. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // popup() is the dialog shown last; its TextViews are collected in the order all() returns
        // them.
        for (TextView view : all(popup(), TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Logs a provider in (the My tab shows the wallet to providers) and opens the wallet from the My tab. */
    private Activity wallet(String phone) throws Exception {
        // Only providers see the wallet on the My tab, so the user is added as a provider.
        server.addProvider(phone, "secret1");
        logIn(phone, "secret1");
        return reopenWallet();
    }

    /** Opens the wallet from the My tab of a new launcher screen. */
    static Activity reopenWallet() throws Exception {
        // A new main screen is opened each time, so the wallet is reached by the same path and
        // loads fresh data.
        Activity wallet = openFromMyTab(open(MainActivity.class), R.id.startWallet);
        assertTrue(wallet instanceof MyWalletActivity);
        return wallet;
    }

    /** Tops up a preset amount by Alipay from the wallet; returns the top-up screen once Alipay answered. */
    static Activity topUp(Activity wallet, int preset) throws Exception {
        // The top-up screen pays by Alipay only if the app looks installed, so that is set up
        // before the click.
        installAlipay();
        click(wallet, R.id.startTopUp);
        Activity topUp = follow(wallet);
        assertTrue(topUp instanceof TopUpWalletActivity);
        click(topUp, preset);
        click(topUp, R.id.wZfbPayLayout);
        click(topUp, R.id.payMoney);
        // Waits for the Alipay answer, which comes back to the top-up screen; the payment still
        // needs confirmPayments to count.
        awaitAlipay(topUp);
        return topUp;
    }

    /** Opens the add-card screen from the card list and fills it in with a card number and the SMS code. */
    private Activity fillInCard(Activity cards, String number) throws Exception {
        // The card list's title bar right button opens the add-card screen.
        clickRight(cards, R.id.bankCardTitleBar);
        Activity add = follow(cards);
        assertTrue(add instanceof AddBankCardActivity);
        type(add, R.id.addBankCardPhone, "13960000041");
        // Asks the backend to send a code; the code typed last is read from the server after this
        // request.
        click(add, R.id.addBankCardCode);
        assertEquals("验证码已发送，请注意查收", latestToast());
        type(add, R.id.addBankCardName, "张三");
        type(add, R.id.addBankCardNameCode, "110101199003071234");
        type(add, R.id.addBankCardNumber, number);
        type(add, R.id.addBankCardCodeEd, server.smsCode("13960000041"));
        return add;
    }
}
