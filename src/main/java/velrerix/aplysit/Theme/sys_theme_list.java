/*
 * Shows the logged-in user's theme list and opens a detail screen for a tapped theme. onCreate
 * binds the ListView through ButterKnife and sets up a toolbar whose navigation icon closes the
 * screen. It then loads data: when Global reports a connection, the user id from the session_login
 * preferences is sent through ThemeCallback; otherwise Global's mobile-data setting helper is
 * called. The adapter and the click listener are installed only when the task's result arrives. A
 * tap copies thirteen fields of the chosen row into an Intent for sys_theme_list_detail.
 */
package velrerix.aplysit.Theme;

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

public class sys_theme_list extends AppCompatActivity {
    Global gB = new Global ();
    // Declare Variables
    adapter_sys_theme adapter_order;
    /**
     * Holds whatever ThemeCallback returned, possibly null; adapter_sys_theme then reports zero
     * rows.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;

    public sys_theme_list() {}
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.ord_listview) ListView ord_listview;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_theme_list);
        // Must follow setContentView so that ord_listview can be found in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getlistOfOrder();
    }

    public final Runnable runnable = new Runnable(){
        public void run() {
        }
    };

    //call asynctask for update allorder
    private void getlistOfOrder () {
        String prv_id_user;
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        // Falls back to null when no id_user is stored, and that value is passed to the task
        // unchanged.
        prv_id_user = pref.getString("id_user", null);

        if (gB.checkCon(this)) {
            // The adapter below is set when the task's result arrives on the main thread.
            new ThemeCallback(this) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    // Calling super first dismisses the progress dialog and shows the empty-list
                    // toast before the list is attached.
                    super.onPostExecute(result);
                    listOfOrder = result;

                    // A fresh adapter is built on each load. A null result still gives an empty
                    // list, because adapter_sys_theme's getCount treats null as zero rows.
                    adapter_order = new adapter_sys_theme(sys_theme_list.this, listOfOrder);
                    ord_listview.setAdapter(adapter_order);
                    // The listener is attached only here, so taps have no handler before data
                    // arrives.
                    ord_listview.setOnItemClickListener(onItemClickListener);
                }
            }.execute(prv_id_user, "scee476640f16e7f98f414ff71a7cd3c0_1");
        } else { gB.ToMobileDataSetting(this); }
    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Reads the row through getItemDetail because the adapter's getItem returns only the
            // position; the cast expects this list's adapter to be adapter_sys_theme.
            HashMap<String, String> themeDetail = ((adapter_sys_theme)parent.getAdapter()).getItemDetail(position);

            // The row's date, month and comments values are not put into the Intent.
            Intent openThemeDetail = new Intent(sys_theme_list.this, sys_theme_list_detail.class);
            openThemeDetail.putExtra("id_theme", themeDetail.get("id_theme"));
            openThemeDetail.putExtra("nametheme", themeDetail.get("nametheme"));
            openThemeDetail.putExtra("notetheme", themeDetail.get("notetheme"));
            openThemeDetail.putExtra("verse", themeDetail.get("verse"));
            openThemeDetail.putExtra("weekname", themeDetail.get("weekname"));
            openThemeDetail.putExtra("datedisplay", themeDetail.get("datedisplay"));
            openThemeDetail.putExtra("codevideo", themeDetail.get("codevideo"));
            openThemeDetail.putExtra("total_comment", themeDetail.get("total_comment"));
            openThemeDetail.putExtra("notes", themeDetail.get("notes"));
            openThemeDetail.putExtra("day", themeDetail.get("day"));
            openThemeDetail.putExtra("content", themeDetail.get("content"));
            openThemeDetail.putExtra("timestart", themeDetail.get("timestart"));
            openThemeDetail.putExtra("timeend", themeDetail.get("timeend"));
            sys_theme_list.this.startActivity(openThemeDetail);
        }
    };
}
