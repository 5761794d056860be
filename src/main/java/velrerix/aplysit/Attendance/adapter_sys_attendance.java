/*
 * Feeds a list of attendance maps to a ListView, one row per map, using the
 * sys_attendance_list_row layout. getView reuses a recycled row when one is given, then fills its
 * date, event and hour text views from the map at that position. The event name goes through
 * Global.getUperCase first. The adapter keeps the caller's list by reference, so its count and
 * rows follow whatever that list holds.
 */
package velrerix.aplysit.Attendance;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_attendance extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    public adapter_sys_attendance(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map; callers that need the record use
        // getItemDetail.
        return position;
    }

    /**
     * Swaps the list that getCount and getView read; it does not call notifyDataSetChanged itself.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A null convertView means no recycled row is available, so a fresh one is inflated;
        // otherwise the old row's text views are overwritten below.
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_attendance_list_row, null);

        TextView txt_date_attendance = (TextView) vi.findViewById(R.id.txt_date_attendance);
        TextView txt_name_event = (TextView) vi.findViewById(R.id.txt_name_event);
        TextView txt_hour_attendance = (TextView) vi.findViewById(R.id.txt_hour_attendance);
        HashMap<String, String> detail = data.get(position);

        Global global = new Global();

        // These keys must match the ones AttendanceListCallback writes; a missing key yields null
        // text.
        txt_date_attendance.setText(detail.get("date_attendance"));
        txt_name_event.setText(global.getUperCase(detail.get("name_event")));
        txt_hour_attendance.setText(detail.get("hour_attendance"));

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }

    private HashMap<String, String> getAttendanceDetail(int position) {
        return data.get(position);
    }
}
