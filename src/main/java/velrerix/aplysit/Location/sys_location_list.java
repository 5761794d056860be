/*
 * Lists church locations and opens the check-in map centred on the chosen one. onCreate sets up
 * the toolbar and, when Global.checkCon passes, fetches rows through ListCallback under the
 * "location" array. Because listOfLocation backs both the adapter and the click handler, a tapped
 * position indexes straight into it. Without a connection, the screen hands off to
 * Global.ToMobileDataSetting and shows no list.
 */
package velrerix.aplysit.Location;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.ListCallback;
import velrerix.aplysit.R;
import velrerix.aplysit.CheckIn.MapsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * The home tile's church locations; a row opens the check-in map at that location.
 */
public class sys_location_list extends AppCompatActivity {
    /**
     * Replaced by the ListCallback result. Each map holds every field of one location as a string.
     */
    ArrayList<HashMap<String, String>> listOfLocation = new ArrayList<HashMap<String, String>>();
    ListView ord_listview;
    Global gB = new Global();
    /**
     * Endpoint posted to with the action code and the user id.
     */
    String request_url = "https://app-host.example/velrerix_mobile/mobile_service/MobileLocationController.php";

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // The same list was handed to the adapter, so the tapped position indexes this row.
            HashMap<String, String> row = listOfLocation.get(position);
            Intent intent = new Intent(sys_location_list.this, MapsActivity.class);
            // Coordinates travel as the strings ListCallback produced, so MapsActivity receives
            // text such as "-6.2" rather than numbers.
            intent.putExtra("latitude", row.get("latitude"));
            intent.putExtra("longitude", row.get("longitude"));
            intent.putExtra("namelocation", row.get("namelocation"));
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_location_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ord_listview = (ListView) findViewById(R.id.ord_listview);

        // The list is loaded only when Global.checkCon reports a connection.
        if (gB.checkCon(sys_location_list.this)) {
            getlistOfLocation();
        } else {
            gB.ToMobileDataSetting(sys_location_list.this);
        }
    }

    private void getlistOfLocation() {
        // The user id comes from "session_login". If it is absent, null is sent as id_user.
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        try {
            // get() blocks until the rows are built. If it throws, the exception is swallowed and
            // the previous list is kept.
            listOfLocation = new ListCallback(sys_location_list.this, request_url, "location").execute("scee476640f16e7f98f414ff71a7cd3c0_1", pref.getString("id_user", null)).get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
        // Each row shows "namelocation" and "address" from its map.
        ord_listview.setAdapter(new SimpleAdapter(this, listOfLocation, R.layout.sys_location_list_row,
                new String[]{"namelocation", "address"}, new int[]{R.id.sllr_tv_name, R.id.sllr_tv_address}));
        ord_listview.setOnItemClickListener(onItemClickListener);
    }
}
