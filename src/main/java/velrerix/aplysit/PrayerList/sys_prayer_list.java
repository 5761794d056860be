/*
 * Screen that lists prayers and opens their detail or an add screen. onCreate binds views, wires
 * the toolbar and the new button, and checks the connection through Global. When connected, it
 * reads session ids and runs a PrayerCallback; otherwise it opens the mobile data settings. The
 * task result becomes a new adapter on the bound ListView. Tapping a row forwards that row's map
 * to sys_prayer_list_detail.
 */
package velrerix.aplysit.PrayerList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_prayer_list extends AppCompatActivity {
    ArrayList<HashMap<String, String>> listOfOrder = null;

    adapter_sys_prayer adapter_order;
    Global gB = new Global();
    TextView txt_header;
    @BindView(R.id.ord_listview) ListView ord_listview;
    ArrayList<HashMap<String, String>> ordersList;
    /**
     * Button leading to the add screen; bound by ButterKnife together with ord_listview.
     */
    @BindView(R.id.spl_bt_new) Button spl_bt_new;

    public final Runnable runnable = new Runnable() {
        public void run() {
        }
    };



    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Opens the detail screen for the tapped row. Chosen fields go as separate string extras and
     * the whole map goes as prayerData; a HashMap is Serializable, so putExtra accepts it.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // getting values from selected ListItem
            HashMap<String, String> current = ((adapter_sys_prayer) parent.getAdapter()).getItemDetail(position);
            Intent intent = new Intent(sys_prayer_list.this , sys_prayer_list_detail.class);
            // Shows a loading dialog through Global before the detail activity starts, with the
            // numeric argument passed as it stands.
            gB.loadingDialog(200, sys_prayer_list.this, "Loading data prayer detail, Please wait!");
            intent.putExtra("id_prayer", current.get("id_prayer"));
            intent.putExtra("nameprayer", current.get("nameprayer"));
            intent.putExtra("noteprayer", current.get("noteprayer"));
            intent.putExtra("id_category", current.get("id_category"));
            intent.putExtra("picturelink", current.get("picturelink"));
            intent.putExtra("namevisreason", current.get("namevisreason"));
            intent.putExtra("requestor", current.get("requestor"));
            intent.putExtra("prayerData", current);
            startActivity(intent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_prayer_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the add screen and finishes this one, so pressing back there does not return to
        // this list instance.
        spl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), sys_prayer_list_add.class);
                startActivity(intent);
                finish();

            }
        });


        // The list request is made only when Global reports a connection; otherwise no task runs
        // and the ListView stays without an adapter.
        if (gB.checkCon(sys_prayer_list.this)) {
            getlistOfOrder();


        } else {

            gB.ToMobileDataSetting(sys_prayer_list.this);

        }
    }


    /**
     * Reads the ids saved in session_login. The isadmin entry must be present, since its value is
     * compared directly.
     */
    private void getlistOfOrder() {
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = pref.getString("id_user", null);
        // admins send -9 instead of their own member id
        String id_member = (pref.getString("isadmin", null).equalsIgnoreCase("1") ?  "-9" : pref.getString("id_member", null));

        // The override calls super first, keeping the base dialog and notice handling, then
        // replaces the adapter with one built from the result.
        PrayerCallback callback = new PrayerCallback(sys_prayer_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                listOfOrder = result;
                adapter_order = new adapter_sys_prayer(sys_prayer_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        };
        // Nine positional arguments for PrayerCallback: user id, the fixed action code, six empty
        // strings for title, desc, category, picture link, requestor and privacy, then member id.
        callback.execute(id_user, "scee476640f16e7f98f414ff71a7cd3c0_1", "", "", "", "", "", "", id_member);
        // The listener is attached before the data arrives; taps can only occur once the adapter
        // is set in onPostExecute.
        ord_listview.setOnItemClickListener(onItemClickListener);
    }

}
