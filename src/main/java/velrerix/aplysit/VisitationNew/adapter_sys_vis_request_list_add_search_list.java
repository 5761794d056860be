/*
 * Binds a list of member maps to rows showing the full name in upper case, the age, the gender and
 * a round picture. getView reads the map at the given position from the list passed to the
 * constructor or to setData, and getItemDetail hands that same map back to callers, since getItem
 * returns only the position.
 */
package velrerix.aplysit.VisitationNew;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_vis_request_list_add_search_list extends BaseAdapter {
    Global globalHelper = new Global();
    HashMap<String, String> order;
    private Activity activity;
    private ArrayList<HashMap<String,String>>insertData;
    private ArrayList<HashMap<String,String>> data;
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    /**
     * currentView and img are reassigned on every getView call, so between calls they refer to the
     * most recently bound row.
     */
    View currentView;
    CircularImageView img;

    public adapter_sys_vis_request_list_add_search_list(Activity a, ArrayList<HashMap<String,String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference without notifying observers, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<HashMap<String,String>> d) {
        data=d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    private HashMap<String, String> getMemberDetail(int position) {
        return data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        currentView = convertView;
        // A recycled row is reused as it is; each of its texts is set again below for the new
        // position.
        if(convertView==null)
            currentView = inflater.inflate(R.layout.sys_vis_request_list_add_search_list_row, null);

        TextView nama_detail = (TextView) currentView.findViewById(R.id.svrlasl_tv_membername);
        TextView age_detail = (TextView) currentView.findViewById(R.id.svrlasl_tv_age);
        TextView gender_detail = (TextView) currentView.findViewById(R.id.svrlasl_tv_jenis_kelamin);
        img = (CircularImageView)currentView.findViewById(R.id.svrlasl_img_picture);

        HashMap<String, String> memberDetail = getMemberDetail(position);

        nama_detail.setText(globalHelper.getUperCase(memberDetail.get("fullname")));
        // Age and gender are shown exactly as stored in the map, with no formatting.
        age_detail.setText(memberDetail.get("age"));
        gender_detail.setText(memberDetail.get("gender"));

        //Display Image
        globalHelper.LoadImageFromUrl(memberDetail.get("picturelink"),img,currentView);
        return currentView;
    }
}
