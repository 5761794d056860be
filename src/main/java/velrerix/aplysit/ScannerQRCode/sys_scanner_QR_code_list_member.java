/*
 * Shows the members collected by QR scanning and lets the user drop entries and then save the rest
 * for an event. The intent extras listnomember (comma-separated member numbers) and listTime
 * (dot-separated times in the same order) are sent to a ScannerQRCodeListCallback, whose result
 * list fills the counter and the list view. Tapping a row asks for confirmation and removes that
 * map from list. The save button builds one delimited string from list and the times, and after
 * confirmation sends it with listTime and the idEvent extra through a second callback. The
 * activity closes only when that save returns a non-null result.
 */
package velrerix.aplysit.ScannerQRCode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_scanner_QR_code_list_member extends AppCompatActivity {



    /**
     * Looked up by id in onCreate, unlike slld_tv_counter, which ButterKnife fills.
     */
    ListView             listView;
    LinearLayout         sp_ll_save;
    /**
     * Stays null until the load callback finishes, and is never null after that; the save and
     * delete handlers read it.
     */
    ArrayList<HashMap<String, String>> list = null;
    adapter_scanner_QR_code_list_member adapter;
    @BindView(R.id.slld_tv_counter) TextView slld_tv_counter;

    Global globalHelper = new Global();

    /**
     * Back closes this screen directly; the toolbar's up arrow does the same.
     */
    @Override public void onBackPressed() { finish(); }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_scanner_qr_code_list_member);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) { finish(); }
        });

        final String listnomember = getIntent().getStringExtra("listnomember");
        final String listTime      = getIntent().getStringExtra("listTime");

        listView = (ListView) findViewById(R.id.list_view);
        sp_ll_save = (LinearLayout) findViewById(R.id.sp_ll_save);

        // Anonymous subclass so the result lands back on this activity; super.onPostExecute runs
        // first so the base callback's own finishing step happens before the list is shown.
        ScannerQRCodeListCallback scannerQRCodeListCallback = new ScannerQRCodeListCallback(this) {
            @Override protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A null result becomes an empty list, so the counter shows 0 and the save
                // handler's loop runs zero times instead of failing.
                list = result == null ? new ArrayList<HashMap<String, String>>() : result;
                slld_tv_counter.setText(""+list.size());

                adapter = new adapter_scanner_QR_code_list_member(sys_scanner_QR_code_list_member.this, list);
                listView.setAdapter(adapter);
                // The click listener is attached only once data has arrived, so rows cannot be
                // deleted before list exists.
                listView.setOnItemClickListener(onItemClickListener);
            }
        };
        // The first argument is a fixed key string passed as is; the fourth is empty because
        // loading needs no event id.
        scannerQRCodeListCallback.execute("scee476640f16e7f98f414ff71a7cd3c0_1",listnomember,listTime,"");

        sp_ll_save.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String ListMember = "";String[] splitTime = listTime.split("\\.");String[] splitNo = listnomember.split(",");
                HashMap<String, String> timeOf = new HashMap<>();
                // Pairs numbers and times by position: listnomember "A12,B07" with listTime
                // "0815.0830" gives A12 to 0815 and B07 to 0830. A repeated number keeps the time
                // of its last position.
                for (int b = 0; b < splitNo.length; b++) { timeOf.put(splitNo[b], splitTime[b]); }
                // Each member becomes "1;id;number;name;address;phone;photo;time;" and records are
                // joined with "#", so two members give "1;…;0815;#1;…;0830;". A member whose
                // number has no entry in timeOf gets the text null in the time slot, as Java
                // string concatenation does.
                for (int a = 0; a < list.size();a++){
                    if (a > 0) { ListMember += "#"; }
                    ListMember += "1" + ";" + list.get(a).get("id_member") + ";" + list.get(a).get("numbermember") + ";" +
                            list.get(a).get("namemember") + ";" + list.get(a).get("address") + ";" + list.get(a).get("phone1") + ";" +
                            list.get(a).get("photomember") + ";" + timeOf.get(list.get(a).get("numbermember")) + ";";
                }
                // The string is empty only when list is empty, because every record adds at least
                // "1;".
                if (ListMember.length() == 0){
                    Alert("No data pound, please scan and validate!");
                }else{
                    AlertDialog.Builder builder= new AlertDialog.Builder(sys_scanner_QR_code_list_member.this);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure to save this?");
                    builder.setNegativeButton("Cancel", null);
                    // The lambda-style listener needs an effectively final copy of the built
                    // string.
                    final String finalDataMember = ListMember;
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            ScannerQRCodeListCallback saveCallback = new ScannerQRCodeListCallback(sys_scanner_QR_code_list_member.this) {
                                @Override protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                                    super.onPostExecute(result);
                                    // A null result is treated as failure; the screen stays open
                                    // so the user can press save again.
                                    if (result == null) { Alert("Saving failed, please try again"); return; }
                                    Alert("Save succes.");finish();
                                }
                            };
                            // Shows the wait dialog before the request starts so it covers the
                            // whole save.
                            globalHelper.loadingDialog(200,sys_scanner_QR_code_list_member.this,"Saving data, Please wait!");
                            saveCallback.execute("icee476640f16e7f98f414ff71a7cd3c0_1",finalDataMember,listTime,getIntent().getStringExtra("idEvent"));
                        }
                    });
                    builder.show();
                }
            }
        });

    }

    /**
     * A field so onPostExecute can attach it; the position is resolved through the adapter rather
     * than through list directly.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            adapter_scanner_QR_code_list_member adapterScannerQRCodeListMember = (adapter_scanner_QR_code_list_member) parent.getAdapter();
            // Captured before the dialog so the same row is removed even if the list changes while
            // the dialog is open.
            final HashMap<String, String> data = adapterScannerQRCodeListMember.getItemDetail(i);
            AlertDialog.Builder builder= new AlertDialog.Builder(sys_scanner_QR_code_list_member.this);
            builder.setTitle("Confirmation");
            builder.setMessage("Are you sure to delete this data ?");
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                    // Removes by equality, so the first map with equal contents is dropped; the
                    // counter is then refreshed from the new size.
                    list.remove(data);
                    adapter.notifyDataSetChanged();
                    slld_tv_counter.setText(""+list.size());
                }
            });
            builder.show();
        }
    };

    private void Alert(String data) { Toast.makeText(this,data, Toast.LENGTH_SHORT).show(); }

}
