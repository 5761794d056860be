/*
 * Sends a prayer-list request with nine form fields to a remote service in the background. The
 * reply is parsed into one string map per prayer, nine keys each. A progress dialog is shown
 * before the request and dismissed afterwards, with a notice when no rows were parsed. The parsed
 * list is stored in ordersList as well as returned, and onPostExecute checks that field. The list
 * screen subclasses it and fills only the user id, action code and member id, leaving the other
 * fields empty.
 */
package velrerix.aplysit.PrayerList;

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

public class PrayerCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global global = new Global();
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;
    Context context;
    ArrayList<HashMap<String, String>> ordersList;
    int success;
    String message;
    public PrayerCallback(Context context) {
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
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // Positional arguments run: 0 user id, 1 action code, 2 title, 3 desc, 4 category id, 5
        // picture link, 6 requestor, 7 privacy id, 8 member id. Executing with fewer than nine
        // strings throws ArrayIndexOutOfBoundsException.
        requestParams.add(new BasicNameValuePair("id_user",args[0]));
        requestParams.add(new BasicNameValuePair("whattodo",args[1]));
        requestParams.add(new BasicNameValuePair("title",args[2]));
        requestParams.add(new BasicNameValuePair("desc",args[3]));
        requestParams.add(new BasicNameValuePair("id_category",args[4]));
        requestParams.add(new BasicNameValuePair("picture_link",args[5]));
        requestParams.add(new BasicNameValuePair("requestor",args[6]));
        requestParams.add(new BasicNameValuePair("idPrivacy",args[7]));
        requestParams.add(new BasicNameValuePair("id_member",args[8]));
        JSONObject json = jParser.makeHttpRequest("https://service.example/mobile_service/MobilePrayerListController.php", "POST", requestParams);
        Log.d("All Order: ", json.toString());
        // Allocated before the try, so its size is defined for onPostExecute even when the result
        // is null.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");
            // A success value other than 1 gives a null result with an empty list, which triggers
            // the not-found notice.
            if (success == 1) {
                orders = json.getJSONArray("prayer");
                // Every key read below must be present in each element; one missing key throws
                // JSONException and turns the whole result into null.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject u = orders.getJSONObject(i);
                    String id_prayer  =u.getString("id_prayer");
                    String nameprayer  =u.getString("nameprayer");
                    String noteprayer  =u.getString("noteprayer");
                    String id_category  =u.getString("id_category");
                    String picturelink  =u.getString("picturelink");
                    String namevisreason  =u.getString("namevisreason");
                    String requestor  =u.getString("requestor");
                    String nameprivacy  =u.getString("nameprivacy");
                    String id_privacy  =u.getString("id_privacy");
                    // The map keys repeat the JSON field names; the adapter and the detail intent
                    // read them back by these names.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id_prayer", id_prayer);
                    map.put("nameprayer", nameprayer);
                    map.put("noteprayer", noteprayer);
                    map.put("id_category", id_category);
                    map.put("picturelink", picturelink);
                    map.put("namevisreason", namevisreason);
                    map.put("requestor", requestor);
                    map.put("nameprivacy", nameprivacy);
                    map.put("id_privacy", id_privacy);
                    ordersList.add(map);

                }
            } else {
                return null;

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;

        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

        // Rows parsed before a JSONException leave the list non-empty, so no notice appears even
        // though result is null.
        if (ordersList.size() < 1) {
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();

        }
        pDialog.dismiss();
    }
}
