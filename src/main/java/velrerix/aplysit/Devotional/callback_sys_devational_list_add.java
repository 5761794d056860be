/*
 * Sends one devotional add-or-edit request and reports success as a one-entry list. onPreExecute
 * shows a progress dialog, and doInBackground posts eleven positional arguments to the add/edit
 * controller through JSONParser and checks the reply's "success" field. onPostExecute dismisses
 * the dialog. The result holds a single map {"success": "1"} when the server accepts the request,
 * and null otherwise.
 */
package velrerix.aplysit.Devotional;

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
 * Takes the eleven request values as strings and yields a one-entry list on success, or null.
 */
public class callback_sys_devational_list_add extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    int success;
    String message;
    Global global = new Global();
    private ProgressDialog pDialog;
    // creating JSON Parser object
    private JSONParser jParser = new JSONParser();
    // devotionals JSONArray
    JSONArray devotionalArray = null;
    /**
     * Created in doInBackground just before the reply is parsed.
     */
    ArrayList<HashMap<String, String>> resultList;
    Context context;

    /**
     * The context must be able to host the ProgressDialog built in onPreExecute.
     */
    public callback_sys_devational_list_add(Context appcontext) {
        context = appcontext;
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

        List params = new ArrayList();
        // All eleven arguments are required, by position: args[0] is whattodo, args[1] id_user,
        // args[2] id_devotional, then title, date, desc, autor, desc_end, image, verse and
        // verse_content. Fewer throws ArrayIndexOutOfBoundsException.
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));
        params.add(new BasicNameValuePair("id_devotional", args[2]));
        params.add(new BasicNameValuePair("title", args[3]));
        params.add(new BasicNameValuePair("date", args[4]));
        params.add(new BasicNameValuePair("desc", args[5]));
        params.add(new BasicNameValuePair("autor", args[6]));
        params.add(new BasicNameValuePair("desc_end", args[7]));
        params.add(new BasicNameValuePair("image", args[8]));
        params.add(new BasicNameValuePair("verse", args[9]));
        params.add(new BasicNameValuePair("verse_content", args[10]));

        JSONObject json = jParser.makeHttpRequest("https://api.example/mobile_service/MobileDevotionalAddAndEditController.php", "POST", params);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        resultList = new ArrayList<HashMap<String, String>>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");


            // Even with success 1, the reply must contain a "devational" array; if it is missing,
            // getJSONArray throws and the task returns null.
            if (success == 1) {
                // devotionals found
                // Getting Array of Devotionals
                devotionalArray = json.getJSONArray("devational");
                HashMap<String, String> map = new HashMap<String, String>();
                // Stored as text, so a success of 1 becomes "1".
                map.put("success", "" + json.getInt("success"));

                resultList.add(map);
            } else {
                // Any success value other than 1 gives null, as does a missing "success" or
                // "message" key through the catch below.
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return resultList;
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
// updating UI from Background Thread
        if (resultList.size() < 1) {
        }


        // Runs on every completion, whether the result is a list or null.
        pDialog.dismiss();
    }
}
