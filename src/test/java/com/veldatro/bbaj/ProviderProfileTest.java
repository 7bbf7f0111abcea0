/*
 * Tests the provider's profile screens: skills, certificates, company membership, and appraisals
 * shown on several pages. Each test registers a provider on the shared server, logs in, and
 * reaches each screen through openFromMy, which re-shows the My tab first so it reloads the
 * profile. Changes are checked by reopening the screen, so the assertions read the server's state
 * rather than the copy on the screen. The appraisal test drives a whole order with the
 * ProviderTest helpers: the customer posts, the provider takes one order and quotes another, serve
 * runs the service, and settleAndAppraise has the customer settle and appraise. shownImage reads
 * which picture a photo tile asked Glide for.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.view.activity.AddCertficateActivity;
import com.veldatro.bbaj.view.activity.AddSkillMangerActivity;
import com.veldatro.bbaj.view.activity.CompanyActivity;
import com.veldatro.bbaj.view.activity.MasterDetailActivity;
import com.veldatro.bbaj.view.activity.MyCertificateActivity;
import com.veldatro.bbaj.view.activity.NearOrderActivity;
import com.veldatro.bbaj.view.activity.ServiceDetailActivity;
import com.veldatro.bbaj.view.activity.SkillMangerActivity;
import com.veldatro.bbaj.view.activity.UpdataCertficateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static com.veldatro.bbaj.ProviderTest.openNearOrders;
import static com.veldatro.bbaj.ProviderTest.openSettlement;
import static com.veldatro.bbaj.ProviderTest.openTakenOrders;
import static com.veldatro.bbaj.ProviderTest.placeDevice;
import static com.veldatro.bbaj.ProviderTest.postOrder;
import static com.veldatro.bbaj.ProviderTest.quote;
import static com.veldatro.bbaj.ProviderTest.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The provider's profile: J33 skills, J34 certificates, J35 company, J36 appraisals and profile pages. */
public class ProviderProfileTest extends BackendTest {

    /**
     * Runs before each test, so the photo steps driven by takePhoto have camera and storage
     * granted.
     */
    @Before
    public void grantCamera() {
        grantCameraAndStorage();
    }

    /** J33: the skills are listed; one is deleted, another added. */
    @Test
    public void skillsAreListedDeletedAndAdded() throws Exception {
        // This provider is registered with two values after the password, while the last-skill
        // test uses one. The list then shows two skills, so one can be deleted.
        server.addProvider("13950000101", "secret", 405, 341);
        logIn("13950000101", "secret");
        MainActivity main = openMyTab();
        Activity skills = openFromMy(main, R.id.startSkill);
        assertTrue(skills instanceof SkillMangerActivity);
        RecyclerView list = skills.findViewById(R.id.mySkillRlv);
        assertNotNull(rowWith(list, "家政保洁"));
        // Tapping a skill's title asks for confirmation in a popup, and only its confirm button
        // deletes the skill.
        click(rowWith(list, "家电维修").findViewById(R.id.skillMangerTitle));
        clickText(popup(), "确定");
        // The same list object is searched again, so the row must be removed in place without
        // reopening the screen.
        assertNull(rowWith(list, "家电维修"));

        clickRight(skills, R.id.skillMangerTitleBar);
        Activity add = follow(skills);
        assertTrue(add instanceof AddSkillMangerActivity);
        click(rowWith(add.findViewById(R.id.addSkillRlv), "房屋维修").findViewById(R.id.addSkillAdCheck));
        click(add, R.id.addSkillSava);
        assertEquals("添加成功", latestToast());
        assertTrue(add.isFinishing());

        // Reopening from the My tab reloads the skills, proving the deletion and the addition
        // reached the server.
        list = openFromMy(main, R.id.startSkill).findViewById(R.id.mySkillRlv);
        assertNotNull(rowWith(list, "家政保洁"));
        assertNotNull(rowWith(list, "房屋维修"));
        assertNull(rowWith(list, "家电维修"));
    }

