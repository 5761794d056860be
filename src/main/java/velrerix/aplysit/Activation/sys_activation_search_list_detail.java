/*
 * Shows one member's name, address, phone, activation status and photo, all read from the intent
 * extras set by the search list. The name and address are passed through getUperCase before
 * display. The submit control opens sys_activation_confirmation and closes this screen.
 */
package velrerix.aplysit.Activation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

public class sys_activation_search_list_detail extends AppCompatActivity {

    Global gB = new Global();

    @BindView(R.id.sasld_tv_namemember)
    TextView sasld_tv_namemember;

    @BindView(R.id.sasld_tv_address)
    TextView sasld_tv_address;

    @BindView(R.id.sasld_tv_phone)
    TextView sasld_tv_phone;

    @BindView(R.id.sasld_tv_status)
    TextView sasld_tv_status;

    @BindView(R.id.sasld_img_member)
    ImageView sasld_img_member;

    @BindView(R.id.sasld_ll_submit)
    LinearLayout sasld_ll_submit;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_activation_search_list_detail);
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

        // Each value comes from the launching intent, so the screen shows only what the search
        // list passed.
        sasld_tv_namemember.setText(gB.getUperCase(getIntent().getStringExtra("fullname")));
        sasld_tv_address.setText(gB.getUperCase(getIntent().getStringExtra("streetaddress")));
        sasld_tv_phone.setText(getIntent().getStringExtra("phonenumber"));

        // Only "1" is shown as active; any other value, including "0", is shown as not active.
        if (getIntent().getStringExtra("istriedactivation").equalsIgnoreCase("1")) {
            sasld_tv_status.setText("Account active");
        } else {
            sasld_tv_status.setText("Account not active");
        }

        // The image URL comes from the "profileimage" extra, and the root view is passed as well.
        gB.LoadImageFromUrl(getIntent().getStringExtra("profileimage"), sasld_img_member, getWindow().getDecorView().getRootView());

        sasld_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sys_activation_search_list_detail.this, sys_activation_confirmation.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so going back from the
                // confirmation does not return here.
                finish();
            }
        });
    }

}
