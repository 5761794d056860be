/*
 * Shows one member's name, address and photo, all taken from the Intent extras that
 * sys_member_search_list sets. onCreate binds the views and makes the toolbar's up arrow call
 * finish. It then upper-cases the name and address through Global and has Global load the photo
 * from the server's member upload folder. Only the image is fetched; the text comes straight from
 * the extras.
 */
package velrerix.aplysit.Member;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

public class sys_member_search_list_detail extends AppCompatActivity {

    String MT;
    String IB;
    String MS;
    String FS;
    Global gB=new Global();

    @BindView(R.id.imageView_member)ImageView img;
    @BindView(R.id.smsld_tv_membername)TextView smsld_tv_membername;
    @BindView(R.id.smsld_tv_address)TextView smsld_tv_address;

    /**
     * Closes the screen with finish(), the same as the toolbar's up arrow.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_member_search_list_detail);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sys_member_search_list_detail.this.finish();
            }
        });

        // The name and address are upper-cased through Global before display, matching the member
        // list's use of the same helper.
        smsld_tv_membername.setText(gB.getUperCase(getIntent().getStringExtra("namemember")));
        smsld_tv_address.setText(gB.getUperCase(getIntent().getStringExtra("address")));
        // The image address is a fixed folder followed by the "photomember" extra. A missing extra
        // appends the text null to the folder.
        gB.LoadImageFromUrl("http://congregation-app.example/webinar/velrerix/frontend/upload/member/"+getIntent().getStringExtra("photomember"),img,getWindow().getDecorView().getRootView());
    }
}
