/*
 * Screen that lists the signed-in member's offerings. onCreate sets up the toolbar, then asks
 * Global for a connection check. If connected, it reads user and member ids from the session_login
 * preferences and starts an OfferingListCallback. Otherwise it sends the user to the mobile data
 * settings. When the task finishes, its result becomes a new adapter's data and is attached to the
 * bound ListView.
 */
package velrerix.aplysit.Offerings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_offering_list extends AppCompatActivity {
    /**
     * Holds the last task result; it is null after a failed fetch, which the adapter shows as an
     * empty list.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;
    ListView list;
    @BindView(R.id.ord_listview) ListView ord_listview;
    adapter_sys_offering adapter_order;

    Global gB = new Global();
    ArrayList<HashMap<String, String>> ordersList;

    public final Runnable runnable = new Runnable() {
        public void run() {
        }
    };


    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // getting values from selected ListItem
            ((adapter_sys_offering) parent.getAdapter()).getItemDetail(position);

        }
    };
    @Override
    public void onBackPressed() {
      // Back simply closes this screen, just as the toolbar arrow does.
      finish();

    }
    public void sendIntent(Intent intent, HashMap<String, String> current) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_offering_list);
        // Must run after setContentView so the bound ListView can be found in the inflated layout;
        // ord_listview stays null until then.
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



        ordersList = null;


        if (gB.checkCon(sys_offering_list.this)) {
            getlistOfOrder();


        } else {

            gB.ToMobileDataSetting(sys_offering_list.this);

        }

    }

    /**
     * Missing preference entries come back as null and are passed to the task unchanged.
     */
    private void getlistOfOrder() {
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = pref.getString("id_user", null);
        String id_member = pref.getString("id_member", null);


        // The override calls super first, so the base class still closes the dialog and shows the
        // notice. It then builds a fresh adapter from the result on every completion.
        OfferingListCallback callback = new OfferingListCallback(sys_offering_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                listOfOrder = result;
                adapter_order = new adapter_sys_offering(sys_offering_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        };
        // The arguments follow OfferingListCallback's order: the fixed action code, then user id,
        // then member id.
        callback.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member);
        // Set right after execute on the UI thread; the adapter itself is attached only later,
        // when the task completes.
        ord_listview.setOnItemClickListener(onItemClickListener);
    }


}
