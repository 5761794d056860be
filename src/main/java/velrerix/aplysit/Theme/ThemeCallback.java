/*
 * Posts a user id and an action code to the theme-list service on a background thread and turns
 * the JSON reply into a list of string maps, one per theme. onPreExecute shows a cancelable
 * progress dialog on the UI thread. doInBackground builds the request, parses the "theme" array
 * and keeps the list in ordersList. onPostExecute dismisses the dialog and warns when that list is
 * empty. Callers subclass it to receive the result, which is null when the reply reports failure
 * or cannot be parsed.
 */
package velrerix.aplysit.Theme;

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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global = new Global ();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs those two in that order,
     * so the UI thread sees the list after it is filled.
     */
    ArrayList<HashMap<String, String>> ordersList;
    JSONArray orders = null;
    /**
     * Copied from the reply's "success" and "message" keys; only a success value of 1 leads to a
     * filled list.
     */
    int success;
    Context context;
    String message;

    public ThemeCallback(Context context) { this.context = context; }

    /** Before starting background thread Show Progress Dialog * */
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
     * pars[0] is sent as id_user and pars[1] as whattodo, so execute needs at least two arguments
     * or the indexing throws ArrayIndexOutOfBoundsException.
     */
    protected ArrayList<HashMap<String, String>> doInBackground(String... pars) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("id_user", pars[0]));
        params.add(new BasicNameValuePair("whattodo", pars[1]));

        JSONObject json = jParser.makeHttpRequest("https://app-server.example/mobile/mobile_service/MobileThemeListController.php", "POST", params);
        Log.d("All Order: ", json.toString());
        // Created before parsing, so onPostExecute finds a list whenever this method returns,
        // including the null returns below.
        ordersList = new ArrayList<HashMap<String, String>>();

        try {
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                orders = json.getJSONArray("theme");
                // Each array element becomes one map that copies sixteen keys under the same
                // names. getString throws JSONException for any missing key, which makes the
                // method return null while the maps added so far stay in ordersList.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id_theme", c.getString("id_theme"));
                    map.put("nametheme", c.getString("nametheme"));
                    map.put("notetheme", c.getString("notetheme"));
                    map.put("verse", c.getString("verse"));
                    map.put("weekname", c.getString("weekname"));
                    map.put("comments", c.getString("comments"));
                    map.put("datedisplay", c.getString("datedisplay"));
                    map.put("date", c.getString("date"));
                    map.put("month", c.getString("month"));
                    map.put("codevideo", c.getString("codevideo"));
                    map.put("day", c.getString("day"));
                    map.put("total_comment", c.getString("total_comment"));
                    map.put("notes", c.getString("notes"));
                    map.put("timestart", c.getString("timestart"));
                    map.put("timeend", c.getString("timeend"));
                    map.put("content", c.getString("content"));
                    ordersList.add(map);
                }
            } else {
                // A success value other than 1 gives a null result while ordersList stays empty,
                // so the toast in onPostExecute appears.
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
        // Checks ordersList rather than result, so an empty theme array and a failed reply both
        // show "Data Not Found"; the dialog is dismissed in every case.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
