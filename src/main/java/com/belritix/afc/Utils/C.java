/*
 * Groups the app's constants into nested interfaces: the package name, router path strings, the
 * API base URL, activity request codes, error codes, log tags, list view types, event bus tags and
 * file paths. Fields declared in an interface are implicitly public static final, so these are
 * shared compile-time or class-load-time values with no instance. Most are literals. Path is the
 * exception: it is computed when that nested interface is first initialized.
 */
package com.belritix.afc.Utils;

import android.os.Environment;

import com.ok.mvp.publishlibaray.utils.UIUtil;

import java.io.File;

/**
 * 定义常量
 */
public interface C {


    /**
     * Package name held as a plain string for code that needs it at run time.
     */
    interface App {
        String DEFAULT_PACKAGE = "com.belritix.afc";
    }

    /**
     * Route path strings. Each value must stay unique, because a repeated path could not tell two
     * destinations apart.
     */
    interface Router {

        String INIT = "/entry/init";            // 初始化
        String DELETECOUPONSUCCESS = "/delete/coupon/success";            // 优惠券删除成功
        String NEWCOUPON = "/new/coupon";            // NEW 会员证COUPON页面
        String NEWSTAMPS = "/new/stamps";            // NEW 会员证STAMPS页面
        String REDEEMCOUPONSUCCESS = "/redeem/coupon/success";            // 优惠券赎回成功
        String REDEEMCOUPONFAILED = "/redeem/coupon/failed";            // 优惠券赎回失败
        String REDEEMSTAMPSSUCCESS = "/redeem/stamps/success";            // STAMPS赎回成功
        String REDEEMSTAMPSFAILED = "/redeem/stamps/failed";            // STAMPS赎回失败
        String REGISTERFINISHSCAN = "/register/finish/scan";            // 注册时获取会员卡
        String ACCOUNTCHATUS = "/account/chat/us";            // 联系客服
        String USERACCOUNTINFO = "/user/account/info";            // 局部更新

        /**
         * Entry-flow routes all share the /entry prefix.
         */
        String SPLASH = "/entry/splash";    // 启动页
        String GUIDE = "/entry/guide";    // 注册引导
        String LOGIN = "/entry/login";        // 登录
        String WEB = "/entry/web";            // 协议
        String MAIN = "/entry/main";        // 主框架
        String MSG_CODE = "/entry/msg/code";
        String REGISTER_PHONE = "/entry/register/phone";
        String REGISTER_COMPLETE = "/entry/register/complete";
        String REGISTER_NAME = "/entry/register/name";
        String REGISTER_REFERRAL = "/entry/register/referral";
        // 按照功能分类

        String MEMBERSHIPS_INFO = "/memberships/info";        // 会员详情
        String MEMBERSHIPS_HISTORY = "/memberships/history";        // 会员记录
        String MEMBERSHIPS_HISTORY_DETAIL = "/memberships/history/detail";    // 会员记录详情
        String MEMBERSHIPS_FRIENDS = "/memberships/friends";    // 转发会员
        String MEMBERSHIPS_TRANSFER = "/memberships/transfer";    // 转发(订单产生)
        String MEMBERSHIPS_TRANSFER_SUCCESS = "/memberships/transfer/success";    // 转发成功
        String MEMBERSHIPS_TRANSFER_FAIL = "/memberships/transfer/fail";    // 转发失败

        String MEMBERSHIPS_STAMPS = "/memberships/stamps";    // 会员stamps
        String MEMBERSHIPS_STAMPS_DETAIL = "/memberships/stamps/detail";    // 会员stamps详情
        String MEMBERSHIPS_STAMPS_REDEEM = "/memberships/stamps/redeem";    // stamps赎回
        String MEMBERSHIPS_COUPONS_DETAIL = "/memberships/coupons/detail";    // 优惠券详情
        String MEMBERSHIPS_COUPONS_REDEEM = "/memberships/coupons/redeem";    // 优惠券赎回
        String MEMBERSHIPS_COUPONS_ALL = "/memberships/coupons/all";    // 赎回全部优惠券
        String MEMBERSHIPS_POINTS_REDEEM = "/memberships/points/redeem";    // 积分赎回
        String MEMBERSHIPS_POINTS_REDEEM_SUCCESS = "/memberships/points/redeem/success";    // 积分赎回成功
        String MEMBERSHIPS_POINTS_REDEEM_FAILED = "/memberships/points/redeem/failed";    // 积分赎回失败

        String ACCOUNT_CHANGNUMBER = "/account/changnumber";    // 修改账号

