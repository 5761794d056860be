/*
 * Collects a new event's title, date, start and end times, privacy, place name, description and a
 * geocoded address. It checks the required parts and asks for confirmation, then checks
 * connectivity and sends all values in one save request. The address search fills lat and lng as a
 * side effect, and submit treats an empty lat as a missing address. After a save, as after Back or
 * Up, a new event list screen replaces this one.
 */
package velrerix.aplysit.Event;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Form for a new event (admins only): title, date, start and end time, privacy, place, the address
 * found by the Geocoder with its lat/lng, and a description. Submit saves it and returns to the
 * event list, which finished itself when it opened this screen.
 */
public class sys_event_list_add extends AppCompatActivity {

    @BindView(R.id.sdld_ll_choose_date) LinearLayout sdld_ll_choose_date;
    @BindView(R.id.spla_ll_submit) LinearLayout spla_ll_submit;
    @BindView(R.id.sdld_ll_choose_time_start) LinearLayout sdld_ll_choose_time_start;
    @BindView(R.id.sdld_ll_choose_time_end) LinearLayout sdld_ll_choose_time_end;
    @BindView(R.id.sdld_ll_autocomplete) LinearLayout sdld_ll_autocomplete;
    @BindView(R.id.sdld_ll_choose_privacy) LinearLayout sdld_ll_choose_privacy;
    @BindView(R.id.sela_et_title) EditText sela_et_title;
    @BindView(R.id.sela_tv_date) TextView sela_tv_date;
    @BindView(R.id.sela_tv_time_start) TextView sela_tv_time_start;
    @BindView(R.id.sela_tv_time_end) TextView sela_tv_time_end;
    @BindView(R.id.sela_et_address) TextView sela_et_address;
    @BindView(R.id.sela_tv_privacy) TextView sela_tv_privacy;
    @BindView(R.id.sela_et_desc) EditText sela_et_desc;
    @BindView(R.id.sela_et_location) EditText sela_et_location;

    Global globalHelper = new Global();
    Geocoder geocoder;
    /**
     * lat and lng start empty and are set only together, by showAddress from a geocoder match; a
     * later failed search keeps the earlier match.
     */
    String id_user, lat = "", lng = "";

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
        setContentView(R.layout.sys_event_list_add);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
            }
        });

        // Null when the session holds no user; it is sent as it is.
        id_user = getSharedPreferences("session_login", MODE_PRIVATE).getString("id_user", null);
        // Lookups use the device's default locale.
        geocoder = new Geocoder(this);

        sdld_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the date as yyyy-MM-dd, with the picker opening on today.
                globalHelper.showDateDialogTextView(sys_event_list_add.this, sela_tv_date);
            }
        });
        sdld_ll_choose_time_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTime(sela_tv_time_start);
            }
        });
        sdld_ll_choose_time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTime(sela_tv_time_end);
            }
        });
        sdld_ll_choose_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] privacy = {"Public", "Private"};
                AlertDialog.Builder builder = new AlertDialog.Builder(sys_event_list_add.this);
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Privacy:");
                builder.setItems(privacy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen label itself, Public or Private, is what the save sends.
                        sela_tv_privacy.setText(privacy[which]);
                    }
                });
                builder.show();
            }
        });
        sdld_ll_autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText search = new EditText(sys_event_list_add.this);
                search.setHint("Street, city");
                AlertDialog.Builder builder = new AlertDialog.Builder(sys_event_list_add.this);
                builder.setTitle("Address:");
                builder.setView(search);
                // Only Search starts a lookup; Cancel keeps the earlier address and coordinates.
                builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        findAddress(search.getText().toString());
                    }
                });
                builder.setNegativeButton("CANCEL", null);
                builder.show();
            }
        });
        spla_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void chooseTime(final TextView textView) {
        // The picker opens at 08:00 in 24-hour mode whatever time the field already holds.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded 24-hour text, e.g. hour 9 and minute 5 give "09:05"; Locale.US keeps
                // the digits ASCII.
                textView.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, 8, 0, true).show();
    }

    /**
     * Fills the address and its lat/lng with the Geocoder's first match for the text. From
     * Android 13 the Geocoder answers through a listener, which may run on another thread.
     */
    private void findAddress(String text) {
        // Below this version the blocking overload runs right here on the UI thread and throws
        // IOException when the lookup fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for at most one match.
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> found) {
                    // showAddress changes views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddress(found);
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    // An error is passed on as a null list, so it takes the same UI-thread path
                    // and shows the same not-found toast as an empty match.
                    onGeocode(null);
                }
            });
        } else {
            try {
                showAddress(geocoder.getFromLocationName(text, 1));
            } catch (IOException e) {
                // A failed lookup is reported exactly like a search with no match.
                showAddress(null);
            }
        }
    }

    private void showAddress(List<Address> found) {
        // On no match nothing changes: the earlier address and coordinates stay.
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Address address = found.get(0);
        sela_et_address.setText(address.getAddressLine(0));
        // Coordinates are kept as decimal text, e.g. -6.2 becomes "-6.2", and sent that way.
        lat = String.valueOf(address.getLatitude());
        lng = String.valueOf(address.getLongitude());
    }

    private void submit() {
        // Checks run in order and only the first failure is reported: a title blank after
        // trimming, no date, a missing start or end time, then no geocoded address. Privacy, place
        // name and description may be empty.
        if (sela_et_title.getText().toString().trim().isEmpty()) {
            sela_et_title.setError("Title can't empty, Please write here!");
        } else if (sela_tv_date.getText().length() == 0) {
            Toast.makeText(this, "Please choose the date", Toast.LENGTH_SHORT).show();
        } else if (sela_tv_time_start.getText().length() == 0 || sela_tv_time_end.getText().length() == 0) {
            Toast.makeText(this, "Please choose the start and end time", Toast.LENGTH_SHORT).show();
        } else if (lat.isEmpty()) {
            Toast.makeText(this, "Please search the address", Toast.LENGTH_SHORT).show();
        } else {
            android.app.AlertDialog.Builder confirm = new android.app.AlertDialog.Builder(this);
            confirm.setTitle("Confirmation");
            confirm.setMessage("You want to save this?");
            confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Connectivity is checked only after Yes; when offline the wireless settings
                    // open and the form keeps its values.
                    if (globalHelper.checkCon(sys_event_list_add.this)) {
                        saveEvent();
                    } else {
                        globalHelper.ToMobileDataSetting(sys_event_list_add.this);
                    }
                }
            });
            confirm.setNegativeButton("No", null);
            confirm.show();
        }
    }

    private void saveEvent() {
        // The twelve arguments follow a fixed order: request code, user id, title, date, start,
        // end, privacy, description, lat, lng, address and place name.
        new callback_sys_event_list_add(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // Only a null result counts as failure, leaving the form for another try; any
                // other result, even an empty list, counts as saved.
                if (result == null) {
                    Toast.makeText(sys_event_list_add.this, "Saving failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(sys_event_list_add.this, "Saving succes!", Toast.LENGTH_SHORT).show();
                backToList();
            }
        }.execute("icee476640f16e7f98f414ff71a7cd3c0_1", id_user,
                sela_et_title.getText().toString(), sela_tv_date.getText().toString(),
                sela_tv_time_start.getText().toString(), sela_tv_time_end.getText().toString(),
                sela_tv_privacy.getText().toString(), sela_et_desc.getText().toString(), lat, lng,
                sela_et_address.getText().toString(), sela_et_location.getText().toString());
    }

    private void backToList() {
        // Starts a new event list screen and closes this form.
        startActivity(new Intent(this, sys_event_list.class));
        finish();
    }
}
