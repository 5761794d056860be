/*
 * Posts one request to the help controller and turns the JSON reply into a list of string maps.
 * onPreExecute shows a progress dialog. doInBackground sends the seven arguments as form fields.
 * On success 1, it either parses every "help" entry or, for other actions, returns one map holding
 * the message. A reply with any other status, or a malformed one, yields null. onPostExecute warns
 * when the ordersList field is empty and then closes the dialog.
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

public class callback_sys_help extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    private ProgressDialog pDialog;
    Global global = new Global();
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;
    Context context;
    /**
     * success and message keep the values from the last reply.
     */
    int success;
    String message;
    /**
     * Rebuilt on every run; onPostExecute reads this field, not its argument.
     */
    ArrayList<HashMap<String, String>> ordersList;

    public callback_sys_help(Context context){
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
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Arguments are positional: 0 action, 1 user id, 2 member id, 3 title, 4 description, 5
        // image, 6 help id. Fewer than seven elements throws ArrayIndexOutOfBoundsException.
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));
        params.add(new BasicNameValuePair("id_member", args[2]));
        params.add(new BasicNameValuePair("title", args[3]));
        params.add(new BasicNameValuePair("desc", args[4]));
        params.add(new BasicNameValuePair("image", args[5]));
        params.add(new BasicNameValuePair("id_help", args[6]));

        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest("https://portal.example/velrerix_mobile/mobile_service/MobileHelpController.php", "POST", params);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        ordersList = new ArrayList<>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            // "message" is required: if it is missing, getString throws and the task returns null.
            message = json.getString("message");

            // Only exactly 1 counts as success; 0 or any other value returns null.
            if (success == 1) {
                // Getting array of help entries
                orders = json.getJSONArray("help");

                // The action is compared case-insensitively with this one code; only that code
                // parses entries.
                if(args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_1")){
                    // looping through all help entries
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject c = orders.getJSONObject(i);

                        // Storing each json item in variable
                        String id_help = c.getString("id_help");
                        String id_member = c.getString("id_member");
                        String title = c.getString("title");
                        // The server key "deskription" is stored under the same spelling.
                        String desc = c.getString("deskription");
                        String picturelink = c.getString("picturelink");
                        String createddate = c.getString("createddate");
                        String namemember = c.getString("namemember");
                        String image = c.getString("image");
                        // Every entry must carry all nine keys; one missing key throws, and the
                        // whole result becomes null.
                        String total_comment = c.getString("total_comment");

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put("id_help", id_help);
                        map.put("id_member", id_member);
                        map.put("title", title);
                        map.put("deskription", desc);
                        map.put("picturelink",picturelink);
                        map.put("createddate", createddate);
                        map.put("namemember", namemember);
                        map.put("image", image);
                        map.put("total_comment", total_comment);

                        // adding HashList to ArrayList
                        ordersList.add(map);
                    }
                }else{
                    // For other actions, "success" holds the message text, not the number: a
                    // message "saved" gives [{"success":"saved"}].
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("success", "" + json.getString("message"));
                    // adding HashList to ArrayList
                    ordersList.add(map);
                }
            } else {
                // null rather than an empty list, so overriding callers get null here.
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> datacallback) {
        // The field is empty on a failed status, on a JSON error, or when there are zero entries.
        // For example, success 0 leaves it empty, so the toast shows.
        if (ordersList.size() < 1 ) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        // dismiss the dialog once done
        pDialog.dismiss();
    }
}
