/*
 * Fetches a member's offering records from a remote service in the background and turns them into
 * a list of string maps, one per offering. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground then posts three form fields and parses the JSON reply. Finally onPostExecute,
 * back on the UI thread, shows a not-found notice when nothing was parsed and closes the dialog.
 * The parsed list is kept in the ordersList field as well as returned, and onPostExecute reads
 * that field rather than its result argument. Callers subclass it to receive the list, as the
 * offering screen does.
 */
package velrerix.aplysit.Offerings;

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
 * A null result means the reply had a success value other than 1 or could not be parsed. An empty
 * list means success with no offerings.
 */
public class OfferingListCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global = new Global();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;
    Context context;
    ArrayList<HashMap<String, String>> ordersList;
    int success;
    String message;
    public OfferingListCallback(Context context) {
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

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // Arguments are positional: args[0] is the action code, args[1] the user id and args[2]
        // the member id. The task must therefore be executed with at least three strings.
        requestParams.add(new BasicNameValuePair("whattodo",args[0]));
        requestParams.add(new BasicNameValuePair("id_user",args[1]));
        requestParams.add(new BasicNameValuePair("id_member",args[2]));
        JSONObject json = jParser.makeHttpRequest("https://service.example/mobile_service/MobileOfferingController.php", "POST", requestParams);
        Log.d("All Order: ", json.toString());
        // Created before parsing, so onPostExecute can read its size even when doInBackground
        // returns null early.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");
            // Any success value other than 1 yields a null result while the list stays empty, so
            // the not-found notice is shown.
            if (success == 1) {
                orders = json.getJSONArray("offering");
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject u = orders.getJSONObject(i);
                    // getString throws JSONException when a key is absent, which ends the whole
                    // parse with a null result.
                    String id_offering  =u.getString("id_offering");
                    String id_member  =u.getString("id_member");
                    String category  =u.getString("category");
                    String date  =u.getString("date");
                    String total  =u.getString("total");
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("id_offering",id_offering);
                    map.put("id_member",id_member);
                    map.put("category",category);
                    map.put("date",date);
                    map.put("total",total);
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

        // This checks the field, not result. If rows were added before a JSONException, no notice
        // appears even though result is null.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();

        }
        pDialog.dismiss();
    }
}
