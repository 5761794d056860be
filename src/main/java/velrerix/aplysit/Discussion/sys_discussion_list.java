/*
 * Shows the signed-in member's discussions in a list and routes to the add and detail screens.
 * onCreate binds the views and wires the toolbar and the new button. When a connection is
 * available, getlistOfOrder fetches rows through callback_sys_discussion using the ids saved in
 * the session_login preferences. The rows feed adapter_sys_discussion, and tapping a row copies
 * its fields into an intent for sys_discussion_list_detail. Every way out of the screen finishes
 * the activity, so a later visit recreates it and loads the list again.
 */
package velrerix.aplysit.Discussion;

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

public class sys_discussion_list extends AppCompatActivity {
    ArrayList<HashMap<String, String>> ordersList;
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    adapter_sys_discussion adapter_order;
    @BindView(R.id.sdl_bt_new)
    Button sdl_bt_new;

    ArrayList<HashMap<String, String>> listOfOrder = null;
    Global globalHelper = new Global();

    @Override
    public void onBackPressed() {
        finish();
    }


    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_discussion_list);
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

        sdl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The insert status makes sys_discussion_list_add keep its insert action code and
                // require a photo.
                Intent myIntent_Discussion = new Intent(sys_discussion_list.this, sys_discussion_list_add.class);
                myIntent_Discussion.putExtra("status", "insert");
                startActivity(myIntent_Discussion);
                finish();
            }
        });

        // Without a connection nothing is fetched and no adapter is set; the user is sent to the
        // mobile data settings instead.
        if (globalHelper.checkCon(this)) {

            getlistOfOrder();

        } else {
            globalHelper.ToMobileDataSetting(this);
        }


    }

    private void getlistOfOrder() {

        String id_user;
        String id_member;

        // Both ids come from the session_login store and are sent as null if they were never
        // saved.
        SharedPreferences settings = getSharedPreferences("session_login", MODE_PRIVATE);
        id_user = settings.getString("id_user", null);
        id_member = settings.getString("id_member", null);
        // Eight parameters are passed, but here only the action code and the two ids carry values;
        // the rest are empty strings.
        new callback_sys_discussion(sys_discussion_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A null result becomes an empty list, so an adapter is still built and set.
                listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;

                adapter_order = new adapter_sys_discussion(sys_discussion_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
                // The click listener is attached only after data arrives, so no rows can be opened
                // before the load finishes.
                ord_listview.setOnItemClickListener(onItemClickListener);
            }
        }.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member, "", "", "", "", "");
    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int i, long id) {
            // The row is read from the adapter that was clicked, so position i maps into the
            // listOfOrder that this adapter was built from.
            adapter_sys_discussion adapter = (adapter_sys_discussion) a.getAdapter();
            HashMap<String, String> discussionDetail = adapter.getItemDetail(i);

            Intent myIntent_Discussion = new Intent(sys_discussion_list.this, sys_discussion_list_detail.class);

            globalHelper.loadingDialog(100, sys_discussion_list.this, "Rendering, Please wait!");

            // Each field of the row is forwarded under its own key; in edit mode
            // sys_discussion_list_add reads status, picturelink, namediscussiontopic, title,
            // deskription, image, id_discussiontopic and id_discussion under these same names.
            myIntent_Discussion.putExtra("status", "edit");
            myIntent_Discussion.putExtra("id_discussion", discussionDetail.get("id_discussion"));
            myIntent_Discussion.putExtra("id_member", discussionDetail.get("id_member"));
            myIntent_Discussion.putExtra("title", discussionDetail.get("title"));
            myIntent_Discussion.putExtra("deskription", discussionDetail.get("deskription"));
            myIntent_Discussion.putExtra("picturelink", discussionDetail.get("picturelink"));
            myIntent_Discussion.putExtra("createddate", discussionDetail.get("createddate"));
            myIntent_Discussion.putExtra("namemember", discussionDetail.get("namemember"));
            myIntent_Discussion.putExtra("totalcomment", discussionDetail.get("totalcomment"));
            myIntent_Discussion.putExtra("id_discussiontopic", discussionDetail.get("id_discussiontopic"));
            myIntent_Discussion.putExtra("namediscussiontopic", discussionDetail.get("namediscussiontopic"));
            myIntent_Discussion.putExtra("image", discussionDetail.get("image"));

            startActivity(myIntent_Discussion);
            finish();

        }
    };
}
