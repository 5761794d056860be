/*
 * Shows a list of discussion comments, each a string map, in a ListView. getView inflates the
 * comment row layout or reuses one and fills it from the map at that position: the member name
 * from "namemember", the text from "comments" and the date from "createddate". setData swaps the
 * list and getItemDetail returns one row, while getItem and getItemId give back only the position.
 */
package velrerix.aplysit.Discussion;

import android.app.Activity;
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

public class adapter_sys_discussion_list_detail_comment_list extends BaseAdapter{
    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private static LayoutInflater inflater = null;
    Global gB = new Global();
    /**
     * Keeps the caller's list by reference, so rows added to it appear after notifyDataSetChanged
     * without calling setData.
     */
    public adapter_sys_discussion_list_detail_comment_list(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) this.activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row map. getItemDetail gives the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list without a notify call, so the view keeps showing the old rows until
     * notifyDataSetChanged is called.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    public HashMap<String, String> getItemDetail(int i){
        return data.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflates only when no view is offered for reuse; a recycled view keeps its layout and
        // just gets new text below.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_discussion_list_detail_comment_list_row, null);
        }
        TextView tv_sp_ismember_capt = (TextView) vi.findViewById(R.id.sp_tv_ismember_capt);
        TextView tv_sp_ismember = (TextView) vi.findViewById(R.id.sp_tv_ismember);
        TextView tv_sp_created = (TextView) vi.findViewById(R.id.sp_tv_createddate);

        HashMap<String, String> commentDetail = data.get(position);
        // Only the name is upper-cased. The comment and date are shown as received, and a missing
        // key gives empty text because TextView treats null as empty.
        tv_sp_ismember_capt.setText(gB.getUperCase(commentDetail.get("namemember")));
        tv_sp_ismember.setText(commentDetail.get("comments"));
        tv_sp_created.setText(commentDetail.get("createddate"));

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        RequestOptions.bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return vi;
    }
    private HashMap<String, String> getArrDiscussionDetail(int i){
        return data.get(i);
    }

}
