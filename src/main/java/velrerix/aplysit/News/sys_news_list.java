/*
 * Screen that lists news items and leads to the add and detail screens. onCreate binds the views,
 * wires the toolbar back arrow and the new-item button, and then loads the list only when a
 * connection check passes; otherwise it sends the user to the mobile data settings. getlistOfOrder
 * reads the logged-in user id from the session_login preferences, runs NewsCallback and blocks on
 * get() until it finishes, then hands the rows to adapter_sys_news. Tapping a row copies that
 * row's fields into extras for the detail screen.
 */
package velrerix.aplysit.News;

import android.content.Context;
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

public class sys_news_list extends AppCompatActivity {
    @BindView(R.id.ord_listview) ListView ord_listview;
    @BindView(R.id.sdl_bt_new) Button sdl_bt_new;

    ArrayList<HashMap<String, String>> listOfOrder = null, ordersList;

    adapter_sys_news adapter_order;

    Global gs = new Global();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_news_list);
        ButterKnife.bind(this);

        /*toolbar*/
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
                Intent intent = new Intent(sys_news_list.this, sys_news_list_add.class);
                startActivity(intent);
                // finish() removes this list from the back stack. The add screen comes back by
                // starting a fresh list, which reloads the data.
                finish();
            }
        });

        if (gs.checkCon(sys_news_list.this)) {
            getlistOfOrder();
        } else {
            gs.ToMobileDataSetting(sys_news_list.this);
        }
    }

    private void getlistOfOrder(){
        SharedPreferences preferences = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // id_user is null when no session was saved, and it is passed to NewsCallback unchanged.
        String id_user = preferences.getString("id_user", null);
        String id_member = preferences.getString("id_member", null);
        try {
            // get() waits on the UI thread for the background task, so the adapter is built only
            // after the rows exist. If the wait is interrupted or the task throws, listOfOrder
            // keeps its previous value, which is null on the first load.
            listOfOrder = new NewsCallback(sys_news_list.this).execute(id_user).get();
        } catch (ExecutionException | InterruptedException e) {
        }
        adapter_order = new adapter_sys_news(sys_news_list.this, listOfOrder);
        ord_listview.setAdapter(adapter_order);
        ord_listview.setOnItemClickListener(onItemClickListener);
    }

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter_sys_news adapter = (adapter_sys_news) parent.getAdapter();
            // Row maps come from the adapter by position. Any key missing from a map becomes a
            // null extra.
            HashMap<String, String> map = adapter.getItemDetail(position);

            Intent intent = new Intent(sys_news_list.this, sys_news_list_detail.class);
            intent.putExtra("id_news", map.get("id_news"));
            intent.putExtra("title", map.get("title"));
            intent.putExtra("content", map.get("content"));
            intent.putExtra("photonews", map.get("photonews"));
            intent.putExtra("createdby", map.get("createdby"));
            intent.putExtra("createddate", map.get("createddate"));
            intent.putExtra("updatedby", map.get("updatedby"));
            intent.putExtra("updateddate", map.get("updateddate"));
            intent.putExtra("isused", map.get("isused"));
            intent.putExtra("isactivated", map.get("isactivated"));
            intent.putExtra("countercomment", map.get("countercomment"));
            startActivity(intent);
            finish();
        }
    };
}
