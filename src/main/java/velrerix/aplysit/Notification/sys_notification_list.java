/*
 * Screen that lists the signed-in user's notifications. onCreate binds the views, wires the
 * toolbar arrow and either starts the fetch or, when global.checkCon reports false, calls
 * global.ToMobileDataSetting instead. getlistOfOrder reads id_user from the session_login
 * preferences and runs NotificationCallback with an onPostExecute override that builds the adapter
 * on the UI thread. It also installs the click listener that opens sys_notification_list_detail
 * with the tapped row's category and date.
 */
package velrerix.aplysit.Notification;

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

public class sys_notification_list extends AppCompatActivity {
    /**
     * ButterKnife.bind fills this through sys_notification_list_ViewBinding; it is null before
     * onCreate binds it.
     */
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    ListView list;
    Global global = new Global();
    adapter_sys_notification_list adapter_order;
    ArrayList<HashMap<String, String>> ordersList;
    /**
     * Holds the fetched rows. It is null until the task finishes and stays null after a failed
     * fetch, which the adapter counts as zero rows.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_notification_list);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow finishes the screen just as the back button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ordersList = null;
        if (global.checkCon(sys_notification_list.this)) {
            getlistOfOrder();
        } else {
            global.ToMobileDataSetting(sys_notification_list.this);
        }

    }

    private void getlistOfOrder() {
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        // A missing key yields null, which is then sent as the id_user parameter.
        String id_user = pref.getString("id_user", null);
        pref.getString("id_member", null);
        NotificationCallback listOfOrderCall = new NotificationCallback(sys_notification_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                // Calling super first runs the toast and the dialog dismissal before the adapter
                // is attached.
                super.onPostExecute(result);
                listOfOrder = result;
                adapter_order = new adapter_sys_notification_list(sys_notification_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        };
        // The rows are shown above, on the UI thread, once doInBackground has returned.
        listOfOrderCall.execute("API_TOKEN_PLACEHOLDER", id_user, "-9");
        // The listener is set right away. Until the task finishes there is no adapter, so there
        // are no rows to tap.
        ord_listview.setOnItemClickListener(onItemClickListener);
    }
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The cast holds because this class only ever sets an adapter_sys_notification_list on
            // the list view.
            final adapter_sys_notification_list adapter = (adapter_sys_notification_list) parent.getAdapter();
            HashMap<String, String> row = adapter.getItemDetail(position);
            // Only category and date are passed; these are the two extras the detail screen puts
            // in its text fields.
            startActivity(new Intent(sys_notification_list.this, sys_notification_list_detail.class).putExtra("category", row.get("category")).putExtra("date", row.get("date")));
        }
    };

    public void sendIntent(Intent notification, HashMap<String, String> mitem) {

    }

    public final Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {

        }
    };
}
