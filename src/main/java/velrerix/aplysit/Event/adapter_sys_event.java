/*
 * Binds a list of event string maps, keyed as EventCallback builds them, to rows of
 * sys_event_list_row. getView reuses a recycled row when one is given, then fills eight TextViews
 * from the map at that position. The name, location and description pass through Global helpers
 * before display. setData replaces the backing list, and the list view only refreshes after
 * notifyDataSetChanged is called.
 */
package velrerix.aplysit.Event;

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

public class adapter_sys_event extends BaseAdapter
    {
        private Activity activity;
        private ArrayList<HashMap<String,String>> data;
        /**
         * This is static, so each new adapter replaces the inflater that every instance shares.
         */
        private static LayoutInflater inflater=null;
        public ImageLoader imageLoader;
        Global global = new Global();

        public adapter_sys_event(Activity a, ArrayList<HashMap<String,String>> d){
            activity = a;
            data=d;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader=new ImageLoader(activity.getApplicationContext());

        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            // Returns the position, not the map; use getItemDetail to get the event data.
            return position;
        }

        public void setData(ArrayList<HashMap<String, String>> d) {
            // The list shown on screen does not change until notifyDataSetChanged is called on
            // this adapter.
            data = d;
        }
        public HashMap<String,String> getItemDetail(int i) {
            return data.get(i);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled row already has the layout inflated, so only its texts are overwritten
            // below.
            if(convertView==null)
                vi = inflater.inflate(R.layout.sys_event_list_row, null);

            TextView day = (TextView)vi.findViewById(R.id.selr_tv_day);
            TextView date = (TextView)vi.findViewById(R.id.selr_tv_date);
            TextView month = (TextView)vi.findViewById(R.id.selr_tv_month);
            TextView duration = (TextView)vi.findViewById(R.id.selr_tv_duration);
            TextView location = (TextView)vi.findViewById(R.id.selr_tv_location);
            TextView privacy = (TextView)vi.findViewById(R.id.selr_tv_privacy);
            TextView nameevent = (TextView)vi.findViewById(R.id.selr_tv_nameevent);
            TextView description = (TextView)vi.findViewById(R.id.selr_tv_description);

            // Throws if position is outside the current list, so getCount and data must stay in
            // step after setData.
            HashMap<String, String> event = data.get(position);

            // Setting all values in listview
            day.setText(event.get("day"));
            date.setText(event.get("date"));
            month.setText(event.get("month"));

            // For example, start "08:00" and end "10:00" give "08:00 - 10:00"; a missing key shows
            // as "null".
            duration.setText(""+event.get("timestart") + " " + "-" + " " + event.get("timeend"));
            privacy.setText(event.get("privacy"));
            nameevent.setText(global.getUperCase(event.get("nameofevent")));
            location.setText(global.getUperCase(event.get("location")));
            description.setText(global.getUperCaseFirst(event.get("description")));




            return vi;
        }

        private HashMap<String, String> getArrEventDetail(int pos){
            return data.get(pos);
        }

}
