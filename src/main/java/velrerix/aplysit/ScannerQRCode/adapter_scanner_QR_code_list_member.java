/*
 * Feeds the list of member details, one row per map, using the keys photomember, namemember,
 * address and phone1 that ScannerQRCodeListCallback fills for its first action. Each row's photo
 * value goes to the Global helper's LoadImageFromUrl along with the circular image view and the
 * row view. Name and address pass through the helper's getUperCase before display, while the phone
 * is shown as stored. The list is held by reference and replaced by setData without a refresh.
 */
package velrerix.aplysit.ScannerQRCode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_scanner_QR_code_list_member extends BaseAdapter {

    private Activity activity;
    /**
     * Shared by all instances and reassigned by each constructor.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private ArrayList<HashMap<String, String>> insertData;
    /**
     * One helper per adapter, reused for every row it draws.
     */
    Global globalHelper = new Global();

    public adapter_scanner_QR_code_list_member(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> d) {
        data = d;
    }

    public HashMap<String, String> getItemDetail(int position) {
        return data.get(position);
    }

    View vi;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        vi = convertView;
        // Inflation happens only when no recycled row is given, and every field is set again below
        // so reused rows match their new position.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.sys_scanner_qr_code_list_member_row, null);
        }

        // get UI
        TextView txt_namemember = (TextView) vi.findViewById(R.id.txt_name_member);
        TextView txt_address = (TextView) vi.findViewById(R.id.txt_address_member);
        TextView txt_phone = (TextView) vi.findViewById(R.id.txt_phone_member);
        CircularImageView img_photomember = (CircularImageView) vi.findViewById(R.id.chlr_img_picture);

        // get Json data update and set on UI

        HashMap<String, String> row = data.get(position);

        // The photo value is passed to the helper together with the recycled row view, so the
        // loader works against whichever row is currently bound.
        globalHelper.LoadImageFromUrl(row.get("photomember"),img_photomember, vi);
        txt_namemember.setText(globalHelper.getUperCase(row.get("namemember")));
        txt_address.setText(globalHelper.getUperCase(row.get("address")));
        txt_phone.setText(row.get("phone1"));

        return vi;
    }

    private HashMap<String, String> getOrderDetail(int position) {

        return data.get(position);
    }

}
