/*
 * Binds devotional comments, each a string map, to rows built from
 * sys_devotional_list_detail_comment_list_row. getView shows the commenter from "namemember" after
 * Global.getUperCase, plus "comments" and "createddate" as given. These keys match the maps built
 * by callback_sys_devational_list_detail_comment_list.
 */
package velrerix.aplysit.Devotional;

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

public class adapter_sys_devotional_list_detail_comment_list extends BaseAdapter {
    Global gB = new Global();
    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;

    /**
     * Static, so all instances share the inflater from the Activity passed to the last
     * constructor.
     */
    private static LayoutInflater inflater = null;


    public adapter_sys_devotional_list_detail_comment_list(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the comment map; getItemDetail returns the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list reference only; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }


    public HashMap<String, String> getItemDetail(int position) {
        return getArrDevotionalDetail(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // A recycled row is reused as is; only a null convertView inflates a new one.
        if (convertView == null)
            vi = inflater.inflate(R.layout.sys_devotional_list_detail_comment_list_row, null);
        TextView txt_ismember = (TextView) vi.findViewById(R.id.sp_tv_ismember_capt);
        // The view with id sp_tv_ismember gets the comment text, and sp_tv_ismember_capt gets the
        // member name.
        TextView txt_comment = (TextView) vi.findViewById(R.id.sp_tv_ismember);
        TextView txt_createddate = (TextView) vi.findViewById(R.id.sp_tv_createddate);

        // A missing key gives null, which setText shows as empty text.
        HashMap<String, String> comment = data.get(position);
        txt_ismember.setText(gB.getUperCase(comment.get("namemember")));
        txt_comment.setText(comment.get("comments"));
        txt_createddate.setText(comment.get("createddate"));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }


    private HashMap<String, String> getArrDevotionalDetail(int position) {
        return data.get(position);
    }
}
