/*
 * Shows the signed-in user's help entries in a list, loading them once in onCreate when a
 * connection is available and otherwise sending the user to the mobile data settings. The list is
 * fetched synchronously through callback_sys_help and handed to adapter_sys_help. Tapping a row
 * opens sys_help_list_detail with that row's fields, and the New button opens sys_help_list_add in
 * insert mode. Both navigations finish this activity, so coming back here means creating it again.
 */
package velrerix.aplysit.Help;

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
import java.util.concurrent.ExecutionException;

public class sys_help_list extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.ord_listview) ListView ord_listview;
    @BindView(R.id.spl_bt_new)
    Button spl_bt_new;
    adapter_sys_help adapter_order;
    /**
     * Stays null if the fetch fails or is interrupted, and is then passed as is to the adapter.
     */
    ArrayList<HashMap<String,String>> listOfOrder = null;
    Global globalHelper = new Global();

    public final Runnable runnable = new Runnable(){
        public void run(){
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_help_list);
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
        spl_bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(sys_help_list.this, sys_help_list_add.class);
                // sys_help_list_add reads "status" unconditionally in onCreate, so this extra must
                // be set.
                i.putExtra("status", "insert");
                startActivity(i);
                finish();
            }
        });
        if(globalHelper.checkCon(sys_help_list.this)){
            getlistOfOrder();
        }else{
            globalHelper.ToMobileDataSetting(sys_help_list.this);
        }
    }
    private void getlistOfOrder(){
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);

        // Session values come from the "session_login" preferences; "isadmin" must be stored
        // there, since its value is compared directly below.
        String id_user = pref.getString("id_user", null);
        String id_member;
        // admins see the help entries of all members
        if(pref.getString("isadmin", null).equalsIgnoreCase("1")){
            id_member = "-9";
        }else{
            id_member = pref.getString("id_member", null);
        }

        try {
            // get() waits for the task to finish on the calling thread, so the adapter below is
            // built from the finished result. Arguments follow the order used by the add screen:
            // action code, id_user, id_member, then title, description, image name and id_help,
            // all left blank for a listing.
            listOfOrder = new callback_sys_help(sys_help_list.this).execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member, "", "", "", "").get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }

        adapter_order = new adapter_sys_help(sys_help_list.this, listOfOrder);
        ord_listview.setAdapter(adapter_order);
        ord_listview.setOnItemClickListener(onItemClickListener);
    }

    //list order click event
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // getItemDetail returns the row map for position i; its values, null for keys the row
            // lacks, become the detail screen's extras.
            HashMap<String, String> item = ((adapter_sys_help) adapterView.getAdapter()).getItemDetail(i);
            Intent intent = new Intent(sys_help_list.this, sys_help_list_detail.class);
            intent.putExtra("status", "edit");
            intent.putExtra("id_help", item.get("id_help"));
            intent.putExtra("id_member", item.get("id_member"));
            intent.putExtra("title", item.get("title"));
            intent.putExtra("deskription", item.get("deskription"));
            intent.putExtra("picturelink", item.get("picturelink"));
            intent.putExtra("createddate", item.get("createddate"));
            intent.putExtra("namemember", item.get("namemember"));
            intent.putExtra("image", item.get("image"));
            intent.putExtra("total_comment", item.get("total_comment"));
            startActivity(intent);
            finish();
        }
    };
}
