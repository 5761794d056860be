/*
 * Supplies a ListView with news comments, one HashMap per row, using the
 * sys_news_list_detail_comment_list_row layout. getView reuses a recycled row when one is given.
 * It puts the upper-cased "namemember" in the caption view, the raw "comments" text in the second
 * view and "createddate" in the third. Item access works as in adapter_sys_news: getItemDetail
 * gives the row map, and getItemId, like getItem, gives the position.
 */
package velrerix.aplysit.News;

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

public class adapter_sys_news_list_detail_comment_list extends BaseAdapter
{
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static and shared across instances; each constructor call replaces it with the newest
     * Activity's inflater.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    Global gB=new Global();
    public adapter_sys_news_list_detail_comment_list(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // data must not be null, since the ListView calls getCount as soon as the adapter is set.
        return data.size();
    }

    /**
     * Returns the position itself. The row map comes from getItemDetail.
     */
    public Object getItem(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> d) {
        // Swaps the list only; the caller must call notifyDataSetChanged for the ListView to show
        // the new rows.
        this.data = d;
    }

    public HashMap<String, String> getItemDetail(int index) {
        return data.get(index);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a null convertView inflates a new row; otherwise the recycled view is filled again.
        if(convertView==null)
            vi = inflater.inflate(R.layout.sys_news_list_detail_comment_list_row, null);

        TextView sp_tv_ismember_capt = (TextView)vi.findViewById(R.id.sp_tv_ismember_capt);
        TextView sp_tv_ismember = (TextView)vi.findViewById(R.id.sp_tv_ismember);
        TextView sp_tv_createddate = (TextView)vi.findViewById(R.id.sp_tv_createddate);

        HashMap<String, String> arrdata = data.get(position);

        // All three text views are set on every call, so no text from a recycled row survives.
        sp_tv_ismember_capt.setText(gB.getUperCase(arrdata.get("namemember")));
        sp_tv_ismember.setText(arrdata.get("comments"));
        sp_tv_createddate.setText(arrdata.get("createddate"));
        return vi;
    }

    private HashMap<String, String> getArrNewsDetail(int index) {
        return data.get(index);
    }

}
