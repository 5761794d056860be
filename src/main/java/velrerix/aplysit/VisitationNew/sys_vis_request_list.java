/*
 * Shows the visitation requests fetched for the logged-in user and lets the user open one request
 * or start a new one. onCreate sets up the toolbar and the add button, then calls getlistOfRequest
 * if a connection exists. getlistOfRequest reads the user and member ids from the "session_login"
 * preferences and runs a callback_sys_vis_request task with them. When that task finishes, its
 * rows go into an adapter_sys_vis_request on the list view. The item-click listener then copies
 * the chosen row's map entries into extras for sys_vis_request_list_detail. Every path that opens
 * another screen also finishes this one, as do the back key and the toolbar arrow.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_vis_request_list extends AppCompatActivity {
    /**
     * Stays null until the first task result arrives, and is replaced by a new adapter on each
     * result.
     */
    adapter_sys_vis_request adapter_request;
    /**
     * listOfRequest is null until onPostExecute runs; after that it is never null, because a null
     * result is swapped for an empty list.
     */
    ArrayList<HashMap<String, String>> listOfRequest = null, ordersList;

    /**
     * ord_listview and sdl_bt_new are null until ButterKnife.bind runs in onCreate, so neither may
     * be touched before that call.
     */
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    @BindView(R.id.sdl_bt_new)
    Button sdl_bt_new;

    /**
     * Supplies the connectivity check and the redirect to mobile data settings used below.
     */
    Global global = new Global(); // create object from global class

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    public void onBackPressed() {
        // Closes this activity in the same way the toolbar's up arrow does.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the fields' views up
        // by id inside it.
        setContentView(R.layout.sys_vis_request_list);

        // bind data from xml to class
        ButterKnife.bind(this);

        // declare toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//set control back
        // The up arrow simply finishes this activity rather than starting a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // button add
        sdl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(sys_vis_request_list.this, sys_vis_request_list_add.class);
                // The only extra sent to the add screen is status set to "insert".
                add.putExtra("status", "insert");
                startActivity(add);
                // Finishing removes this list from the back stack once the add screen opens.
                finish();
            }
        });

        // load the list of requests
        if (global.checkCon(this)) {
            getlistOfRequest();
        } else {
            // With no connection the user is sent to the data settings and no adapter is set, so
            // the list stays blank.
            global.ToMobileDataSetting(this);
        }
    }

    /**
     * getlistOfRequest method
     * for show data list request
     */

    private void getlistOfRequest() {
        // Both ids may end up null when their keys are missing from the preferences, and they are
        // then passed to the task as null.
        String id_member, user_id;
        // The session keys read below must already be stored there.
        SharedPreferences isLogin = getSharedPreferences("session_login", MODE_PRIVATE);
        user_id = isLogin.getString("id_user", null);
        // Admins send "-9" as the member id, and everyone else sends their stored id_member. The
        // isadmin value is compared ignoring case; a session without it is not an admin's.
        if ("1".equalsIgnoreCase(isLogin.getString("isadmin", null))) {
            id_member = "-9";
        } else {
            id_member = isLogin.getString("id_member", null);
        }
        // check connectivity
        if (global.checkCon(this)) {
            // The list is built when the task's result arrives; a failed load shows it empty. The
            // arguments are positional: key, user id, member id, then empty strings for the
            // remaining slots.
            new callback_sys_vis_request(this) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    // The superclass step runs before the list is built.
                    super.onPostExecute(result);
                    // A null result, for example after a failed request, becomes an empty list, so
                    // the adapter never receives null.
                    listOfRequest = result == null ? new ArrayList<HashMap<String, String>>() : result;
                    adapter_request = new adapter_sys_vis_request(sys_vis_request_list.this, listOfRequest);
                    ord_listview.setAdapter(adapter_request);
                    // The click listener is attached only once an adapter exists, since
                    // onItemClick casts the view's adapter to adapter_sys_vis_request.
                    ord_listview.setOnItemClickListener(onItemClickListener);
                }
            }.execute("scee476640f16e7f98f414ff71a7cd3c0_1", user_id, id_member, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        } else {
            // This message is reached only when the connection check here fails after onCreate's
            // own check has passed.
            Toast.makeText(this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    // onclick go to select by id
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // Takes the row's map by its position. A key that is absent from the map gives null
            // from get, and that null is sent as the extra.
            HashMap<String, String> mapOfRequest = ((adapter_sys_vis_request)
                    a.getAdapter()).getItemDetail(position);
            Intent detail = new Intent(sys_vis_request_list.this, sys_vis_request_list_detail.class);
            detail.putExtra("id_request", mapOfRequest.get("id_request"));
            detail.putExtra("id_visitee", mapOfRequest.get("id_visitee"));
            detail.putExtra("id_reason", mapOfRequest.get("id_reason"));
            detail.putExtra("id_visstatus", mapOfRequest.get("id_visstatus"));
            detail.putExtra("id_vispriority", mapOfRequest.get("id_vispriority"));
            detail.putExtra("id_visprivacy", mapOfRequest.get("id_visprivacy"));
            detail.putExtra("id_member", mapOfRequest.get("id_member"));
            detail.putExtra("namevisitee", mapOfRequest.get("namevisitee"));
            detail.putExtra("visiteeaddresshome", mapOfRequest.get("visiteeaddresshome"));
            detail.putExtra("visiteephonehone", mapOfRequest.get("visiteephonehone"));
            detail.putExtra("visiteeage", mapOfRequest.get("visiteeage"));
            detail.putExtra("visiteegoogleaddress", mapOfRequest.get("visiteegoogleaddress"));
            detail.putExtra("visiteelatitude", mapOfRequest.get("visiteelatitude"));
            detail.putExtra("visiteelongitude", mapOfRequest.get("visiteelongitude"));
            detail.putExtra("day", mapOfRequest.get("day"));
            detail.putExtra("date", mapOfRequest.get("date"));
            detail.putExtra("linkvisiteeimage_1", mapOfRequest.get("linkvisiteeimage_1"));
            detail.putExtra("linkvisiteeimage_2", mapOfRequest.get("linkvisiteeimage_2"));
            detail.putExtra("namevisreason", mapOfRequest.get("namevisreason"));
            detail.putExtra("namepriority", mapOfRequest.get("namepriority"));
            detail.putExtra("nameprivacy", mapOfRequest.get("nameprivacy"));
            detail.putExtra("namevisreason", mapOfRequest.get("namevisreason"));
            detail.putExtra("namestatus", mapOfRequest.get("namestatus"));
            detail.putExtra("visiteeimage_1", mapOfRequest.get("visiteeimage_1"));
            detail.putExtra("visiteeimage_2", mapOfRequest.get("visiteeimage_2"));
            detail.putExtra("fullname", mapOfRequest.get("fullname"));
            detail.putExtra("namerequest", mapOfRequest.get("namerequest"));
            detail.putExtra("datepreferable", mapOfRequest.get("datepreferable"));
            detail.putExtra("noterequest", mapOfRequest.get("noterequest"));
            detail.putExtra("picturelink", mapOfRequest.get("picturelink"));
            detail.putExtra("gender_req", mapOfRequest.get("gender_req"));
            detail.putExtra("age_req", mapOfRequest.get("age_req"));
            detail.putExtra("adr_cmr", mapOfRequest.get("adr_cmr"));
            detail.putExtra("phn_cmr", mapOfRequest.get("phn_cmr"));
            detail.putExtra("gender_visitie", mapOfRequest.get("gender_visitie"));
            detail.putExtra("picturelink2", mapOfRequest.get("picturelink2"));
            // The detail screen gets its data only from these extras, so a new field must be added
            // both here and in the row map.
            startActivity(detail);
            // This list is finished, so it is not left open under the detail screen.
            finish();
        }
    };
}
