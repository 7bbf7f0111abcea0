/*
 * Static ID strings shared across the app; app_id is the one this package's payment callback
 * activity hands to WXAPIFactory.
 */
package com.veldatro.bbaj.wxapi;

public class AppId {

    public static final String app_id = "YOUR_WECHAT_APP_ID"; //开放平台获取到的appId
    public static final String wx_app_id ="YOUR_MINI_PROGRAM_ORIGINAL_ID"; //小程序原始ID
    public static final String TEST_JPUSH_ID = "YOUR_JPUSH_APP_ID"; //jpush app id

}
