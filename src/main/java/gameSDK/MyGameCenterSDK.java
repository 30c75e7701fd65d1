/*
 * Static entry point through which the app reaches platform game services. init builds a
 * VivoCenterSDK, keeps it in mCenterSDK and initialises it with the activity. Every other method
 * passes its arguments unchanged to that one instance and returns its result. init must run first,
 * because any earlier call dereferences a null mCenterSDK and throws.
 */
package gameSDK;

import android.app.Activity;
import android.view.KeyEvent;

import gameSDK.vivo.VivoCenterSDK;

public class MyGameCenterSDK {
    private static Activity mMainActivity;
    private static MyGameCenterSDKInterface mCenterSDK;

    /**
     * Each call replaces the previous implementation with a new one, so calling init again
     * re-initialises the SDK and registers the account callbacks again.
     */
    public static void init(Activity act) {
        mCenterSDK = new VivoCenterSDK();
        mCenterSDK.initSdk(act);
    }

    public static void exitSdk() {
        mCenterSDK.exitSdk();
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return mCenterSDK.onKeyDown(keyCode, event);
    }

    public static void onPause() {
        mCenterSDK.onPause();
    }

    public static void onResume() {
        mCenterSDK.onResume();
    }

    public static void login(String data) {
        mCenterSDK.login(data);
    }//登录

    public static void doExitGame(String data) {
        mCenterSDK.doExitGame(data);
    }//被动退出游戏

    public static void doExitSdkGame(String data) {
        mCenterSDK.doExitSdkGame(data);
    }//主动退出游戏

    public static void showRewardVideoAd(String data) {
        mCenterSDK.showRewardVideoAd(data);
    }//展示视频广告

    public static void switchAccount(String data) {
        mCenterSDK.switchAccount(data);
    }//切换账户

    public static void pay(String data) {
        mCenterSDK.pay(data);
    }//购买

    public static void doGetUserInfo(String data) {
        mCenterSDK.doGetUserInfo(data);
    }

    public static void doGetTokenAndSsoid(String data) {
        mCenterSDK.doGetTokenAndSsoid(data);
    }

    public static void getVerifiedInfo(String data) {
        mCenterSDK.getVerifiedInfo(data);
    }//防沉迷

    public static void sendRoleInfo(String data) {
        mCenterSDK.sendRoleInfo(data);
    }//提交游戏数据

    public static void enterBBS(String data){mCenterSDK.enterBBS(data);}//打开社区

    public static void shareAndFeed(String data) {
        mCenterSDK.shareAndFeed(data);
    }//分享

    public static void getGameFriends(String data) {
        mCenterSDK.getGameFriends(data);
    }//好友
}
