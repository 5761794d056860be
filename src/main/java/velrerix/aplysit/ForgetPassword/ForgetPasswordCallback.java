/*
 * Sends a forgotten-password request in the background. onPreExecute shows a progress dialog.
 * doInBackground posts the email, birth date and member number when args[5] is "send", and wraps
 * the reply's "success" value in a list of at most one map. onPostExecute only closes the dialog,
 * so callers override it to read that list.
 */
package velrerix.aplysit.ForgetPassword;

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

public class ForgetPasswordCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    int success;
    String message;
    Global global = new Global();
    private JSONParser jsonParser = new JSONParser();
    Context context;
    /**
     * The list returned to onPostExecute; it is rebuilt on every run and holds zero or one map.
     */
    ArrayList<HashMap<String, String>> isExist;

    private ProgressDialog pDialog;
    JSONArray orders = null;

    public ForgetPasswordCallback(Context context){
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Check to database");
        pDialog.setIndeterminate(false);
        // A cancelable dialog can be closed with back, but nothing cancels the task, so the
        // request still finishes.
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        // Building Parameters
        JSONObject json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // getting JSON string from URL
        if(args[5].equalsIgnoreCase("send")){
            //request to send email forget password
            params.add(new BasicNameValuePair("email", args[6]));
            params.add(new BasicNameValuePair("birthdate", args[7]));
            params.add(new BasicNameValuePair("numbermember", args[8]));

            json = jsonParser.makeHttpRequest("https://portal.example/velrerix_mobile/mobile_service/mail/forgetpassword.php", "POST", params);
        }

        // If the reply lacks "success", getInt throws JSONException, which is caught, and the list
        // comes back empty.
        isExist = new ArrayList<>();
        try {
                Log.d("TAG_SUCCESS ", "" + json.getInt("success"));
                HashMap<String, String> map = new HashMap<String, String>();

                // Stored as text, so a reply {"success":1} gives the map {"success":"1"}.
                map.put("success", "" + json.getInt("success"));

                isExist.add(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> data) {
        // Only closes the dialog; the caller reads the result in its own onPostExecute.
        pDialog.dismiss();
    }
}
