/*
 * Shows a map centred on the device's GPS position and lets the user check in at a target location
 * passed in through the launching intent. onMapReady first requires that GPS is on and that
 * fine-location permission is granted, and onRequestPermissionsResult calls onMapReady again once
 * permission arrives. With a last known GPS fix, it draws the user's position with a 50-metre
 * circle, starts a MapsService search around it, adds a marker for the target and compares the two
 * positions. The check-in button is shown and wired only when the scaled distance is within 50,
 * and pressing it posts the target through MapsCheckInCallbackAdd.
 */
package velrerix.aplysit.CheckIn;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MapsActivity extends FragmentActivity
        implements OnMapReadyCallback {

    /**
     * Kept so that onRequestPermissionsResult can rerun onMapReady with the same map.
     */
    private GoogleMap mMap;
    private Button btnCheckIn;
    CameraPosition cameraPosition;
    private Circle circle;
    private Button btnMarker2;
    /**
     * Filled asynchronously by the MapsService task started in onMapReady, so it is null until
     * that task completes.
     */
    ArrayList<HashMap<String, String>> listOfMarker = null;
    private Marker marker;
    MapsData dataMap;
    private JSONParser jParser = new JSONParser();
    Global global = new Global();
    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request apart
     * from others.
     */
    private static final int FINE_LOCATION_PERMISSION_REQUEST = 1;
    JSONArray orders = null;
    LocationManager locationManager;
    String message;
    int success;
    ArrayList<HashMap<String, String>> ordersList;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_check_in_maps_activity);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; mMap stays null until then.
        mapFragment.getMapAsync(this);
        btnCheckIn = (Button) findViewById(R.id.btnCheckIn);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        locationManager = (LocationManager) getSystemService(getBaseContext().LOCATION_SERVICE);
