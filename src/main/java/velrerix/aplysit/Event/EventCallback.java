/*
 * Fetches a user's event list in the background and turns each event into a string map. The flow
 * runs in three steps. onPreExecute shows a progress dialog on the UI thread. doInBackground posts
 * args[0] as "whattodo" and args[1] as "id_user", then copies every element of the
 * "event_activity" array into listOfEvent. onPostExecute dismisses the dialog and shows a toast
 * when listOfEvent is empty. The result passed in is null whenever "success" is not 1 or parsing
 * fails, so onPostExecute checks the shared field rather than that result.
 */
package velrerix.aplysit.Event;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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

public class EventCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so both must run on the same task
     * instance.
     */
    private ProgressDialog pDialog;
    Global global = new Global();
    Context context;

    private JSONParser jParser = new JSONParser();

    /**
     * Rebuilt on each doInBackground run and read later by onPostExecute on the UI thread.
     */
    ArrayList<HashMap<String, String>> listOfEvent;
    JSONArray orders = null;
    int success;
    String message;


    /**
     * The context is used to build both the dialog and the toast.
     */
    public EventCallback(Context context) {
        this.context = context;
    }

    /**
     * Before starting background thread Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");

        pDialog.setIndeterminate(false);
        // Cancelling the dialog only hides it; the request keeps running.
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * getting all events from url
     * */
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // execute() needs at least two arguments, or this indexing throws.
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));

        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest("https://app-backend.example/mobile/mobile_service/MobileEventListController.php", "POST", params);

        // Created before parsing, so onPostExecute sees an empty list rather than null when the
        // server reports no events.
        listOfEvent = new ArrayList<HashMap<String, String>>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");

            // Any value other than 1 returns null while leaving listOfEvent empty, which triggers
            // the "Data Not Found" toast.
            if (success == 1) {
                // Orders found
                // Getting Array of Orders
                orders = json.getJSONArray("event_activity");


                // looping through All Orders
                for (int i = 0; i < orders.length(); i++) {
                    // Every element must carry all thirteen keys. A missing key throws, and the
                    // method returns null, but maps already added stay in listOfEvent. For
                    // example, if the third event lacks "privacy", two maps remain and no toast
                    // appears.
                    JSONObject c = orders.getJSONObject(i);

                    // Storing each json item in variable
                    String __id_event = c.getString("id_event");
                    String __nameEvent = c.getString("nameofevent");
                    String __eventAddress = c.getString("address");
                    String __location = c.getString("location");
                    String __lat = c.getString("lat");
                    String __long = c.getString("lng");

                    String __day = c.getString("day");
                    String __date = c.getString("date");
                    String __month = c.getString("month");

                    String __time_start = c.getString("timestart");
                    String __time_end = c.getString("timeend");
                    String __eventPrivasi = c.getString("privacy");
                    String __eventDescription = c.getString("description");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("id_event", __id_event);
                    // The map keys match the JSON field names, so adapter_sys_event can read them
                    // unchanged.
                    map.put("nameofevent", __nameEvent);
                    map.put("address", __eventAddress);
                    map.put("location", __location);
                    map.put("lat", __lat);
                    map.put("lng", __long);

                    map.put("date", __date);
                    map.put("day", __day);
                    map.put("month", __month);

                    map.put("timestart", __time_start);
                    map.put("timeend", __time_end);
                    map.put("privacy", __eventPrivasi);

                    map.put("description", __eventDescription);

                    // adding HashList to ArrayList
                    listOfEvent.add(map);
                }
            } else {
                // no orders found
                return null;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return listOfEvent;
    }

    /**
     * After completing background task Dismiss the progress dialog
     * **/
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // dismiss the dialog after getting all events

        if(listOfEvent.size() < 1){
            // The check uses the field, not result, so a partial list from a failed parse counts
            // as found.
            Toast.makeText(context,"Data Not Found",Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();

    }
}
