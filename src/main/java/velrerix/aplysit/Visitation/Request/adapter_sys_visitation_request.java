/*
 * Feeds a ListView with one row per map in a list of string maps. Each row is inflated from a
 * layout and filled with a title, a name and a remote image, taken from the map's "title",
 * "reqname" and "rephoto" keys. The list is held by reference, and getCount reads its size on
 * every call. setData swaps the list without notifying the view, so the caller must call
 * notifyDataSetChanged afterwards. getItemDetail gives callers the full map behind a clicked row.
 */
package velrerix.aplysit.Visitation.Request;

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

public class adapter_sys_visitation_request extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater is static, so all adapter instances share one inflater, and each new adapter
     * overwrites it with the inflater of its own activity.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    public adapter_sys_visitation_request(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the row. Use getItemDetail to get the row map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList <HashMap<String, String>> v) {
        data = v;
    }

    /**
     * Returns the map stored in the list rather than a copy, so a caller that edits it changes
     * what the row shows on its next bind.
     */
    public HashMap<String, String> getItemDetail(int pos) {
        return data.get(pos);
    }

    private HashMap<String, String> getOrderDetail(int pos) {
        return  data.get(pos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Only a null convertView causes inflation. A recycled row keeps its views, and the two
        // texts and the image are set again below so nothing from an earlier position stays.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_visitation_request_list_row, null);
        }

        TextView title_request = (TextView)vi.findViewById(R.id.txt_request_title);
        TextView txt_requestor = (TextView)vi.findViewById(R.id.txt_requestor);
        ImageView img_requestor = (ImageView)vi.findViewById(R.id.img_requestor);

        // get throws IndexOutOfBoundsException if the list shrank after the view last asked for
        // the count.
        HashMap<String, String> request = data.get(position);

        Global global = new Global();
        // A missing key returns null, and TextView shows null as empty text.
        title_request.setText(request.get("title"));
        txt_requestor.setText(request.get("reqname"));

        // The image path is the row's "rephoto" value appended to a fixed base location. If the
        // key is missing, Java string concatenation appends the literal text "null".
        global.LoadImageFromUrl("http://uploads.example/webinar/app/frontend/upload/member/"+request.get("rephoto"), img_requestor, vi);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.ic_launcher);
        requestOptions.error(R.mipmap.ic_launcher);
        requestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);

        return vi;
    }


}
