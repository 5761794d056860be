/*
 * Sends a discussion request to the mobile service in the background and turns the JSON reply into
 * a list of string maps. onPreExecute shows a progress dialog. doInBackground posts the eight
 * given strings as named fields and parses the reply, and onPostExecute dismisses the dialog.
 * Callers subclass this and override onPostExecute, calling super, to use the list. A null result
 * means the reply did not report success or could not be parsed.
 */
package velrerix.aplysit.Discussion;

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

public class callback_sys_discussion extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global= new Global();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;

    Context context;

    int success;
    String message;
    ArrayList<HashMap<String, String>> ordersList;
    public callback_sys_discussion(Context context){
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        /** Showing Progress Dialog **/
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        // Being cancelable only lets back close the dialog; the task itself keeps running.
        pDialog.setCancelable(true);
        pDialog.show();
    }
    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... param) {
        // param must hold at least eight strings in this order: whattodo, user id, member id,
        // title, description, image, discussion id and topic id. Fewer throws
        // ArrayIndexOutOfBoundsException before any request is made.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", param[0]));
        params.add(new BasicNameValuePair("id_user", param[1]));
        params.add(new BasicNameValuePair("id_member", param[2]));
        params.add(new BasicNameValuePair("title", param[3]));
        params.add(new BasicNameValuePair("desc", param[4]));
        params.add(new BasicNameValuePair("image", param[5]));
        params.add(new BasicNameValuePair("id_discussion", param[6]));
        params.add(new BasicNameValuePair("id_topic", param[7]));
        JSONObject json = jParser.makeHttpRequest("https://api.example/mobile_service/MobileDiscussionController.php", "POST", params);
        Log.d("All Order: ", json.toString());
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // Both success and message must be present; if either is missing, the JSONException
            // path returns null even for an otherwise good reply.
            success = json.getInt("success");
            message = json.getString("message");
            if (success == 1) {
                orders = json.getJSONArray("discussion");
                // Only this one whattodo value yields full discussion rows. Any other value with
                // success 1 gets a single map holding success "1", for example [{success=1}].
                if(param[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_1")) {
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject c = orders.getJSONObject(i);
                        // Every key read here is required. getString throws on a missing one,
                        // which drops the whole list and returns null, not just that row.
                        String id_discussion = c.getString("id_discussion");
                        String id_member = c.getString("id_member");
                        String title = c.getString("title");
                        String desc = c.getString("deskription");
                        String picturelink = c.getString("picturelink");
                        String createddate = c.getString("createddate");
                        String namemember = c.getString("namemember");
                        String totalcomment = c.getString("totalcomment");
                        String id_discussiontopic = c.getString("id_discussiontopic");
                        String namediscussiontopic = c.getString("namediscussiontopic");
                        String image = c.getString("image");

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        // adding each child node to HashMap key => value

                        map.put("id_discussion", id_discussion);
                        map.put("id_member", id_member);
                        map.put("title", title);
                        // The description is stored under "deskription", the key
                        // adapter_sys_discussion reads.
                        map.put("deskription", desc);
                        map.put("picturelink", picturelink);
                        map.put("createddate", createddate);
                        map.put("namemember", namemember);
                        map.put("totalcomment", totalcomment);
                        map.put("id_discussiontopic", id_discussiontopic);
                        map.put("namediscussiontopic", namediscussiontopic);
                        map.put("image", image);
                        ordersList.add(map);

                    }
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("success", String.valueOf(json.getInt("success")));
                    ordersList.add(map);
                }
            } else {
                // A success value other than 1 gives null, the same as a parse failure, so callers
                // cannot tell the two apart from the result.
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
        // Dismisses the dialog from onPreExecute; a subclass that overrides this without calling
        // super leaves it open.
        pDialog.dismiss();
    }
}
