package velrerix.aplysit.Visitation.Schedule;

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

/**
 * List adapter for schedule rows. Each row is a map with string keys such as "title", "reqname"
 * and "rephoto".
 */
public class adapter_sys_visitation_schedule extends BaseAdapter {

    private Activity activity; //provide access to global information about an application environment
    private ArrayList<HashMap<String, String>> data; //Map is an object that maps keys to values
    /**
     * This is static, so all instances share it and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null; //instantiation of layout XML file into its corresponding View
    public ImageLoader imageLoader;

    public adapter_sys_visitation_schedule(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    /**
     * This returns the position, not the row. Use getItemDetail to get the row's map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * This only swaps the backing list. The list view shows the new rows once notifyDataSetChanged
     * is called.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return this.data.get(position);
    }
    private HashMap<String, String> getOrderDetail(int position){
        return this.data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused when given. Inflating with a null parent drops the layout
        // params set on the XML root.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_visitation_schedule_list_row, null);
        }

        TextView visiteetitle = (TextView) vi.findViewById(R.id.txt_schedule_title); // title
        TextView requestorName = (TextView) vi.findViewById(R.id.txt_requestor); // requestor name

        ImageView visitorPicture = (ImageView) vi.findViewById(R.id.img_requestor); // requestor photo

        HashMap<String, String> mapVisitation = new HashMap<String, String>();
        // Get the data residing at the current position of the ListView
        mapVisitation = data.get(position);
        Global globalpicture = new Global();
        String pictureLink = "";
        // Set the data to appropriate views within the ListView
        visiteetitle.setText(mapVisitation.get("title"));
        requestorName.setText(mapVisitation.get("reqname"));

        pictureLink = "http://app.example/upload/member/" + mapVisitation.get("rephoto");

        globalpicture.LoadImageFromUrl(pictureLink, visitorPicture, vi);

        RequestOptions mRequestOptions= new RequestOptions();
        mRequestOptions.placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        mRequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }
}
