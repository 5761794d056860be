/*
 * Fetches a user's news list in the background and turns each JSON news entry into a map of string
 * fields. onPreExecute shows a cancelable progress dialog. doInBackground posts the user id and a
 * fixed action code through JSONParser and fills ordersList. onPostExecute shows a "Data Not
 * Found" toast when ordersList is empty and then dismisses the dialog.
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

public class NewsCallback extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {

    /**
     * Created fresh before parsing on each doInBackground run. onPostExecute reads this field
     * rather than its result argument.
     */
    ArrayList<HashMap<String, String>> ordersList;
    private JSONParser jParser = new JSONParser();
    JSONArray orders = null;
    Context context;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the Context must be able to show
     * a dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Copied from the response's "success" and "message" fields; only a success of 1 leads to
     * parsing the "news" array.
     */
    int success;
    String message;
    Global global=new Global();

    public NewsCallback(Context context){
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
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // args[0] is the user id; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        params.add(new BasicNameValuePair("id_user",args[0]));
        params.add(new BasicNameValuePair("whattodo","scee476640f16e7f98f414ff71a7cd3c0_1"));

        // Sends id_user and whattodo as POST form fields and receives the reply as one JSON
        // object, which is logged before parsing.
        JSONObject json = jParser.makeHttpRequest("https://congregation-app.example/velrerix_mobile/mobile_service/MobileNewsController.php","POST", params);
        Log.d("All Order: ", json.toString());
        ordersList = new ArrayList<HashMap<String, String>>();
        // looping through all news
        try {
            success = json.getInt("success");
            message = json.getString("message");

            // Any other success value returns null and leaves ordersList empty, so onPostExecute
            // shows the toast.
            if (success == 1) {
                orders = json.getJSONArray("news");
                // Each entry must contain all eleven keys. getString throws JSONException for a
                // missing key, which ends parsing with a null result while the maps already added
                // stay in ordersList.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);
                    String id_news = c.getString("id_news");
                    String content = c.getString("content");
                    String title = c.getString("title");
                    String photonews = c.getString("photonews");
                    String createdby = c.getString("createdby");
                    String createddate = c.getString("createddate");
                    String updatedby = c.getString("updatedby");
                    String updateddate = c.getString("updateddate");
                    String isused = c.getString("isused");
                    String isactivated = c.getString("isactivated");
                    String countercomment = c.getString("countercomment");
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id_news", id_news);
                    map.put("content", content);
                    map.put("title", title);
                    map.put("photonews", photonews);
                    map.put("createdby", createdby);
                    map.put("createddate", createddate);
                    map.put("updatedby", updatedby);
                    map.put("updateddate", updateddate);
                    map.put("isused", isused);
                    map.put("isactivated", isactivated);
                    map.put("countercomment", countercomment);

                    // adding HashMap to ArrayList
                    ordersList.add(map);
                }

            }else{
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(final ArrayList<HashMap<String, String>> result) {
        // Emptiness is judged from ordersList, not from result. For example, a null result after
        // success 0 shows the toast, but a parse failure after two entries were added does not.
        if(ordersList.size()<1){
            Toast.makeText(context,"Data Not Found",Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
