/*
 * Adapter that turns a list of schedule maps into list rows, filling one sys_schedule_list_row
 * layout per entry with location, role, event code, date parts, team, notes and start and end
 * hours. Rows come from the map at the same position, and callers get that map back through
 * getItemDetail.
 */
package velrerix.aplysit.Schedule;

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

public class adapter_sys_schedule extends BaseAdapter {

    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static and replaced by every constructor call, so all instances share the last inflater
     * created.
     */
    private static LayoutInflater inflater = null;

    public adapter_sys_schedule(Activity home, ArrayList<HashMap<String, String>> d) { activity = home; data = d; inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); imageLoader = new ImageLoader(activity.getApplicationContext()); }

    public int getCount() { return data.size(); }

    /**
     * Returns the position, not the map; callers that need the row data use getItemDetail.
     */
    public Object getItem(int position) { return position; }

    public long getItemId(int position) { return position; }

    /**
     * Only swaps the reference; the list view redraws after notifyDataSetChanged is called.
     */
    public void setData(ArrayList<HashMap<String, String>> d) { this.data = d; }

    public HashMap<String, String> getItemDetail(int position) { return data.get(position); }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Recycled rows are reused as they are, and each call sets every field again so no stale
        // values stay on screen.
        if (convertView == null) vi = inflater.inflate(R.layout.sys_schedule_list_row, null);

        TextView stlr_tv_location        = (TextView)  vi.findViewById(R.id.stlr_tv_location);
        TextView stlr_tv_role            = (TextView)  vi.findViewById(R.id.stlr_tv_role);
        TextView stlr_tv_name            = (TextView)  vi.findViewById(R.id.stlr_tv_name);
        TextView stlr_tv_date            = (TextView)  vi.findViewById(R.id.stlr_tv_date);
        TextView stlr_tv_month           = (TextView)  vi.findViewById(R.id.stlr_tv_month);
        TextView stlr_tv_day             = (TextView)  vi.findViewById(R.id.stlr_tv_day);
        TextView stlr_tv_duration        = (TextView)  vi.findViewById(R.id.stlr_tv_duration);
        TextView sclr_tv_team            = (TextView)  vi.findViewById(R.id.sclr_tv_team);
        TextView sclr_tv_notes           = (TextView)  vi.findViewById(R.id.sclr_tv_notes);

        HashMap<String, String> schedule = getArrScheduleDetail(position);
        Global global = new Global();

        stlr_tv_location.setText(schedule.get("location"));
        stlr_tv_role.setText(schedule.get("role"));
        // The title view shows codeofevent, not nameofevent.
        stlr_tv_name.setText(schedule.get("codeofevent"));
        stlr_tv_date.setText(schedule.get("date"));
        stlr_tv_month.setText(schedule.get("month"));
        stlr_tv_day.setText(schedule.get("day"));
        // The team value passes through global.getUperCase and gets a "Team : " prefix.
        sclr_tv_team.setText("Team : "+global.getUperCase(schedule.get("team")));
        sclr_tv_notes.setText(schedule.get("note"));

        // Start and end are joined with one space, so "08:00" and "10:00" display as "08:00
        // 10:00".
        stlr_tv_duration.setText(schedule.get("hourstart") + " " + schedule.get("hourend"));

        return vi;
    }

    private HashMap<String, String> getArrScheduleDetail(int p) { return data.get(p); }

}
