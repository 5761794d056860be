/*
 * Fetches a user's notifications from a remote service on a background thread and turns them into
 * a list of string maps. onPreExecute shows a progress dialog on the UI thread. doInBackground
 * posts the user id and parses the JSON reply. onPostExecute shows a toast and dismisses the
 * dialog. The fields success, message and ordersList are written in the background step and read
 * afterwards in onPostExecute; the result is null when the service reports failure or the reply
 * cannot be parsed.
 */
package velrerix.aplysit.Notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    private ProgressDialog pDialog;
    int success;
    String message;
    Global global = new Global();
    private JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> ordersList;
    JSONArray orders = null;
    Context context;

    public NotificationCallback(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is cancelable, but cancelling it only hides it; the request keeps running and
        // onPostExecute still dismisses it.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        String id_notification = null;
        String category = null;
        String date = null;
        String total = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only the second execute argument is sent, as id_user; the others are not used.
        params.add(new BasicNameValuePair("id_user", args[1]));
        JSONObject json = jParser.makeHttpRequest("https://app.example/mobile/mobile_service/MobileNotificationController.php", "POST", params);
        Log.d("All Order: ", json.toString());
        // The list is created before parsing, so onPostExecute can read its size even when the
        // task returns null.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // Only a success value of exactly 1 leads to reading the notification array. Any other
            // value, or a missing success or message key, ends the task with a null result.
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                orders = json.getJSONArray("notification");
                // Every element must carry all four keys. For example, a reply with three complete
                // entries yields three maps, but one missing key throws and the task returns null.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);
                    id_notification = c.getString("id_notification");
                    category = c.getString("category");
                    date = c.getString("date");
                    total = c.getString("total");

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id_notification", id_notification);
                    map.put("category", category);
                    map.put("date", date);
                    map.put("total", total);
                    ordersList.add(map);
                }
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // The choice goes by the field, not by result. An empty ordersList shows the not-found
        // toast, and anything else shows the server's message.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Order Not Found", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed after the toast. Subclasses that call super first see it closed
        // before their own work.
        pDialog.dismiss();
    }
}
