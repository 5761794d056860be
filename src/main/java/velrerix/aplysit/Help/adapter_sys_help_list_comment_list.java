/*
 * List adapter for help comments, one row per map. Each row shows the member name in upper case
 * through Global, plus the comment text and created date as they are stored. Rows are inflated
 * once and reused when the list hands back a recycled view. setData swaps the backing list without
 * notifying the list, so callers refresh it themselves. The maps must contain the keys
 * "namemember", "comments" and "createddate".
 */
package velrerix.aplysit.Help;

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

public class adapter_sys_help_list_comment_list extends BaseAdapter{
    private Activity activity;
    public ImageLoader imageLoader;
    /**
     * Static, so it is shared by every instance, and each new adapter replaces it.
     */
    private static LayoutInflater inflater=null;
    Global gB = new Global();
    private ArrayList<HashMap<String, String>> data;

    public adapter_sys_help_list_comment_list(Activity a, ArrayList<HashMap<String, String>> d) {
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

    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards so the list redraws.
     */
    public void setData(ArrayList<HashMap<String, String>> data){
        this.data = data;
    }

    public HashMap<String, String> getItemDetail(int poss){
        return data.get(poss);
    }

    public View getView(int position, View vi, ViewGroup parent) {

        // A recycled row is reused; all three texts are set again below, so no old values stay.
        if(vi==null)
            //call layout
            vi = inflater.inflate(R.layout.sys_help_list_comment_list_row, null);

        //get component
        TextView sp_tv_ismember_capt = (TextView)vi.findViewById(R.id.sp_tv_ismember_capt); // name member
        TextView sp_tv_ismember = (TextView)vi.findViewById(R.id.sp_tv_ismember); //comment
        TextView sp_tv_createddate = (TextView)vi.findViewById(R.id.sp_tv_createddate); //created date

        // A map lacking one of the keys shows nothing in that view, because setText receives null.
        HashMap<String, String> faqVal = data.get(position);

        // Only the member name is upper-cased; the comment and date keep their stored case.
        sp_tv_ismember_capt.setText(gB.getUperCase(faqVal.get("namemember")));
        sp_tv_ismember.setText(faqVal.get("comments"));
        sp_tv_createddate.setText(faqVal.get("createddate"));

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);
        return vi;
    }

    private HashMap<String, String> getArrHELPDetail(int poss){
        return data.get(poss);
    }
}
