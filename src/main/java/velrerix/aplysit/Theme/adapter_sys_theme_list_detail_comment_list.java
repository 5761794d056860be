/*
 * Shows comment maps in a ListView, one sys_theme_list_detail_comment_list_row per entry, with the
 * member name, the comment text and its creation date. The list comes from the constructor or from
 * setData, and getCount, getView and getItemDetail all index into it by position. The namemember,
 * comments and createddate keys it reads are the ones callback_sys_theme_list_detail_comment_list
 * puts into each map.
 */
package velrerix.aplysit.Theme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_theme_list_detail_comment_list extends BaseAdapter {
    Global gB = new Global();
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    public ImageLoader imageLoader;
    /**
     * Static, so the most recently constructed adapter's inflater is the one every instance uses.
     */
    private static LayoutInflater inflater = null;

    public adapter_sys_theme_list_detail_comment_list(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    /**
     * Dereferences data directly, so the list given to the constructor or to setData must not be
     * null.
     */
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> data){
        this.data = data;
    }

    public HashMap<String, String> getItemDetail(int position){
        return this.data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row skips inflation; all three text views are overwritten below for the new
        // position.
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_theme_list_detail_comment_list_row, null);

        TextView sp_tv_ismember_capt    = (TextView)vi.findViewById(R.id.sp_tv_ismember_capt);
        TextView sp_tv_ismember         = (TextView)vi.findViewById(R.id.sp_tv_ismember);
        TextView sp_tv_createddate      = (TextView)vi.findViewById(R.id.sp_tv_createddate);

        HashMap<String, String> commentDetail = data.get(position);

        //get data and set
        sp_tv_ismember_capt.setText(commentDetail.get("namemember"));
        sp_tv_ismember.setText(commentDetail.get("comments"));
        sp_tv_createddate.setText(commentDetail.get("createddate"));
        return vi;
    }

    private HashMap<String, String> getarrThemeDetail (int position){
        return data.get(position);
    }
}
