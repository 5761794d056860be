/*
 * Shows one event from the string extras of the Intent that opened it: name and place in upper
 * case, the day and date, start to end time, address, privacy, and a description with its first
 * letter raised. The map fragment loads asynchronously. When it is ready, a marker titled with the
 * event name is dropped at the lat and lng extras and the camera zooms onto it.
 */
package velrerix.aplysit.Event.Event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import velrerix.aplysit.Event.sys_event_list;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

/**
 * One event, from the extras sys_event_list sends, with a marker at its lat/lng. Back returns to
 * the list, which finished itself when it opened this screen.
 */
public class sys_event_list_detail extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.seld_tv_nameevent) TextView seld_tv_nameevent;
    @BindView(R.id.seld_tv_date) TextView seld_tv_date;
    @BindView(R.id.seld_tv_duration) TextView seld_tv_duration;
    @BindView(R.id.seld_tv_location) TextView seld_tv_location;
    @BindView(R.id.seld_tv_address) TextView seld_tv_address;
    @BindView(R.id.seld_tv_privacy) TextView seld_tv_privacy;
    @BindView(R.id.seld_tv_description) TextView seld_tv_description;

    Global globalHelper = new Global();

    /**
     * Back skips super and leaves through backToList.
     */
    @Override
    public void onBackPressed() {
        backToList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_event_list_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
            }
        });

        Intent intent = getIntent();
        // getUperCase turns a missing extra into an empty string rather than null.
        seld_tv_nameevent.setText(globalHelper.getUperCase(intent.getStringExtra("nameofevent")));
        // Joined as day, a comma, then date and month; a missing extra appears as the text null,
        // because string concatenation writes null that way.
        seld_tv_date.setText(intent.getStringExtra("day") + ", " + intent.getStringExtra("date") + " " + intent.getStringExtra("month"));
        // Times are shown as sent, e.g. "08:00" and "10:30" give "08:00 - 10:30".
        seld_tv_duration.setText(intent.getStringExtra("timestart") + " - " + intent.getStringExtra("timeend"));
        seld_tv_location.setText(globalHelper.getUperCase(intent.getStringExtra("location")));
        seld_tv_address.setText(intent.getStringExtra("address"));
        seld_tv_privacy.setText(intent.getStringExtra("privacy"));
        seld_tv_description.setText(globalHelper.getUperCaseFirst(intent.getStringExtra("description")));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.seld_map);
        // onMapReady is called once the map can be used.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both extras must be numeric strings: parseDouble throws NullPointerException when an
        // extra is missing and NumberFormatException when it is not a number.
        LatLng place = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng")));
        googleMap.addMarker(new MarkerOptions().position(place).title(globalHelper.getUperCase(getIntent().getStringExtra("nameofevent"))));
        // Zoom level 16 centres the view close in on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
    }

    private void backToList() {
        // Starts a new event list screen and closes this one.
        startActivity(new Intent(this, sys_event_list.class));
        finish();
    }
}
