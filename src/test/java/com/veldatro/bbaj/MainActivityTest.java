/*
 * Starts the app through the launch intent the package manager resolves, not a named class. It
 * then checks the shown texts for the four tab titles and a category, that the banner is visible
 * with two pages, and that the newest dialog shows version 1.1.0.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the launcher opens with the four tabs; Home loads the banner, the categories and the version. */
public class MainActivityTest extends BackendTest {

    @Test
    public void launcherShowsHomeWithBannerCategoriesAndNewVersion() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.veldatro.bbaj");
        // The activity class comes from the launch intent's component, so the test opens whatever
        // the manifest marks as launcher.
        Activity main = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        String screen = texts(main);
        for (String tab : new String[]{"首页", "订单", "服务", "我的"}) {
            assertTrue(tab, screen.contains(tab));
        }
        assertTrue(screen.contains("家政保洁"));
        View banner = main.findViewById(R.id.homeBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its ViewPager; two is the page count its adapter holds.
        assertEquals(2, ((ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.updataVersion);
        assertEquals("1.1.0", version.getText().toString());
    }
}
