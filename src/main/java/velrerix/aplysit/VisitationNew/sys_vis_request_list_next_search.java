/*
 * Lets the user search members by name, tick one result, and go back to sys_vis_request_list_next
 * with that member's name. A search click checks the connection, then runs
 * callback_sys_vis_request with the typed text. When the result arrives, the list adapter is
 * replaced and the row-tap listener is attached. Tapping a row stores that row's "fullname" in
 * listData, which starts empty. The back key, the toolbar arrow and the invite button all restart
 * the previous screen the same way. Each passes listData along with the "status" and "id_request"
 * extras this screen was opened with.
 */
package velrerix.aplysit.VisitationNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_vis_request_list_next_search extends AppCompatActivity{
    @Override
    public void onBackPressed() {
        // If no row was tapped, listData is still "" and the previous screen gets an empty
        // fullname. The status and id_request extras are passed on unchanged, so a missing extra
        // arrives there as null.
        Intent i = new Intent( this, sys_vis_request_list_next.class);
        i.putExtra("fullname", listData);
        i.putExtra( "status", getIntent().getStringExtra("status"));
        i.putExtra("id_request", getIntent().getStringExtra("id_request"));
        startActivity(i);
        // Finishing keeps this search screen from staying under the list screen that was just
        // started.
        finish();
    }

    /**
     * Used here only for the connection check before a search.
     */
    Global global = new Global();

    /**
     * Both are replaced on every search, so ticks from an earlier search are not carried over.
     */
    adapter_sys_vis_request_list_next_search adptRow;
    ArrayList<HashMap<String, String>> listMember;
    /**
     * Holds the fullname of the last tapped row. Only one name is kept, and it stays "" until a
     * row is tapped.
     */
    String listData= "";

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and set to null again by the
     * binding's unbind.
     */
    @BindView(R.id.svrlns_btn_search) Button svrlns_btn_search;
    @BindView(R.id.svrlns_btn_invite) Button svrlns_btn_invite;
    @BindView(R.id.svrlns_et_namemember) EditText svrlns_et_namemember;
    @BindView(R.id.svrlal_lv_list) ListView svrlal_lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_request_list_next_search);

        // Must follow setContentView, because the views are looked up in the window's decor view.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is not null here because the toolbar was set as the action bar just
        // above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow does exactly what the back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent( sys_vis_request_list_next_search.this, sys_vis_request_list_next.class);
                i.putExtra("fullname", listData);
                i.putExtra( "status", getIntent().getStringExtra("status"));
                i.putExtra("id_request", getIntent().getStringExtra("id_request"));
                startActivity(i);
                finish();
            }
        });

        svrlns_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read from the text field at click time, so edits made while a search
                // is running do not change that search. Without a connection, only a toast is
                // shown and no request is sent.
                if (global.checkCon(sys_vis_request_list_next_search.this)) {
                    // The member name goes after twenty empty fields. The list is rebuilt when the
                    // search result arrives; a failed search lists no one.
                    new callback_sys_vis_request(sys_vis_request_list_next_search.this) {
                        @Override
                        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                            super.onPostExecute(result);
                            listMember = result == null ? new ArrayList<HashMap<String, String>>() : result;
                            // A new adapter is built for each result, so every search starts with
                            // all boxes unticked.
                            adptRow = new adapter_sys_vis_request_list_next_search(sys_vis_request_list_next_search.this, listMember);
                            svrlal_lv_list.setAdapter(adptRow);
                            // The listener is attached only once a result has arrived, so no row
                            // tap is handled before the first search.
                            svrlal_lv_list.setOnItemClickListener(onItemClickListener);
                        }
                    }.execute("scee476640f16e7f98f414ff71a7cd3c0_search_member", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",  svrlns_et_namemember.getText().toString());
                }
                else {
                    Toast.makeText(sys_vis_request_list_next_search.this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Invite sends back the same extras as the back key; it does not check whether a row was
        // ticked.
        svrlns_btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent( sys_vis_request_list_next_search.this, sys_vis_request_list_next.class);
                i.putExtra("fullname", listData);
                i.putExtra( "status", getIntent().getStringExtra("status"));
                i.putExtra("id_request", getIntent().getStringExtra("id_request"));
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * A row tap ticks or unticks its checkbox and holds that row's name.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This cast holds because only adapter_sys_vis_request_list_next_search is ever set on
            // this list.
            adapter_sys_vis_request_list_next_search adptField = (adapter_sys_vis_request_list_next_search) parent.getAdapter();
            final HashMap memberDetail = adptField.getItemDetail(position);
            // The checkbox is looked up inside the tapped row's view, so only that row's box
            // changes.
            CheckBox cb = (CheckBox) view.findViewById(R.id.svrlnsr_cb_member);

            // Tapping row A and then row B leaves both boxes ticked, but listData holds only B's
            // name.
            cb.toggle();
            // The checkbox state is not read, so a tap that unticks the box still stores this
            // row's name.
            listData = (String) memberDetail.get("fullname");
        }
    };
}
