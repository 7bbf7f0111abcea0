package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.view.activity.CashOutActivity;
import com.veldatro.bbaj.view.activity.CashOutSuccessActivity;
import com.veldatro.bbaj.view.activity.ComplaintsMasterActivity;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.MyHousingEstateActivity;
import com.veldatro.bbaj.view.activity.ShopCarActivity;
import com.veldatro.bbaj.view.activity.ShoppingDetailActivity;
import com.veldatro.bbaj.view.activity.ShoppingDetailConfirmedActivity;
import com.veldatro.bbaj.view.activity.ShoppingFenLActivity;
import com.veldatro.bbaj.view.activity.ShoppingOrderActivity;
import com.veldatro.bbaj.view.activity.StopServiceOrderDetailActivity;
import com.veldatro.bbaj.view.activity.UseCoupnActivity;
import com.veldatro.bbaj.view.activity.WuJinActivity;
import com.veldatro.bbaj.view.activity.YHQActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J44: the screens nothing in the app opens, each opened with the intent it reads and doing its
 * own job.
 */
public class OtherScreensTest extends BackendTest {

    @Test
    public void screensNothingOpensStillDoTheirOwnJobs() throws Exception {
        // The cart: two rows; ticking one shows its price; the swipe menu's delete removes rows.
        Activity cart = open(ShopCarActivity.class);
        List<View> rows = rows(cart, R.id.shopCarRlv);
        assertEquals(2, rows.size());
        assertEquals("我是购物车第一条商品", text(rows.get(0), R.id.shopCarAdTitle));
        click(rows.get(0).findViewById(R.id.shopCarAdCheck));
        assertEquals("0.00", text(cart, R.id.shopCarPicre));
        deleteBySwipe(rows.get(0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(cart, R.id.shopCarRlv).size());
        deleteBySwipe(rows(cart, R.id.shopCarRlv).get(0));
        assertEquals(0, rows(cart, R.id.shopCarRlv).size());
        assertTrue(texts(cart).contains("购物车是空的"));

        // Shop categories: the five fixed names.
        List<View> categories = rows(open(ShoppingFenLActivity.class), R.id.fenLLeftRlv);
        assertEquals(5, categories.size());
        assertTrue(texts(categories.get(4)).contains("五金电工"));

        // Product detail: asks for its product on Wi-Fi; the price answers a tap.
        Activity product = open(ShoppingDetailActivity.class);
        click(product, R.id.shoppingDetailPrice);
        assertEquals("价格可以获取到", latestToast());

        // Shop orders: the tab titles wait for pages the first commit never adds.
        Activity shopOrders = open(ShoppingOrderActivity.class, new Intent().putExtra("orderCode", 2));
        assertEquals(0, ((TabLayout) shopOrders.findViewById(R.id.soTab)).getTabCount());

        // Hardware: the four sort tabs.
        TabLayout sorts = open(WuJinActivity.class).findViewById(R.id.allFenleiTabLayout);
        assertEquals(4, sorts.getTabCount());
        assertEquals("价格降序", sorts.getTabAt(3).getText());
        sorts.getTabAt(2).select();
        assertEquals(2, sorts.getSelectedTabPosition());

        // Coupon choice, coupons and product order confirmation: a title bar that goes back.
        Activity useCoupon = open(UseCoupnActivity.class);
        assertNull(((RecyclerView) useCoupon.findViewById(R.id.useCoupnRlv)).getAdapter());
        back(useCoupon, R.id.useCoupnTitleBar);
        back(open(YHQActivity.class), R.id.yHQTitleBar);
        back(open(ShoppingDetailConfirmedActivity.class), R.id.shoppingDetailConfirmedTitleBar);

        // Cash-out result: closes the cash-out form behind it.
        Activity cashOut = open(CashOutActivity.class, new Intent().putExtra("walletPrice", 20.0));
        back(open(CashOutSuccessActivity.class), R.id.CashOutSuccessTitleBar);
        assertTrue(cashOut.isFinishing());

        // Complaints: opens with its title and closes with its timer cancelled.
        Activity complaints = Robolectric.buildActivity(ComplaintsMasterActivity.class).setup().destroy().get();
        assertTrue(texts(complaints).contains("投诉服务商"));

        // My housing estate: edit, save, the trimmed texts shown.
        Activity estate = open(MyHousingEstateActivity.class);
        click(estate, R.id.hEBianJ);
        type(estate, R.id.hEAdd, " 阳光小区 ");
        type(estate, R.id.hEAddXx, "3栋2单元 ");
        click(estate, R.id.hESava);
        assertEquals("阳光小区", text(estate, R.id.hEAddShow));
        assertEquals("3栋2单元", text(estate, R.id.hEAddXxShow));
        assertEquals(View.GONE, estate.findViewById(R.id.hEAdd).getVisibility());
        click(estate, R.id.myHousingEstateBack);
        assertTrue(estate.isFinishing());

        // Stop / finish decision on an order: shows the order of the intent.
        String code = postedOrder("13960000044");
        Activity decision = open(StopServiceOrderDetailActivity.class,
                new Intent().putExtra("orderCode", code).putExtra("type", 0));
        assertEquals(code, text(decision, R.id.orderStopServiceDetailId));
        assertEquals("水管漏水", text(decision, R.id.orderStopServiceDetailTitle));
        assertEquals("厨房水管接口漏水", text(decision, R.id.orderStopServiceDetailContent));
        assertEquals("139****0044", text(decision, R.id.orderStopServiceDetailPhone));
    }

    /**
     * Posts a fixed-price order (left unpaid) through the confirm screen, opened with the extras
     * the post screen hands it, and returns its code as the order list passes it on.
     */
    private String postedOrder(String phone) throws Exception {
        server.addUser(phone, "secret1");
        logIn(phone, "secret1");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Bundle order = new Bundle();
        String[][] extras = {{"id", SPUtils.getInstance().getString("uid")}, {"title", "水管漏水"},
                {"content", "厨房水管接口漏水"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "海淀区"},
                {"address", "3号楼101"}, {"lon", "116.3"}, {"lat", "39.9"}, {"adcode", "110108"}, {"status", "2"},
                {"phoneNumber", phone}, {"ptype", "2"}, {"expect_time", "" + (System.currentTimeMillis() + 86400000L)},
                {"maintenance", "50"}, {"toll", "20"}, {"material", "0"}, {"price", "70.00"}, {"wid", "1"},
                {"work_id", "11"}, {"work_rate", "10.0"}, {"videoPath", video.getPath()}};
        for (String[] extra : extras) {
            order.putString(extra[0], extra[1]);
        }
        order.putInt("isIcon", 2);
        Activity confirm = open(ConfirmedOrderActivity.class, new Intent().putExtras(order));
        click(confirm, R.id.orderPayBtn);
        View pay = popup();
        click(pay.findViewById(R.id.zfbPayLayout));
        click(pay.findViewById(R.id.payMoney));

        MainActivity main = open(MainActivity.class);
        click(main, R.id.mainTabOrder);
        click(rows(main, R.id.allOrderRRlv).get(0).findViewById(R.id.allRAdLayout));
        return shadowOf(main).getNextStartedActivity().getStringExtra("code");
    }

    /** Opens a cart row's swipe menu and taps its delete. */
    private static void deleteBySwipe(View row) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        row.computeScroll();
        for (SwipeMenuView menu : all(row, SwipeMenuView.class)) {
            if (menu.getChildCount() > 0) {
                click(menu.getChildAt(0));
            }
        }
    }

    private static void back(Activity activity, int titleBar) {
        click(((ViewGroup) activity.findViewById(titleBar)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    /** The texts of the views under view that are shown on screen, one a line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        for (TextView text : all(view, TextView.class)) {
            if (text.isShown()) {
                out.append(text.getText()).append('\n');
            }
        }
        return out.toString();
    }
}
