/*
 * Feeds the list of scanned codes, one row per map, showing the "nomember", "now" and "status"
 * values of each map. The adapter keeps the caller's list by reference, so rows the owner adds
 * show up once the ListView is refreshed or the adapter is set again. setData swaps the list
 * without refreshing, so the caller must trigger a redraw itself.
 */
package velrerix.aplysit.ScannerQRCode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_scanner_QR_code_list extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so every instance shares this field and each constructor overwrites it with the
     * inflater of its own activity.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private ArrayList<HashMap<String, String>> insertData;
    HashMap<String, String> order;
    private int totalscanned;

    ImageView img;

    public adapter_scanner_QR_code_list(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count always follows the current size of the held list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> d) {
        data = d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return data.get(position);
    }

    View vi;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only re-inflated when the ListView passes none, and its text is always
        // rewritten below, so a reused row never shows stale data.
        vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_scanner_qr_code_list_row, null);
        }
        // get UI
        TextView txt_nomember = (TextView) vi.findViewById(R.id.scqclr_tv_nomember);
        TextView txt_time = (TextView) vi.findViewById(R.id.scqclr_tv_time);
        TextView txt_status = (TextView) vi.findViewById(R.id.scqclr_tv_status);
        // get Json data update and set on UI

        HashMap<String, String> row = data.get(position);
        // Keys absent from the map give null, which is passed straight to setText.
        txt_nomember.setText(row.get("nomember"));
        txt_time.setText(row.get("now"));
        txt_status.setText(row.get("status"));

        return vi;
    }

    private HashMap<String, String> getOrderDetail(int position) {

        return data.get(position);
    }

}
