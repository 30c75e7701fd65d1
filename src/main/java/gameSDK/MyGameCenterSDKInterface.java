/*
 * Contract that a platform implementation fulfils for the MyGameCenterSDK facade: lifecycle hooks
 * plus game requests. Each request takes one String of caller data and returns nothing, so results
 * must travel another way, as VivoCenterSDK does through JS callbacks.
 */
package gameSDK;

import android.app.Activity;
import android.view.KeyEvent;

public interface MyGameCenterSDKInterface {

    void  initSdk(Activity act);

    void exitSdk();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onPause();

    void onResume();

    void login(String data);

    void doExitGame(String data);

    void doExitSdkGame(String data);

    void showRewardVideoAd(String data);

    void switchAccount(String data);

    void pay(String data);

    void doGetUserInfo(String data);

    void doGetTokenAndSsoid(String data);

    void getVerifiedInfo(String data);

    void sendRoleInfo(String data);

    void enterBBS(String data);

    void shareAndFeed(String data);

    void getGameFriends(String data);
}
