/*
 * Lets the user pick an event, scan QR codes against it and forward the scanned member numbers to
 * the member screen. On creation it restores the saved event from the "session_login" preferences
 * and starts a ScannerQRCodeListCallback request for the event list, which the search icon later
 * shows as a single-choice dialog. The scan button opens the ZXing scanner once an event is shown,
 * and each result is put at the top of the list as Valid or Invalid. The validate button joins the
 * scanned numbers and times into two strings and starts the member screen with them and the event
 * id.
 */
package velrerix.aplysit.ScannerQRCode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class sys_scanner_QR_code_list extends AppCompatActivity implements View.OnClickListener{

    /**
     * Event rows from the server, replaced by the callback result; they stay empty if the request
     * fails or is never sent.
     */
    ArrayList<HashMap<String, String>> listOfData = new ArrayList<>();
    /**
     * Scanned rows, newest first, which build up for the life of the activity and are read by both
     * the adapter and the validate button.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();
    HashMap<String, String> map = new HashMap<>();
    ArrayList<HashMap<String, String>> list2;
    HashMap<String, String> scanRow;
    Global globalHelper = new Global();
    /**
     * "0" stands for no chosen event and is the fallback when nothing is saved.
     */
    String idEvent = "0";


    // Layout
    adapter_scanner_QR_code_list adapter;
    Button scan;
    private IntentIntegrator intentIntegrator;
    Button submit;
    @BindView(R.id.scqcl_img_search)
    ImageView scqcl_img_search;
    @BindView(R.id.slld_tv_counter)
    TextView slld_tv_counter;

    // Layout tool bar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.scqcl_tv_name_event)
    TextView scqcl_tv_name_event;

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.sccl_ll_scan)
    LinearLayout sccl_ll_scan;

    @BindView(R.id.sccl_ll_validate)
    LinearLayout sccl_ll_validate;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_scanner_qr_code_list);
        ButterKnife.bind(this);

        // Starts the event request; listOfData stays empty until its result arrives.
        getlistOfData();

        SharedPreferences sharedPreferences = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        String nameEvent = sharedPreferences.getString("nameevent", "");
        // The hint doubles as the event label, and onClick compares it with the placeholder text
        // to decide whether scanning may start.
        scqcl_tv_name_event.setHint(nameEvent);
        idEvent = sharedPreferences.getString("id_event", "0");

        // An empty saved name falls back to the placeholder, which blocks scanning until an event
        // is picked.
        if (scqcl_tv_name_event.getHint().toString().equalsIgnoreCase("")){
            scqcl_tv_name_event.setHint("Please select event");
        }

        //Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scqcl_img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays are built from listOfData at click time in the same order, so one
                // index refers to the same event in each. Opening the dialog before the request
                // returns shows an empty list.
                String[] ArrNameEvent = new String[listOfData.size()];
                for (int i = 0; i < listOfData.size(); i++) {
                    ArrNameEvent[i] = listOfData.get(i).get("nameevent");
                }
                final String[] ArrIdEvent = new String[listOfData.size()];
                for (int i = 0; i < listOfData.size(); i++) {
                    ArrIdEvent[i] = listOfData.get(i).get("id_event");
                }

                // One-element array so the listener can store the choice. It starts at 0, so Ok
                // with no selection takes the first event; with no events Ok does nothing.
                final int[] chosen = new int[1];
                final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Event:");
                // Passing -1 leaves no item preselected.
                builder.setSingleChoiceItems(ArrNameEvent, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int select) {
                        chosen[0] = select;
                    }
                });
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (ArrIdEvent.length == 0) { return; }
                        SharedPreferences sharedPreferences = sys_scanner_QR_code_list.this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("nameevent", "");
                        editor.putString("id_event", "");
                        // Both the saved values and the on-screen hint come from the same chosen
                        // index, so they always name the same event.
                        editor.putString("nameevent", ArrNameEvent[chosen[0]]);
                        editor.putString("id_event", ArrIdEvent[chosen[0]]);
                        // apply writes the preferences in the background, and idEvent is updated
                        // right away in memory for the next scan or validate.
                        editor.apply();
                        scqcl_tv_name_event.setHint(ArrNameEvent[chosen[0]]);
                        idEvent = ArrIdEvent[chosen[0]];
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });

        sccl_ll_scan.setOnClickListener(this);

        sccl_ll_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation needs at least one scan, and Invalid rows are joined like Valid ones.
                if (list.size() >= 1) {
                    String nomeber = "";
                    String now = "";
                    // Numbers are joined with "," and times with ".". For scans "12" then "34",
                    // the list holds 34 first, which gives "34,12" and "t34.t12". The time format
                    // has no "." of its own, so the times split back cleanly.
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 0) {
                            nomeber += ",";
                            now += ".";
                        }
                        nomeber += list.get(i).get("nomember");
                        now += list.get(i).get("now");
                    }
                    Intent myintent = new Intent(sys_scanner_QR_code_list.this, sys_scanner_QR_code_list_member.class);
                    globalHelper.loadingDialog(500, sys_scanner_QR_code_list.this,"Rendering data, Please wait!");
                    myintent.putExtra("listnomember", nomeber);
                    myintent.putExtra("listTime", now);
                    myintent.putExtra("idEvent", idEvent);
                    startActivity(myintent);
                } else {
                    Alert("No QR code selected,,,");
                }
            }
        });

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every scan is stamped with the time its result reaches the activity, not the time the
        // scanner opened.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Requests that were not made by the scanner give null here and are passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // No contents (for example, a cancelled scan) adds no row.
            if (result.getContents() != null) {
                list2 = new ArrayList<>();
                scanRow = new HashMap<>();
                try {
                    // Text like {"nomember":"123"} gives a Valid row for 123. Plain text "abc", or
                    // JSON without a nomember key, throws and gives an Invalid row holding the
                    // whole scanned text.
                    JSONObject jsonObject = new JSONObject(result.getContents());
                    scanRow.put("nomember", jsonObject.getString("nomember"));
                    scanRow.put("now", "" + df.format(c.getTime()));
                    scanRow.put("status", "Valid");
                    list.add(0, scanRow);
                } catch (JSONException e) {
                    e.printStackTrace();
                    scanRow.put("nomember", result.getContents());
                    scanRow.put("now", "" + df.format(c.getTime()));
                    scanRow.put("status", "Invalid");
                    list.add(0, scanRow);
                }
                // A new adapter is set on every scan over the same list, so the ListView redraws
                // and the counter equals the number of scans.
                adapter = new adapter_scanner_QR_code_list(this, list);
                listView.setAdapter(adapter);
                slld_tv_counter.setText(String.valueOf(adapter.getCount()));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Scanning starts only when the hint differs from the placeholder. While the placeholder
        // shows, the toast appears only when idEvent is still "0".
        if (scqcl_tv_name_event.getHint().toString().equalsIgnoreCase("Please select event")) {
            if (idEvent.equalsIgnoreCase("0")) {
                Alert("Please select event!");
            }
        } else {
            intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.initiateScan();
        }
    }

    private void Alert(String param) {
        Toast.makeText(this, param, Toast.LENGTH_SHORT).show();
    }

    private void getlistOfData() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // May be null when no user is saved, and it is then sent as the member number.
        String idUser = sharedPreferences.getString("id_user", null);

        ScannerQRCodeListCallback action = new ScannerQRCodeListCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A null result becomes an empty list, so the event dialog can still build its
                // arrays.
                listOfData = result == null ? new ArrayList<HashMap<String, String>>() : result;
            }
        };
        // With no connection, no request is sent and listOfData stays empty.
        if (globalHelper.checkCon(this)) {
            // The user id goes in the member-number slot, and the time and event id are sent
            // empty.
            action.execute(
                    "scee476640f16e7f98f414ff71a7cd3c0_2",
                    idUser,
                    "",
                    "");
        } else {
            globalHelper.ToMobileDataSetting(this);
        }
    }
}
