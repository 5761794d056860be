/*
 * Posts a help comment action to the mobile service on a background thread and turns the reply's
 * "help" array into a list of string maps, one per comment. A progress dialog is shown in
 * onPreExecute and dismissed in onPostExecute, which also shows a toast when the list came back
 * empty. The task is started with five strings in this index order: id_user, id_member, id_help,
 * the comment text and the action code.
 */
package velrerix.aplysit.Help;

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

public class callback_sys_help_list_comment_list extends AsyncTask<String, String, ArrayList<HashMap<String,String>>> {
    Global global = new Global();
    private ProgressDialog pDialog;
    Context context;
    // Creating JSON Parser object
    private JSONParser jParser = new JSONParser();

    /**
     * Reset to an empty list at the start of every doInBackground, so onPostExecute can read its
     * size even when the task returns null.
     */
    ArrayList<HashMap<String, String>> ordersList;

    // orders JSONArray
    JSONArray orders = null;
    int success;
    String message;
    public callback_sys_help_list_comment_list(Context mcontext) {
        this.context = mcontext;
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
    protected ArrayList<HashMap<String,String>> doInBackground(String... params) {
        // Building Parameters
        List<NameValuePair> Pairs = new ArrayList<NameValuePair>();
        // The action code is the fifth argument but is sent first; params must hold at least five
        // values or this throws ArrayIndexOutOfBoundsException.
        Pairs.add(new BasicNameValuePair("whattodo", params[4]));
        Pairs.add(new BasicNameValuePair("id_user", params[0]));
        Pairs.add(new BasicNameValuePair("id_member", params[1]));
        Pairs.add(new BasicNameValuePair("id_help", params[2]));
        Pairs.add(new BasicNameValuePair("comment", params[3]));
        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest("https://api.example/mobile_service/MobileHelpSaveCommentController.php", "POST", Pairs);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // Both keys must be present: a missing "success" or "message" throws JSONException and
            // the task returns null.
            success = json.getInt("success");
            message = json.getString("message");

            // Any status other than 1 returns null while ordersList stays empty.
            if (success == 1) {
                // Getting array of comments
                orders = json.getJSONArray("help");

                // looping through all comments
                for (int i = 0; i < orders.length(); i++) {
                    // Every element needs all five string keys; one missing key ends the loop
                    // through JSONException, and the task returns null even though earlier rows
                    // were already added.
                    JSONObject c = orders.getJSONObject(i);

                    // Storing each json item in variable
                    String namemember = c.getString("namemember");
                    // The reply key "comments" is read into comment and written back under the
                    // same key, so readers of the map keep using "comments".
                    String comment = c.getString("comments");
                    String id_comment = c.getString("id_comment");
                    String createddate = c.getString("createddate");
                    String total_comment = c.getString("total_comment");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("namemember", namemember);
                    map.put("comments", comment);
                    map.put("id_comment", id_comment);
                    map.put("createddate", createddate);
                    map.put("total_comment", total_comment);

                    // adding HashList to ArrayList
                    ordersList.add(map);
                }
            } else {
                // no comments found
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String,String>> result){
        // Tests the field, not result: a non-1 status and a reply with an empty array both leave
        // ordersList empty and show the toast, while a parse error after some rows leaves it
        // non-empty and shows none.
        if(ordersList.size() < 1){
            Toast.makeText(context,"Order Not Found", Toast.LENGTH_SHORT).show();
        }
        // dismiss the dialog after getting all orders
        pDialog.dismiss();
    }
}
