/*
 * Posts a form of twenty strings to a profile web service and turns the JSON reply into a list of
 * string maps. The caller passes an action code first, then nineteen values sent as var_1 to
 * var_19. doInBackground checks the reply's "success" value and either returns a single marker row
 * or one map per "editprofil" entry. It returns null when success is not 1; on a JSONException it
 * prints the trace and returns the rows gathered so far. success and message stay set on the
 * object after the call.
 */
package velrerix.aplysit.EditProfil;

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

public class EditProfilCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {

    /**
     * Built and configured in onPreExecute, on the UI thread, from the context given to the
     * constructor.
     */
    private ProgressDialog pDialog;
    Context context;
    Global global = new Global();
    private JSONParser jsonParser = new JSONParser();
    JSONArray orders = null;

    int success;
    String message;

    /**
     * Recreated on each doInBackground call, so a result never carries rows from an earlier run.
     */
    ArrayList<HashMap<String, String>> ret ;

    public EditProfilCallback(Context context){
        this.context = context;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Saving to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... strings) {

        // Parameters are positional: strings[0] goes out as "whattodo" and strings[n] as "var_n".
        // Fewer than twenty arguments throws ArrayIndexOutOfBoundsException on the background
        // thread.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", strings[0]));
        params.add(new BasicNameValuePair("var_1", strings[1]));
        params.add(new BasicNameValuePair("var_2", strings[2]));
        params.add(new BasicNameValuePair("var_3", strings[3]));
        params.add(new BasicNameValuePair("var_4", strings[4]));
        params.add(new BasicNameValuePair("var_5", strings[5]));
        params.add(new BasicNameValuePair("var_6", strings[6]));
        params.add(new BasicNameValuePair("var_7", strings[7]));
        params.add(new BasicNameValuePair("var_8", strings[8]));
        params.add(new BasicNameValuePair("var_9", strings[9]));
        params.add(new BasicNameValuePair("var_10", strings[10]));
        params.add(new BasicNameValuePair("var_11", strings[11]));
        params.add(new BasicNameValuePair("var_12", strings[12]));
        params.add(new BasicNameValuePair("var_13", strings[13]));
        params.add(new BasicNameValuePair("var_14", strings[14]));
        params.add(new BasicNameValuePair("var_15", strings[15]));
        params.add(new BasicNameValuePair("var_16", strings[16]));
        params.add(new BasicNameValuePair("var_17", strings[17]));
        params.add(new BasicNameValuePair("var_18", strings[18]));
        params.add(new BasicNameValuePair("var_19", strings[19]));

        ret = new ArrayList<HashMap<String, String>>();
        JSONObject json = jsonParser.makeHttpRequest("https://service.example/mobile/mobile_service/MobileEditProfilController.php", "POST", params);
        try
        {
            // If "success" or "message" is absent, getInt or getString throws JSONException; the
            // catch below then returns the still-empty ret rather than null.
            success = json.getInt("success");
            message = json.getString("message");

            if (success == 1)
            {

                // the save action only reports success; any other action returns the profile rows
                if (strings[0].equalsIgnoreCase("ucee476640f16e7f98f414ff71a7cd3c0_1")){
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The value is spelled "succes" exactly, so anything reading this row has to
                    // match that spelling.
                    map.put("success","succes");
                    ret.add(map);
                }else{
                    orders = json.getJSONArray("editprofil");
                    // Each array element becomes one map of 23 string fields. getString throws on
                    // a missing key, which ends the loop, and the rows already added are still
                    // returned. For example, if the third element lacks "email", the result holds
                    // two rows.
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject c = orders.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("id_member", c.getString("id_member"));
                        map.put("numbermember", c.getString("numbermember"));
                        map.put("fullname", c.getString("fullname"));
                        map.put("birthdate", c.getString("birthdate"));
                        map.put("phonenumber", c.getString("phonenumber"));
                        map.put("createpassword", c.getString("createpassword"));
                        map.put("companyname", c.getString("companyname"));
                        map.put("countries", c.getString("countries"));
                        map.put("ismember", c.getString("ismember"));
                        map.put("streetaddress", c.getString("streetaddress"));
                        map.put("district", c.getString("district"));
                        map.put("city", c.getString("city"));
                        map.put("state", c.getString("state"));
                        map.put("postcode", c.getString("postcode"));
                        map.put("description", c.getString("description"));
                        map.put("profileimage", c.getString("profileimage"));
                        map.put("email", c.getString("email"));
                        map.put("isactivated", c.getString("isactivated"));
                        map.put("lat", c.getString("lat"));
                        map.put("lng", c.getString("lng"));
                        map.put("gender", c.getString("gender"));
                        map.put("image_name", c.getString("image_name"));
                        map.put("ispublic", c.getString("ispublic"));

                        ret.add(map);
                    }
                }


            }
            else {
                // null is kept apart from an empty list, so a refused request can be told from a
                // reply with no rows.
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return ret;
    }

    protected void onPostExecute(String file_url) {
        pDialog.dismiss();
    }
}