    /** J33 rule: the last skill is kept. */
    @Test
    public void lastSkillIsNotDeleted() throws Exception {
        server.addProvider("13950000102", "secret", 405);
        logIn("13950000102", "secret");
        Activity skills = openFromMy(openMyTab(), R.id.startSkill);
        RecyclerView list = skills.findViewById(R.id.mySkillRlv);
        click(rowWith(list, "家政保洁").findViewById(R.id.skillMangerTitle));
        clickText(popup(), "确定");
        // With a single skill, confirming the deletion only shows a refusal toast.
        assertEquals("您最少有一个技能", latestToast());
        // A fresh launcher is opened to show that the server still keeps the skill.
        assertNotNull(rowWith(openFromMy(open(MainActivity.class), R.id.startSkill).findViewById(R.id.mySkillRlv), "家政保洁"));
    }

    /** J34: a certificate is added with its photos, edited, and deleted. */
    @Test
    public void certificatesAreAddedEditedAndDeleted() throws Exception {
        server.addProvider("13950000111", "secret", 405);
        logIn("13950000111", "secret");
        MainActivity main = openMyTab();
        Activity certificates = openFromMy(main, R.id.startCertficate);
        assertTrue(certificates instanceof MyCertificateActivity);
        // The empty-state view is visible while the provider has no certificates.
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.nullCertifacate).getVisibility());
        clickRight(certificates, R.id.certificateTitleBar);
        Activity add = follow(certificates);
        assertTrue(add instanceof AddCertficateActivity);
        type(add, R.id.addCertificataName, "电工证");
        type(add, R.id.addCertificataCode, "DG-111");
        takePhoto(add, R.id.addCertificateIconRlv);
        // Two photos are taken, so the edit screen later has two to show and one to delete.
        takePhoto(add, R.id.addCertificateIconRlv);
        click(add, R.id.addCertificataBtn);
        assertEquals("添加成功", latestToast());
        assertTrue(add.isFinishing());

        certificates = openFromMy(main, R.id.startCertficate);
        RecyclerView list = certificates.findViewById(R.id.certficateRlv);
        assertEquals("DG-111", text(rowWith(list, "电工证"), R.id.certificateAdCode));
        click(rowWith(list, "电工证").findViewById(R.id.certificateAdUpdata));
        Activity edit = follow(certificates);
        assertTrue(edit instanceof UpdataCertficateActivity);
        RecyclerView photos = edit.findViewById(R.id.updataCertificateIconRlv);
        // Two photos give three tiles here, and after one deletion one photo gives two, so the
        // grid holds one tile beyond the photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        String first = shownImage(row(photos, 0));
        // The first tile loads its picture from the server's upload path, not from the local file
        // taken.
        assertTrue(first, first.startsWith(server.imageUrl() + "upload/"));
        // The two tiles show different pictures, so the later check that the first one survives is
        // meaningful.
        assertNotEquals(first, shownImage(row(photos, 1)));
        type(edit, R.id.updataCertificataName, "高级电工证");
        type(edit, R.id.updataCertificataCode, "DG-112");
        // The second photo is deleted; the check further down confirms that the first one is still
        // there.
        click(row(photos, 1).findViewById(R.id.gridImageAdDel));
        click(edit, R.id.updataCertificataBtn);
        assertEquals("修改完成", latestToast());
        assertTrue(edit.isFinishing());

        certificates = openFromMy(main, R.id.startCertficate);
        list = certificates.findViewById(R.id.certficateRlv);
        // The renamed certificate replaces the old one rather than being added beside it.
        assertNull(rowWith(list, "电工证"));
        assertEquals("DG-112", text(rowWith(list, "高级电工证"), R.id.certificateAdCode));
        click(rowWith(list, "高级电工证").findViewById(R.id.certificateAdUpdata));
        photos = follow(certificates).findViewById(R.id.updataCertificateIconRlv);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(first, shownImage(row(photos, 0)));
        // The list of the screen opened after the edit is reused, so the deletion must update it
        // in place.
        click(rowWith(list, "高级电工证").findViewById(R.id.certificateAdDelete));
        clickText(popup(), "确定");
        assertNull(rowWith(list, "高级电工证"));
        // With the last certificate gone, the empty-state view returns.
        assertEquals(View.VISIBLE, openFromMy(main, R.id.startCertficate).findViewById(R.id.nullCertifacate).getVisibility());
    }

    /** J35: the provider joins a company by scanning its code, and leaves it. */
    @Test
    public void companyIsJoinedByScanAndLeft() throws Exception {
        server.addProvider("13950000121", "secret", 405);
        logIn("13950000121", "secret");
        MainActivity main = openMyTab();
        Activity company = openFromMy(main, R.id.startSetCompany);
        assertTrue(company instanceof CompanyActivity);
        assertEquals(View.VISIBLE, company.findViewById(R.id.noCompanyLayout).getVisibility());
        clickRight(company, R.id.companyTitleBar);
        // The title bar's right button starts the scanner for a result. The scanner's class is
        // read from that intent and opened with it.
        ShadowActivity.IntentForResult scanner = shadowOf(company).getNextStartedActivityForResult();
        Activity scan = open(Class.forName(scanner.intent.getComponent().getClassName()).asSubclass(Activity.class),
                scanner.intent);
        // The scanner's form is the first child of the content view, with the code field at index
        // 1. The code is typed there instead of being scanned.
        ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("1001");
        clickText(form, "确定");
        assertTrue(scan.isFinishing());
        // The scanner's result code and intent are handed back to the company screen, as the
        // system would on return.
        shadowOf(company).receiveResult(scanner.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Code 1001 is accepted: the join succeeds and the company's name is shown.
        assertEquals("加入公司成功", latestToast());
        assertTrue(company.isFinishing());

        company = openFromMy(main, R.id.startSetCompany);
        assertEquals(View.VISIBLE, company.findViewById(R.id.youCompanyLayout).getVisibility());
        assertEquals("示例家政服务公司", text(company, R.id.companyName));
        click(company, R.id.outCompanyBtn);
        assertEquals("已退出公司", latestToast());
        assertEquals(View.VISIBLE, openFromMy(main, R.id.startSetCompany).findViewById(R.id.noCompanyLayout).getVisibility());
    }

    /** J35 rule: a scanned code of no company is refused; the provider stays without one. */
    @Test
    public void unknownCompanyCodeIsRefused() throws Exception {
        server.addProvider("13950000122", "secret", 405);
        logIn("13950000122", "secret");
        MainActivity main = openMyTab();
        Activity company = openFromMy(main, R.id.startSetCompany);
        clickRight(company, R.id.companyTitleBar);
        ShadowActivity.IntentForResult scanner = shadowOf(company).getNextStartedActivityForResult();
        // The scanner is skipped, and an OK result carrying code 9999 under the "codedContent"
        // extra is handed straight to the company screen.
        shadowOf(company).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "9999"));
        assertEquals("公司不存在", latestToast());
        // After the refusal the company screen stays open, unlike after a successful join.
        assertFalse(company.isFinishing());
        assertEquals(View.VISIBLE, openFromMy(main, R.id.startSetCompany).findViewById(R.id.noCompanyLayout).getVisibility());
    }

    /**
     * J36: the customer's appraisal of a finished order shows among the appraisals given and, for
     * the provider, received; and on the provider's profile as the customer chooses among quotes,
     * its full list of appraisals, and the master page.
     */
    @Test
    public void appraisalShowsGivenReceivedAndOnTheProvidersProfile() throws Exception {
        // Puts the device where the orders will be posted, so they appear among the provider's
        // nearby orders.
        placeDevice(45.70, 126.60);
        server.addUser("13950000131", "secret");
        postOrder(server, "13950000131", "J36维修", true);
        postOrder(server, "13950000131", "J36议价", false);
        server.addProvider("13950000132", "secret", 405);
        logIn("13950000132", "secret");
        // The provider's uid is saved at login and later opens the master page directly.
        String provider = SPUtils.getInstance().getString("uid");
        NearOrderActivity near = openNearOrders();
        take(near, "J36维修");
        // The quote puts this provider among the quotes the customer later chooses from.
        quote(near, "J36议价", "80", "20");
        serve("J36维修");
        logIn("13950000131", "secret");
        settleAndAppraise("J36维修", "师傅手艺很好");

        MainActivity main = openMyTab();
        Activity given = openFromMy(main, R.id.startAppraisals);
        assertNotNull(rowWith(given.findViewById(R.id.leftCommentRlv), "师傅手艺很好"));

        click(main, R.id.mainTabOrder);
        // The second tab of the customer's posted orders lists the order that has quotes.
        selectTab(main, R.id.releaseTab, 1);
        refresh(main, R.id.waitRSRL);
        click(rowWith(main.findViewById(R.id.waitRRlv), "J36议价").findViewById(R.id.allRAdXZFWS));
        Activity quotes = follow(main);
        // The provider appears under a name ending in the last four digits of their phone,
        // 13950000132.
        click(rowWith(quotes.findViewById(R.id.seleteServiceRlv), "用户0132").findViewById(R.id.serviceDetailBtn));
        Activity profile = follow(quotes);
        assertTrue(profile instanceof ServiceDetailActivity);
        assertEquals("用户0132", text(profile, R.id.sdName));
        assertNotNull(rowWith(profile.findViewById(R.id.sdCommentaryRlv), "师傅手艺很好"));
        click(profile, R.id.startServiceCommentaryListLayout);
        assertNotNull(rowWith(follow(profile).findViewById(R.id.sdCDRlv), "师傅手艺很好"));
        // The master page is opened straight from an intent with the provider's uid as
        // "serviceId".
        Activity master = open(MasterDetailActivity.class, new Intent().putExtra("serviceId", provider));
        assertNotNull(rowWith(master.findViewById(R.id.serviceInfoRlv), "师傅手艺很好"));

        logIn("13950000132", "secret");
        Activity received = openFromMy(openMyTab(), R.id.startAppraisals);
        // The second tab of the appraisals screen lists the appraisals received.
        selectTab(received, R.id.apprsisalsTab, 1);
        assertNotNull(rowWith(received.findViewById(R.id.rightCommentRlv), "师傅手艺很好"));
    }

    /** The provider starts and finishes a taken order from the taken-orders list, with photos. */
    private static void serve(String title) throws Exception {
        MainActivity main = openTakenOrders();
        // The third tab lists the taken orders; each row carries start and finish buttons.
        selectTab(main, R.id.taskoverTab, 2);
        RecyclerView taken = main.findViewById(R.id.receivedTRlv);
        click(rowWith(taken, title).findViewById(R.id.allTAdKSFW));
        Activity start = follow(main);
        // A photo is taken first because service does not start without one.
        takePhoto(start, R.id.actionServiceRlv);
        click(start, R.id.actionServiceBtn);
        // The list is refreshed so the row shows the finish button for the started order.
        refresh(main, R.id.receivedTSRL);
        click(rowWith(taken, title).findViewById(R.id.allTAdFWWC));
        Activity finish = follow(main);
        takePhoto(finish, R.id.successOrderRlv);
        click(finish, R.id.successServiceBtn);
        // The finish screen closes only once the finish has been accepted.
        assertTrue(finish.isFinishing());
    }

    /** The customer agrees to the finished order from the "待结算" tab and appraises it from "已完成". */
    private static void settleAndAppraise(String title, String words) throws Exception {
        Activity settle = openSettlement(title);
        // The settlement screen's yes button agrees to the finish and closes the screen.
        click(settle, R.id.sureSuccessYes);
        assertTrue(settle.isFinishing());
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        // The fifth tab of the posted orders lists finished orders, each with its own appraise
        // button.
        selectTab(main, R.id.releaseTab, 4);
        refresh(main, R.id.successRSRL);
        click(rowWith(main.findViewById(R.id.successRRlv), title).findViewById(R.id.successRLJPJ));
        Activity appraise = follow(main);
        type(appraise, R.id.userAppraisalsEd, words);
        click(appraise, R.id.appraisalsOrderBtn);
        assertEquals("评价成功", latestToast());
    }

    /** Opens the My tab of the launcher. */
    private static MainActivity openMyTab() {
        // Opens a fresh launcher each time, so the My tab shows the current login.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabMy);
        return main;
    }

    /**
     * Taps an entry of the My tab after showing the tab again (it reloads the profile when shown)
     * and opens the screen it starts.
     */
    private static Activity openFromMy(MainActivity main, int entry) throws Exception {
        // Switching to Home first makes the My tab be shown again when openFromMyTab taps it, so
        // it reloads.
        click(main, R.id.mainTabHome);
        return openFromMyTab(main, entry);
    }

    /** The address of the picture a photo tile shows: the model of the tile's Glide request. */
    private static String shownImage(View tile) throws Exception {
        ImageView image = tile.findViewById(R.id.gridImageAdIcon);
        // The image view's tag holds the Glide request that loaded it.
        Object request = image.getTag();
        // The request's private "model" field holds the address it loaded. It is read by
        // reflection, so a renamed field makes this throw.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // String.valueOf turns a null model into "null", not an exception.
        return String.valueOf(model.get(request));
    }
}
