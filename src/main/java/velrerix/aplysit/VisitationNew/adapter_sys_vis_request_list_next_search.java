/*
 * Shows member maps as rows holding the full name in upper case, the age, the gender and a round
 * picture. Each getView call looks up the map at its position in the current list, fills the row's
 * views and passes the picture link to the Global helper. getItem and getItemId both return the
 * position, so callers reach the map through getItemDetail.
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

public class adapter_sys_vis_request_list_next_search extends BaseAdapter {
    Global globalHelper = new Global();
    HashMap<String, String> order;
    private Activity activity;
    private ArrayList<HashMap<String,String>>insertData;
    private ArrayList<HashMap<String,String>> data;
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    /**
     * Overwritten on each getView call, so these fields hold the row bound last rather than any
     * particular position.
     */
    View currentView;
    CircularImageView img;

    public adapter_sys_vis_request_list_next_search(Activity a, ArrayList<HashMap<String,String>> d) {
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
     * Only the reference changes; the list view redraws after the caller calls
     * notifyDataSetChanged.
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
        // A new row is inflated only when convertView is null; otherwise the recycled row's views
        // are refilled below.
        if(convertView==null)
            currentView = inflater.inflate(R.layout.sys_vis_request_list_next_search_row, null);

        TextView nama_detail = (TextView) currentView.findViewById(R.id.svrlns_tv_membername);
        TextView age_detail = (TextView) currentView.findViewById(R.id.svrlns_tv_age);
        TextView gender_detail = (TextView) currentView.findViewById(R.id.svrlns_tv_jenis_kelamin);
        img = (CircularImageView) currentView.findViewById(R.id.svrlns_img_picture);

        HashMap<String, String> memberDetail = getMemberDetail(position);

        // The name passes through the helper's upper-casing, while age and gender go in unchanged.
        nama_detail.setText(globalHelper.getUperCase(memberDetail.get("fullname")));
        age_detail.setText(memberDetail.get("age"));
        gender_detail.setText(memberDetail.get("gender"));

        //Display Image
        globalHelper.LoadImageFromUrl(memberDetail.get("picturelink"),img,currentView);
        return currentView;
    }
}
