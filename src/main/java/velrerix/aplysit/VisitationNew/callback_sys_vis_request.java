/*
 * Sends a visitation-request action to the server and turns the JSON reply into a list of string
 * maps, showing a progress dialog while it runs. onPreExecute shows the dialog on the UI thread,
 * doInBackground builds POST parameters from positional string arguments and parses the reply, and
 * onPostExecute closes the dialog. The first argument is the action string: it is sent to the
 * server and also chooses how the reply rows are copied into maps. A reply whose success is not 1,
 * or any missing JSON key, yields null instead of a list.
 */
package velrerix.aplysit.VisitationNew;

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

public class callback_sys_vis_request extends AsyncTask<String, String, ArrayList<HashMap<String, String>> > {

    Global global= new Global();
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the task must be started normally
     * through AsyncTask for both hooks to run on the same dialog.
     */
    private ProgressDialog pDialog;
    Context context;

    private JSONParser jParser = new JSONParser();

    /**
     * Replaced with a new list on every doInBackground run, so maps from an earlier run are never
     * carried over.
     */
    ArrayList<HashMap<String, String>> resultList;

    JSONArray rows  = null;

    /**
     * Hold the status fields of the latest reply; both are set before any rows are read.
     */
    int success;
    String message;

    public callback_sys_vis_request(Context ctx) {
        context   = ctx;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        // No cancel listener is attached, so backing out of the dialog hides it but the request
        // keeps running.
        pDialog.setCancelable(true);
        pDialog.show();

    }


    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        // Arguments are positional: index 0 is the action, 1 and 2 are the user and member ids,
        // and 3 to 21 are the request fields, so callers must pass at least 22 values or an
        // ArrayIndexOutOfBoundsException is thrown.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("whattodo", args[0]));

        params.add(new BasicNameValuePair("id_user", args[1]));
        params.add(new BasicNameValuePair("id_member", args[2]));

        //content request
        params.add(new BasicNameValuePair("svrla_et_title", args[3]));
        params.add(new BasicNameValuePair("svrla_tv_date", args[4]));
        params.add(new BasicNameValuePair("idReason", args[5]));
        params.add(new BasicNameValuePair("idPrivacy", args[6]));
        //added member
        params.add(new BasicNameValuePair("idMemberVisite", args[7]));

        params.add(new BasicNameValuePair("svrla_tv_age_visitie", args[8]));
        params.add(new BasicNameValuePair("svrla_tv_gender_visitie", args[9]));
        params.add(new BasicNameValuePair("svrla_et_address_visitie", args[10]));
        params.add(new BasicNameValuePair("svrla_et_phone_number_visitie", args[11]));

        params.add(new BasicNameValuePair("nameImage1", args[12]));
        params.add(new BasicNameValuePair("nameImage2", args[13]));

        params.add(new BasicNameValuePair("GbLat", args[14]));
        params.add(new BasicNameValuePair("GbLng", args[15]));
        params.add(new BasicNameValuePair("idPriority", args[16]));
        params.add(new BasicNameValuePair("svrla_et_namevisitie", args[17]));
        params.add(new BasicNameValuePair("svrla_tv_address", args[18]));
        params.add(new BasicNameValuePair("svrla_et_desc", args[19]));

        params.add(new BasicNameValuePair("idRequest", args[20]));
        params.add(new BasicNameValuePair("namemember", args[21]));
        // The approve/reject step sends its decision after the 22 request values.
        if (args.length > 22) {
            // Once there are more than 22 values, indexes 22 to 28 are all read, so exactly 29 are
            // needed; for example 23 values would fail at args[23].
            params.add(new BasicNameValuePair("status", args[22]));
            params.add(new BasicNameValuePair("svrln_tv_date", args[23]));
            params.add(new BasicNameValuePair("svrln_tv_time_schedule", args[24]));
            params.add(new BasicNameValuePair("svrln_et_quota_limit", args[25]));
            params.add(new BasicNameValuePair("svrln_et_note_schedule", args[26]));
            params.add(new BasicNameValuePair("svrln_et_note_cancellation", args[27]));
            params.add(new BasicNameValuePair("svrln_tv_list_invite", args[28]));
        }

        // Blocking network call; it is safe to make here only because doInBackground runs off the
        // UI thread.
        JSONObject json = jParser.makeHttpRequest("https://server.example/velrerix_mobile/mobile_service/MobileVisRequestController.php", "POST", params);

