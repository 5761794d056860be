/*
 * Runs a member search or a user check against the server off the UI thread, showing a progress
 * dialog from onPreExecute until onPostExecute. doInBackground chooses the request by
 * parameter[0]. "send" posts email, birthdate and member number to UserSystemController; any other
 * value is posted with a member name to MobileActivationSearchMemberController. Both branches turn
 * the JSON reply into a list of string maps keyed by Global constants and store it in the shared
 * isExist field, which onPostExecute reads to decide on a not-found toast.
 */
package velrerix.aplysit.Activation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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

public class ActivationCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>>
{

    private ProgressDialog pDialog;
    Global global = new Global();

    // JSON parser class
    private JSONParser jsonParser = new JSONParser();

    /**
     * Written on the background thread and read by onPostExecute; it stays an empty list when the
     * reply gave no usable entries.
     */
    ArrayList<HashMap<String, String>> isExist;

    JSONArray orders = null;

    /**
     * success and message hold the status and text of the most recent reply.
     */
    int success;
    String message;
    Context context;

    public ActivationCallback(Context _context) {
        super();
        this.context = _context;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        pDialog = new ProgressDialog(this.context);
        pDialog.setMessage("Check to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        pDialog.show();
    }

    /**
     * Needs at least two arguments for a search and four for "send". Returns null when success is
     * not 1, and in the search branch also on a JSON error.
     */
    protected ArrayList<HashMap<String, String>> doInBackground(String... parameter)
    {
        ArrayList<HashMap<String, String>> isResult = null;

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Any first argument other than "send", compared case-insensitively, is forwarded as the
        // action value.
        if(!parameter[0].equalsIgnoreCase("send"))
        {
            list.add(new BasicNameValuePair("id_user", "344"));
            list.add(new BasicNameValuePair("wahttodo",parameter[0]));
            list.add(new BasicNameValuePair("namemember",parameter[1]));
            JSONObject json = jsonParser.makeHttpRequest(global.MobileActivationSearchMemberController, "POST",list);

            isExist = new ArrayList<HashMap<String, String>>();
            try {
                success = json.getInt(global.SUCCESS);
                message = json.getString(global.MESSAGE);

                if (success == 1)
                {

                    // Only a reply with success == 1 reads the member array; each element becomes
                    // one map holding the six member fields under the same Global keys.
                    orders = json.getJSONArray(global.MEMBER);

                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject c = orders.getJSONObject(i);

                        // Storing each json item in variable
                        String id_member = c.getString(global.ID_MEMBER);
                        String fullname = c.getString(global.FULLNAME);
                        String streetaddress = c.getString(global.STREETADDRESS);
                        String istriedactivation = c.getString(global.IS_TRIED_ACTIVATION);
                        String phonenumber = c.getString(global.PHONENUMBER);
                        String profileimage= c.getString(global.PROFILE_IMAGE);

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put(global.ID_MEMBER, id_member );
                        map.put(global.FULLNAME, fullname);
                        map.put(global.STREETADDRESS, streetaddress );
                        map.put(global.IS_TRIED_ACTIVATION, istriedactivation);
                        map.put(global.PHONENUMBER, phonenumber);
                        map.put(global.PROFILE_IMAGE, profileimage);

                        // adding HashList to ArrayList
                        isExist.add(map);
                    }

                    isResult = isExist;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            list.add(new BasicNameValuePair("whattodo","select_user"));
            list.add(new BasicNameValuePair("email",parameter[1]));
            list.add(new BasicNameValuePair("birthdate",parameter[2]));
            list.add(new BasicNameValuePair("numbermember",parameter[3]));

            JSONObject json = jsonParser.makeHttpRequest(global.UserSystemController, "POST",list);


            isExist = new ArrayList<HashMap<String, String>>();

            try {
                success = json.getInt(global.SUCCESS);
                message = json.getString(global.MESSAGE);

                // A successful check yields a one-element list whose map holds SUCCESS = "1".
                if (success == 1)
                {
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put(global.SUCCESS, "1");

                    // adding HashList to ArrayList
                    isExist.add(map);
                    isResult = isExist;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // On a JSON error this returns the list as built so far, which is empty because
                // the map is added only after both fields parse.
                isResult = isExist;
            }
        }

        return isResult;
    }

    /**
     * Ignores result and checks isExist instead, so a reply with no entries shows "Data Not Found"
     * before the dialog closes.
     */
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result)
    {
        if(isExist.size()<1)
        {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }

        pDialog.dismiss();

    }
}
