/*
 * Fetches visitation data for the logged-in user from a remote service on a background thread and
 * turns it into a list of string maps, one map per JSON record. onPreExecute shows a progress
 * dialog, and doInBackground posts the action code from params[1] and the value from params[2]
 * together with the stored user id. It then uses that action code to pick which JSON array to
 * read, and onPostExecute dismisses the dialog. The list is kept in the DataList field as well as
 * returned, so it can be reached through execute().get() or through the task object. A null result
 * means an unsuccessful reply, an unrecognised action code or malformed JSON.
 */
package velrerix.aplysit.Visitation;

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

/**
 * The type arguments mean string parameters in, no progress updates, and a list of maps as the
 * result; each map copies one JSON object's fields as strings, keyed by the names the server uses.
 */
public class VisitationCallback extends AsyncTask<String, String, ArrayList<HashMap<String,String>>> {

    Global global = new Global();

    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread, so the dialog
     * stays up for the whole request.
     */
    private ProgressDialog pDialog;

    // Creating JSON Parser object
    private JSONParser jParser = new JSONParser();

    /**
     * Holds the array that the chosen branch read last; it is overwritten on each run of
     * doInBackground.
     */
    JSONArray Datas = null;
    Context context;
    /**
     * Rebuilt at the start of each doInBackground run and read again by onPostExecute once the
     * background work ends.
     */
    ArrayList<HashMap<String,String>> DataList;
    /**
     * Together with message, copied from the reply's "success" and "message" keys; parsing goes on
     * only when success equals 1.
     */
    int success;
    String message;
    /**
     * The context must be able to host a ProgressDialog, because onPreExecute builds one from it;
     * it also supplies the shared preferences read on the worker thread.
     */
    public VisitationCallback(Context context1)
    {
        context = context1;
    }

