/*
 * Binds prayer maps from PrayerCallback to list rows showing a picture, the reason name as
 * category, the title and a shortened note. Rows are recycled, and setData can replace the backing
 * list. A null list counts as empty, and getItemDetail hands the row map to click handlers.
 */
package velrerix.aplysit.PrayerList;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_prayer extends BaseAdapter {

    Global gB = new Global();

    private Activity activity;

    private ArrayList<HashMap<String, String>> data;

    /**
     * Static, so it is shared by all instances, and each constructor overwrites it with an
     * inflater from its own activity.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;


    public adapter_sys_prayer(Activity a, ArrayList<HashMap<String, String>> d) {

        activity = a;

        data = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        imageLoader = new ImageLoader(activity.getApplicationContext());

    }

    public int getCount() {
        // the loader hands over null when nothing could be fetched
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the position, not the map; use getItemDetail for the row data.
     */
    public Object getItem(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> d) {
        data = d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; inflation happens only when the ListView passes no view.
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_prayer_list_row, null);
        ImageView iv_prayer = (ImageView) vi.findViewById(R.id.stlr_iv_prayer);
        TextView category = (TextView) vi.findViewById(R.id.stlr_tv_category); // category
        TextView title = (TextView) vi.findViewById(R.id.stlr_tv_title); // title
        TextView desc = (TextView) vi.findViewById(R.id.stlr_tv_desc); // desc

        // noteprayer must be non-null because its length is read. namevisreason, nameprayer and
        // picturelink are read as well.
        HashMap<String, String> prayer = data.get(position);
        String dataDesc;
        // Notes longer than 100 characters are cut to their first 100 and given a fixed suffix. A
        // 250-character note shows 100 characters plus the suffix, while one of exactly 100 is
        // shown whole.
        if(prayer.get("noteprayer").length() > 100)
            dataDesc = prayer.get("noteprayer").substring(0, 100) + " ... selengkapnya";
        else
            dataDesc = prayer.get("noteprayer");


        category.setText(gB.getUperCase(prayer.get("namevisreason")));
        title.setText(gB.getUperCase(prayer.get("nameprayer")));
        desc.setText(gB.getUperCaseOneText(dataDesc));
        // Image loading is handed to Global with the picturelink URL, the target ImageView and the
        // row view.
        gB.LoadImageFromUrl(prayer.get("picturelink"),iv_prayer,vi);

        return vi;


    }

    private HashMap<String, String> getPrayerDetail(int position) {

        return data.get(position);
    }


}
