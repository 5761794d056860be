/*
 * Shows the members whose names match a search and returns to the request form in one of two ways.
 * Back or up navigation sends status "back", and tapping a row sends status "select" with that
 * member's details. Every exit copies the form's values from the incoming intent into a new
 * intent, starts the form activity with it and finishes this one. onCreate binds the views and, if
 * a connection is available, starts the search; its result fills the list and attaches the row
 * click listener.
 */
package velrerix.aplysit.VisitationNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_vis_request_list_add_search_list extends AppCompatActivity {

    @BindView(R.id.svrlal_lv_list)
    ListView svrlal_lv_list;
    @BindView(R.id.svrlasl_tv_sub_title)
    TextView svrlasl_tv_sub_title;

    /**
     * Used here only to check connectivity before searching.
     */
    Global gbl = new Global();
    /**
     * Stays null until the search returns; until then the list has no adapter, so no row clicks
     * can arrive.
     */
    ArrayList<HashMap<String, String>> listMember;
    adapter_sys_vis_request_list_add_search_list adptRow;

    /**
     * Builds the same intent as the toolbar's navigation click, so any change to the carried
     * extras must be made in both places.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(sys_vis_request_list_add_search_list.this, sys_vis_request_list_add.class);
        i.putExtra("status", "back");
        i.putExtra("svrla_et_title", getIntent().getStringExtra("svrla_et_title"));
        i.putExtra("svrla_tv_date", getIntent().getStringExtra("svrla_tv_date"));
        i.putExtra("svrla_tv_reason", getIntent().getStringExtra("svrla_tv_reason"));
        i.putExtra("svrla_tv_privacy", getIntent().getStringExtra("svrla_tv_privacy"));
        i.putExtra("svrla_tv_priority", getIntent().getStringExtra("svrla_tv_priority"));
        // The ids are carried next to the displayed texts so the form gets back both the labels
        // and the values behind them.
        i.putExtra("idReason", getIntent().getStringExtra("idReason"));
        i.putExtra("idPrivacy", getIntent().getStringExtra("idPrivacy"));
        i.putExtra("idPriority", getIntent().getStringExtra("idPriority"));
        // Keys absent from the incoming intent are put as null extras rather than skipped.
        carryForm(i);
        // The search text goes back too, so it is not lost when the user leaves without choosing
        // anyone.
        i.putExtra("namemember", getIntent().getStringExtra("namemember"));
        startActivity(i);
        // Finishing keeps this screen from staying on the stack under the newly started form.
        finish();

    }

    /** The form's other values, which this screen carries back to it unchanged. */
    private void carryForm(Intent i) {
        for (String key : new String[]{"id_request", "svrla_et_desc", "svrla_tv_address", "GbLat", "GbLng", "nameImage1", "nameImage2"}) {
            i.putExtra(key, getIntent().getStringExtra(key));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_request_list_add_search_list);

        // Must run before any bound field is used, as the subtitle is just below.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar refers to it
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(sys_vis_request_list_add_search_list.this, sys_vis_request_list_add.class);
                i.putExtra("status", "back");
                i.putExtra("svrla_et_title", getIntent().getStringExtra("svrla_et_title"));
                i.putExtra("svrla_tv_date", getIntent().getStringExtra("svrla_tv_date"));
                i.putExtra("svrla_tv_reason", getIntent().getStringExtra("svrla_tv_reason"));
                i.putExtra("svrla_tv_privacy", getIntent().getStringExtra("svrla_tv_privacy"));
                i.putExtra("svrla_tv_priority", getIntent().getStringExtra("svrla_tv_priority"));
                i.putExtra("idReason", getIntent().getStringExtra("idReason"));
                i.putExtra("idPrivacy", getIntent().getStringExtra("idPrivacy"));
                i.putExtra("idPriority", getIntent().getStringExtra("idPriority"));
                carryForm(i);
                i.putExtra("namemember", getIntent().getStringExtra("namemember"));
                startActivity(i);
                finish();
            }
        });

        String namemember = getIntent().getStringExtra("namemember");
        // An intent without "namemember" shows the subtitle as "List for search 'null'".
        svrlasl_tv_sub_title.setText("List for search '"+namemember+"'");

        // Without a connection only the toast appears; the list never gets an adapter and stays
        // empty.
        if(gbl.checkCon(this)) {
            // The member name is the last argument, after the operation string and twenty empty
            // strings. The adapter is built when the result arrives; a failed search lists no one.
            new callback_sys_vis_request(this) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    super.onPostExecute(result);
                    // A null result becomes an empty list, so the adapter is never given null and
                    // the screen simply shows no rows.
                    listMember = result == null ? new ArrayList<HashMap<String, String>>() : result;
                    adptRow = new adapter_sys_vis_request_list_add_search_list(sys_vis_request_list_add_search_list.this, listMember);
                    svrlal_lv_list.setAdapter(adptRow);
                    // The listener is attached only once the data is in place, so a click always
                    // has a matching row.
                    svrlal_lv_list.setOnItemClickListener(onItemClickListener);
                }
            }.execute(
                    "scee476640f16e7f98f414ff71a7cd3c0_search_member",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    namemember
            );

        } else {

            Toast.makeText(this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();

        }

    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads the member map for the tapped row from the list's own adapter, not from
            // listMember.
            HashMap<String, String> member = ((adapter_sys_vis_request_list_add_search_list)parent.getAdapter()).getItemDetail(position);

            Intent i = new Intent(sys_vis_request_list_add_search_list.this, sys_vis_request_list_add.class);
            // "select" separates this exit from the "back" exits, which carry no member fields.
            i.putExtra("status", "select");
            i.putExtra("fullname", member.get("fullname"));
            i.putExtra("age", member.get("age"));
            i.putExtra("gender", member.get("gender"));
            i.putExtra("picturelink", member.get("picturelink"));
            i.putExtra("phonenumber", member.get("phonenumber"));
            i.putExtra("streetaddress", member.get("streetaddress"));
            i.putExtra("svrla_et_title", getIntent().getStringExtra("svrla_et_title"));
            i.putExtra("svrla_tv_date", getIntent().getStringExtra("svrla_tv_date"));
            i.putExtra("svrla_tv_reason", getIntent().getStringExtra("svrla_tv_reason"));
            i.putExtra("svrla_tv_privacy", getIntent().getStringExtra("svrla_tv_privacy"));
            i.putExtra("svrla_tv_priority", getIntent().getStringExtra("svrla_tv_priority"));
            i.putExtra("idReason", getIntent().getStringExtra("idReason"));
            i.putExtra("idPrivacy", getIntent().getStringExtra("idPrivacy"));
            i.putExtra("idPriority", getIntent().getStringExtra("idPriority"));
            carryForm(i);
            // On selection the member's id is sent in place of the search text; "namemember" is
            // not carried.
            i.putExtra("id_member", member.get("id_member"));
            startActivity(i);
            finish();

        }
    };
}
