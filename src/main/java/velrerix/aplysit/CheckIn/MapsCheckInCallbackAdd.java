/*
 * Saves one check-in on the server in the background while a progress dialog is shown.
 * doInBackground posts the user id, latitude, longitude and location name from the first
 * MapsCheckInData argument. It returns the string 1 when the reply's success field is 1, otherwise
 * 0. onPostExecute only dismisses the dialog, so callers subclass the task and read the result
 * after calling super.
 */
package velrerix.aplysit.CheckIn;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsCheckInCallbackAdd extends AsyncTask<MapsCheckInData, String, String> {

    Global global = new Global();
    int success;
    String message;
    private JSONParser jsonParser = new JSONParser();

    /**
     * Used to build the progress dialog, so it has to be a context that can show one, such as an
     * activity.
     */
    Context context;
    private ProgressDialog pDialog;

    public MapsCheckInCallbackAdd(Context context){
        this.context = context;
    }

    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Saving to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * Saving the check-in
     */
    @Override
    protected String doInBackground(MapsCheckInData... args) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The fields go out as var_6 to var_9, in this order: user id, latitude, longitude and
        // location name.
        params.add(new BasicNameValuePair("whattodo", "saveCheckIn"));
        params.add(new BasicNameValuePair("var_6", args[0].id_user));
        params.add(new BasicNameValuePair("var_7", args[0].latitude));
        params.add(new BasicNameValuePair("var_8", args[0].longitude));
        params.add(new BasicNameValuePair("var_9", args[0].lokasi));
        System.out.println(args[0].id_user + " ID USER");
        // getting JSON Object
        JSONObject json = jsonParser.makeHttpRequest("https://checkin-api.example/api/save_CheckIn.php", "POST", params);
        // Defaults to 0, so a JSON error or any success value other than 1 reports failure.
        String result = "0";
        try {
            success = json.getInt("success");
            message = json.getString("message");
            if(success == 1){
                result = "1";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(String result) {
        // dismiss the dialog once the check-in is saved
        pDialog.dismiss();

    }

}
