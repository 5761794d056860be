/*
 * Binds a list of string maps, one per visitation report, to list rows that each show a report
 * title, a requestor name and a requestor photo. The owning fragment hands the rows in through the
 * constructor or setData. Each getView call reads the map at its position by the keys "title",
 * "reqname" and "rephoto". getItemDetail returns that same map, so a click handler can read every
 * field of the tapped row.
 */
package velrerix.aplysit.Visitation.Report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_visitation_report extends BaseAdapter {

    private Activity activity;
    /**
     * Backing rows, held by reference exactly as passed in; getCount, getView and getItemDetail
     * all read it, so it must not be null.
     */
    private ArrayList<HashMap<String,String>> data;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    public adapter_sys_visitation_report(Activity a, ArrayList<HashMap<String,String>> d){
        activity=a;
        data=d;
        // The inflater comes from the activity's system service and is used by getView to build
        // new rows.
        inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row map; callers that need the row's fields
        // use getItemDetail.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the list view only shows
     * the new rows once it is told to redraw.
     */
    public void setData(ArrayList<HashMap<String,String>> data){
        this.data=data;
    }
    public HashMap<String,String> getItemDetail(int position){
        return data.get(position);
    }


    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final View vi;
        // A recycled row view from the list is reused when one is passed; otherwise a fresh row is
        // inflated with no parent, so the parent's layout params are not applied to the row root.
        if(view==null) vi = inflater.inflate(R.layout.sys_visitation_report_list_row, null); else vi = view;

        TextView nameRequest =(TextView)vi.findViewById(R.id.txt_report_title); // report title
        TextView nameRequestor =(TextView)vi.findViewById(R.id.txt_requestor); // requestor name
        ImageView thumb_image = (ImageView)vi.findViewById(R.id.img_requestor); // thumb image
        // The list view asks only for positions below getCount, so this lookup stays within the
        // list.
        HashMap<String, String> visitationobj = data.get(i);

        // Setting all values in listview
        Global global = new Global();
        nameRequest.setText(visitationobj.get("title"));
        nameRequestor.setText(visitationobj.get("reqname"));
        // The photo URL is the fixed upload base plus the row's "rephoto" value; for example,
        // "a.jpg" gives ".../member/a.jpg".
        global.LoadImageFromUrl("http://app.example/webinar/app/frontend/upload/member/"+visitationobj.get("rephoto"),thumb_image,vi);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }
    private HashMap<String, String> getOrderDetail(int pos) {
        return data.get(pos);
    }
}
