/*
 * Shows a map centred on the device's last GPS fix, draws a 50 m circle around it, and asks a
 * search service for nearby places to plot. onViewCreated requests the map asynchronously and
 * grabs the check-in button; onMapReady then checks that GPS is on and that fine-location
 * permission is held before doing anything on the map. When the search result arrives, each place
 * gets a marker and its distance from the fix is measured with distance(). The check-in button is
 * bound to the closest place within range. A click sends that place and the stored user id to a
 * check-in task, which reports success or failure in a toast.
 */
package velrerix.aplysit.Visitation.Request.AddNew;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import velrerix.aplysit.CheckIn.MapsCheckInCallbackAdd;
import velrerix.aplysit.CheckIn.MapsCheckInData;
import velrerix.aplysit.CheckIn.MapsData;
import velrerix.aplysit.CheckIn.MapsService;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Global.JSONParser;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class sys_visitation_request_map extends Fragment implements OnMapReadyCallback {
    private GoogleMap mMap;
    private Marker marker;
    private Circle circle;
    private Button btnMarker2;

    CameraPosition cameraPosition;
    /**
     * Request code handed to requestPermissions, so the fine-location permission result can be
     * told apart from others.
     */
    private static final int FINE_LOCATION_PERMISSION_REQUEST = 1;
    LocationManager locationManager;

    String message;
    int success;
    private Button btnCheckIn;
    /**
     * Search parameters built from the GPS fix in onMapReady; its latitude, longitude and search
     * type are what execute() sends.
     */
    MapsData dataMap;

    ArrayList<HashMap<String, String>> ordersList;
    /**
     * Places from the last search: null until the first result arrives, and an empty list if the
     * search gave none.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;
    // JSON parser class
    private JSONParser jParser = new JSONParser();

    Global global = new Global();

    JSONArray orders = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sys_visitation_request_add_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        btnCheckIn = (Button) view.findViewById(R.id.btnCheckIn);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        //START FITUR GPS AGAR TERBUKA SECARA OTOMATIS
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // With GPS off, this call only shows the dialog and sets nothing on the map; choosing Yes
        // just opens the system location settings.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set pesan dari dialog
            alertDialogBuilder
                    .setMessage("Please Turn ON your GPS Connection")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Without the permission, this call only requests it and ends; zoom controls, markers
            // and the search happen only in a call made while the permission is already held.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},FINE_LOCATION_PERMISSION_REQUEST);

            } else { //Permission sudah diterima
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);

                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.add_marker);

                // Uses the provider's cached fix rather than waiting for a new one; it is null
                // when GPS has no fix yet, and then only the toast is shown and nothing is drawn.
                Location lokasiBaru = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lokasiBaru == null) {
                    Toast.makeText(getActivity(), "Location not found, please turn on your GPS", Toast.LENGTH_SHORT).show();
                    return;
                }
                LatLng LOCENEW = new LatLng(lokasiBaru.getLatitude(), lokasiBaru.getLongitude());
                // The instant move puts the fix on screen at once; the animation after it then
                // zooms to level 20 with a slight tilt around the same point.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(LOCENEW));
                cameraPosition = new CameraPosition.Builder()
                        .target(LOCENEW)      // Sets the center of the map to the current location
                        .zoom(20)                   // Sets the zoom
                        .tilt(1.0f)                   // Sets the tilt of the camera
                        .build();                   // Creates a CameraPosition from the builder
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                // The radius is in metres, so the circle shows the same 50 threshold that the
                // search callback uses to pick a place for check-in.
                CircleOptions circleOptions = new CircleOptions()
                        .center(LOCENEW)
                        .radius(50d) //Change Number of Radius
                        .fillColor(0x44ff0000) //Adding Transparant color
                        .strokeColor(Color.RED)
                        .strokeWidth(2);
                circle = mMap.addCircle(circleOptions);

                // The device's own position gets the custom add_marker icon; places from the
                // search are drawn with the default icon.
                mMap.addMarker(new MarkerOptions()
                        .position(LOCENEW)
                                .icon(icon)
                );


                //Maps Service
                MapsService mapsService;
                //Add Parameter to model class
                String txt_lat = String.valueOf(lokasiBaru.getLatitude());
                String txt_lng = String.valueOf(lokasiBaru.getLongitude());
                // Passed through MapsData as the search type; its meaning rests with the service.
                String searchType = "1";

                //Convert data to model
                dataMap = new MapsData(txt_lat,txt_lng,searchType);

                // The places are drawn when the search's result arrives. A failed search gives
                // no places.
                mapsService = new MapsService(getActivity()) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                        super.onPostExecute(result);
                        // Swapping null for an empty list lets the loop below run zero times
                        // instead of failing on size().
                        listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;

                        System.out.println("HAI  "+ listOfOrder);

                        //Pencarian distance terpendek
                        double shortestDistance = 100;
                        double tempDistance = 0 ;
                        // Cleared once any place is within range; after that, out-of-range places
                        // no longer print the not-in-area message.
                        boolean flag = true;
                        //start loop
                        for (int i=0;i<listOfOrder.size();i++){
                            System.out.println("Latitute "+listOfOrder.get(i).get("lat"));
                            System.out.println("Longitude "+listOfOrder.get(i).get("lng"));
                            System.out.println("Title Mark "+listOfOrder.get(i).get("titleMark"));

                            // Defined Name For Loop
                            String mlatitude = listOfOrder.get(i).get("lat");
                            String mlongitude = listOfOrder.get(i).get("lng");
                            String mMarkTitle = listOfOrder.get(i).get("titleMark");

                            //Marker Feature
                            //deklarasi lon / lat untuk mengeolah Marker
                            LatLng LOCFAV = new LatLng(Double.parseDouble(mlatitude), Double.parseDouble(mlongitude));
                            final Marker markerTemp = mMap.addMarker(new MarkerOptions()
                                    .position(LOCFAV)
                                    .title(mMarkTitle)
                            );

                            //DISTANCE MACHINE
                            tempDistance = distance(Double.parseDouble(mlatitude), Double.parseDouble(mlongitude),
                                    LOCENEW.latitude,LOCENEW.longitude)*1000.0d*2.0d;

                            if (tempDistance <= 50){
                                if (tempDistance < shortestDistance){
                                    try {


                                        System.out.println("Lokasi di area 50M");
                                        System.out.println("Temp Distance = "+tempDistance);
                                        // setOnClickListener replaces any listener bound earlier
                                        // for a farther place, so after the loop the button acts
                                        // only on the closest qualifying place. If no place
                                        // qualifies, this code binds nothing.
                                        btnCheckIn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Toast.makeText(getActivity(), "Button Check In Telah Dijalankan " + markerTemp.getTitle(), Toast.LENGTH_LONG).show();
                                                System.out.println("Button Check In Telah Dijalankan " + markerTemp.getTitle());

                                                MapsCheckInData newData = new MapsCheckInData();

                                                // Read at click time from the session_login
                                                // preferences; getString returns null when no
                                                // id_user was saved.
                                                newData.id_user = getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null);
                                                // The place's coordinates and marker title are
                                                // captured when the listener is bound, so the saved
                                                // location is the place the loop chose, not the
                                                // device's fix.
                                                newData.latitude = mlatitude;
                                                newData.longitude = mlongitude;
                                                System.out.println(newData.latitude+" dan "+ newData.longitude);
                                                newData.lokasi = markerTemp.getTitle();

                                                MapsCheckInCallbackAdd getCheckInAdd = new MapsCheckInCallbackAdd(getActivity()) {
                                                    @Override
                                                    protected void onPostExecute(String resultString) {
                                                        super.onPostExecute(resultString);
                                                        // Only "1" counts as success.
                                                        System.out.println("Result: "+resultString);
                                                        if(resultString.equalsIgnoreCase("1")) {
                                                            Toast.makeText(getActivity(), "Success Save to Database", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(getActivity(), "Failed  Save to Database", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                // Runs the check-in task with the assembled data;
                                                // the toast above appears only once its result comes
                                                // back.
                                                getCheckInAdd.execute(newData);
                                            }

                                        });
                                        shortestDistance = tempDistance;
                                        System.out.println("Selected Distance: "+shortestDistance);
                                    } catch (Exception e) {
                                        Log.d("hasil error", e.getMessage());

                                    }
                                    flag = false;


                                }
                            }else{
                                if (flag){
                                    System.out.println("Lokasi tidak di area 50M");
                                }
                                System.out.println("Temp Distance = "+tempDistance);
                            }

                        }
                    }
                };
                // Starts the search; nothing in onPostExecute above runs until its result comes
                // back.
                mapsService.execute("search",dataMap.latitude ,dataMap.longitude,dataMap.searchType,"B"); //method search,lat,lng,search type
            }

        }
    }

    /**
     * Draws the same 50 m circle as onMapReady but with a thicker stroke, and stores it in circle;
     * the circle held there before stays on the map.
     */
    private void drawMarkerWithCircle(LatLng position) {
        CircleOptions circleOptions = new CircleOptions()
                .center(position)
                .radius(50d) //Change Number of Radius
                .fillColor(0x44ff0000) //Adding Transparant color
                .strokeColor(Color.RED)
                .strokeWidth(8);
        circle = mMap.addCircle(circleOptions);
    }

    // Great-circle distance between two points, in miles
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        // Spherical law of cosines: the cosine of the central angle between the two points.
        // Example: same longitude and latitudes 1° apart give cos(1°).
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // acos turns that cosine back into the angle in radians, which rad2deg then turns into
        // degrees.
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        // Degrees times 60 gives arc-minutes, which are nautical miles, and 1.1515 converts them
        // to statute miles; the 1° example gives 60 × 1.1515 = 69.09.
        dist = dist * 60 * 1.1515;

        return (dist);
    }

    /*::    This function converts decimal degrees to radians            :*/
    private double deg2rad(double deg) {
        // Example: 180 gives π.
        return (deg * Math.PI / 180.0);
    }

    /*::    This function converts radians to decimal degrees            :*/
    private double rad2deg(double rad) {
        // Example: π gives 180.
        return (rad * 180.0 / Math.PI);
    }



}
