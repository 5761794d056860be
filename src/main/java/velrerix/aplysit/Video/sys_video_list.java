/*
 * Lists videos and opens the chosen one in the shared video screen. onCreate sets up the toolbar
 * and, when Global.checkCon passes, fetches rows through ListCallback under the "video" array. The
 * one listOfOrder list backs both the adapter and the click handler, so a tapped position maps
 * directly to its row. Without a connection, the screen hands off to Global.ToMobileDataSetting
 * and shows no list.
 */
package velrerix.aplysit.Video;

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
import velrerix.aplysit.Theme.sys_theme_list_detail_video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * The home tile's video list; a row opens the video screen with its name and code.
 */
public class sys_video_list extends AppCompatActivity {
    /**
     * Replaced by the ListCallback result. Each map is one video's fields as strings.
     */
    ArrayList<HashMap<String, String>> listOfOrder = new ArrayList<HashMap<String, String>>();
    ListView ord_listview;
    Global gB = new Global();
    /**
     * Endpoint posted to with the action code and the user id.
     */
    String request_url = "https://app-host.example/velrerix_mobile/mobile_service/MobileVideoController.php";

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // The adapter was built from this same list, so position indexes the tapped row.
            HashMap<String, String> row = listOfOrder.get(position);
            Intent intent = new Intent(sys_video_list.this, sys_theme_list_detail_video.class);
            // "namevideo" travels as "nametheme" because that is the key the video screen reads
            // for its title.
            intent.putExtra("nametheme", row.get("namevideo"));
            intent.putExtra("codevideo", row.get("codevideo"));
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_video_list);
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

        // The request runs only when Global.checkCon reports a connection.
        if (gB.checkCon(sys_video_list.this)) {
            getlistOfOrder();
        } else {
            gB.ToMobileDataSetting(sys_video_list.this);
        }
    }

    private void getlistOfOrder() {
        // The user id comes from "session_login". If it is absent, null is sent as id_user.
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        try {
            // get() waits for the task, so the rows are ready before the adapter is set.
            // Exceptions are swallowed and the previous list is kept.
            listOfOrder = new ListCallback(sys_video_list.this, request_url, "video").execute("scee476640f16e7f98f414ff71a7cd3c0_1", pref.getString("id_user", null)).get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
        // Each row shows "namevideo" and "date" from its map.
        ord_listview.setAdapter(new SimpleAdapter(this, listOfOrder, R.layout.sys_video_list_row,
                new String[]{"namevideo", "date"}, new int[]{R.id.svlr_tv_name, R.id.svlr_tv_date}));
        ord_listview.setOnItemClickListener(onItemClickListener);
    }
}