        String NEW_MEMBERSHIPS_DETAIL = "/new/memberships/detail";    // 新的会员卡详情

        String TRANSFERSCAN = "/transfer/scan";    // 转发扫码

        String SCAN_FOLLOW = "/scan/follow";    // 扫码关注
        String SCAN_FOLLOW_SUCCESS = "/scan/follow/success";    // 扫码关注成功

        String SEND_MESSAGE = "/transfer/send/message";    // 转发三个按钮（中间按钮）

        String NEWS_DETAIL = "/news/detail";    // News详情
        String PUBLICWEBVIEW = "/public/webview";    // 活动详情
    }

    /**
     * Ends with a slash, because Retrofit requires that of a base URL; relative paths such as
     * user/login then resolve under the api directory.
     */
    interface Url {
        String BASE_URL1 = "https://203.0.113.10:8080/afc/api/";
    }

    /**
     * 获取图片
     */
    interface Photo {
        /**
         * The request codes are distinct multiples of 100, so a result handler can tell which
         * request returned.
         */
        int ACTIVITY_REQUEST_SELECT = 100;
        int ACTIVITY_REQUEST_CAMERA = 200;
        int ACTIVITY_REQUEST_SCAN = 300;
        int ACTIVITY_REQUEST_MEMBERSHIPS = 400;

        int ACTIVITY_CROP = 500;

    }

    /**
     * 异常类型
     */
    interface ERROR_CODE {
        /**
         * Two kinds of codes sit side by side. SERVER_ERROR2 is the int 502 and NETWORK_ERROR is
         * the string "502", and an Integer never equals a String, so a comparison must use the
         * form that matches its source.
         */
        int SERVER_ERROR1 = 404;
        int SERVER_ERROR2 = 502;
        int SERVER_ERROR3 = 504;

        String NETWORK_ERROR = "502";
        String SYSTEM_ERROR = "500";

        // 登录失败，CODE: 102
        String LOGINNAME_PASSWORD_EMPTY = "102";
        // 登录失败，CODE: 103
        String PARAMS_EMPTY = "103";
        // 登录失败，CODE: 104
        String TOKEN_ILLEGAL = "104";
        // 登录失败，CODE: 105
        String TOKEN_EMPTY = "105";

        /**
         * Article codes form one consecutive run of strings, from 110 through 116.
         */
        String ARTICLE_DELETE = "110";
        String ARTICLE_FREEZE = "111";
        String ARTICLE_UNONLINE = "112";
        String ARTICLE_ADD = "113";
        String ARTICLE_PUB = "114";
        String ARTICLE_NO_PERMISSION = "115";
        String ARTICLE_NO_EXIST = "116";
    }

    interface Tag {
        String MSG_CODE = "MSG_CODE";
        /**
         * Has a trailing space so a code value can be appended straight after it in a message.
         */
        String CODE = "code: ";

        int FORE = 4;
    }

    interface ViewType {
        /**
         * View types are consecutive and zero-based, from TYPE1 = 0 to TYPE5 = 4, so a multi-type
         * adapter can return them as distinct indices.
         */
        int TYPE1 = 0;
        int TYPE2 = 1;
        int TYPE3 = 2;
        int TYPE4 = 3;
        int TYPE5 = 4;
    }

    interface EventTag {

        /**
         * Event bus tags. Every value is distinct, because two events sharing a number would reach
         * the same handler.
         */
        int account = 0;
        int ALBUM = 1;
        int guanzhu = 2;
        int camera = 3;
        int transfer = 4;
        int news = 5;
        int newsReadStatus = 6;
        int refreshMembership = 7;
        int loginout = 8;
        int refreshMembershipList = 9;

        /**
         * Listed out of order: 20 fits between redeemCouponFailed at 19 and refreshCouponAvailable
         * at 21.
         */
        int refreshStamps = 20;

        int redeemStampsSuccess = 16;
        int redeemStampsFailed = 17;
        int redeemCouponSuccess = 18;
        int redeemCouponFailed = 19;

        int refreshCouponAvailable = 21;

        int refreshCouponBought = 22;

        int refreshMember = 23;

    }

    /**
     * Evaluated once, when Path is first touched. ROOT_PATH calls UIUtil.getContext(), so that
     * context must be ready before any Path field is read.
     */
    interface Path {
        String ROOT_PATH = UIUtil.getContext().getFilesDir().getAbsolutePath() + File.separator;
        // SD卡路径
        String SD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator;
        String ASSET_PATH = "file:///android_asset/";
    }


}
