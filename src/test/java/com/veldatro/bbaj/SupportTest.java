/*
 * Drives the customer service, message and information screens through clicks and typed text, as a
 * logged-in user would. The backend, the chat client and the shell's permission and activity
 * queues are shared state: each test adds its own user first and reads started intents from the
 * screen that launched them. Permission answers are fed back through the helper below, which plays
 * the system's permission dialog.
 */
package com.veldatro.bbaj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.veldatro.bbaj.view.activity.AboutUsActivity;
import com.veldatro.bbaj.view.activity.AgreementActivity;
import com.veldatro.bbaj.view.activity.CustomerDetailActivity;
import com.veldatro.bbaj.view.activity.CustomerServiceActivity;
import com.veldatro.bbaj.view.activity.HomeBannerWeb;
import com.veldatro.bbaj.view.activity.MessageActivity;
import com.veldatro.bbaj.view.activity.MessageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support and information pages: J11 customer service, J12 messages, J13 about / agreement / banner link. */
public class SupportTest extends BackendTest {

    /** J11 */
    @Test
    public void customerServiceDialsChatsWithSupportAndAnswersQuestions() throws Exception {
        // Logs a customer in and returns the main screen; openFromMyTab then goes through the My
        // tab to the service page.
        MainActivity main = CustomerOrderTest.logInCustomer(server, "13920000101");
        Activity service = openFromMyTab(main, R.id.startCustomerService);
        assertTrue(service instanceof CustomerServiceActivity);

        click(service, R.id.lianXiKeFu);
        // The call button only starts a dial intent, so the test reads it from the queue instead
        // of following it to another screen.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());

        // Granted up front so the online-chat click goes straight to the chat, without the
        // permission request the next test answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(service, R.id.zaiXianKeFu);
        Activity chat = follow(service);
        assertTrue(chat instanceof MessageActivity);
        assertTrue(texts(chat).contains("客服"));
        type(chat, R.id.messageEd, "订单什么时候上门？");
        click(chat, R.id.messageSend);
        assertTrue(texts(chat).contains("我：订单什么时候上门？"));
        // "10001" is the support id the chat opens with; the chat client's conversation with it
        // must hold the sent text as its last message.
        assertEquals("订单什么时候上门？", EMClient.getInstance().chatManager().getConversation("10001")
                .getLastMessage().getBody().toString());

        click(service, R.id.customerBtnTwo);
        Activity answer = follow(service);
        assertTrue(answer instanceof CustomerDetailActivity);
        assertEquals("如何成为服务者？", text(answer, R.id.customerDetailQuestion));
    }

    /** J11: the support chat needs the microphone: refused, it stays shut; allowed, it opens. */
    @Test
    public void supportChatOpensOnlyWithTheMicrophoneAllowed() throws Exception {
        server.addUser("13920000102", "pass0102");
        logIn("13920000102", "pass0102");
        Activity service = open(CustomerServiceActivity.class);
        // Empties the queue so that after each click the next started intent is the one that click
        // caused.
        shadowOf(service).clearNextStartedActivities();

        click(service, R.id.zaiXianKeFu);
        answerPermission(service, PackageManager.PERMISSION_DENIED);
        assertEquals("请您打开录音权限后方可进行聊天", latestToast());
        // Refused, the screen shows a toast and starts nothing besides the permission request
        // already taken from the queue.
        assertNull(shadowOf(service).getNextStartedActivity());

        // Sets the wall clock one second past uptime before clicking again, so the two clicks do
        // not land at the same instant.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        click(service, R.id.zaiXianKeFu);
        answerPermission(service, PackageManager.PERMISSION_GRANTED);
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the support id passed as the userId extra.
        assertEquals("10001", chat.getStringExtra("userId"));
    }

    /** The user answers the system's question for the microphone. */
    private static void answerPermission(Activity activity, int result) {
        // Activity.requestPermissions goes through startActivityForResult, so one intent sits in
        // both queues; the assertion checks that this is the permission request.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(ask, shadowOf(activity).getNextStartedActivityForResult().intent);
        // A result carrying the requested names and their results is what the platform turns into
        // onRequestPermissionsResult for the activity.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Granted before the answer arrives, so a check of the permission made while handling the
        // result sees the grant; a refusal leaves it ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, answer);
        // Runs the work the answer posted, so the toast or started chat is there when the caller
        // checks.
        idle();
    }

    /** J12 */
    @Test
    public void messageListShowsAConversationAndOpensTheChat() throws Exception {
        server.addUser("13920000103", "pass0103");
        logIn("13920000103", "pass0103");
        // Builds a text message addressed to the logged-in user and sets another sender, with a
        // nickname and an empty avatar as attributes; sending it puts a conversation with that
        // sender in the chat client.
        EMMessage hello = EMMessage.createTxtSendMessage("师傅明天上午到", EMClient.getInstance().getCurrentUser());
        hello.setFrom("60009999");
        hello.setAttribute("from_nicheng", "王师傅");
        hello.setAttribute("from_avater", "");
        EMClient.getInstance().chatManager().sendMessage(hello);

        MainActivity main = open(MainActivity.class);
        click(main, R.id.messageList);
        Activity list = follow(main);
        assertTrue(list instanceof MessageListActivity);
        String rows = texts(list);
        // The row shows the sender's id with one unread message, and the chat shows the nickname
        // attribute before the text.
        assertTrue(rows, rows.contains("60009999 (1条未读)"));
        assertTrue(rows.contains("师傅明天上午到"));

        // The list's frame holds the ListView as its first child; clicking position 0 opens the
        // only conversation.
        ListView conversations = (ListView) ((ViewGroup) list.findViewById(R.id.messageListFl)).getChildAt(0);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        Activity chat = follow(list);
        assertTrue(chat instanceof MessageActivity);
        assertEquals("60009999", chat.getIntent().getStringExtra("userId"));
        String shown = texts(chat);
        assertTrue(shown, shown.contains("王师傅：师傅明天上午到"));
        type(chat, R.id.messageEd, "好的，等您");
        click(chat, R.id.messageSend);
        assertTrue(texts(chat).contains("我：好的，等您"));
    }

    /** J13 */
    @Test
    public void aboutAgreementAndBannerLinkPagesShowTheirContent() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The banner's first child is a ViewPager, and its first page is the one that opens the
        // link.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.homeBanner)).getChildAt(0);
        click(banner.getChildAt(0));
        Activity link = follow(main);
        assertTrue(link instanceof HomeBannerWeb);
        WebView page = link.findViewById(R.id.homeBannerWeb);
        // The loaded address is the server's image base followed by the banner's page path.
        assertEquals(server.imageUrl() + "page/spring.html", shadowOf(page).getLastLoadedUrl());

        click(main, R.id.mainTabMy);
        click(main, R.id.startAboutUs);
        Activity about = follow(main);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(texts(about).contains("版本"));

        // Opened with the agreement extra set to 2, the page loads the privacy policy address.
        Activity agreement = open(AgreementActivity.class, new Intent().putExtra("agreement", 2));
        WebView policy = agreement.findViewById(R.id.agreementWeb);
        assertEquals("https://www.privacy-host.example/PrivacyPolicy", shadowOf(policy).getLastLoadedUrl());
    }
}
