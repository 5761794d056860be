/*
 * Runs a marker lookup off the UI thread and turns the JSON reply into a list of maps, each with
 * "lat", "lng" and "titleMark" keys. onPreExecute shows a progress dialog on the caller's Context.
 * doInBackground picks the request from its first argument, sends it through JSONParser and parses
 * the "map_marker" array. onPostExecute prints the outcome and dismisses the dialog.
 * doInBackground fills the shared fields success, message and markersList, and onPostExecute reads
 * markersList instead of its result argument.
 */
package velrerix.aplysit.CheckIn;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes string request arguments and yields the marker list, or null when the request is skipped,
 * the reply's success is not 1, or its JSON lacks an expected key.
 */
public class MapsService extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    /**
     * Both are set from the reply's "success" and "message" fields in doInBackground; message is
     * printed by onPostExecute when at least one marker was parsed.
     */
    int success;
    String message;
    Global global = new Global();
    private ProgressDialog pDialog;
    // creating JSON Parser object
    private JSONParser jParser = new JSONParser();
    // markers JSONArray
    JSONArray markers = null;
    Context context;
    /**
     * Starts empty and is replaced by a fresh list once a reply arrives; onPostExecute decides
     * what to print from its size.
     */
    ArrayList<HashMap<String, String>> markersList = new ArrayList<HashMap<String, String>>();

    /**
     * The context hosts the progress dialog in onPreExecute and supplies the "session_login"
     * preferences in doInBackground.
     */
    public MapsService(Context mcontext) {
        context = mcontext;
    }

    /**
     * Before starting background thread Show Progress Dialog
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
// Building Parameters

        JSONObject json = null;
        List params = new ArrayList();

        // With no arguments, a POST with an empty parameter list goes to the member search
        // endpoint; otherwise args[0] chooses the mode.
        if (args.length > 0) {
            String appparam = args[0];

            // The "search" mode reads four arguments: the mode plus three values sent as var_1,
            // var_2 and var_3, as in execute("search", a, b, c), and fewer throws
            // ArrayIndexOutOfBoundsException. id_user comes from the stored login preferences and
            // is null if none was saved.
            if (appparam.equalsIgnoreCase("search")) {
                params.add(new BasicNameValuePair("id_user", context.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null)));
                params.add(new BasicNameValuePair("var_1",args[1]));
                params.add(new BasicNameValuePair("var_2",args[2]));
                params.add(new BasicNameValuePair("var_3",args[3]));
                params.add(new BasicNameValuePair("whattodo","jarak_terdekat"));
                System.out.println(params+"SOUT");

                json = jParser.makeHttpRequest("https://maps.example/api/map_search.php", "GET", params);

            } else if (appparam.equalsIgnoreCase("select_one")) {
                // select_one sends no request and gives a null result, so onPostExecute sees the
                // initial empty markersList.
                return null;
            }
        } else {

            json = jParser.makeHttpRequest("https://api.example/mobile_service/get_chc_member_search.php", "POST", params);

        }

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        // Reset before parsing, so the list holds only this reply's markers and stays empty when
        // success is not 1.
        markersList = new ArrayList<HashMap<String, String>>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");

            // Any success value other than 1 gives null. A missing "success" or "message" key
            // throws JSONException, which also gives null.
            if (success == 1) {
                // markers found
                // Getting Array of markers
                markers = json.getJSONArray("map_marker");
                System.out.println(markers + " Order");
                // looping through all markers
                for (int i = 0; i < markers.length(); i++) {
                    // Each marker needs N1, N2 and N3, stored as lat, lng and titleMark; for
                    // example N1 "1.2", N2 "3.4" and N3 "A" become lat "1.2", lng "3.4" and
                    // titleMark "A".
                    JSONObject c = markers.getJSONObject(i);

                    // Storing each json item in variable
                    String lat = c.getString("N1");
                    String lng = c.getString("N2");
                    String titleMark = c.getString("N3");

                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("lat", lat);
                    map.put("lng", lng);
                    map.put("titleMark", titleMark);

                    // adding HashList to ArrayList
                    markersList.add(map);
                }
            } else {
                return null;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A marker missing a key stops the loop here and returns null, while markersList keeps
            // the entries added before it.
            return null;
        }
        return markersList;
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
// updating UI from Background Thread
        if (markersList.size() < 1) {
            // Reached when no marker was parsed: select_one, a success other than 1, or an error
            // before the first marker.
            System.out.println("Order Not Found");
        } else {
            System.out.println(message);
        }


        // Runs on every completion, whether the result is a list or null.
        pDialog.dismiss();
    }
}
