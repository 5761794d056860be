/*
 * Fetches a user's id/val pairs from a remote PHP endpoint in the background and turns each into a
 * map. The AsyncTask drives the order: onPreExecute shows a progress dialog on the UI thread,
 * doInBackground posts the request and parses the JSON off it, and onPostExecute dismisses the
 * dialog and shows toasts when nothing came back. The success, message and DataList fields carry
 * state from the background step to onPostExecute, which reads the DataList field rather than its
 * parameter.
 */
package velrerix.aplysit.Visitation.Spinner;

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

public class SpinnerService extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {

    /**
     * Set from the response in doInBackground; message stays null when no response or no parsable
     * success value arrives.
     */
    int success;
    String message;
    Global global = new Global();

    Context context;
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    JSONArray Datas = null;
    ArrayList<HashMap<String, String>> DataList;

    public SpinnerService(Context c) {
        this.context = c;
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

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String...args) {

        JSONObject json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        int i;

        // args[0] picks the mode: "all" needs args[1] as the whattodo value, while "select_one" or
        // any other value sends nothing, so json stays null and the task returns null.
        if(args[0].equalsIgnoreCase("all")) {
            // The id_user value is read from the session_login preferences and is null when no
            // login was stored.
            params.add(new BasicNameValuePair("id_user", context.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null)));
            params.add(new BasicNameValuePair("whattodo", args[1]));

            json = jParser.makeHttpRequest("https://service-host.example/mobile/mobile_service/MobileVisitationServiceController.php", "POST", params);

        } else if(args[0].equalsIgnoreCase("select_one")) {

        }
        Log.d("All Order: ", String.valueOf(json));

        // Allocated before the null check so that onPostExecute can call size() on it even when
        // the request failed.
        DataList = new ArrayList<HashMap<String, String>>();
        if (json == null) {
            return null;
        }
        try {
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                Datas = json.getJSONArray("visitation_schedule");

                // Each element must carry id and val; a missing key throws JSONException, which
                // returns null while the entries already added stay in DataList.
                for (i = 0; i < Datas.length(); i++) {
                    JSONObject c = Datas.getJSONObject(i);

                    String id = c.getString("id");
                    String val = c.getString("val");

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", id);
                    map.put("val", val);

                    DataList.add(map);
                }
                return DataList;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> _DataList) {
        // Tests the field, so the toasts fire alike for a failed request, a success value other
        // than 1, or an empty array.
        if (DataList.size() < 1) {
            Toast.makeText(context, "Order Not Found", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, String.valueOf(DataList), Toast.LENGTH_SHORT).show();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
