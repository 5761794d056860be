/*
 * Lets the user search members by name and pick one to activate. A search click first checks the
 * connection; with no connection it sends the user to the mobile data settings. searchMember runs
 * an ActivationCallback with the name, waits for the list with get(), and puts it in
 * adapter_sys_activation. Tapping a row opens sys_activation_search_list_detail, with the row's
 * values as extras, only when that row's istriedactivation is "0".
 */
package velrerix.aplysit.Activation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class sys_activation_search_list extends AppCompatActivity {
    /**
     * Helper for the connection check, the settings redirect and the loading dialog.
     */
    Global global = new Global();
    /**
     * Rows from the latest search, one map per member; each new search replaces it.
     */
    ArrayList<HashMap<String, String>> listMember;
    adapter_sys_activation activationAdapter;

    @BindView(R.id.lv_memberActivation)
    ListView lv_memberActivation;

    @BindView(R.id.et_name_Activation)
    TextView et_name_Activation;

    @BindView(R.id.btn_Search_Activation)
    Button btn_Search_Activation;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_activation_search_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Search_Activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs only when the connection check passes; otherwise the user is
                // sent to the settings.
                if (global.checkCon(sys_activation_search_list.this)) {
                    searchMember();
                } else {
                    global.ToMobileDataSetting(sys_activation_search_list.this);
                }
            }
        });
    }

    /**
     * Runs a search only for a name of at least three characters.
     */
    public void searchMember() {
        String name = et_name_Activation.getText().toString();
        ActivationCallback callback = new ActivationCallback(this);

        // A length of three or more already rules out the empty string, so the length test alone
        // decides: "Al" gets the error and "Ali" searches.
        if (!et_name_Activation.getText().toString().equalsIgnoreCase("") && et_name_Activation.getText().toString().length() >= 3) {
            global.loadingDialog(100, sys_activation_search_list.this, "Load data member, Please wait!");
            try {
                // get() makes this method wait until the callback returns its list before the
                // adapter is built.
                listMember = callback.execute("scee476640f16e7f98f414ff71a7cd3c0_1", name).get();
            } catch (ExecutionException | InterruptedException e) {
            }

            // A new adapter is built on each search, and the click listener is set again with it.
            activationAdapter = new adapter_sys_activation(sys_activation_search_list.this, listMember);
            lv_memberActivation.setAdapter(activationAdapter);
            lv_memberActivation.setOnItemClickListener(onItemClickListener);
        } else {
            et_name_Activation.setError("Name member can't empty and minimal 3 character!");
        }
    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            HashMap<String, String> itemDetail = ((adapter_sys_activation) adapterView.getAdapter()).getItemDetail(i);

            // Only rows whose istriedactivation is "0" open the detail screen; any other value
            // shows a toast.
            if (itemDetail.get("istriedactivation").equalsIgnoreCase("0")) {
                Intent intent = new Intent(sys_activation_search_list.this, sys_activation_search_list_detail.class);

                global.loadingDialog(200, sys_activation_search_list.this, "Load data member detail, Please wait!");

                // These six extras are the only data the detail screen reads; it expects each key
                // to be present.
                intent.putExtra("id_member", itemDetail.get("id_member"));
                intent.putExtra("fullname", itemDetail.get("fullname"));
                intent.putExtra("streetaddress", itemDetail.get("streetaddress"));
                intent.putExtra("istriedactivation", itemDetail.get("istriedactivation"));
                intent.putExtra("phonenumber", itemDetail.get("phonenumber"));
                intent.putExtra("profileimage", itemDetail.get("profileimage"));
                startActivity(intent);

            } else {
                Toast.makeText(sys_activation_search_list.this, "This account has ben activated, You can activated another data!", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
