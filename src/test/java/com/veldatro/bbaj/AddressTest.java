/*
 * Walks the address screens from the My tab against the test server. The one test adds two
 * addresses through the add screen and its region picker, edits the second, and deletes the first,
 * reopening the list after each step to read back what the server stored. The helpers open the
 * list, fill in the add screen, tap region names in the picker dialog and read the list's rows,
 * treating a hidden list as empty.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;

import com.veldatro.bbaj.view.activity.AddaddressActivity;
import com.veldatro.bbaj.view.activity.AddressActivity;
import com.veldatro.bbaj.view.activity.UpdataAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: my addresses from the My tab: list, add, edit (a new region, made the default), delete. */
public class AddressTest extends BackendTest {

    /**
     * The first address added becomes the default, so the second starts without the mark until the
     * edit gives it one.
     */
    @Test
    public void addressesAddedEditedMadeDefaultAndDeleted() throws Exception {
        server.addUser("13960000042", "secret1");
        logIn("13960000042", "secret1");
        Activity addresses = addresses();
        // A new account has no addresses, so the list shows its empty text and no network error.
        assertTrue(texts(addresses).contains("暂无地址"));
        assertFalse(texts(addresses).contains("网络连接失败"));

        add(addresses, "3号楼101", "北京市", "北京市", "海淀区");
        add(addresses, "滨江路8号", "浙江省", "杭州市", "滨江区");
        // The list is reopened after the adds, so its rows come from a freshly loaded screen.
        addresses = addresses();
        List<View> rows = rows(addresses);
        assertEquals(2, rows.size());
        // The region shows province, city and district joined without spaces: 北京市, 北京市 and 海淀区
        // read 北京市北京市海淀区.
        assertEquals("北京市北京市海淀区", text(rows.get(0), R.id.addressAdCity));
        assertEquals("3号楼101", text(rows.get(0), R.id.addressAdDetail));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.addressAdDefault).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.addressAdDefault).getVisibility());

        // Edit the second: a new region, and made the default.
        click(rows.get(1).findViewById(R.id.addressAdUpdata));
        // The edit screen is built from the sent intent through a controller rather than with
        // follow, so the test keeps the controller and can pause and resume it.
        ActivityController<UpdataAddressActivity> editing = Robolectric.buildActivity(
                UpdataAddressActivity.class, shadowOf(addresses).getNextStartedActivity()).setup();
        Activity edit = editing.get();
        assertEquals("浙江省杭州市滨江区", text(edit, R.id.updataAddressCity));
        click(edit, R.id.updataAddressCity);
        pickRegion("广东省", "深圳市", "南山区");
        // updataAddressCheck makes this address the default.
        click(edit, R.id.updataAddressCheck);
        // Leaving the screen and coming back keeps the edits.
        editing.pause().resume();
        click(edit, R.id.updataAddressSava);
        assertEquals("修改成功", latestToast());
        assertTrue(edit.isFinishing());

        addresses = addresses();
        rows = rows(addresses);
        assertEquals("广东省深圳市南山区", text(rows.get(1), R.id.addressAdCity));
        assertEquals("滨江路8号", text(rows.get(1), R.id.addressAdDetail));
        // Making the second address the default takes the mark off the first.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.addressAdDefault).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.addressAdDefault).getVisibility());

        click(rows.get(0).findViewById(R.id.addressAdDelete));
        click(find(popup(), Button.class, "确定"));
        assertEquals("删除成功", latestToast());
        // The deleted row leaves the open list at once, and reopening the list confirms the server
        // removed it as well.
        assertEquals(1, rows(addresses).size());
        rows = rows(addresses());
        assertEquals(1, rows.size());
        assertEquals("广东省深圳市南山区", text(rows.get(0), R.id.addressAdCity));
    }

    /** Opens my addresses from the My tab. */
    private static Activity addresses() throws Exception {
        Activity addresses = openFromMyTab(open(MainActivity.class), R.id.startAddress);
        assertTrue(addresses instanceof AddressActivity);
        return addresses;
    }

    /** Adds an address from the list's title bar. */
    private static void add(Activity addresses, String detail, String... region) throws Exception {
        clickRight(addresses, R.id.addressTitleBar);
        Activity add = follow(addresses);
        assertTrue(add instanceof AddaddressActivity);
        click(add, R.id.addAddressCity);
        pickRegion(region);
        type(add, R.id.addAddressDetailCity, detail);
        click(add, R.id.addAddressSava);
        assertEquals("添加成功", latestToast());
        assertTrue(add.isFinishing());
    }

    /** Taps the province, the city and the district in the city picker. */
    private static void pickRegion(String... names) {
        // Names are taken in order, province, then city, then district, and the list is looked up
        // again for each one, because each tap moves the picker to its next level.
        for (String name : names) {
            ListView list = find(popup(), ListView.class);
            Adapter items = list.getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                // A name is matched by equality with the adapter item; a name that matches nothing
                // is skipped without a tap.
                if (name.equals(items.getItem(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // idle lets the picker's last choice reach the screen before the caller goes on.
        idle();
    }

    /** The rows the address list shows, laid out; none while it is hidden. */
    private static List<View> rows(Activity addresses) {
        List<View> rows = rows(addresses, R.id.addressRlv);
        // While the list is hidden, as when the empty text shows, an empty list is returned
        // whatever children the RecyclerView still holds.
        return addresses.findViewById(R.id.addressRlv).getVisibility() == View.VISIBLE ? rows : new ArrayList<>();
    }
}
