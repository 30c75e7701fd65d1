package gameSDK;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Launcher activity: starts the platform SDK and hands it the activity's pause, resume and key
 * events.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGameCenterSDK.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyGameCenterSDK.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyGameCenterSDK.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK sees each key first; the default handling runs only for keys it returns false
        // for, so a key the SDK consumes never reaches the activity.
        return MyGameCenterSDK.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
