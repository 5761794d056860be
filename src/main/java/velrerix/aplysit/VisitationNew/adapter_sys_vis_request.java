/*
 * Binds a list of visitation-request maps to list rows, one row per map, showing name, note, day
 * and date, requester, status and a picture. The adapter keeps a reference to the caller's list,
 * and getView reads the map at each position and loads its picture through the Global helper.
 * getItem and getItemId return only the position, so callers use getItemDetail to reach the map
 * itself.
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

public class adapter_sys_vis_request extends BaseAdapter {
    Global globalHelper = new Global();
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every adapter instance shares one inflater, replaced by whichever constructor ran
     * last.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    public adapter_sys_vis_request(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the row map. Callers that need the data use getItemDetail.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list reference only; the caller must call notifyDataSetChanged for the list view
     * to redraw with the new rows.
     */
    public void setData(ArrayList<HashMap<String,String>> d) {
        data=d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    private HashMap<String, String> getArrVisRequestDetail(int position) {
        return data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflates only when no recycled row is offered; a recycled row keeps its old views, and
        // each text is overwritten below.
        if(convertView==null)
            vi = inflater.inflate(R.layout.sys_vis_request_list_row, null);

        //Image
        ImageView img_vis_request = (ImageView) vi.findViewById(R.id.svrlr_img_vis_request);
        TextView request_nama = (TextView) vi.findViewById(R.id.svrlr_tv_title);
        TextView request_desc = (TextView) vi.findViewById(R.id.svrlr_tv_desc);
        TextView request_periode = (TextView) vi.findViewById(R.id.svrlr_tv_posdate);
        TextView request_rc = (TextView) vi.findViewById(R.id.svrlr_tv_postby);
        TextView request_status = (TextView) vi.findViewById(R.id.svrlr_tv_status);


        HashMap<String, String> arrVisRequest = getArrVisRequestDetail(position);

        request_nama.setText(globalHelper.getUperCase((arrVisRequest.get("namerequest"))));
        request_desc.setText(globalHelper.getUperCaseFirst(arrVisRequest.get("noterequest")));
        // Day and date share one view on two lines, so day A and date B show as A, a line break,
        // then B; a missing key appears as the text null, because string concatenation turns null
        // into "null".
        request_periode.setText(arrVisRequest.get("day") + "\n" + arrVisRequest.get("date"));
        request_rc.setText(globalHelper.getUperCase((arrVisRequest.get("fullname"))));
        request_status.setText(globalHelper.getUperCase((arrVisRequest.get("namestatus"))));

        //Display Image
        globalHelper.LoadImageFromUrl(arrVisRequest.get("picturelink"),img_vis_request,vi);
        return vi;
    }
}
