/*
 * Screen that lists the user's schedule. On create it binds views and the toolbar, then loads data
 * only if globalHelper.checkCon reports a connection, otherwise it hands control to
 * globalHelper.ToMobileDataSetting. Loading reads id_user and id_member from the session_login
 * preferences, runs ScheduleListCallback with them, and shows the returned maps through
 * adapter_sys_schedule.
 */
package velrerix.aplysit.Schedule;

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

public class sys_schedule_list extends AppCompatActivity {

    Global globalHelper = new Global();
    /**
     * Rebuilt on every successful load with the newest list.
     */
    adapter_sys_schedule adapter_order;
    ArrayList<HashMap<String, String>> listOfOrder         = null;
    ArrayList<HashMap<String, String>> ordersList;

    /**
     * Filled by ButterKnife.bind in onCreate, so it is usable only after that call.
     */
    @BindView(R.id.ord_listview) ListView ord_listview;
    ListView                              list;

    /**
     * Back closes the screen directly; the toolbar's up arrow does the same.
     */
    @Override public void onBackPressed() { finish(); }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_schedule_list);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) { finish(); }
        });

        // The request starts only when the connectivity check passes; otherwise the list stays
        // without an adapter.
        if(globalHelper.checkCon(this)){
            getlistOfOrder();
        } else {
            globalHelper.ToMobileDataSetting(this);
        }

    }

    public final Runnable runnable = new Runnable() {
        @Override public void run() { }
    };

    public void sendIntent(Intent intent ,HashMap<String, String>  order){

    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter_sys_schedule adapter = (adapter_sys_schedule) parent.getAdapter();
            HashMap<String,String> data = adapter.getItemDetail(position);

        }
    };

    private void getlistOfOrder() {

        SharedPreferences spsession = getSharedPreferences("session_login", MODE_PRIVATE);
        // Both ids default to null when the session has no saved value, and are sent to the
        // callback as they are.
        String id_user = spsession.getString("id_user", null);
        String id_member = spsession.getString("id_member",null);
        ScheduleListCallback scheduleListCallback = new ScheduleListCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                // Called first so the base class dismisses its progress dialog and shows its toast
                // before the list is replaced.
                super.onPostExecute(result);
                listOfOrder = result;
                // the callback returns null when the server reports no data or fails
                if (listOfOrder == null) {
                    listOfOrder = new ArrayList<HashMap<String, String>>();
                }
                // The adapter always gets a non-null list, so getCount works even when nothing was
                // loaded.
                adapter_order = new adapter_sys_schedule(sys_schedule_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        };
        scheduleListCallback.execute(id_user, id_member);
        // Set on the ListView itself, so it stays in place when the adapter is attached later in
        // onPostExecute.
        ord_listview.setOnItemClickListener(onItemClickListener);

    }
}
