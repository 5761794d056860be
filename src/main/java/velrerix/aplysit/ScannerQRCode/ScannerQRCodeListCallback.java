/*
 * Runs one POST request to the mobile service off the UI thread and turns the JSON reply into a
 * list of string maps. The caller passes four strings in this order: an action code, a member
 * number, a time and an event id. All four are sent as form fields, and the action code also
 * decides which fields are copied out of each row of the reply's "member" array. A progress dialog
 * is shown before the request and dismissed after it, and callers override onPostExecute to read
 * the list. The result is null when "success" is not 1 or when a needed key is missing.
 */
package velrerix.aplysit.ScannerQRCode;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import velrerix.aplysit.Global.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannerQRCodeListCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so both callbacks must run on the
     * same task instance.
     */
    private ProgressDialog pDialog;
    int success;
    private JSONParser jsonParser = new JSONParser();
    JSONArray rows = null;
    Context context;
    String message;
    ArrayList<HashMap<String, String>> rowList;

    public ScannerQRCodeListCallback(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Check to database");
        pDialog.setIndeterminate(false);
        // Letting the user cancel only closes the dialog; the background request is not cancelled
        // and still completes.
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        String MobileQRcodeController = "https://backend.example/mobile/mobile_service/MobileQRcodeController.php";

        // The args are read by fixed index, so fewer than four strings throws
        // ArrayIndexOutOfBoundsException before any request is made.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("nomember", args[1]));
        params.add(new BasicNameValuePair("time", args[2]));
        params.add(new BasicNameValuePair("id_event", args[3]));
        JSONObject json = jsonParser.makeHttpRequest(MobileQRcodeController, "POST", params);
        // A new list is made on every run, so a reused instance never keeps rows from an earlier
        // reply.
        rowList = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                rows = json.getJSONArray("member");
                // The action ending in _1 copies six member fields per row and the one ending in
                // _2 copies only id_event and nameevent. With success 1 and any other action, the
                // result is an empty, non-null list.
                if (args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_1")) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id_member", c.getString("id_member"));
                        map.put("numbermember", c.getString("numbermember"));
                        map.put("namemember", c.getString("namemember"));
                        map.put("address", c.getString("address"));
                        map.put("phone1", c.getString("phone1"));
                        map.put("photomember", c.getString("photomember"));
                        rowList.add(map);
                    }
                } else if (args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_2")) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id_event", c.getString("id_event"));
                        map.put("nameevent", c.getString("nameevent"));
                        rowList.add(map);
                    }
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return rowList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

        // This only closes the dialog. Callers read the result in their own onPostExecute.
        pDialog.dismiss();

    }

}
