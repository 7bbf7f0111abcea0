/*
 * Holds server base addresses and endpoint paths as static fields, plus the isRelase switch that
 * callers read to pick between release and test image hosts. The final path constants are
 * compile-time constants, which is what lets ApiService use them inside Retrofit annotations.
 */
package com.veldatro.bbaj.api;

public class Api {
    /**
     * false为测试环境
     * true为正式环境
     */
    public static boolean isRelase = true;
    /**
     * BASE_URL                     所有接口
     * BASE_RELEASE_IMG_URL         线上图片的接口
     * BASE_DEBUG_IMG_URL           测试图片的接口
     * BASE_HOME_URL                首页接口
     * BASE_LOGIN_URL               登录
     */

    public static String BASE_URL = "https://app-server.example/app/";
    public static String BASE_TEST_URL = "http://203.0.113.10:8903/";
    public static String BASE_RELEASE_IMG_URL = "https://app-server.example/file/";
    public static String BASE_DEBUG_IMG_URL = "http://203.0.113.10:8888/";
    public static String BASE_HOME_URL = "http://203.0.113.20:8903";
    public static String BASE_LOGIN_URL = "http://203.0.113.10:8902/";
    public static String CAOWEI_LOGIN_URL = "http://192.168.0.196:8902/";
    public static String CAOWEI_REGISTER_URL = "http://192.168.0.196:8892/";


    public static String AT_IP = "http://192.168.0.181";
    /**
     * These three are concatenated once, during class initialization, so reassigning AT_IP later
     * leaves them unchanged.
     */
    public static String AT_ORDER_URL = AT_IP + ":8891/";
    public static String AT_PAY_URL = AT_IP + ":8081/";
    public static String AT_PRODUCT_URL = AT_IP + ":9111/";


    /**
     * 登录注册所有的接口
     */
    public static final String LOGIN_CODE_URL = "customerLogin/sso/getLoginAuthCode";
    public static final String LOGIN_NAMEPWD_URL = "uaa/oauth/token";
    public static final String REGISTER_CODE_URL = "customerLogin/sso/getRegisterAuthCode";

    /**
     * 更新密码的Code
     */
    public static final String UPDATA_PASS_CODE = "customerLogin/sso/getChangePasswordCode";
    public static final String REGISTER_URL = "customerLogin/sso/register";
    public static final String HOME_FENLEI_URL = "customerDisplay/work/findWork";
}
