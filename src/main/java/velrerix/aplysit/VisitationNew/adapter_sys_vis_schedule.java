/*
 * Fills list rows from a list of visitation-schedule maps, one row per map, with the schedule
 * name, note, date, requester name and a picture. The adapter holds the caller's list by
 * reference; getView reads the map at its position, sets the texts and asks the Global helper to
 * load the picture into the row. getItem and getItemId give back only the position, and
 * getItemDetail returns the map.
 */
package velrerix.aplysit.VisitationNew;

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

public class adapter_sys_vis_schedule extends BaseAdapter {
    Global globalHelper = new Global();
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Shared by every instance because it is static; each constructor replaces it with an inflater
     * from its own activity.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    public adapter_sys_vis_schedule(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position rather than the row. getItemDetail returns the map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference only, so the caller has to call notifyDataSetChanged before the
     * rows change on screen.
     */
    public void setData(ArrayList<HashMap<String,String>> d) {
        data=d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    private HashMap<String, String> getArrVisScheduleDetail(int position) {
        return data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflation happens only without a recycled row; a reused row has all four texts set again
        // below.
        if(convertView==null)
            vi = inflater.inflate(R.layout.sys_vis_schedule_list_row, null);

        //Image
        ImageView img_vis_schedule = (ImageView) vi.findViewById(R.id.svslr_img_vis_schedule);
        TextView schedule_nama = (TextView) vi.findViewById(R.id.svslr_tv_title);
        TextView schedule_desc = (TextView) vi.findViewById(R.id.svslr_tv_desc);
        TextView schedule_periode = (TextView) vi.findViewById(R.id.svslr_tv_posdate);
        TextView schedule_rc = (TextView) vi.findViewById(R.id.svslr_tv_postby);


        HashMap<String, String> arrVisSchedule = getArrVisScheduleDetail(position);

        // Name and requester pass through the helper's upper-casing, the note through its
        // first-letter variant, and the date is shown exactly as stored.
        schedule_nama.setText(globalHelper.getUperCase((arrVisSchedule.get("nameschedule"))));
        schedule_desc.setText(globalHelper.getUperCaseFirst(arrVisSchedule.get("noteschedule")));
        schedule_periode.setText(arrVisSchedule.get("dateschedule"));
        schedule_rc.setText(globalHelper.getUperCase((arrVisSchedule.get("reqname"))));

        //Display Image
        globalHelper.LoadImageFromUrl(arrVisSchedule.get("picturelink"),img_vis_schedule,vi);
        return vi;
    }
}
