/*
 * Shows the logged-in user's attendance history in a ListView. onCreate sets up the toolbar. When
 * the connection check passes, getlistOfOrder reads the user and member ids saved under
 * session_login, runs AttendanceListCallback and waits for its result, then hands the list to
 * adapter_sys_attendance. Without a connection, onCreate calls Global's mobile-data settings
 * helper instead.
 */
package velrerix.aplysit.Attendance;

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
import java.util.concurrent.ExecutionException;

public class sys_attendance_list extends AppCompatActivity {

    ArrayList<HashMap<String, String>> listOfOrder = null;
    Global globalHelper = new Global();
    ListView list;
    adapter_sys_attendance adapter_order;
    @BindView(R.id.ord_listview)
    ListView ord_listview;

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_attendance_list);
        // Must run after setContentView so that ord_listview can be found in the inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ordersList = null;
        if(globalHelper.checkCon(this)){
            getlistOfOrder();
        }else {
            globalHelper.ToMobileDataSetting(this);
        }

    }


    private void getlistOfOrder(){

        SharedPreferences sharedPreferences = getSharedPreferences("session_login", MODE_PRIVATE);
        // Both ids are null when the session_login preferences do not hold them.
        String id_user = sharedPreferences.getString("id_user", null);
        String id_member = sharedPreferences.getString("id_member", null);

        AttendanceListCallback backgroundWorkerOrder = new AttendanceListCallback(this);
        try {
            // get() blocks the calling thread until doInBackground finishes, so the result is the
            // task's parsed list, or null when the server reports failure. The first argument
            // becomes the whattodo parameter. If get() throws, both exceptions are ignored and
            // listOfOrder keeps its earlier value.
            listOfOrder = backgroundWorkerOrder.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member).get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }

        adapter_order = new adapter_sys_attendance(this, listOfOrder);
        ord_listview.setAdapter(adapter_order);
        // The listener gets the clicked record back through getItemDetail on the list's adapter.
        ord_listview.setOnItemClickListener(onItemClickListener);
    }

    public void sendIntent(Intent intent, HashMap<String, String> data){}

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    ArrayList<HashMap<String, String>> ordersList;
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final adapter_sys_attendance adapter = (adapter_sys_attendance) parent.getAdapter();
            HashMap<String, String> data = adapter.getItemDetail(position);
        }
    };

}
