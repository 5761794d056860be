/*
 * Runs one list request off the UI thread and turns the named JSON array into rows of string maps
 * for a SimpleAdapter. onPreExecute shows a progress dialog, doInBackground posts through
 * JSONParser and builds ordersList, and onPostExecute dismisses the dialog. The dialog uses the
 * Context passed to the constructor, so that Context must be able to show dialogs.
 */
package velrerix.aplysit.Global;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the action code and the user id to a list endpoint. Each row of the named array becomes
 * one map of its fields. The result is null when success is not 1 or the JSON cannot be read.
 */
public class ListCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    /**
     * Holds the rows of the latest run. It is read again by onPostExecute, not only returned.
     */
    ArrayList<HashMap<String, String>> ordersList;
    Context context;
    /**
     * url is the endpoint. array is the key of the JSON array holding the rows, such as "video".
     */
    String url, array;

    public ListCallback(Context context, String url, String array) {
        this.context = context;
        this.url = url;
        this.array = array;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get data");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // args[0] is the action code and args[1] is the user id. Fewer than two args throws.
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));
        JSONObject json = jParser.makeHttpRequest(url, "POST", params);
        Log.d("All Order: ", json.toString());
        // The list is created before the success check, so onPostExecute sees an empty list rather
        // than null when the request fails.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            if (json.getInt("success") != 1) {
                return null;
            }
            JSONArray orders = json.getJSONArray(array);
            for (int i = 0; i < orders.length(); i++) {
                JSONObject c = orders.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                // Every field is copied through getString, so numbers become text. For example,
                // {"id":5,"namevideo":"A"} gives the map {id="5", namevideo="A"}.
                for (Iterator<String> keys = c.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, c.getString(key));
                }
                ordersList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // Tests the field, not result. The toast therefore shows on failure and on an empty array,
        // but not when a later row throws after earlier rows were added.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
