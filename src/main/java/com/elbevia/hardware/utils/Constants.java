/*
 * Shared constants: storage paths under the external storage root, keys for saved login and
 * settings values, request and result codes for activity results, payment type codes, and
 * language, theme and title colour values. DIR_BASE_PATH and the paths built on it are evaluated
 * once when the class loads, so they reflect the external storage directory at that moment.
 */
package com.elbevia.hardware.utils;

import android.os.Environment;

import java.io.File;

public class Constants {

    /** SD卡根路径 */
    public static final String DIR_BASE_PATH = Environment
            .getExternalStorageDirectory() + File.separator + "hardware"
            + File.separator;
    /** 照片保存路径 */
    public static final String DIR_PHOTO_PATH = DIR_BASE_PATH + "photo"
            + File.separator;
    //下载路径
    public static final String SD_DOWN_PATH = DIR_BASE_PATH + "download" + File.separator;

    /**
     * Key names for login-related values; USERINFO below is the key ActivityUtil.isLogin passes to
     * SharedUtil.getObject, treating an empty result as logged out.
     */
    public static final String USER_NAME = "user_name";

    public static final String PASSWORD = "password";

    public static final String PASSWORD_REMBER = "password_rember";

    public static final String AUTOLOGIN = "autologin";

    /** 用户基本信息 */
    public static final String USERINFO = "account_user";
    /** 收货地址 */

    public static final int REQUEST_TO_ADD = 1;
    /** 请求码 */
    public static final int REQUEST_TO_SN = 1;
    /** 响应码 */
    public static final int RESULT_TO_ADD = 1;
    /** 收货地址iv的标示 */
    public static final String RESULT_TO_IV = "默认地址iv";
    /** 收货地址tv的标示 */
    public static final String RESULT_TO_TV = "默认地址tv";
    /** 响应码 */
    public static final int RESULT_TO_SN = 2;

    /**
     * isLogin uses this request code when starting LoginActivity for result; it has the same
     * value, 1, as REQUEST_TO_ADD and REQUEST_TO_SN, so a result handler tells them apart by which
     * screen started the request.
     */
    public static final int REQUEST_TO_LOGIN = 1;
    public static final int RESULT_TO_LOGIN = 1;
    //语言设置类型
    public static final String LANGUAGE_TYPE_KEY = "LANGUAGE";
    //中文
    public static final int LANGUAGE_CHINESE = 1;

    //英文
    public static final int LANGUAGE_ENGLISH = 2;
    //主题设置类型
    public static final String THEME_TYPE_KEY = "THEME";
    //橙色主题
    public static final int THEME_ORANGE_VALUE = 1;
    //蓝色主题
    public static final int THEME_BLUE_VALUE = 2;

    /**
     * 支付选择
     */
    public static final String PAY_COD = "paycod";/*货到付款*/
    public static final String PAY_CREDIT = "paycredit";/*授信支付*/
    public static final String PAY_OFFLINE = "offline";/*线下支付*/
    public static final String PAY_OTHER = "other";/*其他支付*/
    public static final String PAY_ALI = "alipay";/*支付宝支付*/
    public static final String PAY_WX = "wxpay";/*微信支付*/
    public static final String WX_PARTNER_KEY = "YOUR_WX_PARTNER_KEY";
    public static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Separate keys keep goods searches and store searches in distinct histories.
     */
    public static final String HISTORY_SEARCH_GOODS = "history_search_goods";//搜索历史
    public static final String HISTORY_SEARCH_STROE = "history_search_stroe";//店铺搜索
    /**
     * 标题的主题颜色标示
     */
    public static final int TITLE_BG_RED = 1;//红色

    public static final int TITLE_BG_ASH = 2;//灰影
}
