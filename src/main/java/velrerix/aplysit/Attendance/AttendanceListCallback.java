/*
 * Fetches a user's attendance records from the attendance service in the background and turns them
 * into a list of string maps for display. onPreExecute shows a progress dialog on the supplied
 * context, doInBackground posts the request and parses the reply, and onPostExecute reports an
 * empty list and closes the dialog. Each row it builds uses the keys date_attendance, name_event
 * and hour_attendance, and the list adapter reads them back under the same names.
 */
package velrerix.aplysit.Attendance;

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

public class AttendanceListCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global = new Global();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    int success;
    JSONArray orders = null;
    /**
     * Filled on the background thread and read again in onPostExecute, which checks this field
     * rather than the value the task returned.
     */
    ArrayList<HashMap<String, String>> ordersList;
    String message;

    Context context;

    public AttendanceListCallback(Context context){
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * Expects three arguments in order: the action code sent as whattodo, the user id and the
     * member id. Returns null when the reply's success field is not 1 or any JSON lookup fails;
     * otherwise it returns one map per element of the attendance array.
     */
    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));
        params.add(new BasicNameValuePair("id_member", args[2]));

        JSONObject json = jParser.makeHttpRequest("https://attendance-api.example/mobile/mobile_service/MobileAttendanceUserController.php", "POST", params);
        Log.d("All Order: ", json.toString());

        // Created before parsing, so onPostExecute finds an empty list, not null, when the server
        // reports failure.
        ordersList = new ArrayList<HashMap<String, String>>();

        try {
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                orders = json.getJSONArray("attendance");
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);
                    String date_attendance = c.getString("date_attendance");
                    String name_event = c.getString("name_event");
                    String hour_attendance = c.getString("hour_attendance");

                    // Temporary collection results key values
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("date_attendance", date_attendance);
                    map.put("name_event", name_event);
                    map.put("hour_attendance", hour_attendance);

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
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // On a failure reply the list stays empty, so this toast shows both when no records come
        // back and when the task returned null.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT ).show();
        }
        pDialog.dismiss();
    }



}
