// Stand-in for the LayaAir engine's script bridge: no engine runs here, so each script line goes
// to Android's log under the tag ConchJNI instead of being run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
