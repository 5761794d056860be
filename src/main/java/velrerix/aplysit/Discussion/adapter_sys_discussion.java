/*
 * Shows a list of discussion rows, each a string map, in a ListView. getView inflates a row layout
 * or reuses one, then fills the title, description, date, poster name and picture from the map at
 * that position. The map keys must match the ones callback_sys_discussion stores, including its
 * "deskription" spelling.
 */
package velrerix.aplysit.Discussion;

import android.app.Activity;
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

public class adapter_sys_discussion extends BaseAdapter {
    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private static LayoutInflater inflater = null;
    Global gB = new Global();
    /**
     * The list is kept by reference, so later changes the caller makes to it appear once the
     * ListView is told to redraw.
     */
    public adapter_sys_discussion(Activity activity, ArrayList<HashMap<String, String>> data) {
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
        // Returns the position itself, not the row. Use getItemDetail for the map.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the backing list without notifying the ListView; the caller must call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    /**
     * The index must be below getCount; a larger one throws IndexOutOfBoundsException.
     */
    public HashMap<String, String> getItemDetail(int i){
        return data.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is, and every field is set again below, so no text from
        // its previous row remains.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_discussion_list_row, null);
        }
        ImageView imgv_discussion = (ImageView) vi.findViewById(R.id.sdlr_img_discussion);
        TextView tv_title = (TextView) vi.findViewById(R.id.sdlr_tv_title);
        TextView tv_desc = (TextView) vi.findViewById(R.id.sdlr_tv_desc);
        TextView tv_posdate = (TextView) vi.findViewById(R.id.sdlr_tv_posdate);
        TextView tv_postby = (TextView) vi.findViewById(R.id.sdlr_tv_postby);

        HashMap<String, String> discussionDetail = data.get(position);

        tv_postby.setText(gB.getUperCase(discussionDetail.get("namemember")));
        tv_title.setText(gB.getUperCase(discussionDetail.get("title")));
        // Title and poster name go through getUperCase, while the description goes through
        // getStringRowListView with 15 and then getUperCaseFirst.
        tv_desc.setText(gB.getUperCaseFirst(gB.getStringRowListView(discussionDetail.get("deskription"), 15)));
        tv_posdate.setText(discussionDetail.get("createddate"));



        // Runs for every position, recycled rows included, so the image view always gets the
        // current row's picturelink.
        gB.LoadImageFromUrl(discussionDetail.get("picturelink"), imgv_discussion, vi);
        return vi;
    }
    private HashMap<String, String> getArrDiscusDetail(int i){
        return data.get(i);
    }

}