// Check if enabled and if not send user to the GSP settings
// Better solution would be to display a dialog and suggesting to
// go to the settings
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER )) {
            // With GPS off, only this dialog is shown, and the map is left without the location
            // layer, circle or markers.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
            final String message = "Please Turn ON your GPS Connection";
            // The dialog can't be cancelled, so the user must choose: Yes opens the system
            // location settings and No just closes the dialog.
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface d, final int id) {
                                    startActivity(new Intent(action));
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface d, final int id) {
                                    d.cancel();
                                }
                            }).create().show();
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // setMyLocationEnabled below needs this permission, so without it the method only asks
            // for it and returns; the answer comes back through onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        FINE_LOCATION_PERMISSION_REQUEST);

                // FINE_LOCATION_PERMISSION_REQUEST is
                // an app-defined int constant

            } else {
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.add_marker);
                // Only the GPS provider's cached fix is used, and it is null when that provider
                // has no stored location.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // no fix yet: no distance, so no check-in
                if (location == null) {
                    btnCheckIn.setVisibility(View.INVISIBLE);
                    return;
                }
                LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLng(myPosition));
                // Zoom 20 is a very close view and a tilt of 1 degree looks almost straight down;
                // this animation starts after moveCamera has already jumped to the position.
                cameraPosition = new CameraPosition.Builder().target(myPosition).zoom(20)
                        .tilt(1).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // The radius is in metres, so the circle marks 50 m around the user; the fill
                // 0x44ff0000 is red with alpha 0x44 out of 0xff.
                CircleOptions circleOptions = new CircleOptions().center(myPosition).radius(50).
                        fillColor(0x44ff0000).strokeColor(Color.RED).strokeWidth(2);
                circle = mMap.addCircle(circleOptions);
                mMap.addMarker(new MarkerOptions().position(myPosition).icon(icon));
                String my_location_latitude = String.valueOf(location.getLatitude());
                String my_location_longitude = String.valueOf(location.getLongitude());
                // Stored as the third field of MapsData, which is passed on as the search type
                // argument.
                String km = "1";
                // onPostExecute runs on the UI thread after the search; it stores the result in
                // listOfMarker and prints it.
                MapsService backgroundWorkerMaps = new MapsService(this) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                        super.onPostExecute(result);
                        listOfMarker = result;
                        System.out.println("HAI  "+listOfMarker);
                    }
                };
                dataMap = new MapsData(my_location_latitude, my_location_longitude, km);
                // Arguments in order: the literal search, the latitude, the longitude, the km
                // value and B.
                backgroundWorkerMaps.execute("search", dataMap.latitude, dataMap.longitude, dataMap.searchType, "B");
                // The launching intent must carry latitude and longitude as decimal strings;
                // Double.parseDouble throws on a missing or malformed value.
                final String lat = getIntent().getStringExtra("latitude");
                final String lng = getIntent().getStringExtra("longitude");
                String lokasi = getIntent().getStringExtra("namelocation");
                LatLng setPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                final Marker mrkr = mMap.addMarker(new MarkerOptions().position(setPoint).title(lokasi));
                double distance = distance(Double.parseDouble(lat), Double.parseDouble(lng), myPosition.latitude, myPosition.longitude);
                // Scales the mile result by 2000: a target 0.02 miles away gives 2 × 0.02 × 1000 =
                // 40 and shows the button, while 0.03 miles gives 60 and hides it.
                double tempDistance = 2*(distance * 1000);
                // negated so that a NaN distance also hides the button
                if(!(tempDistance <= 50)) {
                    btnCheckIn.setVisibility(View.INVISIBLE);
                    System.out.println("Lokasi tidak di area 50M");
                    System.out.println("Temp Distance = " + tempDistance);
                } else {
                    try {
                        // Inside this branch tempDistance is at most 50, so this test is true and
                        // the button is wired whenever this branch runs.
                        if(tempDistance < 100) {
                            System.out.println("Lokasi di area 50M");
                            System.out.println("Temp Distance = " + tempDistance);
                            btnCheckIn.setVisibility(View.VISIBLE);
                            // The listener captures lat, lng and mrkr, so a check-in sends the
                            // target's coordinates and title, not the device's position.
                            btnCheckIn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(getBaseContext(),
                                            "Button Check In Telah Dijalankan " + mrkr.getTitle(), Toast.LENGTH_LONG)
                                            .show();
                                    System.out.println("Button Check In Telah Dijalankan " + mrkr.getTitle());
                                    MapsCheckInData dataCheckIn = new MapsCheckInData();
                                    // id_user is null if session_login holds none.
                                    dataCheckIn.id_user = getSharedPreferences("session_login", MODE_PRIVATE).getString("id_user", null);
                                    dataCheckIn.latitude = lat;
                                    dataCheckIn.longitude = lng;
                                    System.out.println(dataCheckIn.latitude + " dan " + dataCheckIn.longitude);
                                    dataCheckIn.lokasi = mrkr.getTitle();
                                    // Subclassed so that its onPostExecute can read the save
                                    // result; calling super first dismisses the progress dialog.
                                    MapsCheckInCallbackAdd CheckInCallbackAdd = new MapsCheckInCallbackAdd(MapsActivity.this) {
                                        @Override
                                        protected void onPostExecute(String saveResult) {
                                            super.onPostExecute(saveResult);
                                            System.out.println("Result: " + saveResult);
                                            // The result is 1 only when the server reply had
                                            // success equal to 1; any other reply, or a parse
                                            // failure, yields 0.
                                            if (saveResult.equalsIgnoreCase("1")) {
                                                Toast.makeText(MapsActivity.this, "Success Save to Database", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(MapsActivity.this, "Failed  Save to Database", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    };
                                    CheckInCallbackAdd.execute(dataCheckIn);
                                }
                            });
                            System.out.println("Selected Distance: " + tempDistance);
                        }

                    } catch (Exception e) {
                        Log.d("hasil error", e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reruns the whole map setup only when this request was granted; a denial leaves the map
        // without the location layer.
        if (requestCode == FINE_LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onMapReady(mMap);
        }
    }

    /**
     * Draws the same 50-metre red circle as onMapReady but with an 8-pixel outline, and replaces
     * the reference kept in circle.
     */
    private void drawMarkerWithCircle(LatLng position){
        double radiusInMeters = 50;
        int strokeColor = 0xffff0000; //red outline
        int shadeColor = 0x44ff0000; //semi-transparent red fill

        CircleOptions circleOptions = new CircleOptions().center(position).radius(radiusInMeters).fillColor(shadeColor).strokeColor(strokeColor).strokeWidth(8);
        circle = mMap.addCircle(circleOptions);


    }
    /**
     * Takes degrees and uses the spherical law of cosines. The central angle between the points,
     * in degrees, times 60 nautical miles per degree times 1.1515 gives roughly statute miles. For
     * two points one degree of latitude apart on one meridian the angle is 1, so the result is
     * about 69.09. When the points coincide, rounding can push the cosine just above 1, and acos
     * then returns NaN.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;


        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
