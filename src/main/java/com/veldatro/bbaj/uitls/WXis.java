package com.veldatro.bbaj.uitls;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldatro.bbaj.wxapi.AppId;

/**
 * Whether the WeChat and Alipay apps are on the device, checked before paying with them.
 */
public class WXis {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWeixinAvilible(Context context) {
        return WXAPIFactory.createWXAPI(context, AppId.app_id).isWXAppInstalled();
    }

    public static boolean isZhifubaoAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
