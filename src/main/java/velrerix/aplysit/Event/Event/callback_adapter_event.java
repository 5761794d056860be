/*
 * Fetches an event list in the background and reports on it. onPreExecute shows a progress dialog.
 * doInBackground posts args[1] as id_member to a remote PHP endpoint and turns each
 * "event_activity" entry into a map of six strings. onPostExecute shows a toast and closes the
 * dialog. The success, message and ordersList fields are written in the background step and read
 * afterwards on the UI thread, and AsyncTask runs these steps in that order.
 */
package velrerix.aplysit.Event.Event;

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

public class callback_adapter_event extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    int success;
    String message;
    ArrayList<HashMap<String, String>> ordersList;
    Context context;
    private ProgressDialog pDialog;
    Global global = new Global();

    // JSON parser class
    private JSONParser jParser = new JSONParser();

    // Event JSONArray
    JSONArray orders = null;

    /**
     * The context builds the progress dialog and both toasts.
     */
    public callback_adapter_event(Context ctx) {
        context = ctx;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here and dismissed only in onPostExecute; because it is
        // cancelable, the user can close it early without stopping the request.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Event");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Only args[1] is read, so callers must pass at least two strings; args[0] is ignored.
        params.add(new BasicNameValuePair("id_member", args[1]));

        // getting JSON string from URL
         JSONObject json = jParser.makeHttpRequest("https://service.example/mobile/mobile_service/MobileEventListController.php", "POST", params);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        // The list is created before parsing, so onPostExecute always finds one here, even when
        // the returned result is null.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");
            // Any success value other than 1 ends the task with a null result and an empty list.
            if (success == 1) {
                // Getting Array of events
                orders = json.getJSONArray("event_activity");

                // looping through all events
                for (int i = 0; i < orders.length(); i++) {
                    // A missing key in any entry throws JSONException, which returns null but
                    // keeps the entries already added to ordersList; for example, a third entry
                    // without "lat" leaves two maps in the list.
                    JSONObject c = orders.getJSONObject(i);

                    // Storing each json item in variable
                    String nameofevent = c.getString("nameofevent");
                    String tempatpelaksanaan = c.getString("tempatpelaksanaan");
                    String actualdate = c.getString("actualdate");
                    String alamat = c.getString("alamat");
                    String lat = c.getString("lat");
                    String lng= c.getString("lng");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("nameofevent", nameofevent);
                    map.put("tempatpelaksanaan", tempatpelaksanaan);
                    map.put("actualdate", actualdate);
                    map.put("alamat", alamat);
                    map.put("lat", lat);
                    map.put("lng", lng);

                    // adding HashList to ArrayList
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
    protected void onPostExecute(ArrayList<HashMap<String, String>> msg) {
        // This checks the field rather than the result. An empty list shows the fixed "Runner Not
        // Found" text, and otherwise the server message is shown, even when the result was null
        // after a partial parse.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Runner Not Found", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