    /**
     * Before starting background thread Show Progress Dialog
     * */
    @Override
    protected  void  onPreExecute()
    {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");
        pDialog.setIndeterminate(false);
        // With cancel enabled the user can close the dialog with back, but no cancel listener is
        // set, so the request keeps running.
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String,String>> doInBackground(String... params) {
        JSONObject json;
        // params[0] is never sent, params[1] becomes whattodo and params[2] becomes var_6. For
        // example, the tab screen calls execute("all", <the _s code>, id_member, "B"), so the
        // member id goes out as var_6 and "B" is ignored.
        List<NameValuePair> kirim = new ArrayList<NameValuePair>();
        // The user id is read from the "session_login" preferences under "id_user"; if that key is
        // absent, null is passed on as the id_user value.
        String id_member = context.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null);
        kirim.add(new BasicNameValuePair("whattodo",params[1]));
        kirim.add(new BasicNameValuePair("id_user", id_member));
        kirim.add(new BasicNameValuePair("var_6",params[2]));


        // A blocking POST to the visitation service through JSONParser, which is allowed here
        // because doInBackground runs off the UI thread. The reply is expected to be a JSON object
        // with success and message keys.
        json = jParser.makeHttpRequest("https://app-server.example/mobile/mobile_service/MobileVisitationServiceController.php", "POST", kirim);
        // A new list for each call, so rows from an earlier run are never mixed in.
        DataList = new ArrayList<HashMap<String, String>>();
        try {
                // getInt and getString throw JSONException when a key is missing, which jumps to
                // the catch below and makes the call return null.
                success = json.getInt("success");
                message = json.getString("message");
                if(success == 1) {
                    // The action code chooses both the array name and the field set. The _s and _1
                    // codes read "visitation_schedule", _2 reads "visitation_request", and _6 and
                    // _7 read "chc_member"; any other code returns null even when success is 1.
                    if("scee476640f16e7f98f414ff71a7cd3c0_s".equals(params[1]) || "scee476640f16e7f98f414ff71a7cd3c0_1".equals(params[1]) )
                    {
                        // Getting JSON Array
                        Datas = json.getJSONArray("visitation_schedule");
                        // Every listed field is required. One missing key in any element throws
                        // JSONException and drops all rows parsed so far, because the catch
                        // returns null instead of the partial list. An empty array gives an empty,
                        // non-null list.
                        for (int i = 0; i < Datas.length(); i++) {
                            JSONObject c = Datas.getJSONObject(i);
                            String id_schedule = c.getString("id_schedule");
                            String id_reason = c.getString("id_reason");
                            String id_vis_privacy  = c.getString("id_vis_privacy");
                            String reqid = c.getString("reqid");
                            String reqname = c.getString("reqname");
                            String reqage = c.getString("reqage");
                            String reqaddress = c.getString("reqaddress");
                            String reqphone = c.getString("reqphone");
                            String reqgender = c.getString("reqgender");
                            String visid = c.getString("visid");
                            String visname = c.getString("visname");
                            String visage = c.getString("visage");
                            String visaddress = c.getString("visaddress");
                            String visphone = c.getString("visphone");
                            String visgender = c.getString("visgender");
                            String visiteeimage_1 = c.getString("visiteeimage_1");
                            String visiteeimage_2 = c.getString("visiteeimage_2");
                            String visiteelatitude = c.getString("visiteelatitude");
                            String visiteelongitude = c.getString("visiteelongitude");
                            String id_vispriority = c.getString("id_vispriority");
                            String namevisreason = c.getString("namevisreason");
                            String namestatus = c.getString("namestatus");
                            String visiteeaddressvisit = c.getString("visiteeaddressvisit");
                            String visiteephonevisit = c.getString("visiteephonevisit");
                            String dateschedule = c.getString("dateschedule");
                            String timeschedule = c.getString("timeschedule");
                            String quotalimit = c.getString("quotalimit");
                            String quotacurrent = c.getString("quotacurrent");
                            String title = c.getString("title");
                            String namepriorityx = c.getString("namepriorityx");
                            String id_request = c.getString("id_request");
                            String jumlahdata = c.getString("jumlahdata");
                            String numregmemreq = c.getString("numregmemreq");
                            String numregmemvis = c.getString("numregmemvis");
                            String visiteegoogleaddress = c.getString("visiteegoogleaddress");
                            String ismember = c.getString("ismember");

                            // creating new HashMap
                            HashMap<String, String> map = new HashMap<String, String>();

                            // adding each child node to HashMap key => value
                            map.put("id_schedule", id_schedule);
                            map.put("id_reason", id_reason);
                            map.put("id_vis_privacy", id_vis_privacy);
                            map.put("reqid", reqid);
                            map.put("reqname", reqname);
                            map.put("rephoto", c.getString("rephoto"));
                            map.put("reqage", reqage);
                            map.put("reqaddress", reqaddress);
                            map.put("reqphone", reqphone);
                            map.put("reqgender", reqgender);
                            map.put("visid", visid);
                            map.put("visname", visname);
                            map.put("visage", visage);
                            map.put("visaddress", visaddress);
                            map.put("visphone", visphone);
                            map.put("visgender", visgender);
                            map.put("visiteeimage_1", visiteeimage_1);
                            map.put("visiteeimage_2", visiteeimage_2);
                            map.put("visiteelatitude", visiteelatitude);
                            map.put("visiteelongitude", visiteelongitude);
                            map.put("id_vispriority", id_vispriority);
                            map.put("namevisreason", namevisreason);
                            map.put("namestatus", namestatus);
                            map.put("visiteeaddressvisit", visiteeaddressvisit);
                            map.put("visiteephonevisit", visiteephonevisit);
                            map.put("dateschedule", dateschedule);
                            map.put("timeschedule", timeschedule);
                            map.put("quotalimit", quotalimit);
                            map.put("quotacurrent", quotacurrent);
                            map.put("title", title);
                            map.put("namepriorityx", namepriorityx);
                            map.put("id_request", id_request);
                            map.put("jumlahdata", jumlahdata);
                            map.put("numregmemreq", numregmemreq);
                            map.put("numregmemvis", numregmemvis);
                            map.put("visiteegoogleaddress", visiteegoogleaddress);
                            map.put("ismember", ismember);


                            // adding HashList to DataList
                            DataList.add(map);
                        }
                    }
                    else if("scee476640f16e7f98f414ff71a7cd3c0_2".equals(params[1]))
                    {
                        // Request rows carry id_request instead of id_schedule and add status,
                        // privacy and priority names. They lack the schedule date, time and quota
                        // fields, so code reading these maps must know which action produced them.
                        Datas = json.getJSONArray("visitation_request");
                        for (int i = 0; i < Datas.length(); i++) {
                            JSONObject c = Datas.getJSONObject(i);
                            String id_request = c.getString("id_request");
                            String id_reason = c.getString("id_reason");
                            String id_vis_privacy  = c.getString("id_vis_privacy");
                            String reqid = c.getString("reqid");
                            String reqname = c.getString("reqname");
                            String reqage = c.getString("reqage");
                            String reqaddress = c.getString("reqaddress");
                            String reqphone = c.getString("reqphone");
                            String reqgender = c.getString("reqgender");
                            String visid = c.getString("visid");
                            String visname = c.getString("visname");
                            String visage = c.getString("visage");
                            String visaddress = c.getString("visaddress");
                            String visphone = c.getString("visphone");
                            String visgender = c.getString("visgender");
                            String visiteeimage_1 = c.getString("visiteeimage_1");
                            String visiteeimage_2 = c.getString("visiteeimage_2");
                            String visiteelatitude = c.getString("visiteelatitude");
                            String visiteelongitude = c.getString("visiteelongitude");
                            String id_vispriority = c.getString("id_vispriority");
                            String namevisreason = c.getString("namevisreason");
                            String namestatus = c.getString("namestatus");
                            String id_visstatus = c.getString("id_visstatus");
                            String title = c.getString("title");
                            // read but not stored in the map
                            c.getString("visiteegoogleaddress");
                            // The getString call above still needs its key to be present even
                            // though the value is dropped; a missing key voids the whole result
                            // like any other field.
                            String numregvis = c.getString("numregvis");
                            String numregreq= c.getString("numregreq");
                            String ismember= c.getString("ismember");
                            String nameprivacy= c.getString("nameprivacy");
                            String namepriority= c.getString("namepriority");

                            // creating new HashMap
                            HashMap<String, String> map = new HashMap<String, String>();

                            // adding each child node to HashMap key => value
                            map.put("id_request", id_request);
                            map.put("id_reason", id_reason);
                            map.put("id_vis_privacy", id_vis_privacy);
                            map.put("reqid", reqid);
                            map.put("reqname", reqname);
                            map.put("rephoto", c.getString("rephoto"));
                            map.put("reqage", reqage);
                            map.put("reqaddress", reqaddress);
                            map.put("reqphone", reqphone);
                            map.put("reqgender", reqgender);
                            map.put("visid", visid);
                            map.put("visname", visname);
                            map.put("visage", visage);
                            map.put("visaddress", visaddress);
                            map.put("visphone", visphone);
                            map.put("visgender", visgender);
                            map.put("visiteeimage_1", visiteeimage_1);
                            map.put("visiteeimage_2", visiteeimage_2);
                            map.put("visiteelatitude", visiteelatitude);
                            map.put("visiteelongitude", visiteelongitude);
                            map.put("id_vispriority", id_vispriority);
                            map.put("namevisreason", namevisreason);
                            map.put("namestatus", namestatus);
                            map.put("id_visstatus", id_visstatus);
                            map.put("title", title);
                            map.put("numregvis", numregvis);
                            map.put("numregreq", numregreq);
                            map.put("ismember", ismember);
                            map.put("nameprivacy", nameprivacy);
                            map.put("namepriority", namepriority);


                            // adding HashList to DataList
                            DataList.add(map);
                        }
                    }
                    else if("scee476640f16e7f98f414ff71a7cd3c0_6".equals(params[1]) || "scee476640f16e7f98f414ff71a7cd3c0_7".equals(params[1]))
                    {
                        // Member rows use a separate, shorter field set keyed by the server's
                        // member field names, such as "phone1" and "photomember".
                        Datas = json.getJSONArray("chc_member");
                        for (int i = 0; i < Datas.length(); i++) {
                            JSONObject c = Datas.getJSONObject(i);
                            String id = c.getString("id_member");
                            String idgender = c.getString("id_gender");
                            String name = c.getString("namemember");
                            String address = c.getString("address");
                            String phone = c.getString("phone1");
                            String photo = c.getString("photomember");
                            String age = c.getString("age");

                            // creating new HashMap
                            HashMap<String, String> map = new HashMap<String, String>();

                            // adding each child node to HashMap key => value
                            map.put("id_member", id);
                            map.put("id_gender", idgender);
                            map.put("namemember", name);
                            map.put("address", address);
                            map.put("phone1", phone);
                            map.put("photomember", photo);
                            map.put("age", age);

                            // adding HashList to list
                            DataList.add(map);
                        }
                    }
                    else {
                        // An unrecognised action code returns null even when the server reported
                        // success, so the caller cannot tell it apart from a failed request.
                        return null;
                    }
                }
                else
                {
                    // When success is not 1, the server's text stays in the message field but the
                    // result is null.
                    return null;
                }
        }
        catch (JSONException e)
        {
            // Malformed or incomplete JSON prints the trace and returns null, even though DataList
            // may already hold some parsed rows.
            e.printStackTrace();
            return null;
        }
        // Reached only when success is 1 and the action code is one of the known ones.
        return DataList;
    }
     /**
     * After completing background task Dismiss the progress dialog
     * **/
    protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
        // Reads the field instead of result. DataList is assigned early in every doInBackground
        // run, so it is non-null here even when result is null.
        int data_lenght = DataList.size();
        // Closes the dialog whatever the outcome; the result is not handled here, so callers take
        // it from get() or from DataList.
        pDialog.dismiss();

        }
    }
