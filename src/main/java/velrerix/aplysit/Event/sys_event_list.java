/*
 * Lists events for the logged-in session. onCreate reads ids and the admin flag from the
 * "session_login" preferences and shows the add button only for admins. When a connection is
 * present, it runs an EventCallback whose onPostExecute fills the ListView with an
 * adapter_sys_event. Tapping a row copies that row's map values into extras for
 * sys_event_list_detail. Both the add button and a row tap finish this activity after starting the
 * next one.
 */
package velrerix.aplysit.Event;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Event.Event.sys_event_list_detail;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_event_list extends AppCompatActivity {
     String id_user;
      EventData cusObj;
    String isadmin, id_member;
    adapter_sys_event adapterEvent;
    ArrayList<HashMap<String, String>> ordersList;
    /**
     * Stays null until the fetch finishes; afterwards it is never null, because a null result
     * becomes an empty list.
     */
    ArrayList<HashMap<String, String>> listOfEvent = null;
    Global globalHelper = new Global();

    @BindView(R.id.ord_listview)
    ListView ord_listview;

    @BindView(R.id.sdl_bt_new)
    Button sdl_bt_new;

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_event_list);

        //initilized Butter Knife
        ButterKnife.bind(this);

        //get variable value from session preferences
         SharedPreferences shared;
        // Each value is null when the key is absent from the preferences.
        shared = getSharedPreferences("session_login", MODE_PRIVATE);
        id_user = shared.getString("id_user", null);
        id_member = shared.getString("id_member", null);
        isadmin = shared.getString("isadmin", null);
        // The literal comes first so a null isadmin compares false instead of throwing; any other
        // value leaves the button as the layout defines it.
        if("1".equalsIgnoreCase(isadmin)){
            sdl_bt_new.setVisibility(View.VISIBLE);
        }

        //initilized tool bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sdl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sys_event_list.this, sys_event_list_add.class);
                intent.putExtra("key", "");
                startActivity(intent);
                // Finishing removes this list from the back stack, so pressing back from the add
                // screen does not return here.
                finish();
            }
        });

        //check connection
        if (globalHelper.checkCon(sys_event_list.this)) {
            getlistOfEvent();

        } else {
            // Without a connection no fetch runs and no adapter is set, so the list stays empty.
            globalHelper.ToMobileDataSetting(this);
        }

    }

    private void getlistOfEvent() {
        EventCallback callback = new EventCallback(sys_event_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                // super runs first, so the base class's post-execute work happens before a null
                // result is replaced with an empty list for the adapter.
                super.onPostExecute(result);
                listOfEvent = result == null ? new ArrayList<HashMap<String, String>>() : result;

                adapterEvent = new adapter_sys_event(sys_event_list.this, listOfEvent);
                ord_listview.setAdapter(adapterEvent);
            }
        };
        // id_user is sent as the second argument and may be null when the session lacks it.
        callback.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user);

        // The listener is registered right away, but rows, and so clicks, exist only once
        // onPostExecute has set the adapter.
        ord_listview.setOnItemClickListener(onItemClickListener);

    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //Get the selected event's data
            adapter_sys_event listAdapter = (adapter_sys_event) parent.getAdapter();
            // Keys missing from the returned map make map.get return null, so the matching extra
            // is sent as null.
            HashMap<String, String> mapDetail = listAdapter.getItemDetail(position);


            Intent intent = new Intent(sys_event_list.this, sys_event_list_detail.class);
            globalHelper.loadingDialog(500, sys_event_list.this, "Loading list event detail, Please wait!");

            intent.putExtra("id_event", mapDetail.get("id_event"));
            intent.putExtra("nameofevent", mapDetail.get("nameofevent"));
            intent.putExtra("address", mapDetail.get("address"));
            intent.putExtra("location", mapDetail.get("location"));
            intent.putExtra("lat", mapDetail.get("lat"));
            intent.putExtra("lng", mapDetail.get("lng"));
            intent.putExtra("day", mapDetail.get("day"));
            intent.putExtra("date", mapDetail.get("date"));
            intent.putExtra("month", mapDetail.get("month"));
            intent.putExtra("timestart", mapDetail.get("timestart"));
            intent.putExtra("timeend", mapDetail.get("timeend"));
            intent.putExtra("privacy", mapDetail.get("privacy"));
            intent.putExtra("description", mapDetail.get("description"));
            startActivity(intent);
            finish();

        }
    };
}
