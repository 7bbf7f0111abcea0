/*
 * Drives the account screens end to end against the test server that BackendTest starts. Each test
 * creates users through server, reaches a screen from the launcher's My tab, types and clicks
 * through it, then checks toasts, which screen is started or finished, and what SPUtils and the IM
 * client hold. SMS codes are read back from the server with smsCode, and each such read follows
 * the click that asks the app to request the code. BackendTest clears SPUtils before each test, so
 * the My tab starts logged out unless logIn runs first.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.MyInfoActivity;
import com.veldatro.bbaj.view.activity.MyYaoQingMaActivity;
import com.veldatro.bbaj.view.activity.RegisterActivity;
import com.veldatro.bbaj.view.activity.SettingActivity;
import com.veldatro.bbaj.view.activity.SuggestionsActivity;
import com.veldatro.bbaj.view.activity.UpdataPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the My tab: J2 register, J3 SMS-code login, J5 WeChat login, J6 login
 * password reset, J7 settings and logout, J8 profile edit, J9 invite code, J10 feedback; then the
 * SMS-code and invite-code rules they rest on.
 */
public class AccountTest extends BackendTest {

    /** J2 */
    @Test
    public void registeringLogsTheNewAccountIn() throws Exception {
        // Starting logged out, the My tab's prompt leads here; the register link starts
        // RegisterActivity, which follow opens with the intent that was sent.
        LoginActivity login = loginFromMyTab();
        click(login, R.id.loginZhuce);
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);

        type(register, R.id.registerPhone, "13910000002");
        click(register, R.id.registerGetCode);
        assertEquals("验证码已发送", latestToast());
        // The code is read from the server only after the send click, because that click is what
        // has a code issued for this phone.
        type(register, R.id.registerCode, server.smsCode("13910000002"));
        type(register, R.id.registerPassword, "secret2");
        click(register, R.id.registerBtn);

