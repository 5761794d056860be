/*
 * Fetches the landing screen's badge counts for one user as a single row of strings. The row is
 * pre-filled with "0" for every key in KEYS, and then overwritten from the first element of the
 * "notif" array when success is 1. The result is always a one-element list and never null.
 */
package velrerix.aplysit.LandingPage;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import velrerix.aplysit.Global.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the user id to the landing endpoint and returns one row with the count of new items of
 * each kind and isbirthdate. Every key starts at "0", so a failed request leaves the badges as
 * they are.
 */
public class callback_sys_landyng_notification extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    /**
     * Defines both the defaults and the keys copied from the reply, so a key added here is read
     * from the server automatically.
     */
    private static final String[] KEYS = {"notifdevotional", "notiftheme", "notifevent", "notifnews", "notifvisit", "notifvideo", "notiflive", "notifdiscuss", "isbirthdate"};
    private JSONParser jParser = new JSONParser();
    Context context;

    public callback_sys_landyng_notification(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", "scee476640f16e7f98f414ff71a7cd3c0_1"));
        // args[0] is the user id; the action code is fixed.
        params.add(new BasicNameValuePair("id_user", args[0]));
        JSONObject json = jParser.makeHttpRequest("https://app-host.example/velrerix_mobile/mobile_service/MobileLandingController.php", "POST", params);
        Log.d("All Notif: ", json.toString());

        HashMap<String, String> map = new HashMap<String, String>();
        for (String key : KEYS) {
            map.put(key, "0");
        }
        try {
            if (json.getInt("success") == 1) {
                // Only the first element of "notif" is read; any other elements are ignored.
                JSONObject c = json.getJSONArray("notif").getJSONObject(0);
                // Copying runs in KEYS order. If the row lacks "notifnews", the first three keys
                // take the server values and getString then throws, so "notifnews" and every later
                // key stay "0".
                for (String key : KEYS) {
                    map.put(key, c.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<HashMap<String, String>> datanotif = new ArrayList<HashMap<String, String>>();
        datanotif.add(map);
        return datanotif;
    }
}
