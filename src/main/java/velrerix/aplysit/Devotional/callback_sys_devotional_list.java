/*
 * Fetches the devotional list for one user and turns it into string maps for
 * adapter_sys_devotional. doInBackground posts id_user through JSONParser and reads "success" and
 * "message". For success 1 it copies thirteen fields of each element of the "devational" array
 * into a map under the same key names. onPreExecute shows a progress dialog on the given context,
 * and onPostExecute dismisses it after showing a "Data Not Found" toast if devotionalList is
 * empty. The result is that list, or null on a non-1 success or malformed JSON.
 */
package velrerix.aplysit.Devotional;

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

public class callback_sys_devotional_list extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    int success;
    String message;
    Global global = new Global();

    /**
     * The context hosts the progress dialog and the toast.
     */
    Context context;
    private ProgressDialog pDialog;
    // creating JSON Parser object
    private JSONParser jParser = new JSONParser();
    // devotionals JSONArray
    JSONArray devotionalArray = null;
    /**
     * Assigned in doInBackground and read by onPostExecute instead of its result argument.
     */
    ArrayList<HashMap<String, String>> devotionalList;

    public callback_sys_devotional_list(Context appcontext){
        context = appcontext;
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
        List params = new ArrayList();
        // args[0] must be the user id; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        params.add(new BasicNameValuePair("id_user", args[0]));
        JSONObject json = jParser.makeHttpRequest("https://api.example/mobile_service/MobileDevotionalListController.php", "POST", params);
        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());
        // Reset before parsing, so it is empty when success is not 1 or the reply has no
        // devotionals.
        devotionalList = new ArrayList<HashMap<String, String>>();
        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");
            // Any other success value returns null, and the empty list then triggers the toast.
            if (success == 1) {
                // devotionals found
                // Getting Array of Devotionals
                devotionalArray = json.getJSONArray("devational");
                // looping through All Devotionals
                for (int i = 0; i < devotionalArray.length(); i++) {
                    // Each element must hold all thirteen keys, and a missing one throws
                    // JSONException. Values keep their key names, so an element with "verse" "X"
                    // gives map.get("verse") equal to "X" in the adapter.
                    JSONObject c = devotionalArray.getJSONObject(i);
                    // Storing each json item in variable
                    String id = c.getString("id_devotional");
                    String dated = c.getString("datedisplay");
                    String name = c.getString("namedevotional");
                    String verse = c.getString("verse");
                    String desciption = c.getString("description");
                    String descriptionend = c.getString("descriptionend");
                    String picturelink = c.getString("picturelink");
                    String author = c.getString("author");
                    String closing = c.getString("closing");
                    String versecontent = c.getString("versecontent");

                    // total_comment, date2 and picture go into the map too, although the
                    // adapter_sys_devotional row shows only the date, name, verse, versecontent
                    // and picturelink.
                    String total_comment = c.getString("total_comment");
                    String date2 = c.getString("date2");

                    String picture = c.getString("picture");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    map.put("id_devotional", id);
                    map.put("datedisplay", dated);
                    map.put("namedevotional", name);
                    map.put("verse", verse);
                    map.put("description", desciption);
                    map.put("descriptionend", descriptionend);
                    map.put("picturelink", picturelink);
                    map.put("author", author);
                    map.put("closing", closing);
                    map.put("versecontent", versecontent);
                    map.put("total_comment", total_comment);
                    map.put("date2"   , date2);

                    map.put("picture"   , picture);

                    // adding HashList to ArrayList
                    devotionalList.add(map);
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed element ends parsing here with a null result, while devotionalList keeps
            // the entries added before it.
            return null;
        }

        return devotionalList;
    }
    /**
     * After completing background task Dismiss the progress dialog
     *
     */
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // Tests the field rather than result, so the toast appears for an empty array and for a
        // non-1 success alike.
        if (devotionalList.size() < 1) {
            Toast.makeText(context, "Data Not Found",Toast.LENGTH_SHORT).show();
        }
        // Runs on every completion, whether the result is a list or null.
        pDialog.dismiss();
    }
}
