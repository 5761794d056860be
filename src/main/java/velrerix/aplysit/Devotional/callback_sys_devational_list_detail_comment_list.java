/*
 * Posts a comment action for a devotional and returns the comment list the server sends back.
 * doInBackground sends five positional arguments through JSONParser and reads "success" and
 * "message". On success it turns each element of the reply's "devational" array into a map keyed
 * "namemember", "comments", "id_comment", "createddate" and "total_comment", the keys
 * adapter_sys_devotional_list_detail_comment_list reads. onPreExecute shows a progress dialog, and
 * onPostExecute dismisses it, first showing a "Data Not Found" toast when commentList is empty.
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

/**
 * Yields the parsed comment maps, or null on a non-1 success or malformed reply.
 */
public class callback_sys_devational_list_detail_comment_list extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    int success;
    String message;
    Global global = new Global();
    private ProgressDialog pDialog;
    // creating JSON Parser object
    private JSONParser jParser = new JSONParser();
    // comments JSONArray
    JSONArray commentArray = null;
    /**
     * Assigned in doInBackground before parsing and read by onPostExecute, so it decides the toast
     * even when the result is null.
     */
    ArrayList<HashMap<String, String>> commentList;
    Context context;

    /**
     * The context hosts both the progress dialog and the toast.
     */
    public callback_sys_devational_list_detail_comment_list(Context appcontext) {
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
        // Five arguments are required in this order: id_user, id_member, id_devotional, comment
        // text and whattodo. The action comes last here, unlike the add task where it is first.
        params.add(new BasicNameValuePair("id_user", args[0]));
        params.add(new BasicNameValuePair("id_member", args[1]));
        params.add(new BasicNameValuePair("id_devotional", args[2]));
        params.add(new BasicNameValuePair("comment", args[3]));
        params.add(new BasicNameValuePair("whattodo", args[4]));


        JSONObject json = jParser.makeHttpRequest("https://api.example/mobile_service/MobileDevotionalSaveCommentController.php", "POST", params);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        commentList = new ArrayList<HashMap<String, String>>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");


            // Any value but 1 returns null; commentList was already reset to empty, so
            // onPostExecute then shows the toast.
            if (success == 1) {
                // comments found
                // Getting Array of Comments
                commentArray = json.getJSONArray("devational");
                // looping through All Comments
                for (int i = 0; i < commentArray.length(); i++) {
                    // Every element needs all five keys. One missing key throws JSONException and
                    // the result becomes null, while commentList keeps the entries added before
                    // it.
                    JSONObject c = commentArray.getJSONObject(i);

                    // Storing each json item in variable
                    String member_name = c.getString("namemember");
                    String text = c.getString("comments");
                    String id_comment = c.getString("id_comment");
                    String createddate = c.getString("createddate");
                    // Read per element, so each row carries its own total_comment value as the
                    // server sent it.
                    String total_comment = c.getString("total_comment");


                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("namemember", member_name);
                    map.put("comments", text);
                    map.put("id_comment", id_comment);
                    map.put("createddate", createddate);
                    map.put("total_comment", total_comment);

                    // adding HashList to ArrayList
                    commentList.add(map);
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return commentList;
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
// updating UI from Background Thread
        if (commentList.size() < 1) {
            // Shown for an empty reply array as well as for any null result, since both leave
            // commentList empty.
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }


        pDialog.dismiss();
    }
}
