/*
 * Sends a new news entry to the backend as a POST of five form fields and parses the reply.
 * onPreExecute shows a cancelable progress dialog on the UI thread. doInBackground builds the
 * request from five positional string arguments and turns the reply into a list of maps.
 * onPostExecute toasts when the parsed list is empty and then dismisses the dialog. The result is
 * non-null only when the reply's success field equals 1, and each element of its "news" array
 * becomes a map holding only that element's "success" value; sys_news_list_add overrides
 * onPostExecute to react to it.
 */
package velrerix.aplysit.News;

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

public class callback_sys_news_list_add extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    Global gs = new Global();
    private ProgressDialog pDialog;

    private JSONParser jParser = new JSONParser();

    JSONArray orders = null;

    ArrayList<HashMap<String, String>> ordersList;

    String message;
    int success;

    Context context;

    public callback_sys_news_list_add(Context context) {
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
    protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        // The params are positional: whattodo, id_user, title, content, date. Fewer than five
        // arguments throws ArrayIndexOutOfBoundsException before any request is sent.
        nameValuePair.add(new BasicNameValuePair("whattodo", params[0]));
        nameValuePair.add(new BasicNameValuePair("id_user", params[1]));
        nameValuePair.add(new BasicNameValuePair("title", params[2]));
        nameValuePair.add(new BasicNameValuePair("content", params[3]));
        nameValuePair.add(new BasicNameValuePair("date", params[4]));

        JSONObject json = jParser.makeHttpRequest("https://app-backend.example/mobile_app/mobile_service/MobileNewsSaveController.php", "POST", nameValuePair);

        Log.d("All Order: ", json.toString());

        // This is assigned before parsing because onPostExecute reads this field rather than its
        // argument. A rejected or malformed reply therefore still leaves it an empty list there.
        ordersList = new ArrayList<HashMap<String, String>>();

        try {
            success =json.getInt("success");
            message = json.getString("message");
            // Any success value other than 1 gives a null result, which is how callers tell a
            // failed save from a successful one.
            if(success == 1){
                orders = json.getJSONArray("news");
                for(int i = 0; i < orders.length(); i++){
                    JSONObject c = orders.getJSONObject(i);

                    String jlog = c.getString("success");
                    HashMap<String, String> map = new HashMap<>();

                    map.put("success", jlog);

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
        if(ordersList.size()<1){
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
