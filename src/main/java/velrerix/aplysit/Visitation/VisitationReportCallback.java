/*
 * Sends one visitation report to the visitation service in the background and shows a "Saving to
 * database" dialog while the request runs. Only the first VisitationScheduleData argument is read;
 * its fields fill var_7 to var_13, and the other var slots are sent as fixed "1" or empty values.
 * The result is the string "1" when the server answers with success equal to 1, and "0" otherwise,
 * including when the reply cannot be parsed.
 */
package velrerix.aplysit.Visitation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitationReportCallback extends AsyncTask<VisitationScheduleData, String, String> {

    Global global = new Global();

    private ProgressDialog pDialog;

    // Creating JSON Parser object
    private JSONParser jsonParser = new JSONParser();

    int success;
    String message;
    Context context;
    /**
     * The context must be able to host the ProgressDialog built in onPreExecute, and it also
     * supplies the "session_login" preferences.
     */
    public VisitationReportCallback(Context context){this.context = context;}

    protected  void  onPreExecute()
    {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Saving to database");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected String doInBackground(VisitationScheduleData... visitationReportDatas) {
            // Starts as "0" so that a JSONException leaves the failure value in place.
            String hasil = "0";
            String id_member = context.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null);
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id_user", id_member));
            params.add(new BasicNameValuePair("flag", ""));
            params.add(new BasicNameValuePair("ID", ""));
            // Only element 0 of the arguments is used; any further reports passed to the same
            // execute call are ignored.
            params.add(new BasicNameValuePair("whattodo", visitationReportDatas[0].whattodo));
            // var_1 to var_5 are always "1", while var_6 and var_14 to var_21 are always empty.
            // The service always receives all 21 var slots plus id_user, flag, ID and whattodo.
            params.add(new BasicNameValuePair("var_1", "1"));
            params.add(new BasicNameValuePair("var_2", "1"));
            params.add(new BasicNameValuePair("var_3", "1"));
            params.add(new BasicNameValuePair("var_4", "1"));
            params.add(new BasicNameValuePair("var_5", "1"));
            params.add(new BasicNameValuePair("var_6", ""));
            params.add(new BasicNameValuePair("var_7", visitationReportDatas[0].id_vis));
            params.add(new BasicNameValuePair("var_8", visitationReportDatas[0].dateactual));
            params.add(new BasicNameValuePair("var_9", visitationReportDatas[0].numbvisitor));
            params.add(new BasicNameValuePair("var_10", visitationReportDatas[0].summary));
            params.add(new BasicNameValuePair("var_11", visitationReportDatas[0].namefollowup));
            params.add(new BasicNameValuePair("var_12", visitationReportDatas[0].isfollowup));
            params.add(new BasicNameValuePair("var_13", visitationReportDatas[0].id_member));
            params.add(new BasicNameValuePair("var_14", ""));
            params.add(new BasicNameValuePair("var_15", ""));
            params.add(new BasicNameValuePair("var_16", ""));
            params.add(new BasicNameValuePair("var_17", ""));
            params.add(new BasicNameValuePair("var_18", ""));
            params.add(new BasicNameValuePair("var_19", ""));
            params.add(new BasicNameValuePair("var_20", ""));
            params.add(new BasicNameValuePair("var_21", ""));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest("https://app-server.example/mobile/mobile_service/MobileVisitationServiceController.php",
                    "POST", params);
            try {
                // A missing success or message key throws JSONException; after the stack trace the
                // method still returns "0". Both values also stay in fields.
                success = json.getInt("success");
                message = json.getString("message");
                if (success == 1) {
                    hasil = "1";

                } else {
                    hasil = "0";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return hasil;
    }

    protected void onPostExecute(String hasil) {
        // Only closes the dialog; the "1" or "0" result is not acted on here.
        pDialog.dismiss();


    }
}
