/*
 * Posts a comment for a discussion to the server off the UI thread and turns the returned
 * discussion array into a list of string maps. onPreExecute shows a progress dialog,
 * doInBackground builds the POST form and parses the reply, and onPostExecute toasts when nothing
 * came back and then dismisses the dialog. The parsed rows are kept in the ordersList field, which
 * onPostExecute reads instead of its argument.
 */
package velrerix.aplysit.Discussion;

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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each result row maps namemember, comments, id_comment, createddate and totalcomment to strings;
 * a null result means the server did not report success or the reply could not be parsed.
 */
public class callback_sys_discussion_list_detail_comment_list extends AsyncTask<String, String, ArrayList<HashMap<String,String>>>  {

    Global global = new Global();

    int success;
    private ProgressDialog pDialog;
    private JSONParser jParser = new JSONParser();
    String message;

    JSONArray orders = null;
    ArrayList<HashMap<String,String>> ordersList;
    Context context;

    public callback_sys_discussion_list_detail_comment_list(Context context) {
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
    protected ArrayList<HashMap<String,String>> doInBackground(String... parameter) {

        // Needs at least five parameters in the order id_user, id_member, id_discussion, comment,
        // action code; the action code comes last in the array but is sent first in the form.
        List params = new ArrayList();
        params.add(new BasicNameValuePair("whattodo", parameter[4]));
        params.add(new BasicNameValuePair("id_user", parameter[0]));
        params.add(new BasicNameValuePair("id_member", parameter[1]));
        params.add(new BasicNameValuePair("id_discussion", parameter[2]));
        params.add(new BasicNameValuePair("comment", parameter[3]));

        JSONObject json = jParser.makeHttpRequest("https://service.example/mobile/mobile_service/MobileDiscussionSaveCommentController.php", "POST", params);

        Log.d("All Order: ", json.toString());

        // Created before parsing, so onPostExecute finds a list even when null is returned: it is
        // empty when success is not 1, and holds only the rows read so far when parsing fails
        // partway.
        ordersList = new ArrayList<HashMap<String, String>>();
        try {
            success = json.getInt("success");
            message = json.getString("message");

            // Only success equal to 1 produces rows; any other value returns null while ordersList
            // stays empty.
            if (success == 1) {

                orders = json.getJSONArray("discussion");

                for (int i = 0; i < orders.length(); i++) {
                    JSONObject obj = orders.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();

                    // Every key is required, and a missing one throws JSONException, which stops
                    // the loop and returns null.
                    String namemember = obj.getString("namemember");
                    String comments = obj.getString("comments");
                    String id_comment = obj.getString("id_comment");
                    String createddate = obj.getString("createddate");
                    String totalcomment = obj.getString("totalcomment");

                    map.put("namemember", namemember);
                    map.put("comments", comments);
                    map.put("id_comment", id_comment);
                    map.put("createddate", createddate);
                    map.put("totalcomment", totalcomment);

                    ordersList.add(map);
                }
            } else {
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return ordersList;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

        // Checks the field rather than result, so a null result after a refused request still
        // reaches the empty-data toast.
        if(ordersList.size() < 1){
            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        pDialog.dismiss();
    }
}