        // A successful registration starts MainActivity and finishes both the register and the
        // login screens, so the user lands logged in without passing back through login.
        Activity main = follow(register);
        assertTrue(main instanceof MainActivity);
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        click(main, R.id.mainTabMy);
        // The expected nickname is "用户" followed by the phone's last four digits: 13910000002
        // gives 用户0002.
        assertEquals("用户0002", text(main, R.id.userName));
        // The token is stored with the "bearer " prefix already attached, not as the raw value.
        assertTrue(SPUtils.getInstance().getString("token").startsWith("bearer "));
    }

    /** J3 */
    @Test
    public void smsCodeLoginOpensMainWithTheSessionSaved() throws Exception {
        // The account must exist first; for an unknown phone the code request is refused, as
        // wrongOrReplacedSmsCodesAreRefused shows.
        server.addUser("13910000003", "secret3");
        LoginActivity login = loginFromMyTab();
        type(login, R.id.iphoneEd, "13910000003");
        // Here the code layout sends the request, and its toast differs from the one on the
        // register screen.
        click(login, R.id.iphoneCodeLayout);
        assertEquals("验证码已发送，请注意查收", latestToast());
        type(login, R.id.iphoneCodeEd, server.smsCode("13910000003"));
        click(login, R.id.iphoneloginBtn);

        assertEquals("登录成功", latestToast());
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.getInstance().getString("token").startsWith("bearer "));
        assertEquals("13910000003", SPUtils.getInstance().getString("phone"));
        // The IM login uses the stored numeric hxUserImId as its user name, so the long is turned
        // into a string before comparing.
        assertEquals(SPUtils.getInstance().getLong("hxUserImId") + "", EMClient.getInstance().getCurrentUser());
    }

    /** J5 */
    @Test
    public void weChatLoginSaysWeChatIsMissing() throws Exception {
        LoginActivity login = loginFromMyTab();
        // Nothing in this test installs WeChat, so the tap only shows a warning.
        click(login, R.id.weChatLogin);
        assertEquals("请先安装微信", latestToast());
        // The login screen stays open after the warning.
        assertFalse(login.isFinishing());
    }

    /** J6 */
    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        server.addUser("13910000006", "secret6");
        LoginActivity login = loginFromMyTab();
        click(login, R.id.wangJiPass);
        Activity reset = follow(login);
        assertTrue(reset instanceof UpdataPwdActivity);

        type(reset, R.id.updataUserPassPhone, "13910000006");
        click(reset, R.id.updataUserPassGetCode);
        assertEquals("验证码已发送", latestToast());
        type(reset, R.id.updataUserPassCode, server.smsCode("13910000006"));
        type(reset, R.id.updataUserPassNewPass, "newpass6");
        click(reset, R.id.updataUserPassBtn);

        // The login screen stays open behind the reset screen, so its password form is reused: the
        // old password now fails with the generic login error, and the new one opens MainActivity.
        passwordLogin(login, "13910000006", "secret6");
        assertEquals("登录失败，请检查您的账号或验证码！", latestToast());
        passwordLogin(login, "13910000006", "newpass6");
        assertTrue(follow(login) instanceof MainActivity);
    }

    /** J7 */
    @Test
    public void settingsShowTheUserAndLogOut() throws Exception {
        server.addUser("13910000007", "secret7");
        // logIn saves the session before MainActivity opens, so the My tab shows its logged-in
        // layout.
        logIn("13910000007", "secret7");
        MainActivity main = open(MainActivity.class);
        Activity setting = openFromMyTab(main, R.id.startSetting);
        assertTrue(setting instanceof SettingActivity);
        // The logout entry shows and the logged-out prompt is gone, which confirms the session is
        // live.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.outLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unLoginLayout).getVisibility());
        // the profile loaded: the avatar opens full screen, and "no avatar" is still known as such
        click(setting, R.id.settingMeIcon);
        // Tapping the avatar opens an image viewer popup even when the profile has no avatar.
        assertNotNull(find(popup(), ImageViewerPopupView.class));
        assertEquals("当前用户没有头像", SPUtils.getInstance().getString("userIcon"));

        // Logout asks for confirmation, and only the 确定 button in that dialog carries it out.
        click(setting, R.id.outLogin);
        clickText(popup(), "确定");

        // Logout empties uid and token in SPUtils and leaves the IM client with no current user.
        assertTrue(SPUtils.getInstance().getString("uid").isEmpty());
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        idle();
        // The launcher behind settings switches back to the logged-out prompt and hides the user
        // layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.unLoginLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userLayout).getVisibility());
    }

    /** J8 */
    @Test
    public void profileEditChangesNicknameThenAvatar() throws Exception {
        server.addUser("13910000008", "secret8");
        logIn("13910000008", "secret8");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabMy);

        // the nickname alone: the request without a file
        Activity info = profileFromMyTab(main);
        // Tapping the name opens an edit dialog; its EditText and 确定 button put the new nickname
        // on the screen, and the save button then sends it.
        click(info, R.id.updataName);
        find(popup(), EditText.class).setText("小明");
        clickText(popup(), "确定");
        click(info, R.id.updataInfoBtn);
        assertEquals("修改成功", latestToast());
        // A successful save finishes the profile screen, so the next part has to reopen it through
        // settings.
        assertTrue(info.isFinishing());

        // the avatar from the album: the request with the file
        info = profileFromMyTab(main);
        // The reopened screen shows the saved nickname, proof that the first request stored it.
        assertEquals("小明", text(info, R.id.updataName));
        click(info, R.id.updataImage);
        // bottomTwo is the album choice in the picker popup; the screen then starts an activity
        // for a result, captured on the next line.
        click(popup().findViewById(R.id.bottomTwo));
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        // The result carries a file URI for the PNG that photo writes, in the form an album
        // returns.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(info))));
        idle();
        click(info, R.id.updataInfoBtn);
        assertEquals("修改成功", latestToast());

        // the My tab shows the new name; the avatar the profile names is served
        click(main, R.id.mainTabHome);
        click(main, R.id.mainTabMy);
        assertEquals("小明", text(main, R.id.userName));
        // Opening settings loads the profile again, which stores the avatar path under userIcon.
        click(main, R.id.startSetting);
        follow(main);
        String icon = SPUtils.getInstance().getString("userIcon");
        // The path is relative and begins with upload/; passing icon as the message puts the
        // actual value into any failure.
        assertTrue(icon, icon.startsWith("upload/"));
        // The image base URL joined with the path must reach a served file, and reading one byte
        // shows it is not empty.
        try (InputStream in = new URL(server.imageUrl() + icon).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** J9 */
    @Test
    public void inviteCodeIsCopiedAndAnInviterBound() throws Exception {
        // The inviter account exists so that its phone number can be entered as the code to bind.
        server.addUser("13910000090", "inviter9");
        server.addUser("13910000009", "secret9");
        logIn("13910000009", "secret9");
        MainActivity main = open(MainActivity.class);
        Activity invite = openFromMyTab(main, R.id.startYaoQingMa);
        assertTrue(invite instanceof MyYaoQingMaActivity);

        String mine = text(invite, R.id.yaoQingMaText);
        // The user's own code begins with "BB", unlike the phone number typed for the inviter.
        assertTrue(mine, mine.startsWith("BB"));
        click(invite, R.id.copyYaoQingMa);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the shown code into the clipboard's first item.
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        type(invite, R.id.edYaoQingMa, "13910000090");
        click(invite, R.id.tijiaoYaoQingMaBtn);
        assertEquals("绑定成功", latestToast());
        // A successful binding finishes the screen.
        assertTrue(invite.isFinishing());

        // the next visit shows the bound code, read-only
        click(main, R.id.mainTabHome);
        invite = openFromMyTab(main, R.id.startYaoQingMa);
        // Once bound, the input shows the inviter's code and the submit button is gone, so this
        // screen cannot send a second binding.
        assertEquals("13910000090", text(invite, R.id.edYaoQingMa));
        assertEquals(View.GONE, invite.findViewById(R.id.tijiaoYaoQingMaBtn).getVisibility());
    }

    /** J10 */
    @Test
    public void feedbackIsSent() throws Exception {
        server.addUser("13910000010", "secret10");
        logIn("13910000010", "secret10");
        Activity feedback = openFromMyTab(open(MainActivity.class), R.id.startSuggertions);
        assertTrue(feedback instanceof SuggestionsActivity);

        // A choice is tapped before the text is typed; the submit then shows its toast and
        // finishes the screen.
        click(feedback, R.id.twoSuggestionsLayout);
        type(feedback, R.id.suggestionEd, "下单页面加载很慢");
        click(feedback, R.id.suggestionBtn);
        assertEquals("提交成功,巴巴爱家会在后续版本中进行更改", latestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * A code is good only for its phone and only until a newer one is sent: wrong and replaced
     * codes are refused at login, registration and password reset, and nothing changes.
     */
    @Test
    public void wrongOrReplacedSmsCodesAreRefused() throws Exception {
        server.addUser("13910000020", "secret20");
        LoginActivity login = loginFromMyTab();

        // a login code for an unknown phone sends the user to registration
        type(login, R.id.iphoneEd, "13910000021");
        click(login, R.id.iphoneCodeLayout);
        // For an unregistered phone the code request shows this toast and starts RegisterActivity.
        assertEquals("该账号未注册,请先注册", latestToast());
        Activity register = follow(login);
        // The register screen is kept for the registration check further down.
        assertTrue(register instanceof RegisterActivity);

        // login: a wrong code, then the first code after a second one was sent
        type(login, R.id.iphoneEd, "13910000020");
        click(login, R.id.iphoneCodeLayout);
        // The first code is saved before the next click on the code layout requests a second one
        // that replaces it.
        String first = server.smsCode("13910000020");
        // 000000 stands as a wrong code; it and the replaced code both get the same login error.
        type(login, R.id.iphoneCodeEd, "000000");
        click(login, R.id.iphoneloginBtn);
        assertEquals("登录失败，请检查您的账号或验证码！", latestToast());
        click(login, R.id.iphoneCodeLayout);
        type(login, R.id.iphoneCodeEd, first);
        click(login, R.id.iphoneloginBtn);
        assertEquals("登录失败，请检查您的账号或验证码！", latestToast());
        // Neither failed login saved a token.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());

        // registration with another phone's code
        type(register, R.id.registerPhone, "13910000021");
        type(register, R.id.registerCode, server.smsCode("13910000020"));
        type(register, R.id.registerPassword, "secret21");
        click(register, R.id.registerBtn);
        assertEquals("验证码错误", latestToast());
        assertFalse(register.isFinishing());

        // password reset with a wrong code leaves the old password
        click(login, R.id.wangJiPass);
        Activity reset = follow(login);
        type(reset, R.id.updataUserPassPhone, "13910000020");
        // No code was requested on this screen, so 000000 cannot match.
        type(reset, R.id.updataUserPassCode, "000000");
        type(reset, R.id.updataUserPassNewPass, "newpass20");
        click(reset, R.id.updataUserPassBtn);
        assertEquals("验证码错误", latestToast());
        // The old password still works, which shows the refused reset changed nothing.
        passwordLogin(login, "13910000020", "secret20");
        assertTrue(follow(login) instanceof MainActivity);
    }

    /** An inviter's code is bound only if it is someone else's and exists. */
    @Test
    public void ownOrUnknownInviteCodeIsRefused() throws Exception {
        server.addUser("13910000030", "secret30");
        logIn("13910000030", "secret30");
        MainActivity main = open(MainActivity.class);
        Activity invite = openFromMyTab(main, R.id.startYaoQingMa);

        // The user's own code, read from the screen, is entered as the inviter's.
        type(invite, R.id.edYaoQingMa, text(invite, R.id.yaoQingMaText));
        click(invite, R.id.tijiaoYaoQingMaBtn);
        assertEquals("不能输入自己的邀请码", latestToast());
        // No account has this number, so the code is reported as not existing.
        type(invite, R.id.edYaoQingMa, "13910000039");
        click(invite, R.id.tijiaoYaoQingMaBtn);
        assertEquals("邀请码不存在", latestToast());
        // Neither refusal finishes the screen.
        assertFalse(invite.isFinishing());
    }

    /** Opens the login screen the way a logged-out user does: My tab, then the login prompt. */
    private static LoginActivity loginFromMyTab() throws Exception {
        // The cast holds because, for a logged-out user, the My tab's unLoginLayout starts
        // LoginActivity.
        return (LoginActivity) openFromMyTab(open(MainActivity.class), R.id.unLoginLayout);
    }

    /** My tab -> settings -> profile; the settings screen loads the profile as it opens. */
    private static Activity profileFromMyTab(MainActivity main) throws Exception {
        // Settings is opened first because it loads the profile that MyInfoActivity then shows.
        click(main, R.id.startSetting);
        Activity setting = follow(main);
        click(setting, R.id.startInfo);
        Activity info = follow(setting);
        assertTrue(info instanceof MyInfoActivity);
        return info;
    }

    /** A small real picture in the app's cache folder, as the album would hand it back. */
    private static File photo(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "avatar.png");
        // A 40 by 40 bitmap filled with one opaque colour and saved as PNG gives the app a real
        // image file it can decode and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
