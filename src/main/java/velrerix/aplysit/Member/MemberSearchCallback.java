/*
 * Fetches member search results off the UI thread. The first argument chooses between a filter
 * search and an extended search under either of two fixed action strings, and each posts its own
 * parameter set to its own service. A successful reply's "members" array becomes a list of string
 * maps holding id, name, address, photo and public flag. The dialog opened in onPreExecute is
 * closed in onPostExecute, which also shows a toast when no row was parsed; callers read the list
 * by overriding onPostExecute.
 */
package velrerix.aplysit.Member;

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

public class MemberSearchCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Context context;
    private ProgressDialog pDialog;

    Global global = new Global();

    private JSONParser jParser = new JSONParser();
    JSONArray members = null;

    /**
     * Created fresh on each run before parsing. onPostExecute reads this field rather than its
     * argument, so a run that returns null still leaves it holding whatever rows were parsed.
     */
    ArrayList<HashMap<String, String>> membersList;
    int success;
    String message;

    public MemberSearchCallback(Context context) {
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
    protected ArrayList<HashMap<String, String>> doInBackground(String... strings) {
        List<NameValuePair> params = new ArrayList<>();
        JSONObject json = null;
        // Filter search: arguments 1 to 3 are sent as JK, GD and IM.
        if (strings[0].equalsIgnoreCase("search")) {
            params.add(new BasicNameValuePair("JK", strings[1]));
            params.add(new BasicNameValuePair("GD", strings[2]));
            params.add(new BasicNameValuePair("IM", strings[3]));

            json = jParser.makeHttpRequest("https://app-server.example/velrerix_mobile/mobile_service/get_chc_member_search.php", "POST", params);
        } else if (strings[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_3") || strings[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_3_2")) {
            params.add(new BasicNameValuePair("whattodo", strings[0]));
            params.add(new BasicNameValuePair("MT", strings[1]));
            params.add(new BasicNameValuePair("IB", strings[2]));
            params.add(new BasicNameValuePair("MS", strings[3]));
            params.add(new BasicNameValuePair("FS", strings[4]));

            params.add(new BasicNameValuePair("name_member", strings[5]));
            params.add(new BasicNameValuePair("id_blood", strings[7]));
            params.add(new BasicNameValuePair("id_gender", strings[8]));
            params.add(new BasicNameValuePair("id_user", strings[6]));
            params.add(new BasicNameValuePair("id_occupation", strings[9]));
            params.add(new BasicNameValuePair("id_exertise", strings[10]));
            json = jParser.makeHttpRequest("https://app-server.example/velrerix_mobile/mobile_service/MobileDataMemberSearch.php", "POST", params);
        }

        Log.d("All Order: ", json.toString());

        membersList = new ArrayList<HashMap<String, String>>();
        if (json.toString() != null) {
            try {
                success = json.getInt("success");
                message = json.getString("message");
                // A success value other than 1 returns null before any member is added.
                if (success != 1) {
                    return null;
                }
                members = json.getJSONArray("members"); // JSON Array
                // looping through all members
                for (int i = 0; i < members.length(); i++) {
                    JSONObject c = members.getJSONObject(i);
                    // Storing each json item in variable
                    String id_member = c.getString("id_member");
                    String namemember = c.getString("namemember");
                    String address = c.getString("address");
                    String photomember = c.getString("photomember");
                    String ispublic = c.getString("ispublic");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id_member", id_member);
                    map.put("namemember", namemember);
                    map.put("address", address);
                    map.put("photomember", photomember);
                    map.put("ispublic", ispublic);

                    // adding HashList to ArrayList
                    membersList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse error the caller gets null, but membersList keeps the rows already
                // added, and onPostExecute sees those.
                return null;
            }
            return membersList;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // The field is checked rather than result, so the toast appears whenever no row was
        // parsed, including when result is null.
        if (membersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
