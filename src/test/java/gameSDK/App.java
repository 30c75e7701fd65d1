package gameSDK;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as Android and a player do, and reads what reached the script. */
class App {
    /** Launches the manifest's launcher activity. */
    static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the SDK has been
        // initialised before any test calls it.
        return Robolectric.buildActivity(main, launch).setup();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the SDK's screen that shows. */
    static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Dialog button listeners are delivered by a message on the main looper, so idling is
        // needed for the callbacks to run before the caller reads the log.
        shadowOf(getMainLooper()).idle();
    }

    /** Types into the SDK's latest screen's field, then presses a button. */
    static void enter(String text, int button) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        press(button);
    }

    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The arguments of the latest jsCallBack line, unescaped from their single-quoted literals. */
    static List<String> lastCallBack() {
        List<String> lines = log("ConchJNI");
        // This throws if nothing has been logged under ConchJNI yet.
        String line = lines.get(lines.size() - 1);
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        // Scanning starts at the first '(' so that quotes before the argument list are not read as
        // arguments.
        for (int i = line.indexOf('('); i < line.length(); i++) {
            char c = line.charAt(i);
            if (arg == null) {
                if (c == '\'') arg = new StringBuilder();
            } else if (c == '\\') {
                // A backslash takes the next character as it is, so a script literal 'O\'Brien\\'
                // gives O'Brien\.
                arg.append(line.charAt(++i));
            } else if (c == '\'') {
                args.add(arg.toString());
                arg = null;
            } else {
                arg.append(c);
            }
        }
        return args;
    }
}
