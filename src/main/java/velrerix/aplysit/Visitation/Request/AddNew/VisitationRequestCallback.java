/*
 * Saves one visitation request to a remote service on a background thread while a progress dialog
 * is on screen. onPreExecute builds and shows the dialog on the UI thread. doInBackground turns
 * the first VisitationRequestData into POST form pairs, sends them through JSONParser, and reads
 * "success" and "message" from the JSON reply. onPostExecute then dismisses the dialog. The task's
 * result is "1" only when the reply's success is 1, and "0" otherwise.
 */
package velrerix.aplysit.Visitation.Request.AddNew;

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

/**
 * Type arguments: the input is VisitationRequestData, progress values are Strings, and the result
 * is the "1"/"0" string built in doInBackground.
 */
public class VisitationRequestCallback extends AsyncTask<VisitationRequestData, String, String> {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is shown for the whole
     * background call.
     */
    private ProgressDialog pDialog;
    JSONParser jsonParser = new JSONParser();

    Context context;

    Global global = new Global();

    /**
     * Filled from the reply in doInBackground and kept on the task object; success stays 0 if
     * parsing throws before it is set.
     */
    int success;
    String message;

    public VisitationRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Saving to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected String doInBackground(VisitationRequestData... visitationRequestData) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // decide parameter that needed to save data to database

        String respons = "0";

        // The user id comes from the "session_login" shared preferences; with no stored value the
        // pair carries null.
        params.add(new BasicNameValuePair("id_user", context.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null)));

        // Only the first element of the varargs array is read, and the match ignores case. This
        // whattodo value sends twelve request fields. Any other value sends the same twelve plus
        // the three visitor fields var_17 to var_19.
        if(visitationRequestData[0].whattodo.equalsIgnoreCase("icee476640f16e7f98f414ff71a7cd3c0_1")){

            params.add(new BasicNameValuePair("whattodo", visitationRequestData[0].whattodo));
            params.add(new BasicNameValuePair("var_6", visitationRequestData[0].id_reason));
            params.add(new BasicNameValuePair("var_7", visitationRequestData[0].id_privacy));
            params.add(new BasicNameValuePair("var_8", visitationRequestData[0].id_priority));
            params.add(new BasicNameValuePair("var_9", visitationRequestData[0].id_requestor));
            params.add(new BasicNameValuePair("var_10", visitationRequestData[0].id_visitie));
            params.add(new BasicNameValuePair("var_11", visitationRequestData[0].namerequest));
            params.add(new BasicNameValuePair("var_12", visitationRequestData[0].lat));
            params.add(new BasicNameValuePair("var_13", visitationRequestData[0].lng));
            params.add(new BasicNameValuePair("var_14", visitationRequestData[0].addressgooglemap));
            params.add(new BasicNameValuePair("var_15", visitationRequestData[0].ismember));
            params.add(new BasicNameValuePair("var_16", visitationRequestData[0].id_request));

        } else{

            params.add(new BasicNameValuePair("whattodo", visitationRequestData[0].whattodo));
            params.add(new BasicNameValuePair("var_6", visitationRequestData[0].id_reason));
            params.add(new BasicNameValuePair("var_7", visitationRequestData[0].id_privacy));
            params.add(new BasicNameValuePair("var_8", visitationRequestData[0].id_priority));
            params.add(new BasicNameValuePair("var_9", visitationRequestData[0].id_requestor));
            params.add(new BasicNameValuePair("var_10", visitationRequestData[0].id_visitie));
            params.add(new BasicNameValuePair("var_11", visitationRequestData[0].namerequest));
            params.add(new BasicNameValuePair("var_12", visitationRequestData[0].lat));
            params.add(new BasicNameValuePair("var_13", visitationRequestData[0].lng));
            params.add(new BasicNameValuePair("var_14", visitationRequestData[0].addressgooglemap));
            params.add(new BasicNameValuePair("var_15", visitationRequestData[0].ismember));
            params.add(new BasicNameValuePair("var_16", visitationRequestData[0].id_request));

            // Visitor name, address and phone are sent only in this branch.
            params.add(new BasicNameValuePair("var_17", visitationRequestData[0].namevis));
            params.add(new BasicNameValuePair("var_18", visitationRequestData[0].address));
            params.add(new BasicNameValuePair("var_19", visitationRequestData[0].phone));

        }

        // sending data via http post
        JSONObject json = jsonParser.makeHttpRequest("https://app.example/mobile/mobile_service/MobileVisitationServiceController.php", "POST", params);

        // doing check validation here
        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            // "message" is read before respons is set. If it is missing, the JSONException skips
            // the assignment below, and the result stays "0" even when success was 1.
            message = json.getString("message");

            // Any success value other than 1 leaves respons at its initial "0".
            if (success == 1) {

                respons = "1";
                // successfully data created

            }
        } catch (JSONException e) {
            // A reply lacking either key ends here, and the method still returns the current
            // respons.
            e.printStackTrace();
        }

        return respons;
    }

    @Override
    protected void onPostExecute(String s) {

        // The result string is not used; the dialog is dismissed whatever the outcome.
        pDialog.dismiss();
    }
}
