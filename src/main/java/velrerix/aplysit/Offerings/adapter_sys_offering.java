/*
 * Binds a list of offering maps, as produced by OfferingListCallback, to ListView rows that show
 * category, date and total. The list is held by reference and can be replaced with setData. A null
 * list is reported as empty by getCount.
 */
package velrerix.aplysit.Offerings;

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

public class adapter_sys_offering extends BaseAdapter {


    private Activity activity;

    private ArrayList<HashMap<String, String>> data;

    /**
     * Static, so every adapter instance shares it, and each constructor replaces it with one from
     * its own activity.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;


    public adapter_sys_offering(Activity a, ArrayList<HashMap<String, String>> d) {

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
     * Returns the position itself, not the row; callers that need the row map use getItemDetail.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Only swaps the backing list; the ListView redraws after notifyDataSetChanged, which this
     * method does not call.
     */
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
        // Reuses the recycled row view when the ListView supplies one, and inflates the row layout
        // only when none is given.
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_offering_list_row, null);

        TextView category = (TextView) vi.findViewById(R.id.solr_tv_category); // category
        TextView date = (TextView) vi.findViewById(R.id.solr_tv_date); // date
        TextView total = (TextView) vi.findViewById(R.id.solr_tv_total); // total

        // Each map must hold category, date and total. The category and total values pass through
        // the Global helpers getUperCase and getCurrencyRupiah before display.
        HashMap<String, String> offering = data.get(position);
        final Global globalHelper = new Global();

        category.setText(globalHelper.getUperCase(offering.get("category")));
        date.setText(offering.get("date"));
        total.setText(globalHelper.getCurrencyRupiah(offering.get("total")));

        return vi;


    }

    private HashMap<String, String> getOfferingDetail(int position) {

        return data.get(position);
    }


}
