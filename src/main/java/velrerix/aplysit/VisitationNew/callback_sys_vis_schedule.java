/*
 * Asks the server for visitation schedules and turns the JSON reply into a list of string maps,
 * showing a progress dialog while it runs. onPreExecute shows the dialog, doInBackground posts the
 * action and the user and member ids and parses the reply, and onPostExecute closes the dialog.
 * The first argument both goes to the server and chooses the row mapping, and any failure yields
 * null.
 */
package velrerix.aplysit.VisitationNew;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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

public class callback_sys_vis_schedule extends AsyncTask<String, String, ArrayList<HashMap<String, String>> > {

    Global global= new Global();
    /**
     * Shown in onPreExecute and dismissed in onPostExecute; no cancel listener is set, so backing
     * out does not stop the request.
     */
    private ProgressDialog pDialog;
    Context context;

    private JSONParser jParser = new JSONParser();

    ArrayList<HashMap<String, String>> resultList;

    JSONArray rows  = null;

    int success;
    String message;

    public callback_sys_vis_schedule(Context ctx) {
        context   = ctx;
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
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        // Only the first three arguments are read, so callers must pass at least three values.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("whattodo", args[0]));

        params.add(new BasicNameValuePair("id_user", args[1]));
        params.add(new BasicNameValuePair("id_member", args[2]));

        // Blocking network call, made here because doInBackground runs off the UI thread.
        JSONObject json = jParser.makeHttpRequest("https://server.example/velrerix_mobile/mobile_service/MobileVisScheduleController.php", "POST", params);

        Log.d("All Order: ", json.toString() );


        resultList = new ArrayList<HashMap<String, String>>();

        try {
            // A missing or mistyped success or message key throws JSONException and the method
            // returns null.
            success = json.getInt("success");
            message = json.getString("message");


            if (success == 1) {

                // Required even for the status-only branch, because it is read before the action
                // is checked.
                rows = json.getJSONArray("visitation_schedule");

                // With this action, each schedule row becomes a map of its six fields in server
                // order; a row missing any key throws and discards the whole list.
                if (args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_1")) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id_schedule", c.getString("id_schedule"));
                        map.put("reqname", c.getString("reqname"));
                        map.put("nameschedule", c.getString("nameschedule"));
                        map.put("dateschedule", c.getString("dateschedule"));
                        map.put("noteschedule", c.getString("noteschedule"));
                        map.put("picturelink", c.getString("picturelink"));

                        resultList.add(map);
                    }
                } else {
                    // Other actions get a single map holding success, e.g. a list containing one
                    // map of success to "1".
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("success", Integer.toString(json.getInt("success")));
                    resultList.add(map);
                }

                return resultList;
            } else {
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> jsonData) {
        // Only closes the dialog; the returned list is not used in this method.
        pDialog.dismiss();
    }
}
