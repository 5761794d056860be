/*
 * Runs a login request off the UI thread. It shows a progress dialog, posts two name/value pairs
 * to the login service when argument index 5 is "login", and turns the reply's "islogged" array
 * into a list of string maps, one per record. Callers override onPostExecute to read the list. A
 * reply whose success field is not 1 yields null, and a JSON parse error yields whatever records
 * were collected before it.
 */
package velrerix.aplysit.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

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

public class LoginCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Context context;
    private ProgressDialog pDialog;

    Global global = new Global();

    private JSONParser jsonParser = new JSONParser();
    JSONArray orders = null;

    int success;
    String message;

    /**
     * Result list, rebuilt on each doInBackground run and returned as the task result.
     */
    ArrayList<HashMap<String, String>> isExist;

    public LoginCallback(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Add to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... strings) {
        JSONObject json = null;
        List<NameValuePair> params = new ArrayList<>();

        // Arguments 0 to 4 are not read. Indices 6 and 8 are parameter names and 7 and 9 are their
        // values, for example ("loginid", id) and ("loginpass", password) as sys_login passes
        // them.
        if (strings[5].equalsIgnoreCase("login")) {
            params.add(new BasicNameValuePair(strings[6], strings[7]));
            params.add(new BasicNameValuePair(strings[8], strings[9]));
            json = jsonParser.makeHttpRequest("https://app-server.example/velrerix_mobile/mobile_service/MobileLoginController.php", "POST", params);
        }

        isExist = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");

            // Any success value other than 1 returns null rather than an empty list, so callers
            // must check for both.
            if (success != 1) {
                return null;
            }
            orders = json.getJSONArray("islogged"); // JSON Array
            for (int i = 0; i < orders.length(); i++) {
                JSONObject c = orders.getJSONObject(i);

                // Storing each json item in variable
                String id_user = c.getString("id_user");
                String id_member = c.getString("id_member");
                String numbermember = c.getString("numbermember");
                String fullname = c.getString("fullname");
                String phone1 = c.getString("phonenumber");
                String ismember = c.getString("ismember");
                String profileimage = c.getString("profileimage");
                String isadmin = c.getString("isadmin");
                String id_group = c.getString("id_group");

                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("id_user", id_user);
                map.put("id_member", id_member);
                map.put("numbermember", numbermember);
                map.put("isadmin", isadmin);
                // Keys are renamed on the way in: fullname becomes namemember, phonenumber becomes
                // phone1 and profileimage becomes photomember, which are the keys sys_login copies
                // into preferences.
                map.put("namemember", fullname);
                map.put("phone1", phone1);
                map.put("ismember", ismember);
                map.put("photomember", profileimage);
                map.put("isadmin", isadmin);
                map.put("id_group", id_group);

                // adding HashList to ArrayList
                isExist.add(map);

            }
        } catch (JSONException e) {
            // A parse error partway through the array leaves the earlier records in isExist, which
            // is still returned.
            e.printStackTrace();
        }
        return isExist;
    }


    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> orders) {
        // Only closes the dialog, so subclasses call super to dismiss it before handling the
        // result.
        pDialog.dismiss();
    }

}
