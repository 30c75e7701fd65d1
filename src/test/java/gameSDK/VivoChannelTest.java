/*
 * Robolectric tests that launch the app through its launcher activity, answer the vivo stub's
 * dialogs by pressing their buttons, and check what MyGameCenterSDK produced: script lines read
 * back from the ConchJNI log and vivo calls read from the VivoUnionSDK log. Each test begins from
 * a fresh launch in start. Script events are checked by assertEvent, which reads the latest
 * jsCallBack line; the tests expect code 0 after a sign-in or an adult check, and 1 after a
 * cancel, a sign-out, a failure or a query with no account.
 */
package gameSDK;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import gameSDK.vivo.VivoCenterSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {
    /**
     * Left without its closing brace so that each test can append its own roleLevel field, or
     * none, and then close the object.
     */
    private static final String ROLE = "{roleId:'7',roleName:'Ann',realmId:'s1',realmName:'North',chapter:'3'";
    private ActivityController<? extends Activity> app;

    @Before
    public void start() throws ClassNotFoundException {
        // A static field keeps its value from one test to the next in the same JVM, so it is reset
        // before the launch.
        VivoCenterSDK.isLogin = false; // as in a new process
        app = App.start();
    }

    @Test
    public void startInitialisesTheSdkWithTheAppId() {
        // The whole tag log is compared, so the launch must make exactly one vivo call.
        assertEquals(List.of("initSdk " + VivoCenterSDK.AppID), App.log("VivoUnionSDK"));
    }

    @Test
    public void loginSignsIn() throws JSONException {
        signIn("player");
        assertEvent("login", 0, "");
    }

    @Test
    public void loginCancelAndSignOutFail() throws JSONException {
        // The Cancel and Sign out buttons reach different stub callbacks, so each failure carries
        // its own strData.
        MyGameCenterSDK.login("");
        App.press(BUTTON_NEGATIVE);
        assertEvent("login", 1, "登录取消");
        MyGameCenterSDK.login("");
        App.press(BUTTON_NEUTRAL);
        assertEvent("login", 1, "登录退出");
    }

    @Test
    public void accountDataIsTheLatestLogins() throws JSONException {
        // With no sign-in yet, both account queries answer with code 1 and empty strData.
        MyGameCenterSDK.doGetUserInfo("");
        assertEvent("doGetUserInfo", 1, "");
        MyGameCenterSDK.doGetTokenAndSsoid("");
        assertEvent("doGetTokenAndSsoid", 1, "");
        signIn("first");
        MyGameCenterSDK.doGetUserInfo("");
        // The second argument of the callback line holds the account data as JSON.
        JSONObject first = new JSONObject(App.lastCallBack().get(1));
        signIn("second");
        MyGameCenterSDK.doGetUserInfo("");
        assertEvent("doGetUserInfo", 0, "");
        JSONObject second = new JSONObject(App.lastCallBack().get(1));
        assertEquals("second", second.getString("userName"));
        // The stub derives the openId from the app id and the user name, and it makes a new random
        // token on each sign-in, so a second account differs in both fields.
        assertNotEquals(first.getString("ssoid"), second.getString("ssoid"));
        assertNotEquals(first.getString("token"), second.getString("token"));
        MyGameCenterSDK.doGetTokenAndSsoid("");
        assertEvent("doGetTokenAndSsoid", 0, "");
        // The raw argument must match org.json's own serialisation of the parsed user info, text
        // for text.
        assertEquals(second.toString(), App.lastCallBack().get(1));
    }

    @Test
    public void quoteAndBackslashInANameStayInsideTheLiteral() throws JSONException {
        // The Java literal is O'Brien followed by one backslash. lastCallBack ends an argument at
        // an unescaped quote, so the name only comes back whole if both the quote and the
        // backslash were escaped.
        signIn("O'Brien\\");
        MyGameCenterSDK.doGetUserInfo("");
        assertEquals("O'Brien\\", new JSONObject(App.lastCallBack().get(1)).getString("userName"));
    }

    @Test
    public void realNameAdultGetsTheRemainingTime() throws JSONException {
        MyGameCenterSDK.getVerifiedInfo("");
        // Adult with 90 typed in calls onGetRealNameInfoSucc(true, 90).
        App.enter("90", BUTTON_POSITIVE);
        assertEvent("getVerifiedInfo", 0, "90");
    }

    @Test
    public void realNameMinorAndFailureFail() throws JSONException {
        MyGameCenterSDK.getVerifiedInfo("");
        App.enter("90", BUTTON_NEGATIVE);
        assertEvent("getVerifiedInfo", 1, "未实名制");
        MyGameCenterSDK.getVerifiedInfo("");
        App.press(BUTTON_NEUTRAL);
        assertEvent("getVerifiedInfo", 1, "防沉迷出错");
    }

    @Test
    public void roleReportSendsTheRolesOwnLevel() {
        MyGameCenterSDK.sendRoleInfo(ROLE + ",roleLevel:12}");
        // Index 1, because index 0 is the initSdk line written at launch.
        assertEquals("reportRoleInfo id=7 level=12 name=Ann areaId=s1 areaName=North",
                App.log("VivoUnionSDK").get(1));
    }

    @Test
    public void roleWithoutANumericLevelIsNotReported() {
        MyGameCenterSDK.sendRoleInfo(ROLE + "}");
        MyGameCenterSDK.sendRoleInfo(ROLE + ",roleLevel:'high'}");
        // A size of 1 means that neither a missing level nor the non-numeric 'high' led to a
        // reportRoleInfo call.
        assertEquals(1, App.log("VivoUnionSDK").size());
    }

    @Test
    public void communityJumpsToTheForum() {
        MyGameCenterSDK.enterBBS("");
        assertEquals("jumpTo FORUM", App.log("VivoUnionSDK").get(1));
    }

    @Test
    public void rewardVideoAdFails() throws JSONException {
        MyGameCenterSDK.showRewardVideoAd("");
        assertEvent("rewardVideoAd", 1, "......reward video ad error");
    }

    @Test
    public void backKeyExitSdkAndDoExitSdkGameExitOnConfirm() {
        // Three routes to the exit screen. The back key is sent as a down and up pair, and the
        // activity must not yet be finishing, so the key opened the screen rather than closing the
        // activity.
        List<Runnable> asks = List.of(
                () -> {
                    app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    assertFalse(app.get().isFinishing());
                },
                MyGameCenterSDK::exitSdk,
                () -> MyGameCenterSDK.doExitSdkGame(""));
        for (Runnable ask : asks) {
            ask.run();
            // Exit must end the process with status 0, caught by exitStatus, and must finish the
            // activity.
            assertEquals(0, exitStatus(() -> App.press(BUTTON_POSITIVE)));
            assertTrue(app.get().isFinishing());
        }
    }

    @Test
    public void otherKeysAndExitCancelLeaveTheGameRunning() {
        // false means neither the SDK nor Activity's default handled the key.
        assertFalse(app.get().onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        MyGameCenterSDK.exitSdk();
        assertEquals(-1, exitStatus(() -> App.press(BUTTON_NEGATIVE)));
        assertFalse(app.get().isFinishing());
    }

    @Test
    public void doExitGameEndsTheGame() {
        // No dialog is involved here: the call itself exits with status 0.
        assertEquals(0, exitStatus(() -> MyGameCenterSDK.doExitGame("")));
        assertTrue(app.get().isFinishing());
    }

    @Test
    public void musicFollowsPauseAndResumeAfterALoginRequest() {
        MyGameCenterSDK.login("");
        app.pause();
        // The login dialog stays unanswered, so setMusicVolume(0) from the pause is the only
        // script line. The resume then adds setMusicVolume(1) as the second line.
        assertEquals(List.of("GameApkSdk.instance.setMusicVolume(0);"), App.log("ConchJNI"));
        app.resume();
        assertEquals("GameApkSdk.instance.setMusicVolume(1);", App.log("ConchJNI").get(1));
    }

    @Test
    public void pauseBeforeALoginRequestSendsNothing() {
        app.pause().resume();
        assertTrue(App.log("ConchJNI").isEmpty());
    }

    @Test
    public void logOnlyCallsReachNoScript() {
        MyGameCenterSDK.pay("");
        MyGameCenterSDK.switchAccount("");
        MyGameCenterSDK.shareAndFeed("");
        MyGameCenterSDK.getGameFriends("");
        assertTrue(App.log("ConchJNI").isEmpty());
        // Two of the four calls leave these two lines in this order, under this tag, and none of
        // the four reaches the script.
        assertEquals(List.of(".....pay", ".....login"), App.log("OppoCenterSDK"));
    }

    private static void signIn(String name) {
        MyGameCenterSDK.login("");
        App.enter(name, BUTTON_POSITIVE);
    }

    private static void assertEvent(String type, int code, String strData) throws JSONException {
        // The first callback argument is the event object.
        JSONObject event = new JSONObject(App.lastCallBack().get(0));
        assertEquals(type, event.getString("eventType"));
        assertEquals(code, event.getInt("code"));
        assertEquals(strData, event.getString("strData"));
    }

    /** Runs the action and returns the status it exits the process with, or -1 if it does not. */
    private static int exitStatus(Runnable action) {
        // A manager that allows everything except exit. Runtime.exit calls checkExit before it
        // halts, so the throw keeps the JVM alive. On newer JDKs setSecurityManager throws unless
        // the JVM allows it, for example with -Djava.security.manager=allow.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that all other checks pass, including setSecurityManager in the
            // finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // The status comes back from the message: System.exit(0) gives "0", and that parses to
            // 0.
            return Integer.parseInt(e.getMessage());
        } finally {
            // The earlier manager is restored on every path, including an exception that is not
            // caught here.
            System.setSecurityManager(old);
        }
        return -1;
    }
}
