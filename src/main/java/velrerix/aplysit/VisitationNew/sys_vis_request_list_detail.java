/*
 * Shows one visit request's details, all taken from the string extras of the Intent that opened
 * the screen. onCreate fills the text views, upper-casing names, addresses and notes through the
 * Global helper, and loads four images from URL extras. Once the map is ready, onMapReady drops a
 * marker at the visitee's coordinates. The same Intent is read again from the click handlers and
 * the map callback, so the extras are the state all of them share. The back key and the toolbar
 * arrow reopen the request list; edit forwards the extras to the add screen; submit, for admins
 * only, opens the next step with just the request id.
 */
package velrerix.aplysit.VisitationNew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

/**
 * Implements OnMapReadyCallback so the map fragment can hand its GoogleMap back to this activity
 * once the map is ready.
 */
public class sys_vis_request_list_detail extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Each view field is filled by ButterKnife.bind in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.svrld_tv_title)
    TextView svrld_tv_title;
    @BindView(R.id.svrld_tv_date)
    TextView svrld_tv_date;
    @BindView(R.id.svrld_tv_reason)
    TextView svrld_tv_reason;
    @BindView(R.id.svrld_tv_privacy)
    TextView svrld_tv_privacy;
    @BindView(R.id.svrld_tv_name_requestor)
    TextView svrld_tv_name_requestor;
    @BindView(R.id.svrld_tv_age_requestor)
    TextView svrld_tv_age_requestor;
    @BindView(R.id.svrld_tv_gender_requestor)
    TextView svrld_tv_gender_requestor;
    @BindView(R.id.svrld_tv_requestor_address)
    TextView svrld_tv_requestor_address;
    @BindView(R.id.svrld_tv_requestor_phone)
    TextView svrld_tv_requestor_phone;
    @BindView(R.id.svrld_tv_name_visitie)
    TextView svrld_tv_name_visitie;
    @BindView(R.id.svrld_tv_age_visitie)
    TextView svrld_tv_age_visitie;
    @BindView(R.id.svrld_tv_gender_visitie)
    TextView svrld_tv_gender_visitie;
    @BindView(R.id.svrld_tv_visitie_address)
    TextView svrld_tv_visitie_address;
    @BindView(R.id.svrld_tv_visitie_phone)
    TextView svrld_tv_visitie_phone;
    @BindView(R.id.svrld_tv_google_address)
    TextView svrld_tv_google_address;
    @BindView(R.id.svrld_tv_priority)
    TextView svrld_tv_priority;
    @BindView(R.id.svrld_tv_desc)
    TextView svrld_tv_desc;
    @BindView(R.id.svrld_img_requestor)
    ImageView svrld_img_requestor;
    @BindView(R.id.svrld_img_visitie)
    ImageView svrld_img_visitie;
    @BindView(R.id.svrld_img_upload_1)
    ImageView svrld_img_upload_1;
    @BindView(R.id.svrld_img_upload_2)
    ImageView svrld_img_upload_2;
    @BindView(R.id.svrld_tv_upload_photo_1)
    TextView svrld_tv_upload_photo_1;
    @BindView(R.id.svrld_tv_upload_photo_2)
    TextView svrld_tv_upload_photo_2;
    /**
     * Opens the add screen in edit mode, carrying over the ids and display values of the current
     * request.
     */
    @BindView(R.id.svrld_btn_edit)
    Button svrld_btn_edit;
    /**
     * The admin-only panel; its click handler is set up whatever the role, but it can only be
     * tapped once it is made visible.
     */
    @BindView(R.id.svrld_ll_submit)
    LinearLayout svrld_ll_submit;

    /**
     * Helper used for upper-casing text and loading images from URLs; one instance serves every
     * call in this activity.
     */
    Global gB = new Global();

    /**
     * Rather than popping back, it starts a new list activity and then finishes this one, so the
     * detail screen does not stay on the back stack; the toolbar arrow does the same.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(sys_vis_request_list_detail.this, sys_vis_request_list.class);
        startActivity(intent);
        finish();
    }

    /**
     * Set only in onMapReady, so it stays null until the map has loaded.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_request_list_detail);

        // Must follow setContentView, because binding looks up the views in the layout that was
        // just set.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed by the line above, which is why it is
        // dereferenced without a check.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_vis_request_list_detail.this, sys_vis_request_list.class);
                startActivity(intent);
                finish();
            }
        });
        // The "session_login" file is shared with the other screens that read the login session.
        SharedPreferences mPrefs = getSharedPreferences("session_login", MODE_PRIVATE);
        // Null when the key was never stored; the literal-first equalsIgnoreCase check below then
        // returns false rather than throwing.
        String isAdmin = mPrefs.getString("isadmin",null);

        // Titles, names, reasons, addresses and notes go through getUperCase, while dates, ages,
        // genders, phones and photo labels are shown exactly as they arrive in the extras.
        svrld_tv_title.setText(gB.getUperCase(getIntent().getStringExtra("namerequest")));
        svrld_tv_date.setText(getIntent().getStringExtra("datepreferable"));
        svrld_tv_reason.setText(gB.getUperCase(getIntent().getStringExtra("namevisreason")));
        svrld_tv_privacy.setText(gB.getUperCase(getIntent().getStringExtra("nameprivacy")));
        svrld_tv_name_requestor.setText(gB.getUperCase(getIntent().getStringExtra("fullname")));
        svrld_tv_age_requestor.setText(getIntent().getStringExtra("age_req"));
        svrld_tv_gender_requestor.setText(getIntent().getStringExtra("gender_req"));
        svrld_tv_requestor_address.setText(gB.getUperCase(getIntent().getStringExtra("adr_cmr")));
        svrld_tv_requestor_phone.setText(getIntent().getStringExtra("phn_cmr"));
        svrld_tv_name_visitie.setText(gB.getUperCase(getIntent().getStringExtra("namevisitee")));
        svrld_tv_age_visitie.setText(getIntent().getStringExtra("visiteeage"));
        svrld_tv_gender_visitie.setText(getIntent().getStringExtra("gender_visitie"));
        svrld_tv_visitie_address.setText(gB.getUperCase(getIntent().getStringExtra("visiteeaddresshome")));
        svrld_tv_visitie_phone.setText(getIntent().getStringExtra("visiteephonehone"));
        svrld_tv_upload_photo_1.setText(getIntent().getStringExtra("visiteeimage_1"));
        svrld_tv_upload_photo_2.setText(getIntent().getStringExtra("visiteeimage_2"));
        svrld_tv_google_address.setText(gB.getUperCase(getIntent().getStringExtra("visiteegoogleaddress")));
        svrld_tv_priority.setText(gB.getUperCase(getIntent().getStringExtra("namepriority")));
        svrld_tv_desc.setText(gB.getUperCase(getIntent().getStringExtra("noterequest")));
        // The requestor picture, the visitee picture and the two uploaded photos are each loaded
        // from their own link extra into the matching ImageView, with the window's root view
        // passed along each time.
        gB.LoadImageFromUrl(getIntent().getStringExtra("picturelink"),svrld_img_requestor,getWindow().getDecorView().getRootView());
        gB.LoadImageFromUrl(getIntent().getStringExtra("picturelink2"),svrld_img_visitie,getWindow().getDecorView().getRootView());
        gB.LoadImageFromUrl(getIntent().getStringExtra("linkvisiteeimage_1"),svrld_img_upload_1,getWindow().getDecorView().getRootView());
        gB.LoadImageFromUrl(getIntent().getStringExtra("linkvisiteeimage_2"),svrld_img_upload_2,getWindow().getDecorView().getRootView());

        // The submit panel is shown only when the stored "isadmin" value equals "1", ignoring
        // case. For any other value, or none, it keeps the visibility set in the layout.
        if ("1".equalsIgnoreCase(isAdmin)){
            svrld_ll_submit.setVisibility(View.VISIBLE);
        }
        // The handler reads getIntent at click time, so it forwards whatever extras this screen
        // was started with, including the raw text rather than the upper-cased display text.
        svrld_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_vis_request_list_detail.this, sys_vis_request_list_add.class);
                // Tells the add screen it is editing an existing request; the submit path sends an
                // empty status instead.
                intent.putExtra("status", "edit");
                intent.putExtra("id_request",getIntent().getStringExtra("id_request"));
                intent.putExtra("id_visitee",getIntent().getStringExtra("id_visitee"));
                intent.putExtra("id_reason",getIntent().getStringExtra("id_reason"));
                intent.putExtra("id_visstatus",getIntent().getStringExtra("id_visstatus"));
                intent.putExtra("id_vispriority",getIntent().getStringExtra("id_vispriority"));
                intent.putExtra("id_visprivacy",getIntent().getStringExtra("id_visprivacy"));
                intent.putExtra("id_member",getIntent().getStringExtra("id_member"));
                intent.putExtra("namevisitee",getIntent().getStringExtra("namevisitee"));
                intent.putExtra("visiteeaddresshome",getIntent().getStringExtra("visiteeaddresshome"));
                intent.putExtra("visiteephonehone",getIntent().getStringExtra("visiteephonehone"));
                intent.putExtra("visiteeage",getIntent().getStringExtra("visiteeage"));
                intent.putExtra("visiteegoogleaddress",getIntent().getStringExtra("visiteegoogleaddress"));
                // Coordinates are passed on as the strings received, so the add screen gets the
                // same values that onMapReady parses.
                intent.putExtra("visiteelatitude",getIntent().getStringExtra("visiteelatitude"));
                intent.putExtra("visiteelongitude",getIntent().getStringExtra("visiteelongitude"));
                intent.putExtra("day",getIntent().getStringExtra("day"));
                intent.putExtra("date",getIntent().getStringExtra("date"));
                intent.putExtra("linkvisiteeimage_1",getIntent().getStringExtra("linkvisiteeimage_1"));
                intent.putExtra("linkvisiteeimage_2",getIntent().getStringExtra("linkvisiteeimage_2"));
                intent.putExtra("namevisreason",getIntent().getStringExtra("namevisreason"));
                intent.putExtra("namepriority",getIntent().getStringExtra("namepriority"));
                intent.putExtra("nameprivacy",getIntent().getStringExtra("nameprivacy"));
                intent.putExtra("namevisreason",getIntent().getStringExtra("namevisreason"));
                intent.putExtra("namestatus",getIntent().getStringExtra("namestatus"));
                intent.putExtra("visiteeimage_1",getIntent().getStringExtra("visiteeimage_1"));
                intent.putExtra("visiteeimage_2",getIntent().getStringExtra("visiteeimage_2"));
                intent.putExtra("fullname",getIntent().getStringExtra("fullname"));
                intent.putExtra("namerequest",getIntent().getStringExtra("namerequest"));
                intent.putExtra("datepreferable",getIntent().getStringExtra("datepreferable"));
                intent.putExtra("noterequest",getIntent().getStringExtra("noterequest"));
                intent.putExtra("picturelink",getIntent().getStringExtra("picturelink"));
                intent.putExtra("gender_req",getIntent().getStringExtra("gender_req"));
                intent.putExtra("age_req",getIntent().getStringExtra("age_req"));
                intent.putExtra("adr_cmr",getIntent().getStringExtra("adr_cmr"));
                intent.putExtra("phn_cmr",getIntent().getStringExtra("phn_cmr"));
                intent.putExtra("picturelink2",getIntent().getStringExtra("picturelink2"));
                intent.putExtra("gender_visitie",getIntent().getStringExtra("gender_visitie"));

                startActivity(intent);
                // Finishing here means returning from the edit screen does not land back on this
                // stale copy of the request.
                finish();
            }
        });

        // Only the request id and an empty status go to the next screen; nothing else shown here
        // is passed along.
        svrld_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_vis_request_list_detail.this, sys_vis_request_list_next.class);
                intent.putExtra("id_request",getIntent().getStringExtra("id_request"));
                intent.putExtra("status","");
                startActivity(intent);
                finish();
            }
        });
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity as the callback; onMapReady runs later, after onCreate has
        // returned.
        mapFragment.getMapAsync(this);
    }


    /**
     * Called once the map is available: places a marker at the visitee's
     * location and moves the camera there.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored in the field so the map can be used after this callback returns.
        mMap = googleMap;
        // Double.parseDouble throws NullPointerException on a missing extra and
        // NumberFormatException on non-numeric text, so both coordinate extras must be present as
        // decimal strings; for example "-6.2" becomes -6.2.
        double latitude = Double.parseDouble(getIntent().getStringExtra("visiteelatitude"));
        double longitude = Double.parseDouble(getIntent().getStringExtra("visiteelongitude"));
        // Add a marker at the visitee's location and move the camera
        LatLng google = new LatLng(latitude, longitude);
        // The marker title is the upper-cased map address, the same text shown in the address
        // field on the screen.
        mMap.addMarker(new MarkerOptions().position(google).title(gB.getUperCase(getIntent().getStringExtra("visiteegoogleaddress"))));
        // Centers the camera on the marker at zoom level 16, close enough to show individual
        // streets.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(google, 16));
    }
}
