/*
 * Supplies list rows for member search results, where each result is a map keyed by Global
 * constants as produced by ActivationCallback. getView inflates the row layout only when no
 * recycled view is passed in, then fills the name, an activation status text and the profile
 * picture. setData swaps the backing list, and getItemDetail returns a row's map while getItem
 * returns only its position.
 */
package velrerix.aplysit.Activation;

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

public class adapter_sys_activation extends BaseAdapter
{
    Global gB = new Global();
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Because the inflater is static, each new adapter replaces the inflater used by every
     * instance.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> insertData;
    HashMap<String, String> order;
    CircularImageView img;
    public ImageLoader imageLoader;

    public adapter_sys_activation(Activity a, ArrayList<HashMap<String, String>> d)
    {
        this.activity = a;
        this.data = d;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Create object of your class ImageLoader
        imageLoader = new ImageLoader(this.activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> arrList)
    {
        this.data = arrList;
    }

    public HashMap<String, String> getItemDetail(int position)
    {
        return data.get(position);
    }

    /**
     * vi and img are fields reassigned on every getView call, so they refer only to the most
     * recently bound row.
     */
    View vi;

    public View getView(int position, View convertView, ViewGroup parent)
    {
        vi = convertView;

        if (convertView == null)
        {
            vi  = inflater.inflate(R.layout.sys_activation_search_list_row, null);
        }

        TextView tv_membername = (TextView)vi.findViewById(R.id.cmrl_tv_membername); // username
        TextView tv_status=(TextView)vi.findViewById(R.id.cmrl_ll_status); // activation status
        img= (CircularImageView) vi.findViewById(R.id.chlr_img_picture);
        HashMap<String, String> order = data.get(position);

        tv_membername.setText(order.get(gB.FULLNAME));

        // Every map must contain IS_TRIED_ACTIVATION, which ActivationCallback's search branch
        // fills; the value "1" in any letter case selects the active text.
        if (order.get(gB.IS_TRIED_ACTIVATION).equalsIgnoreCase("1"))
        {
            tv_status.setText("Account has been active");
        }
        else
        {
            tv_status.setText("Account not active");
        }

        // The picture URL comes from PROFILE_IMAGE and is loaded through Global, with both the
        // image view and the row view passed to it.
        gB.LoadImageFromUrl(order.get(gB.PROFILE_IMAGE) , img,vi);
        return vi;
    }

    private HashMap<String, String> getOrderDetail(int position)
    {
        return data.get(position);
    }
}
