/*
 * List adapter that shows member search rows, each a string map with namemember, address and
 * photomember keys as MemberSearchCallback builds them. getView reuses a row view when it is given
 * one, uppercases the name and address through Global, and hands the photo URL to Global for
 * loading. setData swaps the backing list without calling notifyDataSetChanged, so callers must
 * call it to refresh the list.
 */
package velrerix.aplysit.Member;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_member_search extends BaseAdapter {
    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every instance shares the inflater set by the most recently created adapter.
     */
    private static LayoutInflater inflater = null;

    public adapter_sys_member_search(Activity a, ArrayList<HashMap<String, String>> data) {
        this.activity = a;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row; getItemDetail returns the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> orders){
        this.data = orders;
    }

    public HashMap<String, String> getItemDetail(int position){
        return data.get(position);
    }

    private HashMap<String, String> getmemberDataDetail(int position){
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled row is offered; otherwise the old row's views are
        // overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.sys_member_search_list_row, null);

        TextView membername = (TextView) convertView.findViewById(R.id.cmrl_tv_membername);
        TextView memberaddress = (TextView) convertView.findViewById(R.id.cmrl_ll_memberaddress);
        CircularImageView photomember = (CircularImageView) convertView.findViewById(R.id.chlr_img_picture);

        HashMap<String, String> member = data.get(position);
        Global global=new Global();
        // Setting all values in listview
        membername.setText(global.getUperCase(member.get("namemember")));
        memberaddress.setText(global.getUperCase(member.get("address")));
        global.LoadImageFromUrl(member.get("photomember"),photomember,convertView);
        return convertView;
    }
}
