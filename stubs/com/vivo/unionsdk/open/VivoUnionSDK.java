// Stand-in for the vivo union SDK, a sign-in service that is not rebuilt here: where the real SDK
// shows its own screen this shows a plain AlertDialog, and the button pressed decides the callback.
// Reports and jumps go to Android's log under the tag VivoUnionSDK.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static String appId;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
        Log.i(TAG, "initSdk " + id);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        EditText name = new EditText(activity);
        name.setHint("account name");
        new AlertDialog.Builder(activity).setTitle("vivo account").setView(name)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    String userName = name.getText().toString();
                    String openId = UUID.nameUUIDFromBytes(
                            (appId + "/" + userName).getBytes(StandardCharsets.UTF_8)).toString();
                    accountCallback.onVivoAccountLogin(userName, openId, UUID.randomUUID().toString());
                })
                .setNegativeButton("Cancel", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                .setNeutralButton("Sign out", (dialog, which) -> accountCallback.onVivoAccountLogout(0))
                .show();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        EditText remainTime = new EditText(activity);
        remainTime.setHint("remaining play time");
        remainTime.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(activity).setTitle("vivo real-name check").setView(remainTime)
                .setPositiveButton("Adult", (dialog, which) ->
                        callback.onGetRealNameInfoSucc(true, number(remainTime)))
                .setNegativeButton("Minor", (dialog, which) ->
                        callback.onGetRealNameInfoSucc(false, number(remainTime)))
                .setNeutralButton("Fail", (dialog, which) -> callback.onGetRealNameInfoFailed())
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setTitle("vivo: leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo role) {
        Log.i(TAG, "reportRoleInfo id=" + role.roleId + " level=" + role.roleLevel + " name="
                + role.roleName + " areaId=" + role.serviceAreaId + " areaName=" + role.serviceAreaName);
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }

    private static int number(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
