package gameSDK;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result sent back to the script side as a JSON object with eventType, code and strData; code
 * 0 means success and 1 failure in the shown callers.
 */
public class MyGameSDKEvent {
    String TAG = "MyGameSDKEvent";

    public  int code;//event code;
    public  String eventType; //login,pay
    public  String strData;

    @Override
    public String toString() {
        // If JSON building fails this stays empty, so the script receives an empty string.
        String jsonStr="";
        try {
            JSONObject obj=new JSONObject();
            obj.put("eventType",eventType);
            obj.put("code",code);
            obj.put("strData",strData);
            jsonStr=obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public void  doCallBackToApkSdkJS(){
        // Escaping keeps quotes or backslashes in the JSON from ending the single-quoted literal
        // early.
        ConchJNI.RunJS("GameApkSdk.instance.jsCallBack('"+ escapeJs(toString())+"');");
    }

    public void  doCallBackToApkSdkJS(String sData){
        // sData must not be null, or escaping it throws before anything runs.
        ConchJNI.RunJS("GameApkSdk.instance.jsCallBack('"+escapeJs(toString())+"','"+ escapeJs(sData) +"');");
    }

    // escapes text for use inside a single-quoted JS string literal
    private static String escapeJs(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
