/*
 * Implements the facade contract on top of VivoUnionSDK and reports results to the game's
 * JavaScript through MyGameSDKEvent callbacks. initSdk must run first: it stores the activity in
 * the static mMainActivity used by login, the real-name query and the exit path, and it registers
 * the account callback that fills userData. Login, real-name and exit results arrive
 * asynchronously through SDK callbacks, while user info and token requests are answered at once
 * from userData. isLoad and isLogin together gate the music muting in onPause and onResume.
 */
package gameSDK.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gameSDK.MyGameCenterSDKInterface;
import gameSDK.MyGameSDKEvent;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoCenterSDK implements MyGameCenterSDKInterface {
    /**
     * Passed as the app id to VivoUnionSDK.initSdk, so a new value only takes effect if it is set
     * before initSdk runs.
     */
    public static String AppID = "YOUR_VIVO_APP_ID";
    /**
     * Static so that the static doSdkExit and doExit can reach it; only initSdk sets it.
     */
    public static Activity mMainActivity;
    private static boolean isDebug = false;
    boolean  isLoad=false;
    String TAG = "OppoCenterSDK";
    /**
     * Null until the first account login, so doGetUserInfo and doGetTokenAndSsoid report code 1
     * with no data if called earlier.
     */
    private JSONObject userData = null;

    /**
     * Set when login is requested, not when the login callback succeeds, and never cleared in this
     * class.
     */
    public static boolean isLogin=false;

    @Override
    public void initSdk(Activity mainActivity) {

        mMainActivity = mainActivity;

        VivoUnionSDK.initSdk(mMainActivity, AppID, false);
        // Every account outcome sends eventType login, so JS tells them apart only by code (0 for
        // login, 1 for logout or cancel) and by strData.
        VivoUnionSDK.registerAccountCallback(mMainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String ssoid, String token) {
                try {
                    // Replaces any earlier account's data for doGetUserInfo and
                    // doGetTokenAndSsoid; the logout and cancel callbacks leave it as it is. The
                    // login event itself carries no credentials, so JS has to request them.
                    userData=new JSONObject();
                    userData.put("ssoid",ssoid);
                    userData.put("token",token);
                    userData.put("userName",userName);

                    MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                    myGameSDKEvent.eventType = "login";
                    myGameSDKEvent.code = 0;
                    myGameSDKEvent.strData="";
                    myGameSDKEvent.doCallBackToApkSdkJS();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                myGameSDKEvent.eventType = "login";
                myGameSDKEvent.code = 1;
                myGameSDKEvent.strData="登录退出";
                myGameSDKEvent.doCallBackToApkSdkJS();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                myGameSDKEvent.eventType = "login";
                myGameSDKEvent.code = 1;
                myGameSDKEvent.strData="登录取消";
                myGameSDKEvent.doCallBackToApkSdkJS();
            }
        });

        isLoad=true;

    }

    @Override
    public void exitSdk() {
        doSdkExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the SDK exit prompt and returns true to mark the key as consumed; any
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doSdkExit();
            return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        // Mutes game music while paused, and onResume restores it under the same condition, so
        // neither runs until initSdk has finished and login has been requested.
        if(isLoad&&isLogin){
            ConchJNI.RunJS("GameApkSdk.instance.setMusicVolume(0);");
            Log.e(TAG, "...............onPause: setMusicVolume");
        }
    }

    @Override
    public void onResume() {

        if(isLoad&&isLogin){
            ConchJNI.RunJS("GameApkSdk.instance.setMusicVolume(1);");
            Log.e(TAG, "...............onResume: setMusicVolume");
        }

    }

    @Override
    public void login(String data) {
        Log.d(TAG, ".....login");

        // Only starts the login; the result arrives later through the account callback registered
        // in initSdk.
        VivoUnionSDK.login(mMainActivity);
        
        isLogin=true;
    }


    @Override
    public void doExitGame(String data) {
        doExit();
    }

    @Override
    public void doExitSdkGame(String data) {
        doSdkExit();
    }

    @Override
    public void showRewardVideoAd(String data) {
        // No ad is requested: the result depends only on isDebug. With false, as initialised,
        // callers get a rewardVideoAd event with code 1; with true they get code 0.
        if (isDebug)
            checkRewardVideoCallBackOk();
        else
            checkRewardVideoCallBackFail();
    }

    @Override
    public void switchAccount(String data) {
        Log.d(TAG, ".....login");
    }

    public void logout(String data){
        Log.d(TAG, ".....no logout");
    }

    @Override
    public void pay(String data) {
        Log.d(TAG, ".....pay");

    }

    @Override
    public void doGetUserInfo(String data) {
        Log.d(TAG, ".....doGetUserInfo");
        MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
        myGameSDKEvent.eventType = "doGetUserInfo";
        // Code 0 with the stored JSON as the second jsCallBack argument once a login has happened,
        // otherwise code 1 with an empty string, which keeps that argument non-null.
        myGameSDKEvent.code = userData == null ? 1 : 0;
        myGameSDKEvent.strData = "";
        myGameSDKEvent.doCallBackToApkSdkJS(userData == null ? "" : userData.toString());
    }

    @Override
    public void doGetTokenAndSsoid(String data) {
        Log.d(TAG, ".....doGetTokenAndSsoid");
        MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
        myGameSDKEvent.eventType = "doGetTokenAndSsoid";
        // Same payload as doGetUserInfo, the JSON with ssoid, token and userName, under its own
        // eventType.
        myGameSDKEvent.code = userData == null ? 1 : 0;
        myGameSDKEvent.strData = "";
        myGameSDKEvent.doCallBackToApkSdkJS(userData == null ? "" : userData.toString());
    }

    @Override
    public void getGameFriends(String data) {

    }

    @Override
    public void getVerifiedInfo(String data) {
        Log.d(TAG, ".....getVerifiedInfo");
        VivoUnionSDK.getRealNameInfo(mMainActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isAdult, int remainTime) {
                // An adult gets code 0 with remainTime as text (120 becomes "120"); a non-adult
                // and a failed query both get code 1 with different messages, so only strData
                // distinguishes them.
                if(isAdult){
                    MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                    myGameSDKEvent.eventType = "getVerifiedInfo";
                    myGameSDKEvent.code = 0;
                    myGameSDKEvent.strData = remainTime+"";
                    myGameSDKEvent.doCallBackToApkSdkJS();
                }else{
                    MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                    myGameSDKEvent.eventType = "getVerifiedInfo";
                    myGameSDKEvent.code = 1;
                    myGameSDKEvent.strData = "未实名制";
                    myGameSDKEvent.doCallBackToApkSdkJS();
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
                myGameSDKEvent.eventType = "getVerifiedInfo";
                myGameSDKEvent.code = 1;
                myGameSDKEvent.strData = "防沉迷出错";
                myGameSDKEvent.doCallBackToApkSdkJS();
            }
        });
    }

    @Override
    public void sendRoleInfo(String data) {
        Log.d(TAG, ".....sendRoleInfo");
        try {
            // A missing roleId, roleName, roleLevel, realmId or realmName, a level that getInt
            // cannot read, or malformed JSON throws JSONException, which is printed, and nothing
            // is reported.
            JSONObject roleJson = new JSONObject(data);

            String roleId = roleJson.getString("roleId");
            String roleName = roleJson.getString("roleName");
            int roleLevel = roleJson.getInt("roleLevel");
            String serverId = roleJson.getString("realmId");
            String serverName = roleJson.getString("realmName");

            // The level goes back to a string and comes before the name:
            // {"roleId":"7","roleName":"Hero","roleLevel":12,"realmId":"1","realmName":"S1"} gives
            // VivoRoleInfo("7","12","Hero","1","S1").
            VivoRoleInfo roleInfo = new VivoRoleInfo(roleId, String.valueOf(roleLevel), roleName,
                    serverId, serverName);

            VivoUnionSDK.reportRoleInfo(roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //打开社区
    @Override
    public void enterBBS(String data) {
        Log.d(TAG, ".....enterBBS");
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    @Override
    public void shareAndFeed(String data) {

    }


    /*
    CallBack Event
     */

    private void checkRewardVideoCallBackOk() {
        MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
        myGameSDKEvent.eventType = "rewardVideoAd";
        myGameSDKEvent.code = 0;
        myGameSDKEvent.strData="";
        myGameSDKEvent.doCallBackToApkSdkJS();
    }

    private void checkRewardVideoCallBackFail() {
        MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
        myGameSDKEvent.eventType = "rewardVideoAd";
        myGameSDKEvent.code = 1;
        myGameSDKEvent.strData="......reward video ad error";
        myGameSDKEvent.doCallBackToApkSdkJS();
    }

    private void checkLoadRewardVideoCallBackFail() {
        MyGameSDKEvent myGameSDKEvent = new MyGameSDKEvent();
        myGameSDKEvent.eventType = "loadRewardVideoAd";
        myGameSDKEvent.code = 1;
        myGameSDKEvent.strData="......reward video ad error";
        myGameSDKEvent.doCallBackToApkSdkJS();
    }


    private static void doSdkExit(){
        // Cancelling the SDK prompt keeps the game running, and confirming calls doExit.
        // doExitGame bypasses this prompt.
        VivoUnionSDK.exit(mMainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                doExit();
            }
        });
    }



    /*
        To Do Exit Game
     */
    private static void doExit() {
        mMainActivity.finish();
        // finish() closes the activity, then System.exit(0) ends the whole process, so nothing
        // after a doExit call runs.
        System.exit(0);
    }

    /*
    Show Error
 */
    private static void showError(String data) {
        Log.e("OppoCenterSDK", "...............doError:" + data);
    }


}
