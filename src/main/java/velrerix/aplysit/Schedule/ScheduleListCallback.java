/*
 * Loads the logged-in user's schedule from a remote service as a background task. onPreExecute
 * shows a progress dialog; doInBackground posts id_user and id_member, parses the JSON array
 * my_schedule into one map per entry with thirteen string keys, and returns the list.
 * onPostExecute warns when nothing was parsed and closes the dialog; subclasses override it to use
 * the result and must call super so the dialog is dismissed.
 */
package velrerix.aplysit.Schedule;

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

/**
 * Runs with String arguments: args[0] is the user id and args[1] the member id.
 */
public class ScheduleListCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {

    Global global = new Global();
    Context context;

    public ScheduleListCallback(Context context) { this.context = context; }

    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;

    /**
     * Shared between the background step and onPostExecute, which checks this field rather than
     * its result argument.
     */
    ArrayList<HashMap<String, String>> ordersList;

    int success;
    String message;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the dialog while the request is still running.
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id_user", args[0]));
        params.add(new BasicNameValuePair("id_member", args[1]));

        // Blocking request, allowed here because doInBackground runs off the UI thread.
        JSONObject json = jParser.makeHttpRequest("https://app-server.example/velrerix_mobile/mobile_service/MobileMyScheduleController.php", "POST", params);
        Log.d("All Order: ", json.toString());

        // Assigned before parsing, so onPostExecute sees an empty list even when the method below
        // returns null.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");
            // Any success value other than 1 makes the whole result null, whatever the message
            // says.
            if (success == 1) {

                orders = json.getJSONArray("my_schedule");
                for (int i = 0; i < orders.length(); i++) {

                    JSONObject c = orders.getJSONObject(i);

                    // getString throws if an entry lacks a key, which sends control to the catch
                    // block, so one incomplete entry discards every entry.
                    String id_schedule  = c.getString("id_schedule");
                    String nameofevent  = c.getString("nameofevent");
                    String codeofevent  = c.getString("codeofevent");
                    String location     = c.getString("location");
                    String role         = c.getString("role");
                    String dateschedule = c.getString("dateschedule");
                    String month        = c.getString("month");
                    String date         = c.getString("date");
                    String day          = c.getString("day");
                    String hourstart    = c.getString("hourstart");
                    String hourend      = c.getString("hourend");
                    String team         = c.getString("team");
                    String note         = c.getString("note");

                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("id_schedule", id_schedule);
                    map.put("nameofevent", nameofevent);
                    map.put("codeofevent", codeofevent);
                    map.put("location", location);
                    map.put("role", role);
                    map.put("dateschedule", dateschedule);
                    map.put("month", month);
                    map.put("date", date);
                    map.put("day", day);
                    map.put("hourstart", hourstart);
                    map.put("hourend", hourend);
                    map.put("team", team);
                    map.put("note", note);

                    ordersList.add(map);

                }
            } else {
                // Returns null while ordersList stays empty; for example, success 0 gives result
                // null and a "Data Not Found" toast.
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

        // An empty but successful array also triggers the toast, since it is decided by the count
        // of parsed entries, not by success.
        if (this.ordersList.size() < 1 ) { Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show(); }
        pDialog.dismiss();
    }
}
