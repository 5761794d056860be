/*
 * Shows the logged-in user's profile in a fragment, with a map marker at the stored position. Once
 * the view exists, and only if global.checkCon passes, getlistOfOrder reads the two ids from the
 * session_login preferences and starts an EditProfilCallback. Its onPostExecute stores the rows in
 * listOfOrder, fills the text views, photo and privacy switch from row 0, wires the edit button
 * and asks the child map fragment for its map. onMapReady then reads the same row 0 for the
 * coordinates, so it relies on listOfOrder being set first, which holds because getMapAsync is
 * only called after the store.
 */
package velrerix.aplysit.EditProfil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnMapReadyCallback so the fragment itself can be handed to getMapAsync and receive
 * the map.
 */
public class sys_profile extends Fragment implements OnMapReadyCallback {


    /**
     * Stays null until the callback delivers its rows; both onPostExecute and onMapReady read row
     * 0 of it.
     */
    ArrayList<HashMap<String,String>> listOfOrder = null,result;
    /**
     * Set only in onMapReady, once the map is available.
     */
    private GoogleMap mMap;
    Global global = new Global();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sys_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When checkCon returns false, no request is made and the activity is handed to
        // ToMobileDataSetting instead.
        if(global.checkCon(getActivity())){

            // Fills listOfOrder once the request has returned. Every read below and in onMapReady
            // uses row 0, so they run only when the result holds a row; a refused request (null)
            // or no row leaves the fields and the edit button as laid out.
            getlistOfOrder(new EditProfilCallback(getActivity()) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    super.onPostExecute(result);
                    // Kept in the field rather than only the local parameter because onMapReady
                    // runs later and reads it from there.
                    listOfOrder = result;
                    if (listOfOrder == null || listOfOrder.isEmpty()) {
                        return;
                    }

                    ImageView ivPhoto = (ImageView)view.findViewById(R.id.sp_iv_photomember);
                    LinearLayout btnEdit = (LinearLayout)view.findViewById(R.id.sp_ll_edit);
                    TextView tvIsmember = (TextView)view.findViewById(R.id.sp_tv_ismember),
                             tvFullname = (TextView)view.findViewById(R.id.sp_tv_fullname),tvGender = (TextView)view.findViewById(R.id.sp_tv_gender),
                             tvBirthdate = (TextView)view.findViewById(R.id.sp_tv_birthdate),tvAddress = (TextView)view.findViewById(R.id.sp_tv_address),
                             tvZipcode = (TextView)view.findViewById(R.id.sp_tv_zipcode), tvPhone = (TextView)view.findViewById(R.id.sp_tv_phone_number),
                             tvEmail = (TextView)view.findViewById(R.id.sp_tv_email), tvCompany = (TextView)view.findViewById(R.id.sp_tv_company_name),
                             tvCountry = (TextView)view.findViewById(R.id.sp_tv_country), tvDistrict = (TextView)view.findViewById(R.id.sp_tv_district),
                             tvCity = (TextView)view.findViewById(R.id.sp_tv_city), tvPrivacy = (TextView)view.findViewById(R.id.sp_tv_privacysub_capt),
                              tvState = (TextView)view.findViewById(R.id.sp_tv_state);
                    Switch sw = (Switch)view.findViewById(R.id.sp_sw_onoff);

                    // Row 0 must carry the keys read below; HashMap.get returns null for a missing
                    // key, and the equalsIgnoreCase calls on ismember and ispublic would then
                    // throw.
                    global.LoadImageFromUrl(listOfOrder.get(0).get("profileimage"), ivPhoto, view);

                    // Only "1", in any case, shows Member; every other value shows Non Member.
                    if(listOfOrder.get(0).get("ismember").equalsIgnoreCase("1")){
                        tvIsmember.setText("Member");
                    }else{
                        tvIsmember.setText("Non Member");
                    }
                    // Names, address and place fields go through getUperCase, while gender,
                    // birthdate, postcode, phone and email are shown as received.
                    tvFullname.setText(global.getUperCase(listOfOrder.get(0).get("fullname")));
                    tvGender.setText(listOfOrder.get(0).get("gender"));
                    tvBirthdate.setText(listOfOrder.get(0).get("birthdate"));
                    tvAddress.setText(global.getUperCase(listOfOrder.get(0).get("streetaddress")));
                    tvZipcode.setText(listOfOrder.get(0).get("postcode"));
                    tvPhone.setText(listOfOrder.get(0).get("phonenumber"));
                    tvEmail.setText(listOfOrder.get(0).get("email"));
                    tvCompany.setText(global.getUperCase(listOfOrder.get(0).get("companyname")));
                    tvCountry.setText(global.getUperCase(listOfOrder.get(0).get("countries")));
                    tvDistrict.setText(global.getUperCase(listOfOrder.get(0).get("district")));
                    tvCity.setText(global.getUperCase(listOfOrder.get(0).get("city")));
                    tvState.setText(global.getUperCase(listOfOrder.get(0).get("state")));

                    // Only "0" counts as private and leaves the switch off; any other value, for
                    // example "1", turns it on. The switch only reflects the value here, since no
                    // listener is set on it.
                    if(listOfOrder.get(0).get("ispublic").equalsIgnoreCase("0")){
                        sw.setChecked(false);
                        tvPrivacy.setText("You in private mode, No one can see your detail data.");
                    }else{
                        sw.setChecked(true);
                        tvPrivacy.setText("You in public mode, everyone can see your data.");
                    }

                    btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),sys_edit_profil.class);
                            startActivity(intent);
                            // Finishing the host activity removes it from the back stack, so
                            // pressing back from the edit screen does not return to this profile.
                            getActivity().finish();
                        }
                    });

                    // The map lives inside this fragment's layout, so it is found through the
                    // child fragment manager rather than the activity's.
                    SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                            .findFragmentById(R.id.map);
                    mapFragment.getMapAsync(sys_profile.this);
                }
            });

        }else{
            // The profile fields keep their layout defaults in this branch.
            global.ToMobileDataSetting(getActivity());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for a missing key, so lat and lng must both hold numbers. For
        // example "3.5" and "98.6" place the marker at 3.5, 98.6.
        LatLng myPos = new LatLng(Double.parseDouble(listOfOrder.get(0).get("lat")),
                Double.parseDouble(listOfOrder.get(0).get("lng")));
        mMap.addMarker(new MarkerOptions().position(myPos).title(listOfOrder.get(0).get("lng")));
        // Zoom level 16 centres the camera closely on the marker, without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPos, 16));
    }

    private void getlistOfOrder(EditProfilCallback callback) {
        // A missing id is passed on as null.
        SharedPreferences mPrefs = getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE);

        String iduser = mPrefs.getString("id_user" ,null);
        String idmember = mPrefs.getString("id_member",null);

        // The first three arguments are the select code and the two ids, and the rest are left
        // empty. The result arrives in the caller's onPostExecute.
        callback.execute("scee476640f16e7f98f414ff71a7cd3c0_1", iduser, idmember, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }
}
