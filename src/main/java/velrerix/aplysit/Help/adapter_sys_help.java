/*
 * List adapter for help entries, one row per map. Each row shows the created date, title and
 * member name passed through Global's upper-case helper. It also loads the image at "picturelink"
 * through Global. The keys match the maps built by callback_sys_help for the list action. setData
 * swaps in a new list.
 */
package velrerix.aplysit.Help;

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

public class adapter_sys_help extends BaseAdapter{
    private Activity activity;
    public ImageLoader imageLoader;
    /**
     * Static, so it is shared by every instance, and each constructor replaces it.
     */
    private static LayoutInflater inflater=null;
    Global gB = new Global();
    private ArrayList<HashMap<String, String>> data;

    public adapter_sys_help(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        this.data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the row map; getItemDetail gives the data.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> data){
        // Only swaps the reference; the caller must call notifyDataSetChanged for the list to
        // redraw.
        this.data = data;
    }

    public HashMap<String, String> getItemDetail(int poss){
        return data.get(poss);
    }

    public View getView(int position, View vi, ViewGroup parent) {

        // A recycled row is reused as is; its views are filled again below, so nothing stale
        // stays.
        if(vi==null)
            //call layout
            vi = inflater.inflate(R.layout.sys_help_list_row, null);

        //get component
        ImageView shlr_iv_help = (ImageView)vi.findViewById(R.id.shlr_iv_help); // image help
        TextView shlr_tv_date = (TextView)vi.findViewById(R.id.shlr_tv_date); // date
        TextView shlr_tv_title = (TextView)vi.findViewById(R.id.shlr_tv_title); // title
        TextView shlr_tv_namemember = (TextView)vi.findViewById(R.id.shlr_tv_namemember); // name member

        // The map keys must match those put by callback_sys_help; a missing key yields null for
        // that view.
        HashMap<String, String> faqVal = data.get(position);

        shlr_tv_date.setText(gB.getUperCase(faqVal.get("createddate")));
        shlr_tv_title.setText(gB.getUperCase(faqVal.get("title")));
        shlr_tv_namemember.setText(gB.getUperCase(faqVal.get("namemember")));

        //loader image
        gB.LoadImageFromUrl(faqVal.get("picturelink"),shlr_iv_help,vi);

        return vi;
    }

    private HashMap<String, String> getHelpDetail(int poss){
        return data.get(poss);
    }
}
