/*
 * Shows the signed-in user's schedule entries and opens one in sys_vis_schedule_list_detail.
 * onCreate loads the list from the server only when a connection exists; otherwise it sends the
 * user to the mobile data setting. The request uses the id_user and id_member from the
 * "session_login" preferences. Tapping a row copies that row's fields into extras, opens the
 * detail screen and finishes this one. The new button opens sys_vis_request_list on top of this
 * screen.
 */
package velrerix.aplysit.VisitationNew;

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

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_vis_schedule_list extends AppCompatActivity {

    /**
     * Back only closes this screen; it does not start another one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @BindView(R.id.ord_listview)
    ListView ord_listview;
    @BindView(R.id.sdl_bt_new)
    Button sdl_bt_new;

    adapter_sys_vis_schedule adapter_schedule;
    /**
     * Stays null until the first result arrives, and is an empty list after a failed load.
     */
    ArrayList<HashMap<String, String>> listOfSchedule = null;
    ArrayList<HashMap<String, String>> ordersList;
    Global gB = new Global();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_schedule_list);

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

        // This screen is not finished here, so returning from the request list comes back to it.
        sdl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent( sys_vis_schedule_list.this, sys_vis_request_list.class);
                startActivity(i);
            }
        });

        // When there is no connection, no adapter is ever set and the list stays blank.
        if (gB.checkCon(this)) {
            getlistOfSchedule();
        }
        else {
            gB.ToMobileDataSetting(this);
        }
    }

    private void getlistOfSchedule() {

        // Either value is null if it is not stored, and it is then sent to the request as null.
        SharedPreferences userDetails = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = userDetails.getString("id_user", null);
        String id_member = userDetails.getString("id_member", null);

        // The adapter is built with the returned rows when they arrive; a failed load shows an
        // empty list. The trailing empty strings fill the remaining parameter slots.
        new callback_sys_vis_schedule(sys_vis_schedule_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                listOfSchedule = result == null ? new ArrayList<HashMap<String, String>>() : result;
                adapter_schedule = new adapter_sys_vis_schedule(sys_vis_schedule_list.this, listOfSchedule);
                ord_listview.setAdapter(adapter_schedule);
                ord_listview.setOnItemClickListener(onItemClickListener);
            }
        }.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member, "","", "","", "");
    }
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This cast holds because only adapter_sys_vis_schedule is set on this list.
            adapter_sys_vis_schedule adptField = (adapter_sys_vis_schedule) parent.getAdapter();
            HashMap<String, String> schedule = adptField.getItemDetail(position);
            // The detail screen starts a new list when it is left, so this one finishes.
            Intent detail = new Intent(sys_vis_schedule_list.this, sys_vis_schedule_list_detail.class);
            // The row keys are renamed to the extra names the detail screen reads:
            // nameschedule→title, noteschedule→deskription, dateschedule→createddate,
            // reqname→namemember. A key missing from the row gives a null extra. No id_member or
            // totalcomment extra is added here.
            detail.putExtra("title", schedule.get("nameschedule"));
            detail.putExtra("deskription", schedule.get("noteschedule"));
            detail.putExtra("createddate", schedule.get("dateschedule"));
            detail.putExtra("namemember", schedule.get("reqname"));
            detail.putExtra("picturelink", schedule.get("picturelink"));
            startActivity(detail);
            finish();
        }
    };
}
