/*
 * Feeds notification rows to a ListView, where each row is a map with category, date and total
 * keys. getView reuses a recycled row view when one is passed in, or inflates the row layout
 * otherwise, then fills three text fields from the map at that position. getItemDetail gives click
 * handlers the map behind a row, while getItem returns only the position.
 */
package velrerix.aplysit.Notification;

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

public class adapter_sys_notification_list extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater is static, so each new adapter's constructor replaces it for all instances.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    Global global = new Global();

    public adapter_sys_notification_list(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        // the loader hands over null when nothing could be fetched
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the position itself, not the row map; getItemDetail returns the data.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * This only replaces the reference. The list view picks up the new rows the next time it asks
     * for the count and the row views.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * With a null list or an index past the end this throws, so it only suits positions the list
     * view has actually shown.
     */
    public HashMap<String, String> getItemDetail(int i) {
        return data.get(i);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row already holds the three text views; only their texts are overwritten
        // below.
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_notification_list_row, null);

        TextView snlr_tv_category = (TextView) vi.findViewById(R.id.snlr_tv_category);
        TextView snlr_tv_date = (TextView) vi.findViewById(R.id.snlr_tv_date);
        TextView snlr_tv_total = (TextView) vi.findViewById(R.id.snlr_tv_total);

        // The map is read fresh for each call, so a recycled view never keeps another row's
        // values.
        HashMap<String, String> notification = data.get(position);
        snlr_tv_category.setText(notification.get("category"));
        snlr_tv_date.setText(notification.get("date"));
        snlr_tv_total.setText(notification.get("total"));

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        requestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }

    private HashMap<String, String> getNotificationDetail(int i) {
        return data.get(i);
    }

}
