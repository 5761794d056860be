package velrerix.aplysit.Event;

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

public class callback_sys_event_list_add extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
    private ProgressDialog pDialog;

    Global global = new Global();
    Context context;

    private JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> ordersList;

    JSONArray orders = null;
    int success;
    String message;

    public callback_sys_event_list_add(Context context) {
        this.context = context;
    }

    /**
     * Before starting background thread Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Get Order");

        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * saving the event and reading the result from url
     * */
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("whattodo", args[0]));
        params.add(new BasicNameValuePair("id_user", args[1]));

        params.add(new BasicNameValuePair("title", args[2]));
        params.add(new BasicNameValuePair("date", args[3]));
        params.add(new BasicNameValuePair("timestart", args[4]));
        params.add(new BasicNameValuePair("timeend", args[5]));
        params.add(new BasicNameValuePair("privacy", args[6]));
        params.add(new BasicNameValuePair("desc", args[7]));
        params.add(new BasicNameValuePair("lat", args[8]));
        params.add(new BasicNameValuePair("long", args[9]));
        params.add(new BasicNameValuePair("address", args[10]));
        params.add(new BasicNameValuePair("location", args[11]));



        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest("https://app-backend.example/mobile/mobile_service/MobileSaveEventController.php", "POST", params);

        // Check your log cat for JSON reponse
        Log.d("All Order: ", json.toString());

        ordersList = new ArrayList<HashMap<String, String>>();

        try {
            // Checking for SUCCESS TAG
            success = json.getInt("success");
            message = json.getString("message");

            if (success == 1) {
                // Orders found
                // Getting Array of Orders
                orders = json.getJSONArray("event_activity");

                // looping through All Orders
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject c = orders.getJSONObject(i);

                    // Storing each json item in variable
                    String _success = c.getString("success");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("success", _success);

                    // adding HashList to ArrayList
                    ordersList.add(map);
                }
            } else {
                // no orders found
                return null;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return ordersList;
    }

    /**
     * After completing background task Dismiss the progress dialog
     * **/
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        // dismiss the dialog

        if(ordersList.size() < 1){
            Toast.makeText(context,"Data Not Found",Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();

    }
}