        Log.d("All Order: ", json.toString() );


        resultList = new ArrayList<HashMap<String, String>>();

        try {
            // getInt and getString throw JSONException when the key is missing or of the wrong
            // type, which sends control to the catch block and returns null.
            success = json.getInt("success");
            message = json.getString("message");


            // Any success value other than 1 returns null, so a caller sees server refusal and a
            // malformed reply the same way.
            if (success == 1) {

                // Read before the action is checked, so even the status-only branch below needs a
                // visitation_request array in the reply or it returns null.
                rows = json.getJSONArray("visitation_request");

                // The action comparison ignores case; this value asks for full request rows.
                if (args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_1")) {
                    for (int i = 0; i < rows.length(); i++) {
                        // Each row becomes one map whose keys match the JSON field names, so list
                        // order follows the server's array order.
                        JSONObject c = rows.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id_request", c.getString("id_request"));
                        map.put("id_visitee", c.getString("id_visitee"));
                        map.put("id_reason", c.getString("id_reason"));
                        map.put("id_visstatus", c.getString("id_visstatus"));
                        map.put("id_vispriority", c.getString("id_vispriority"));
                        map.put("id_visprivacy", c.getString("id_visprivacy"));
                        map.put("id_member", c.getString("id_member"));
                        map.put("namevisitee", c.getString("namevisitee"));
                        map.put("visiteeaddresshome", c.getString("visiteeaddresshome"));
                        map.put("visiteephonehone", c.getString("visiteephonehone"));
                        map.put("visiteeage", c.getString("visiteeage"));
                        map.put("visiteegoogleaddress", c.getString("visiteegoogleaddress"));
                        map.put("visiteelatitude", c.getString("visiteelatitude"));
                        map.put("visiteelongitude", c.getString("visiteelongitude"));
                        map.put("day", c.getString("day"));
                        map.put("date", c.getString("date"));
                        map.put("linkvisiteeimage_1", c.getString("linkvisiteeimage_1"));
                        map.put("linkvisiteeimage_2", c.getString("linkvisiteeimage_2"));
                        map.put("namevisreason", c.getString("namevisreason"));
                        map.put("namepriority", c.getString("namepriority"));
                        map.put("nameprivacy", c.getString("nameprivacy"));

                        map.put("namevisreason", c.getString("namevisreason"));
                        map.put("namestatus", c.getString("namestatus"));


                        map.put("visiteeimage_1", c.getString("visiteeimage_1"));
                        map.put("visiteeimage_2", c.getString("visiteeimage_2"));

                        map.put("fullname", c.getString("fullname"));
                        map.put("namerequest", c.getString("namerequest"));
                        map.put("datepreferable", c.getString("datepreferable"));
                        map.put("noterequest", c.getString("noterequest"));
                        map.put("picturelink", c.getString("picturelink"));
                        map.put("gender_req", c.getString("gender_req"));
                        map.put("age_req", c.getString("age_req"));
                        map.put("adr_cmr", c.getString("adr_cmr"));
                        map.put("phn_cmr", c.getString("phn_cmr"));

                        map.put("picturelink2", c.getString("picturelink2"));

                        map.put("gender_visitie", c.getString("gender_visitie"));


                        // A single row missing any of these keys throws, which discards every row
                        // already added and returns null.
                        resultList.add(map);
                    }
                }else if (args[0].equalsIgnoreCase("scee476640f16e7f98f414ff71a7cd3c0_search_member")) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id_member", c.getString("id_member"));
                        map.put("fullname", c.getString("fullname"));
                        map.put("gender", c.getString("gender"));
                        map.put("age", c.getString("age"));
                        map.put("streetaddress", c.getString("streetaddress"));
                        map.put("phonenumber", c.getString("phonenumber"));
                        map.put("picturelink", c.getString("picturelink"));
                        resultList.add(map);
                    }
                } else {
                    // For any other action the reply rows are not copied; the list holds one map
                    // with success, e.g. a success of 1 gives a list containing a single map of
                    // success to "1".
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("success", Integer.toString(json.getInt("success")));
                    resultList.add(map);
                }

                return resultList;
            } else {
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> jsonData) {
        // Only closes the dialog; the returned list is not used in this method.
        pDialog.dismiss();
    }
}
