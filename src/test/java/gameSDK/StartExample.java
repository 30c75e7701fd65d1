package gameSDK;

import static android.content.DialogInterface.BUTTON_POSITIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Android launches the app, then the game's script logs in, a player signs in
 * on the SDK's account screen, and the script asks for the account data. Run with
 * -Drobolectric.logging=stdout, the ConchJNI lines show what reached the script.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws ClassNotFoundException {
        App.start();
        MyGameCenterSDK.login("");
        // This answers the login request above. Without a sign-in, doGetUserInfo reports code 1.
        App.enter("player1", BUTTON_POSITIVE);
        MyGameCenterSDK.doGetUserInfo("");
    }
}
