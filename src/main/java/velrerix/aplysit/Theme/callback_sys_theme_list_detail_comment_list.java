/*
 * Sends a new comment for a theme to the save-comment service on a background thread and parses
 * the reply's "theme" array into one map per comment. It follows the same AsyncTask sequence as
 * ThemeCallback. A cancelable progress dialog opens in onPreExecute, and doInBackground fills
 * ordersList and returns it, or returns null. onPostExecute closes the dialog and warns when
 * ordersList is empty. Each map carries five keys, three of which
 * adapter_sys_theme_list_detail_comment_list displays.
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

public class callback_sys_theme_list_detail_comment_list extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global = new Global ();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> ordersList;
    JSONArray orders = null;
    int success;
    Context context;
    String message;

    public callback_sys_theme_list_detail_comment_list(Context context) { this.context = context; }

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
     * execute must receive five strings in this order: user id, member id, theme id, comment text
     * and the whattodo action. With fewer, the indexing throws ArrayIndexOutOfBoundsException.
     */
    protected ArrayList<HashMap<String, String>> doInBackground(String... pars) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("id_user", pars[0]));
        params.add(new BasicNameValuePair("id_member", pars[1]));
        params.add(new BasicNameValuePair("id_theme", pars[2]));
        params.add(new BasicNameValuePair("comment", pars[3]));
        params.add(new BasicNameValuePair("whattodo", pars[4]));

        JSONObject json = jParser.makeHttpRequest("https://app-server.example/mobile/mobile_service/MobileThemeSaveCommentController.php", "POST", params);
        Log.d("All Order: ", json.toString());
        // Created before parsing, so onPostExecute has a list to check whenever this method
        // returns.
        ordersList = new ArrayList<HashMap<String, String>>();

        try {
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                orders = json.getJSONArray("theme");
                // Every element needs all five keys. The first missing key throws JSONException,
                // and the method returns null while the maps added so far remain in ordersList.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);
                    //get data from jsone
                    String namemember = c.getString("namemember");
                    String comments = c.getString("comments");
                    String id_comment = c.getString("id_comment");
                    String createddate = c.getString("createddate");
                    String total_comment = c.getString("total_comment");

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("namemember", namemember);
                    map.put("comments", comments);
                    map.put("id_comment", id_comment);
                    map.put("createddate", createddate);
                    map.put("total_comment", total_comment);

                    ordersList.add(map);
                }
            } else {
                // A success value other than 1 returns null with ordersList still empty, which
                // triggers the "Data Not Found" toast.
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
        // Tests ordersList rather than result, so a failed reply and a reply with no comments both
        // produce the toast.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
