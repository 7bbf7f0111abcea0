package com.veldatro.bbaj.uitls;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.entity.AppUpdataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens and adapters: rounding, dates, masked phone numbers, the phone
 * and network checks, and the update check.
 */
public class Utils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(1.2345, 3) is 1.235.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Hides the middle four digits of a mobile number, e.g. 13812345678 becomes 138****5678.
     */
    public static String getStarMobile(String mobile) {
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isPhone(String phone) {
        return RegexUtils.isMobileExact(phone);
    }

    public static boolean isNetwork() {
        return NetworkUtils.isConnected();
    }

    /**
     * True when the server's version is newer than this app's, unless it is an optional update
     * the user already closed for that version (HomeFragment saves "updateVersion" and
     * "isUpdateVersion" false when the update dialog is closed).
     */
    public static boolean isUpdata(AppUpdataBean bean) {
        AppUpdataBean.DataBean data = bean.getData();
        String version = data.getAppVersion();
        if (compareVersion(version, AppUtils.getAppVersionName()) <= 0) {
            return false;
        }
        boolean closed = version.equals(SPUtils.getInstance().getString("updateVersion"))
                && !SPUtils.getInstance().getBoolean("isUpdateVersion", true);
        return data.isAppForceUpdate() || !closed;
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing
     * part counts as 0, and so does a missing version.
     */
    private static int compareVersion(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The digits of one part of a version, e.g. 2 for "2" or "V2".
     */
    private static int versionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
