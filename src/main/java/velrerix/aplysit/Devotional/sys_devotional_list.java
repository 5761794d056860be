/*
 * Shows the list of devotionals for the logged-in user and routes to the detail and add screens.
 * onCreate reads the session values from the "session_login" preferences. When gB.checkCon reports
 * a connection, it starts callback_sys_devotional_list with id_user, and its onPostExecute fills
 * the list view and attaches the click listener. Tapping a row copies that row's map into intent
 * extras, opens sys_devotional_list_detail and finishes this screen. The new button is made
 * visible only for an admin value of "1" and opens sys_devotional_list_add. Without a connection,
 * both onCreate and loadDevotionals hand off to gB.ToMobileDataSetting instead.
 */
package velrerix.aplysit.Devotional;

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

public class sys_devotional_list extends AppCompatActivity {

    DevotionalData cusObj;

    /**
     * Starts empty and is replaced by the task's result, so the new-button handler sees an empty
     * list until the load finishes.
     */
    ArrayList<HashMap<String, String>> devotionals = new ArrayList<HashMap<String, String>>();

    adapter_sys_devotional devotionalAdapter;
    Global gB = new Global();
    String id_user, isadmin,id_member;

    @BindView(R.id.ord_listview)
    ListView ord_listview;
    @BindView(R.id.sdl_bt_new)
    Button sdl_bt_new;
    ArrayList<HashMap<String, String>> ordersList;

    public final Runnable runnable = new Runnable() {
        public void run() {
        }
    };

    /**
     * The position i indexes the adapter's rows, and getItemDetail(i) returns that row's field
     * map.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The list view's adapter is always the adapter_sys_devotional set in loadDevotionals,
            // so this cast holds.
            adapter_sys_devotional adapter = (adapter_sys_devotional) adapterView.getAdapter();
            HashMap<String, String> item = adapter.getItemDetail(i);

            Intent myIntent = new Intent(sys_devotional_list.this, sys_devotional_list_detail.class);

            // The loading dialog is attached to this activity, which finishes a few lines later.
            gB.loadingDialog(500, sys_devotional_list.this, "Loading data devotional detail, Please wait!");

            myIntent.putExtra("id_devotional", item.get("id_devotional"));
            myIntent.putExtra("datedisplay", item.get("datedisplay"));
            myIntent.putExtra("namedevotional", item.get("namedevotional"));
            myIntent.putExtra("verse", item.get("verse"));
            myIntent.putExtra("description", item.get("description"));
            myIntent.putExtra("picturelink", item.get("picturelink"));
            myIntent.putExtra("descriptionend", item.get("descriptionend"));
            myIntent.putExtra("author", item.get("author"));
            myIntent.putExtra("closing", item.get("closing"));
            myIntent.putExtra("versecontent", item.get("versecontent"));
            myIntent.putExtra("total_comment", item.get("total_comment"));
            myIntent.putExtra("date2", item.get("date2"));
            myIntent.putExtra("picture", item.get("picture"));
            // The whole row map is also sent; HashMap is Serializable, so this goes in as a
            // Serializable extra alongside the single fields above.
            myIntent.putExtra("devotionalData", item);

            startActivity(myIntent);
            // Finishing here removes the list from the back stack, so going back from the detail
            // screen does not return to this list.
            finish();
        }
    };

    /**
     * Back closes the screen directly, the same as the toolbar's up button.
     */
    public void onBackPressed(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_devotional_list);

        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar is non-null only after setSupportActionBar above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // get member & user ID from Session
        SharedPreferences sharedpreferences = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Each value is null when no session was saved, and id_user is then passed as null to the
        // task.
        id_user = sharedpreferences.getString("id_user", null);
        id_member = sharedpreferences.getString("id_member", null);
        isadmin = sharedpreferences.getString("isadmin", null);

        // Without a connection the new button gets no click listener and the list is never loaded.
        if (gB.checkCon(this) == true) {
            loadDevotionals();
            // Comparing from the literal side means a null isadmin gives false instead of
            // throwing, and the button keeps the layout's visibility.
            if ("1".equalsIgnoreCase(isadmin)) {
                sdl_bt_new.setVisibility(View.VISIBLE);
            }


            sdl_bt_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // collect the date2 values of the listed devotionals
                    String[] lastDate = new String[devotionals.size()];
                    for(int i=0;i<devotionals.size();i++) {
                        lastDate[i] = devotionals.get(i).get("date2");
                    }
                    Intent myIntent = new Intent(sys_devotional_list.this, sys_devotional_list_add.class);
                    // Empty key and id are what the add screen receives for a new devotional.
                    myIntent.putExtra("key", "");
                    myIntent.putExtra("id_devotional", "");


                    startActivity(myIntent);
                    finish();
                }
            });
        }else{
            gB.ToMobileDataSetting(this);
        }

    }

    private void loadDevotionals(){
        // Checked again here because this method makes its own decision about the connection.
        if(gB.checkCon(this)==true){
            // The adapter is built from the task's result when it arrives on the main thread.
            new callback_sys_devotional_list(sys_devotional_list.this) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    // The parent's onPostExecute runs before the list is rebuilt.
                    super.onPostExecute(result);
                    // A failed load or no devotionals leaves an empty list.
                    devotionals = result == null ? new ArrayList<HashMap<String, String>>() : result;
                    devotionalAdapter = new adapter_sys_devotional(sys_devotional_list.this,devotionals);
                    ord_listview.setAdapter(devotionalAdapter);
                    // The listener is attached only once an adapter exists, which the cast in
                    // onItemClick relies on.
                    ord_listview.setOnItemClickListener(onItemClickListener);
                }
            }.execute(id_user);
        }else{
            gB.ToMobileDataSetting(this);
        }

    }

}
