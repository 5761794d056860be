/*
 * Feeds a ListView with one row per theme map, inflating sys_theme_list_row and filling ten text
 * views from the map's keys. The backing list comes from the constructor or from setData. getCount
 * reads that list, and getView and getItemDetail index into it by position. Name, week name, note
 * and notes text passes through Global's case helpers before it is shown.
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

public class adapter_sys_theme extends BaseAdapter {
    Global gB = new Global();
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    public ImageLoader imageLoader;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances with one from its
     * own activity.
     */
    private static LayoutInflater inflater = null;

    public adapter_sys_theme(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // the list is null when the server reported no data
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the position itself, not the row; getItemDetail returns the row map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference; the ListView redraws from the new list once the adapter's
     * notifyDataSetChanged is called.
     */
    public void setData(ArrayList<HashMap<String, String>> data){
        this.data = data;
    }

    /**
     * Used by the click handler in sys_theme_list to get the whole row map; a position outside 0
     * to size-1 throws IndexOutOfBoundsException.
     */
    public HashMap<String, String> getItemDetail(int position){
        return this.data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row keeps its inflated layout, so only a null convertView costs an inflation.
        // Every text view is rewritten below, so no text from an earlier row survives reuse.
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_theme_list_row, null);

        TextView stlr_tv_verse      = (TextView)vi.findViewById(R.id.stlr_tv_verse);
        TextView stlr_tv_sponsor    = (TextView)vi.findViewById(R.id.stlr_tv_sponsor);
        TextView stlr_tv_name       = (TextView)vi.findViewById(R.id.stlr_tv_name);
        TextView stlr_tv_note       = (TextView)vi.findViewById(R.id.stlr_tv_note);
        TextView stlr_tv_comment    = (TextView)vi.findViewById(R.id.stlr_tv_comment);
        TextView stlr_tv_month      = (TextView)vi.findViewById(R.id.stlr_tv_month);
        TextView stlr_tv_day        = (TextView)vi.findViewById(R.id.stlr_tv_day);
        TextView stlr_tv_duration   = (TextView)vi.findViewById(R.id.stlr_tv_duration);
        TextView stlr_tv_date       = (TextView)vi.findViewById(R.id.stlr_tv_date);
        TextView stlr_tv_notes      = (TextView)vi.findViewById(R.id.stlr_tv_notes);

        HashMap<String, String> themeDetail = getarrThemeDetail(position);

        Global glb;
        glb = new  Global();

        //get data and set
        stlr_tv_name.setText(glb.getUperCase(themeDetail.get("nametheme")));
        stlr_tv_note.setText(glb.getUperCaseFirst(themeDetail.get("notetheme")));
        stlr_tv_verse.setText(themeDetail.get("verse"));
        stlr_tv_sponsor.setText(glb.getUperCase(themeDetail.get("weekname")));
        // String concatenation turns a missing key into the word null, so a map without
        // total_comment shows "Comment null".
        stlr_tv_comment.setText("Comment " + themeDetail.get("total_comment"));
        stlr_tv_date.setText(themeDetail.get("date"));
        stlr_tv_month.setText(themeDetail.get("month"));
        stlr_tv_day.setText(themeDetail.get("day"));
        stlr_tv_notes.setText(glb.getUperCaseFirst(themeDetail.get("notes")));
        // For example, timestart "08:00" and timeend "10:00" display as "08:00 - 10:00".
        stlr_tv_duration.setText(themeDetail.get("timestart") + " - " + themeDetail.get("timeend"));
        return vi;
    }

    private HashMap<String, String> getarrThemeDetail (int position){
        return data.get(position);
    }
}
